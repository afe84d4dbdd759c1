/*
 * Adds a bank card through the Cloudpayments SDK, confirming it with an initial charge and, when
 * the bank asks, 3-D Secure. Text watchers on the four form fields turn the add button on and off.
 * A tap posts the card type and last four digits through PaymentViewModel, and its
 * userPaymentMethod reply starts the charge. The charge result, and after 3-D Secure the
 * confirmation reply, decide whether that stored method is updated to "default" or "error". State
 * is shared between steps: cardType is set by the watchers, idForUpdate by the observer and
 * threeDsCallbackId by the charge result.
 */
package tech.selrilin.greenbee.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import ru.cloudpayments.sdk.api.models.CloudpaymentsThreeDsResponse
import ru.cloudpayments.sdk.api.models.CloudpaymentsTransaction
import ru.cloudpayments.sdk.api.models.CloudpaymentsTransactionError
import ru.cloudpayments.sdk.card.CardType
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.ActivityThreeDsWebviewBinding
import tech.selrilin.greenbee.models.PaymentMethodModel
import tech.selrilin.greenbee.models.UpdatePaymentMethodModel
import tech.selrilin.greenbee.network.api.payment.CardUtils
import tech.selrilin.greenbee.network.api.payment.PayApi
import tech.selrilin.greenbee.utils.Constants
import tech.selrilin.greenbee.utils.TelText
import tech.selrilin.greenbee.viewmodel.PaymentViewModel

class ThreeDsWebviewActivity : AppCompatActivity(), ThreeDsDialogFragment.ThreeDSDialogListener {

    private val TAG = "ThreeDsWebviewActivity"
    /**
     * Set from the charge result when it arrives, and passed to postThreeDs. Nothing in this file
     * reads it.
     */
    private var transaction: CloudpaymentsTransaction? = null
    /**
     * Taken from the charge result in checkResponse and sent back by post3ds, so the 3-D Secure
     * confirmation can only follow a charge reply.
     */
    private var threeDsCallbackId: String? = null
    /**
     * String form of CardType.getType, filled in by the text watchers and read by the add button's
     * click handler.
     */
    private var cardType: String? = null
    /**
     * Id of the method created by postPaymentMethod. Both finish methods dereference it with !!,
     * which is reached only after the observer has filled it.
     */
    private var idForUpdate: String? = null

    private lateinit var binding: ActivityThreeDsWebviewBinding

    /**
     * Created on first use, after onCreate has set up the binding.
     */
    private val paymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    /**
     * Holds both network subscriptions so onDestroy can dispose of them, dropping replies that
     * arrive after the screen is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThreeDsWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupView runs before the watchers are attached, so the button starts disabled.
        setupView()
        setupButtons()
        checkAllData()
        setupViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun setupViewModel() {
        // Each non-null payment method from the view model starts a charge. The card fields are
        // read again here, at reply time, not when the button was tapped.
        paymentViewModel.userPaymentMethod.observe(this) {
            if (it != null) {
                idForUpdate = it.id
                val number = binding.editCardNumber.text.toString()
                val expDate = binding.editDate.text.toString()
                var cvc = binding.editCode.text.toString()
                if (cvc.length != 3) {
                    cvc = binding.editCode.editableText.toString()
                }
                try {
                    // Any exception, including a null cryptogram reaching !!, is logged and hands
                    // the form back, and no charge is sent.
                    val cryptogram = CardUtils.createCardCryptogram(number, expDate, cvc)!!
                    // The charge uses the fixed INITIAL_AMOUNT, with the method's paymentSystemId
                    // as the account id.
                    charge(cryptogram, binding.editFio.text.toString(), Constants.INITIAL_AMOUNT, it.paymentSystemId)
                } catch (e: Exception) {
                    Log.e(TAG, "Charge error " + e.message)
                    binding.progressbar.progressbarLayout.visibility = View.GONE
                    enableButton()
                }
            }
        }
    }

    private fun setupView() {
        // += appends AllCaps to any filters the field already has, so they stay in place.
        binding.editFio.filters += InputFilter.AllCaps()
        binding.editFio.showKeyboard(this)
        TelText.putSpacesCard(binding.editCardNumber)
        TelText.putSpacesCardDate(binding.editDate)
        disableButton()
    }

    private fun setupButtons() {
        binding.backButton.setOnClickListener {
            this.finish()
        }
        // Shows the progress bar and locks the button until a reply or an error hands the form
        // back.
        binding.addButton.generalButton.setOnClickListener {
            binding.progressbar.progressbarLayout.visibility = View.VISIBLE
            disableButton()

            // Leading and trailing spaces are trimmed before the last four characters are taken,
            // so "4111 1111 1111 1234 " gives "1234".
            val last4Digits = binding.editCardNumber.text.trim().toString().takeLast(4)
            paymentViewModel.postPaymentMethod(PaymentMethodModel(cardType!!, last4Digits, null, null))

            Log.i(TAG, "Card type checked ${checkCardType(binding.editCardNumber.text.toString())}")

        }
    }

    /**
     * Member extension, usable only inside this activity. requestFocus comes first so the keyboard
     * opens for this field.
     */
    fun EditText.showKeyboard(activity: Activity) {
        requestFocus()
        // post defers the call until the view is attached to its window and can receive the
        // keyboard.
        post {
            WindowCompat.getInsetsController(
                activity.window,
                this
            ).show(WindowInsetsCompat.Type.ime())
        }
    }

