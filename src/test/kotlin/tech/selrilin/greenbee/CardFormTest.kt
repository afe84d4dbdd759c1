/*
 * Adds a card through ThreeDsWebviewActivity, opened from the map's add-card button, with a
 * PaymentGatewayServer started for each test and PayApi pointed at it through greenbee.pay.url.
 * gateway.paid makes the gateway ask for 3-D Secure, and ThreeDsDialogFragment.paid makes the
 * holder pass it; with neither set, the charge is declined. Results are read from the backend's
 * payment method statuses and the gateway's transactions, and CardUtils is also checked on its
 * own.
 */
package tech.selrilin.greenbee

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.Base64
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment
import tech.selrilin.greenbee.network.api.payment.CardUtils
import tech.selrilin.greenbee.stubs.PaymentGatewayServer
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.ui.ThreeDsWebviewActivity
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.PaymentViewModel

/** A card added through the card form (payment types other than YOOKASSA), and CardUtils. */
class CardFormTest : AppTest() {
    private val gateway = PaymentGatewayServer()

    @Before
    fun startGateway() {
        System.setProperty("greenbee.pay.url", gateway.start())
    }

    @After
    fun stopGateway() {
        gateway.stop()
        // Both flags outlive the test, so resetting them here gives each test a declining gateway
        // and a holder who fails 3-D Secure.
        gateway.paid = false
        ThreeDsDialogFragment.paid = false
    }

    private lateinit var formController: ActivityController<ThreeDsWebviewActivity>
    private val form get() = formController.get()
    private val addButton get() = form.requireViewById<View>(R.id.general_button)
    /**
     * December of next year as MM/YY, with the year taken modulo 100, so the date is never
     * expired.
     */
    private val expiry = "12/%02d".format((Calendar.getInstance().get(Calendar.YEAR) + 1) % 100)

    /** Opens the card form from the map's add-card button, signed in without a card. */
    private fun openCardForm() {
        signedIn()
        backend.paymentType = "CARDS"
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        val addCard = maps.requireViewById<View>(R.id.add_card_button)
        // The button is tapped only once the app has stored CARDS as the payment method and has
        // given the button its listener.
        waitFor("the add-card panel") { PreferencesManager.userPaymentMethod == "CARDS" && addCard.hasOnClickListeners() }
        addCard.performClick()
        formController = Robolectric.buildActivity(ThreeDsWebviewActivity::class.java, shadowOf(maps).nextStartedActivity).setup()
    }

    /** The progress overlay gone and the add button enabled again, for another try. */
    private fun waitForTheFormBack() = waitFor("the form back") {
        form.requireViewById<View>(R.id.progressbar).visibility == View.GONE && addButton.isEnabled
    }

    /** Types [text] into field [id] one key at a time. */
    private fun type(id: Int, text: String) = text.forEach { form.requireViewById<EditText>(id).append(it.toString()) }
    private fun text(id: Int) = form.requireViewById<EditText>(id).text.toString()

    /**
     * Keys go in one at a time so the form formats them as they are typed: the number gains spaces
     * and the date gains a slash, as the first test checks.
     */
    private fun fillCard(number: String = "4111111111111111") {
        type(R.id.edit_fio, "ivan petrov")
        type(R.id.edit_card_number, number)
        type(R.id.edit_date, expiry.replace("/", ""))
        type(R.id.edit_code, "123")
    }

    private fun statuses() = synchronized(backend) { backend.paymentMethods.map { it.status } }

    @Test
    fun cardChargedThrough3DSecureBecomesMain() {
        gateway.paid = true
        ThreeDsDialogFragment.paid = true
        openCardForm()
        fillCard()
        assertEquals("4111 1111 1111 1111", text(R.id.edit_card_number))
        assertEquals(expiry, text(R.id.edit_date))
        addButton.performClick()
        waitFor("the card to become main") { statuses() == listOf("default") }
        val method = synchronized(backend) { backend.paymentMethods.single() }
        assertEquals("Visa", method.paymentType)
        // The title is the number's last four digits.
        assertEquals("1111", method.title)
        val charge = gateway.transactions.values.single()
        assertEquals(PaymentGatewayServer.COMPLETED, charge.status)
        assertEquals(method.paymentSystemId, charge.accountId)
        // The holder's name was typed in lower case and reaches the gateway upper-cased.
        assertEquals("IVAN PETROV", charge.cardHolderName)
        assertTrue(form.isFinishing)
    }

