/*
 * Checks the settings screen opened from the menu. It must show the backend's user, and edits to
 * name and email must reach the backend after a save. The second test leaves right after saving
 * and expects the app to survive and land back on the main menu.
 */
package tech.selrilin.greenbee

import android.os.Looper
import android.view.View
import android.widget.EditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tech.selrilin.greenbee.ui.FragmentMainMenu

/** The settings screen. */
class SettingsTest : MenuScreenTest() {

    @Test
    fun settingsShowTheUserAndSaveTheEditedNameAndEmail() {
        signedIn("+79001234567")
        // Set on the backend under its lock before the screen opens, so the form has to load these
        // values from the server.
        synchronized(backend) { user.name = "Анна"; user.email = "anna@example.com" }
        openMenu(R.id.settings_button)
        waitFor("the user in the settings") { text(R.id.edit_name) == "Анна" }
        assertEquals("anna@example.com", text(R.id.edit_email))
        assertEquals("+79001234567", text(R.id.edit_phone))

        // Focus on a field shows the save button.
        view<EditText>(R.id.edit_name).apply { requestFocus(); setText("Анна Петрова") }
        view<EditText>(R.id.edit_email).setText("petrova@example.com")
        // The save button's frame must be visible once a field has focus and changed text.
        assertEquals(View.VISIBLE, view<View>(R.id.buttons_frame).visibility)
        tap(R.id.save_button)
        waitFor("the user saved") { synchronized(backend) { user.name == "Анна Петрова" && user.email == "petrova@example.com" } }
    }

    @Test
    fun leavingRightAfterSavingKeepsTheApp() {
        signedIn()
        openMenu(R.id.settings_button)
        view<EditText>(R.id.edit_name).apply { requestFocus(); setText("Анна") }
        tap(R.id.save_button)
        // withoutCrash wraps the back tap and two seconds of looper time, during which the save's
        // answer may still arrive after the screen has closed.
        withoutCrash {
            tap(R.id.back_button)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // The back tap must return to the main menu.
        assertTrue(screen is FragmentMainMenu)
    }
}
