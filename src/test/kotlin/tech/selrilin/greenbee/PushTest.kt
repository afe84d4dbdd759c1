/*
 * Drives the app's Firebase messaging service directly under Robolectric. One test stores a new
 * push token and expects the next start of MainActivity to post it to the backend's device record.
 * The other checks that a notification-only message posts nothing, while a data message posts one
 * notification on channel 0 that opens MainActivity.
 */
package tech.selrilin.greenbee

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tech.selrilin.greenbee.utils.MyFirebaseMessagingService
import tech.selrilin.greenbee.utils.PreferencesManager

/** Push. */
class PushTest : AppTest() {

    /**
     * A getter, so each use builds and creates a new service instance.
     */
    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Test
    fun aNewTokenIsStoredAndPostedOnTheNextStart() {
        signedIn()
        // The token is only stored at this point; posting it waits for the activity start below.
        service.onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", PreferencesManager.fcmToken)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the push token") { synchronized(backend) { backend.devices.values.single().pushToken == "fcm-token-2" } }
    }

    @Test
    fun onlyADataMessagePostsItsNotification() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        // Keys with the gcm.n prefix make this a notification message, which must not lead the
        // service to post a notification of its own.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.title", "Hi"); putString("gcm.n.body", "Ride on") }))
        assertEquals(0, notifications.size())
        // A data-only message: exactly one notification must follow, and its channel must exist by
        // then.
        service.onMessageReceived(RemoteMessage.Builder("greenbee@fcm.googleapis.com").addData("ride", "finished").build())
        val posted = notifications.allNotifications.single()
        assertEquals("0", posted.channelId)
        assertNotNull(manager.getNotificationChannel("0"))
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
