/*
 * Tests adding a card through the checkout SDK from the map. tapAddCard opens the map signed in
 * and captures the activity the add-card tap starts for a result. complete builds that checkout
 * screen from the request, presses its button and hands its result back to the map by hand.
 * Checkout.paid decides the outcome: when it is set, the screen returns a token and the map
 * follows with a 3-D Secure screen; when it is unset, the screen cancels and the map does nothing
 * more.
 */
package tech.selrilin.greenbee

import android.app.Activity
import android.view.View
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.ui.TokenizeActivity
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager

/** A card added through the checkout SDK (payment type YOOKASSA). */
class CheckoutCardTest : AppTest() {

    @After
    fun unpay() {
        // paid is read from Checkout itself, not from the test instance, so it outlives each test;
        // resetting it keeps a paid run from making the next test's checkout succeed.
        Checkout.paid = false
    }

    /**
     * Set by tapAddCard and read by complete, so tapAddCard must run before complete.
     */
    private lateinit var maps: MapsActivity

    /** Opens the map signed in without a card and taps add-card: the tokenize screen's request. */
    private fun tapAddCard(): ShadowActivity.IntentForResult {
        signedIn()
        maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        val addCard = maps.requireViewById<View>(R.id.add_card_button)
        // Without a click listener, performClick starts nothing and the following
        // nextStartedActivityForResult would be null; the preference check waits until the map
        // knows the card type.
        waitFor("the add-card panel") { PreferencesManager.userPaymentMethod == "YOOKASSA" && addCard.hasOnClickListeners() }
        addCard.performClick()
        // This takes the request off the shadow's queue, so later peeks see only activities
        // started after it.
        return shadowOf(maps).nextStartedActivityForResult
    }

    /** Builds the checkout screen [request] asks for, taps its button and hands its result to the map. */
    private fun complete(request: ShadowActivity.IntentForResult): ShadowActivity {
        val screen = Robolectric.buildActivity(TokenizeActivity::class.java, request.intent).setup().get()
        screen.requireViewById<Button>(android.R.id.button1).performClick()
        waitFor("the checkout screen to finish") { screen.isFinishing }
        // The checkout screen is built on its own, not launched by the map, so its result is
        // delivered manually; the original request intent lets Robolectric find the matching
        // request code.
        shadowOf(maps).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return shadowOf(screen)
    }

    /**
     * Copies the list under the backend's lock so a server thread cannot change it while the test
     * reads it.
     */
    private fun methods() = synchronized(backend) { backend.paymentMethods.toList() }

    @Test
    fun tokenPostedConfirmedBy3DSecureAndMadeMain() {
        Checkout.paid = true
        val token = complete(tapAddCard()).resultIntent.getStringExtra(TokenizeActivity.EXTRA_PAYMENT_TOKEN)
        waitFor("the 3-D Secure screen") { shadowOf(maps).peekNextStartedActivityForResult() != null }
        val method = methods().single()
        assertEquals(token, method.paymentToken)
        assertEquals("pending", method.status)
        val confirm = shadowOf(maps).nextStartedActivityForResult
        // The confirmation URL ends in the method's paymentSystemId, which ties the 3-D Secure
        // screen to the card just posted.
        assertEquals("https://3ds.invalid/confirm/${method.paymentSystemId}",
            confirm.intent.getStringExtra(TokenizeActivity.EXTRA_CONFIRMATION_URL))
        assertEquals(Activity.RESULT_OK, complete(confirm).resultCode)
        // The status changes on a server thread, so it is read under the same lock.
        waitFor("the card to become main") { synchronized(backend) { method.status == "default" } }
    }

    @Test
    fun unpaidCheckoutEndsCancelledWithNoMethod() {
        assertEquals(Activity.RESULT_CANCELED, complete(tapAddCard()).resultCode)
        // The sleep plus idle give background work and posted main-thread tasks time to run, so a
        // null result means nothing was started rather than nothing yet.
        Thread.sleep(300)
        idle()
        assertNull(shadowOf(maps).peekNextStartedActivityForResult())
        assertTrue(methods().isEmpty())
    }
}
