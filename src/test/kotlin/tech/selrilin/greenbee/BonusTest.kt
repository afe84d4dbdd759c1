package tech.selrilin.greenbee

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** J11: the bonus balance and promo codes. */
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
}