    /**
     * Sets both isClickable and isEnabled, so the button ignores taps as well as looking grey.
     * enableButton undoes each of these settings.
     */
    private fun disableButton() {
        binding.addButton.generalButton.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.dark_grey)
        binding.addButton.generalButton.setTextColor(Color.parseColor("#8E8E93"))
        binding.addButton.generalButton.isClickable = false
        binding.addButton.generalButton.isEnabled = false
    }

    private fun enableButton() {
        binding.addButton.generalButton.isClickable = true
        binding.addButton.generalButton.isEnabled = true
        binding.addButton.generalButton.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.green)
        binding.addButton.generalButton.setTextColor(Color.WHITE)
    }

    /**
     * Each of the four fields gets its own watcher, but every watcher checks all four fields, so
     * an edit to any field re-evaluates the whole form.
     */
    private fun checkAllData() {
        val listOfEditTexts = mutableListOf<EditText>(
            binding.editFio,
            binding.editCardNumber,
            binding.editDate,
            binding.editCode
        )
        listOfEditTexts.forEach { element ->
            element.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // This runs before the edit lands, on the old text. Typing the first code
                    // digit finds the code empty and does not enable. Typing the third finds "12"
                    // present and enables.
                    if (binding.editFio.text.toString().trim()
                            .isNotEmpty() && binding.editCardNumber.text.toString().trim()
                            .isNotEmpty() && binding.editDate.text.toString().trim()
                            .isNotEmpty() && binding.editCode.text.toString().trim()
                            .isNotEmpty()
                    ) {
                        cardType = checkCardType(binding.editCardNumber.text.toString())
                        Log.i(TAG, "Card type $cardType")
                        enableButton()
                    }
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // Digits only, used just for the log line. The length checks below count the
                    // raw field text instead.
                    val cardDigits = binding.editCardNumber.text.toString().replace("[^0-9]".toRegex(), "")

                    Log.i(TAG, "Card type checked ${CardType.getType(cardDigits)}")
                    // When the code has one character, 1 < 3 and the button is disabled. At three
                    // characters, with a 16-character number and a 5-character date, the state set
                    // in beforeTextChanged is kept.
                    if (binding.editCardNumber.length() >= 16 && binding.editDate.length() >= 5 && binding.editCode.length() >= 3) {
                        return
                    }
                    disableButton()
                }
            })
        }
    }

    /**
     * Leading and trailing spaces are removed before the type lookup. Inner spaces are kept.
     */
    private fun checkCardType(cardNumber: String): String =
        CardType.getType(cardNumber.trim()).toString()

    private fun charge(
        cardCrypto: String,
        cardHolderName: String,
        amount: Double,
        accountId: String
    ) {
        // The request runs on the io scheduler. Its result is handled on the main thread, since
        // checkResponse and handleError touch views.
        compositeDisposable.add(
            PayApi.charge(cardCrypto, cardHolderName, amount, accountId)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({ t ->
                    checkResponse(t)
                }, { throwable ->
                    handleError(throwable)
                })
        )
    }

    private fun show3DS(transaction: CloudpaymentsTransaction?) {
        // The new fragment is not yet attached, so isAdded is false here and the newInstance
        // dialog is shown.
        var dialog = ThreeDsDialogFragment()
        if (!dialog.isAdded) {
            // Null fields become empty strings. When called from checkResponse, acsUrl and paReq
            // are known to be non-empty.
            val acsUrl = transaction?.acsUrl ?: ""
            val paReq = transaction?.paReq ?: ""
            val threeDsTransactionId = transaction?.transactionId?.toString() ?: ""
            ThreeDsDialogFragment.newInstance(acsUrl, paReq, threeDsTransactionId)
                .show(supportFragmentManager, "3DS")
            // The spinner is hidden while the dialog is up, but the button stays disabled until an
            // outcome arrives.
            binding.progressbar.progressbarLayout.visibility = View.GONE
        }
        Log.i(TAG, "Message ${transaction?.cardHolderMessage}")
        Log.i(TAG, "Show 3ds called")
    }

    /**
     * A 3-D Secure step is needed only when both paReq and acsUrl are present. Otherwise the
     * charge is already settled.
     */
    private fun checkResponse(transaction: CloudpaymentsTransaction?) {
        threeDsCallbackId = transaction?.threeDsCallbackId
        if (transaction?.paReq.isNullOrEmpty() || transaction?.acsUrl.isNullOrEmpty()) {
            Log.i(TAG, "Transaction 3ds message ${transaction?.cardHolderMessage}")
            // Success is judged only by this fixed phrase in cardHolderMessage. A null
            // transaction, a null message or any other text counts as failure.
            if (transaction?.cardHolderMessage?.contains("Оплата успешно проведена") == true) {
                finishMethodSuccess()
            } else {
                finishMethodFail()
            }
        } else {
            show3DS(transaction)
            Log.i(TAG, "Transaction $transaction")
        }
    }

    /**
     * Only success updates the stored method and closes the screen. A failure logs, re-enables the
     * button and leaves the stored method unchanged.
     */
    private fun checkThreeDsResponse(threeDsResponse: CloudpaymentsThreeDsResponse) {
        if (threeDsResponse.success) {
            Log.i(TAG, "3DS successful")
            finishMethodSuccess()
            enableButton()
        } else {
            Log.i(TAG, "3DS error ${threeDsResponse.message}")
            enableButton()
        }
    }

    /**
     * md and paRes come from the dialog. A missing threeDsCallbackId is sent as an empty string.
     */
    private fun post3ds(md: String, paRes: String) {
        Log.i(TAG, "Post 3ds called")
        compositeDisposable.add(
            PayApi.postThreeDs(
                md,
                threeDsCallbackId ?: "",
                paRes
            ).subscribeOn(
                Schedulers.io()
            )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({ t ->
                    checkThreeDsResponse(t)
                }, { throwable ->
                    handleError(throwable)
                })
        )
    }

    /**
     * Only throwables whose exact class is in ignoredErrors are skipped, because subclasses do not
     * match class equality. Everything else is logged, and the form is handed back for a retry.
     */
    fun handleError(throwable: Throwable, vararg ignoredErrors: Class<out Throwable>) {
        if (!ignoredErrors.isNullOrEmpty() && ignoredErrors.toList().contains(throwable.javaClass))
            return

        // Only the log text depends on the error type. Every case that gets past the filter above
        // ends by handing the form back. The two callers here pass no ignored classes, so every
        // error reaches this point.
        when (throwable) {
            is CloudpaymentsTransactionError -> Log.e(
                TAG,
                "Payment error ${throwable.message}"
            )
            is UnknownHostException -> Log.e(TAG, "Internet connection error")
            else -> Log.e(TAG, "Throwable message ${throwable.message}")
        }
        binding.progressbar.progressbarLayout.visibility = View.GONE
        enableButton()
    }

    /**
     * The status update is issued before finish, so the request is made even though the activity
     * then closes.
     */
    private fun finishMethodSuccess() {
        paymentViewModel.updatePaymentMethodModel(idForUpdate!!, UpdatePaymentMethodModel("default"))
        finish()
    }

    /**
     * Unlike the success path, the activity stays open, with the form handed back for a retry.
     */
    private fun finishMethodFail() {
        paymentViewModel.updatePaymentMethodModel(idForUpdate!!, UpdatePaymentMethodModel("error"))
        binding.progressbar.progressbarLayout.visibility = View.GONE
        enableButton()
    }

    /**
     * The dialog's md and paRes go straight to the confirmation request, whose reply is handled by
     * checkThreeDsResponse.
     */
    override fun onAuthorizationCompleted(md: String, paRes: String) {
        post3ds(md, paRes)
        Log.i(TAG, "Cloud authorization ok $md $paRes")
    }

    /**
     * A failed bank authorization is treated like a declined charge: the method is marked "error"
     * and the form stays open.
     */
    override fun onAuthorizationFailed(error: String?) {
        Log.e(TAG, "Cloud authorization error $error")
        finishMethodFail()
    }
}