    @Test
    fun declinedChargeOrRefused3DSecureMarksTheMethodError() {
        openCardForm()
        // A Mastercard number that passes the Luhn check; with gateway.paid false, its charge is
        // declined.
        fillCard("5555555555554444")
        addButton.performClick()
        waitFor("the declined card's error") { statuses() == listOf("error") }
        waitForTheFormBack()
        assertEquals("MasterCard", synchronized(backend) { backend.paymentMethods.single().paymentType })
        // The bank now asks for 3-D Secure, which the card holder does not pass.
        gateway.paid = true
        type(R.id.edit_fio, "A")
        addButton.performClick()
        waitFor("the refused card's error") { statuses() == listOf("error", "error") }
        // Sorted by id, the first charge was declined and the second is stuck awaiting a 3-D
        // Secure check that was never passed.
        assertEquals(listOf(PaymentGatewayServer.DECLINED, PaymentGatewayServer.AWAITING_3DS),
            gateway.transactions.values.sortedBy { it.id }.map { it.status })
        assertFalse(form.isFinishing)
    }

    @Test
    fun aMistypedCardOrAnUnreachableGatewayHandsTheFormBack() {
        openCardForm()
        // Changing the last digit of 4111111111111111 from 1 to 2 raises the Luhn sum from 30 to
        // 31, so no cryptogram is made and nothing reaches the gateway.
        fillCard("4111111111111112")
        addButton.performClick()
        waitForTheFormBack()
        assertTrue(gateway.transactions.isEmpty())
        // With the gateway down, the valid card's charge fails on the network. The form still
        // comes back, and each of the two tries has left a payment method in the backend.
        gateway.stop()
        form.requireViewById<EditText>(R.id.edit_card_number).setText("")
        type(R.id.edit_card_number, "4111111111111111")
        addButton.performClick()
        waitForTheFormBack()
        assertEquals(2, synchronized(backend) { backend.paymentMethods.size })
    }

    @Test
    fun closingTheFormBeforeTheChargeGoesOutSendsNoCharge() {
        openCardForm()
        // The charge waits on the io scheduler until the user has closed the form.
        val io = TestScheduler()
        // Schedulers.io() now returns this TestScheduler, so work subscribed on it waits until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            fillCard()
            addButton.performClick()
            waitFor("the card posted") { ViewModelProvider(form)[PaymentViewModel::class.java].userPaymentMethod.value != null }
            formController.pause().stop().destroy()
            // The queued charge runs only after the form is destroyed, and it must not reach the
            // gateway.
            io.triggerActions()
            idle()
            assertTrue(gateway.transactions.isEmpty())
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun addButtonWaitsForACompleteForm() {
        openCardForm()
        type(R.id.edit_fio, "ivan petrov")
        type(R.id.edit_card_number, "411111111111")
        type(R.id.edit_date, expiry.replace("/", ""))
        type(R.id.edit_code, "123")
        // Twelve digits are below the thirteen the form needs, so the button stays off until a
        // thirteenth digit is typed. A two-digit code then turns it off again.
        assertFalse(addButton.isEnabled)
        type(R.id.edit_card_number, "1")
        assertTrue(addButton.isEnabled)
        form.requireViewById<EditText>(R.id.edit_code).setText("12")
        assertFalse(addButton.isEnabled)
    }

    @Test
    fun cryptogramOnlyForAValidUnexpiredCard() {
        fun mmyy(c: Calendar) = "%02d/%02d".format(c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR) % 100)
        val now = Calendar.getInstance()
        val thisMonth = mmyy(now)
        // apply moves now itself back a month, so thisMonth must be taken first.
        val lastMonth = mmyy(now.apply { add(Calendar.MONTH, -1) })
        // These are rejected in turn for the Luhn check, for a month already past and for a
        // two-digit code. The current month itself is still accepted.
        assertNull(CardUtils.createCardCryptogram("4111 1111 1111 1112", thisMonth, "123"))
        assertNull(CardUtils.createCardCryptogram("4111 1111 1111 1111", lastMonth, "123"))
        assertNull(CardUtils.createCardCryptogram("4111 1111 1111 1111", thisMonth, "12"))
        val cryptogram = CardUtils.createCardCryptogram("4111 1111 1111 1111", thisMonth, "123")
        assertEquals("4111111111111111|$thisMonth|123", String(Base64.getDecoder().decode(cryptogram)))
    }
}
