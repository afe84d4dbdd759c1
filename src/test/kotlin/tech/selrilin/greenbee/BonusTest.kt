/*
 * Tests the bonus screen opened from the main menu against the backend user's balance. Each test
 * signs in, sets the balance to 30, waits for the screen to show it, types a code and taps apply.
 * It then checks that a known code raises the balance by that code's value, that an unknown one
 * leaves 30 and logs a 400 under PromoCodeViewModel, and that backing out at once ends on
 * FragmentMainMenu without a crash.
 */
package tech.selrilin.greenbee

import android.os.Looper
import android.widget.EditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tech.selrilin.greenbee.ui.FragmentMainMenu

/** The bonus balance and promo codes. */
class BonusTest : MenuScreenTest() {

    private fun sendPromoCode(code: String) {
        signedIn()
        synchronized(backend) { user.bonuses = 30 }
        openMenu(R.id.score_button)
        waitFor("the balance") { text(R.id.title_bonus) == "30" }
        view<EditText>(R.id.promo_code_input).setText(code)
        tap(R.id.use_bonus_button)
    }

    @Test
    fun bonusScreenShowsTheBalanceAndAPromoCodeAddsToIt() {
        val (code, bonuses) = backend.promoCodes.entries.first()
        sendPromoCode(code)
        waitFor("the promo code applied") { synchronized(backend) { user.bonuses == 30 + bonuses } }
    }

    @Test
    fun anUnknownPromoCodeIsRefusedWithoutCrashingTheScreen() {
        sendPromoCode("NOSUCHCODE")
        waitFor("the refusal") { ShadowLog.getLogsForTag("PromoCodeViewModel").any { "400" in it.msg } }
        assertEquals(30, synchronized(backend) { user.bonuses })
    }

    @Test
    fun leavingRightAfterApplyingKeepsTheApp() {
        sendPromoCode(backend.promoCodes.keys.first())
        withoutCrash {
            tap(R.id.back_button)
            // Runs the main looper two seconds ahead, so whatever the apply request posts arrives
            // after the screen is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertTrue(screen is FragmentMainMenu)
    }
}
