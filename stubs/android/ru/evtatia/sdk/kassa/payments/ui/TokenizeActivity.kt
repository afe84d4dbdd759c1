// Stand-in for the checkout SDK's tokenize and 3-D Secure confirmation screens, one plain screen
// for both. Tokenizing runs the project's TokenizeInteractorImpl over the stand-in repositories
// when the user taps the button (id android.R.id.button1). Unpaid, both end RESULT_CANCELED with
// no token; a test sets Checkout.paid to get RESULT_OK (with a token from tokenizing).
package ru.evtatia.sdk.kassa.payments.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.model.PaymentOption
import ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway
import ru.evtatia.sdk.kassa.payments.payment.LoadedPaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.payment.tokenize.CscTokenizeParams
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeInteractorImpl
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeResult

class TokenizeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        val button = Button(this).apply { id = android.R.id.button1 }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(button)
        })
        val confirmationUrl = intent.getStringExtra(EXTRA_CONFIRMATION_URL)
        if (confirmationUrl != null) {
            text.text = "3-D Secure\n$confirmationUrl"
            button.text = "Подтвердить"
            button.setOnClickListener {
                setResult(if (Checkout.paid) RESULT_OK else RESULT_CANCELED)
                finish()
            }
        } else {
            @Suppress("DEPRECATION")
            val parameters =
                intent.getSerializableExtra(EXTRA_PAYMENT_PARAMETERS) as PaymentParameters
            text.text = "${parameters.title}\n${parameters.subtitle}\n${parameters.amount}"
            button.text = "Банковская карта"
            button.setOnClickListener {
                button.isEnabled = false
                tokenize(parameters)
            }
        }
    }

    /** The only option offered is a new bank card, with id 0, when the app asks for cards. */
    private fun tokenize(parameters: PaymentParameters) {
        val options = if (PaymentMethodType.BANK_CARD in parameters.paymentMethodTypes) {
            listOf(PaymentOption(0, parameters.amount))
        } else {
            emptyList()
        }
        val interactor = TokenizeInteractorImpl(
            LoadedPaymentOptionListRepository(options),
            TokenizeRepository(),
            CheckPaymentAuthRequiredGateway(),
            PaymentAuthTokenRepository()
        )
        val params = CscTokenizeParams(
            paymentOptionId = 0,
            label = parameters.title,
            savePaymentMethod = parameters.savePaymentMethod == SavePaymentMethod.ON,
            csc = null,
            paymentSpecifics = null,
            paymentId = null,
            tokenizeOption = null,
            customerId = null
        )
        lifecycleScope.launch {
            val result = interactor.tokenize(params)
            if (result is TokenizeResult.Success) {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_PAYMENT_TOKEN, result.payment.token))
            } else {
                setResult(RESULT_CANCELED)
            }
            finish()
        }
    }

    companion object {
        const val EXTRA_PAYMENT_PARAMETERS = "paymentParameters"
        const val EXTRA_CONFIRMATION_URL = "confirmationUrl"
        const val EXTRA_PAYMENT_TOKEN = "paymentToken"
    }
}
