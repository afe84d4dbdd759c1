package tech.selrilin.greenbee

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import tech.selrilin.greenbee.utils.MyFirebaseMessagingService
import tech.selrilin.greenbee.utils.PreferencesManager

/** J18: push. */
class PushTest : AppTest() {

    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Test
    fun aNewTokenIsStoredAndPostedOnTheNextStart() {
        signedIn()
        service.onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", PreferencesManager.fcmToken)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the push token") { synchronized(backend) { backend.devices.values.single().pushToken == "fcm-token-2" } }
    }

    /** The notification's tap target (MainActivity) exists once the builder has run. */
    private fun notificationIntent() = PendingIntent.getActivity(
        app, 0, Intent(app, MainActivity::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    )

    @Test
    fun onlyADataMessageBuildsItsNotification() {
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.title", "Hi"); putString("gcm.n.body", "Ride on") }))
        assertNull(notificationIntent())
        service.onMessageReceived(RemoteMessage.Builder("greenbee@fcm.googleapis.com").addData("ride", "finished").build())
        assertNotNull(notificationIntent())
    }
}
