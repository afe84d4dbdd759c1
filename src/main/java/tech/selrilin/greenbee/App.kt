/*
 * Custom Application that keeps a static reference to itself so other code can get the application
 * context. On start it initializes Firebase, starts connection monitoring, and requests the FCM
 * token, which is stored in PreferencesManager.
 */
package tech.selrilin.greenbee

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import tech.selrilin.greenbee.network.InternetStatus
import tech.selrilin.greenbee.utils.PreferencesManager

class App : Application() {
    private val TAG = "App"

    companion object {
        private var instance: App? = null

        @JvmStatic
        fun applicationContext() : Context {
            // Throws NullPointerException if called before the App object has been constructed.
            return instance!!.applicationContext
        }
    }

    init {
        // The init block runs at construction, before onCreate, so the instance is set before any
        // startup code calls applicationContext().
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        applicationContext()
        FirebaseApp.initializeApp(this);
        setupConnectionCheck()
        getFCMtoken()
    }

    private fun setupConnectionCheck() {
        InternetStatus.getInstance().initializeWithAppContext(this)
    }

    private fun getFCMtoken() {
        // The listener runs asynchronously, so the token is stored some time after onCreate
        // returns.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            if (!task.isSuccessful) {
                Log.e(TAG, "FCM token not received " + task.exception)
            }

            try {
                // If the task failed, reading result throws, the catch below prints the stack
                // trace, and no token is stored.
                val token = task.result
                Log.i(TAG, "FCM token $token")
                PreferencesManager.fcmToken = token

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
