/*
 * Checks what MainActivity does at launch. A new device is sent to the phone screen and gets a
 * device id stored. A device that signedIn registered is sent to MapsActivity and posts the FCM
 * token held in PreferencesManager to the backend.
 */
package tech.selrilin.greenbee

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tech.selrilin.greenbee.ui.EnterPhoneFragment
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager

/** The app's start. */
class StartTest : AppTest() {

    @Test
    fun newDeviceOpensThePhoneScreenAndStoresItsId() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is EnterPhoneFragment)
        assertEquals("5f2b9c0d1e3a4b67", PreferencesManager.deviceId)
    }

    @Test
    fun registeredDeviceOpensTheMapAndPostsItsPushToken() {
        signedIn()
        // The token is set before launch so that the start path finds it and posts it.
        PreferencesManager.fcmToken = "fcm-token-1"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The post is asynchronous, so the backend's devices are polled under its lock.
        waitFor("the push token") { synchronized(backend) { backend.devices.values.any { it.pushToken == "fcm-token-1" } } }
        assertEquals(MapsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
