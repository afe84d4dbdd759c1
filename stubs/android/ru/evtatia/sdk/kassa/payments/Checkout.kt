// Stand-in for the checkout SDK's entry point (Checkout): builds the intents of its tokenize and
// 3-D Secure confirmation screens (both ui.TokenizeActivity here) and reads the token back. The
// stand-in is unpaid: both screens end RESULT_CANCELED unless a test sets `paid`.
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.ui.TokenizeActivity

object Checkout {

    /**
     * Test switch, set only by test code: when true, tokenizing gives a token and confirmation
     * ends RESULT_OK.
     */
    @Volatile
    var paid = false

    fun createTokenizeIntent(context: Context, paymentParameters: PaymentParameters): Intent =
        Intent(context, TokenizeActivity::class.java)
            .putExtra(TokenizeActivity.EXTRA_PAYMENT_PARAMETERS, paymentParameters)

    /**
     * paymentMethodType, clientApplicationKey and shopId name the shop and method the
     * confirmation is for; the stand-in's confirmation screen needs only the URL.
     */
    fun createConfirmationIntent(
        context: Context,
        confirmationUrl: String,
        paymentMethodType: PaymentMethodType,
        clientApplicationKey: String,
        shopId: String
    ): Intent =
        Intent(context, TokenizeActivity::class.java)
            .putExtra(TokenizeActivity.EXTRA_CONFIRMATION_URL, confirmationUrl)

    /** Reads the result intent of a tokenize screen that ended RESULT_OK. */
    fun createTokenizationResult(data: Intent): TokenizationResult =
        TokenizationResult(data.getStringExtra(TokenizeActivity.EXTRA_PAYMENT_TOKEN)!!)
}

class TokenizationResult(val paymentToken: String)
