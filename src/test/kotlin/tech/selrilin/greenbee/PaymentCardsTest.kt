/*
 * Checks the payment cards screen against the stub backend. Cards are put straight into the
 * backend's payment methods, the screen is opened from the menu, and each test waits for its views
 * before asserting. The default card fills the main card views, and the other cards land in the
 * second-card list, each with an icon chosen by card type. The add button starts a different
 * activity depending on the backend's payment type.
 */
package tech.selrilin.greenbee

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.kassa.payments.ui.TokenizeActivity
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.ui.ThreeDsWebviewActivity
import tech.selrilin.greenbee.utils.PreferencesManager

/** The payment cards screen. */
class PaymentCardsTest : MenuScreenTest() {

    /** A card of the user's, as the card flows leave it on the backend (type as the app posted it). */
    private fun card(type: String, title: String, status: String) = synchronized(backend) {
        // Changed under the backend's lock, which these tests take around its shared lists. The id
        // and account are built from the title, so two cards with the same title get equal ids.
        backend.paymentMethods += BackendServer.PaymentMethod("method-$title", user.id, type, title, null, null, "account-$title")
            .also { it.status = status }
    }

    private fun openCards() {
        openMenu(R.id.payment_button)
        // The screen is not counted as ready until the app has stored the backend's payment type,
        // so the add-card tap below follows the right branch.
        waitFor("the payment settings") { PreferencesManager.userPaymentMethod == backend.paymentType }
    }

    /**
     * Returns the drawable resource id Robolectric recorded for the image, or null when the view
     * has no drawable, which is how an unknown card type shows.
     */
    private fun icon(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun cardsAreShownAndAddCardOpensTheCheckout() {
        signedIn()
        card("Visa", "4242", "default")
        card("MIR", "1111", "active")
        openCards()
        waitFor("the main card") { text(R.id.credit_card_number) == "4242" }
        assertEquals(R.drawable.visa_icon, icon(view(R.id.card_icon)))
        val list = view<RecyclerView>(R.id.recyclerview_second_card)
        // The list fills asynchronously, so on each poll the rows are searched for one that shows
        // 1111 with the MIR icon.
        waitFor("the other card listed") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .any { it.findViewById<TextView>(R.id.second_card_number)!!.text == "1111" && icon(it.findViewById<ImageView>(R.id.second_card_icon)!!) == R.drawable.mir_icon }
        }
        tap(R.id.add_card_button)
        // Only the intent Robolectric recorded is checked, and the checkout activity itself is
        // never run.
        assertEquals(TokenizeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherPaymentTypeAddsCardsThroughTheCardForm() {
        // Set before the screen is opened so the app picks up this type when it loads its payment
        // settings.
        backend.paymentType = "CLOUDPAYMENTS"
        signedIn()
        openCards()
        tap(R.id.add_card_button)
        assertEquals(ThreeDsWebviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCardOfAnUnknownTypeIsShownWithoutAnIcon() {
        signedIn()
        // A type the icon mapping does not know: the card must still show, just with no drawable.
        card("card", "0000", "default")
        openCards()
        waitFor("the main card") { text(R.id.credit_card_number) == "0000" }
        assertNull(icon(view(R.id.card_icon)))
    }
}
