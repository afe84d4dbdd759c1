/*
 * Handles Firebase Cloud Messaging events by saving each new registration token in
 * PreferencesManager and turning incoming messages into a local notification. A notification is
 * posted only when the message carries a data payload. Its title and text come from the message's
 * notification part, so they are null when that part is missing. Tapping the notification opens
 * MainActivity.
 */
package tech.selrilin.greenbee.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import tech.selrilin.greenbee.MainActivity
import tech.selrilin.greenbee.R

class MyFirebaseMessagingService: FirebaseMessagingService() {

  private val TAG = "MyFirebaseMessagingService"

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
    // Messages that have only a notification part and no data are not posted here.
    if (message.data.isNotEmpty()) {
      val builder = createBuilder(this, message.notification?.title, message.notification?.body)
      NotificationManagerCompat.from(this).apply {
        createNotificationChannel(
          NotificationChannelCompat.Builder("0", NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(Constants.NOTIFICATION_CHANNEL_NAME).build()
        )
        // Every notification uses ID 0, so each new message replaces the previous one instead of
        // stacking.
        notify(0, builder.build())
      }
    }

    if (message.notification != null) {

    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Log.i(TAG, "New FCM token")
    PreferencesManager.fcmToken = token
  }

  private fun createBuilder(
    context: Context, title: String?, description: String?
  ): NotificationCompat.Builder {
    val intent = Intent(context.applicationContext, MainActivity::class.java).apply {
      // CLEAR_TOP removes any activities that sit above an existing MainActivity in the task.
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    // FLAG_IMMUTABLE stops the app that fires this PendingIntent from filling in its Intent.
    val pendingIntent: PendingIntent =
      PendingIntent.getActivity(
        context, 0, intent,
        PendingIntent.FLAG_IMMUTABLE
      )
    // On Android 8 and later, onMessageReceived creates channel "0" before posting on it.
    val builder = NotificationCompat.Builder(context, "0")
      .setContentTitle(title)
      .setContentText(description)
      .setContentIntent(pendingIntent)
      .setSmallIcon(R.mipmap.ic_launcher_round)
      .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
      .setColor(ContextCompat.getColor(this, R.color.green))
      .setStyle(NotificationCompat.DecoratedCustomViewStyle())
      .setAutoCancel(true)
    return builder
  }
}
