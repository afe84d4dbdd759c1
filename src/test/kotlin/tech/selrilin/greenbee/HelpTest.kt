/*
 * Tests the help screen opened from the menu. The call and instruction buttons start ACTION_VIEW
 * intents to support chats, and the first one is bound to a messenger's package. The FAQ button
 * loads the rules page into a WebView, and back returns to FragmentHelp. The second test makes
 * unresolvable intents fail, so both taps must start nothing and leave help shown.
 */
package tech.selrilin.greenbee

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tech.selrilin.greenbee.ui.FragmentHelp

/** Help and rules. */
class HelpTest : MenuScreenTest() {

    @Test
    fun supportLinksOpenAndTheRulesPageLoads() {
        signedIn()
        openMenu(R.id.help_button)

        tap(R.id.call_button)
        val telegram = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, telegram.action)
        assertEquals("https://t.me/SupportDeskBot", telegram.dataString)
        assertEquals("org.telegram.messenger", telegram.`package`)
        tap(R.id.instruction_button)
        val whatsApp = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsApp.action)
        assertEquals("https://api.whatsapp.com/send?phone=70000000001", whatsApp.dataString)

        tap(R.id.faq_button)
        assertEquals(
            "https://scooter-rules.example/rules-for-the-use-of-electric-scooters/",
            shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl
        )
        // Back from the rules page must land on the help fragment in menu_container, not close the
        // menu.
        tap(R.id.back_button)
        assertTrue(screen is FragmentHelp)
    }

    @Test
    fun aSupportLinkWithNoAppToOpenItKeepsTheHelpScreen() {
        signedIn()
        openMenu(R.id.help_button)
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // instead of being recorded.
        shadowOf(app).checkActivities(true)
        tap(R.id.call_button)
        tap(R.id.instruction_button)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(screen is FragmentHelp)
    }
}
