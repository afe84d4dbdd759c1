/*
 * Drives sign-in through the real screens under Robolectric. Each test starts MainActivity on the
 * phone screen, or gets to EnterCodeFragment through codeScreen, and submits a code from smsCode
 * for the same phone. Results are checked in three places: the fragment in R.id.container, the
 * flags in PreferencesManager, and the backend's devices and log, which are read under a lock on
 * backend or backend.log. Countdowns and delayed navigation only run when the main looper's clock
 * is moved on with idleFor.
 */
package tech.selrilin.greenbee

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tech.selrilin.greenbee.ui.EnterCodeFragment
import tech.selrilin.greenbee.ui.EnterPhoneFragment
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.AuthViewModel

/** Sign in by phone and SMS code. */
class SignInTest : AppTest() {

    /**
     * The SMS log and smsCode are looked up by this form, so it must be "+7" followed by the ten
     * digits typed in codeScreen.
     */
    private val phone = "+79001234567"

    /** Starts the app as a new device, types the phone digit by digit and taps get-code. */
    private fun codeScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Appending one character at a time runs the field's text listeners on every keystroke, as
        // typing does; the code screen later shows the number with spaces.
        val field = activity.findViewById<EditText>(R.id.phone_number)!!
        "9001234567".forEach { field.append(it.toString()) }
        activity.findViewById<Button>(R.id.get_code_button)!!.performClick()
        // The get-code request finishes asynchronously, so the screen change is polled for rather
        // than asserted at once.
        waitFor("the code screen") { activity.supportFragmentManager.findFragmentById(R.id.container) is EnterCodeFragment }
        assertEquals("+7 900 123 45 67", activity.findViewById<TextView>(R.id.tel_number)!!.text.toString())
        return activity
    }

    /**
     * The code is submitted through the keyboard's Done action on the field, not through a button.
     */
    private fun enterCode(activity: MainActivity, code: String) {
        activity.findViewById<EditText>(R.id.code_number)!!.apply { setText(code); onEditorAction(EditorInfo.IME_ACTION_DONE) }
    }

    @Test
    fun anEmptyNumberGetsNoCode() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<Button>(R.id.get_code_button)!!.performClick()
        // An empty number gets a 400 from the backend, which AuthViewModel logs. The idle after
        // this lets any navigation posted in response run before the screen is checked.
        waitFor("the refusal") { ShadowLog.getLogsForTag("AuthViewModel").any { it.msg.endsWith("code 400") } }
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is EnterPhoneFragment)
        assertTrue(synchronized(backend.log) { backend.log.none { it.startsWith("SMS to") } })
    }

    @Test
    fun theCodeFromTheSmsOpensTheMap() {
        val activity = codeScreen()
        enterCode(activity, smsCode(phone))
        waitFor("the device registered") { PreferencesManager.deviceRegistered }
        // The move to MapsActivity is delayed, so one second of main-looper time has to pass
        // before it is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MapsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(synchronized(backend) { backend.devices.values.single().userId != null })
    }

    @Test
    fun backRightAfterTheCodeKeepsTheApp() {
        val activity = codeScreen()
        enterCode(activity, smsCode(phone))
        waitFor("the device registered") { PreferencesManager.deviceRegistered }
        idle()
        // Back is pressed right after registration. Two seconds are then let pass so that any
        // delayed navigation still pending runs inside withoutCrash.
        withoutCrash {
            activity.findViewById<View>(R.id.back_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is EnterPhoneFragment)
    }

    @Test
    fun aWrongCodeKeepsTheCodeScreen() {
        val activity = codeScreen()
        // Gives a different four-digit code: "0420" becomes "0421", and "9999" wraps to "0000".
        val wrong = ((smsCode(phone).toInt() + 1) % 10000).toString().padStart(4, '0')
        enterCode(activity, wrong)
        val codeScreen = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // ViewModelProvider on the fragment returns the AuthViewModel already stored for that
        // fragment; canGoToMap turning false marks the refusal.
        waitFor("the refusal") { ViewModelProvider(codeScreen)[AuthViewModel::class.java].canGoToMap.value == false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(PreferencesManager.deviceRegistered)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is EnterCodeFragment)
        assertNull(synchronized(backend) { backend.devices.values.single().userId })
    }

    @Test
    fun resendWorksAgainAfterItsCountdown() {
        val activity = codeScreen()
        val button = activity.findViewById<Button>(R.id.new_code_button)!!
        val firstId = PreferencesManager.idFromServer
        // After 30 s the resend button is still counting down in its text; by 61 s in total it is
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(button.isClickable)
        assertTrue(button.text.toString(), button.text.endsWith("сек."))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(button.isClickable)
        button.performClick()
        // The backend logs every SMS, so a count of two for this phone shows that the resend
        // reached it.
        waitFor("the second SMS") { synchronized(backend.log) { backend.log.count { it.startsWith("SMS to $phone:") } } == 2 }
        waitFor("the new SMS id") { PreferencesManager.idFromServer != firstId }
        // A successful resend starts the countdown again.
        assertFalse(button.isClickable)
        // The new code is the one that signs in.
        enterCode(activity, smsCode(phone))
        waitFor("the device registered") { PreferencesManager.deviceRegistered }
    }
}
