/*
 * Launcher activity that sets a full-screen window and sends the push token. It then either starts
 * MapsActivity for a registered device or shows EnterPhoneFragment. It also stores the device id
 * and model in PreferencesManager. openFragment is the shared helper for placing fragments in the
 * container. onDestroy resets two preference values.
 */
package tech.selrilin.greenbee

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import tech.selrilin.greenbee.ui.EnterPhoneFragment
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.AuthViewModel

class MainActivity : AppCompatActivity() {

    private val authViewModel by viewModels<AuthViewModel>()

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main)
        // Runs on every creation, before the routing decision below.
        authViewModel.postPushToken()
        if (PreferencesManager.deviceRegistered) {
            // This activity is not finished here, so it stays beneath MapsActivity.
            startActivity(
                Intent(
                    this,
                    MapsActivity::class.java
                 ).setFlags(0)
                   .setType(Settings.ACTION_SYNC_SETTINGS)
            )
        } else {
            // Replacing without the back stack means Back leaves the activity instead of returning
            // to an empty container.
            openFragment(container = R.id.container, fragment = EnterPhoneFragment(), isReplace = true, addToBackStack = false)
        }
        storeDeviceId()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun storeDeviceId() {
        // ANDROID_ID is the per-device identifier from the system secure settings.
        val deviceId: String = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        PreferencesManager.deviceId = deviceId
        PreferencesManager.deviceModel = Build.MODEL
    }

    /**
     * A null container falls back to R.id.container. The fragment's class name is used both as its
     * tag and as its back stack entry name.
     */
    fun openFragment(container: Int? = R.id.container, fragment: Fragment, addToBackStack: Boolean, isReplace: Boolean) {
        // Replace removes the fragments in the container. Add places the new fragment on top of
        // them.
        val fragmentTransaction: FragmentTransaction = if (isReplace) {
            supportFragmentManager.beginTransaction()
                .replace(container ?: R.id.container, fragment, fragment.javaClass.name)
        } else {
            supportFragmentManager.beginTransaction()
                .add(container ?: R.id.container, fragment, fragment.javaClass.name)
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.javaClass.name)
        }
        // commit is asynchronous, and it throws IllegalStateException if called after the activity
        // state has been saved.
        fragmentTransaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs when the activity is recreated on a configuration change, so these
        // values reset then too.
        PreferencesManager.focusPosition = 0
        PreferencesManager.isClicked = false
    }
}
