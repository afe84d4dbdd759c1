// Stand-in for the checkout SDK's payment.tokenize types that tokenize.TokenizeInteractorImpl
// uses: the tokenize parameters, the tokenized payment and the repository that asks for a token.
// The repository is unpaid: it answers TokenizeResponse.Failure unless a test sets Checkout.paid.
package ru.evtatia.sdk.kassa.payments.payment.tokenize

import java.util.UUID
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.DefaultTokenizeOption
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentOption
import ru.evtatia.sdk.kassa.payments.model.TokenizeResponse

sealed class TokenizeParams(
    val paymentOptionId: Int,
    val label: String?,
    val savePaymentMethod: Boolean?
)

/** Tokenizes a card, new or saved, with the CSC the user entered. */
class CscTokenizeParams(
    paymentOptionId: Int,
    label: String?,
    savePaymentMethod: Boolean?,
    val csc: String?,
    val paymentSpecifics: String?,
    val paymentId: String?,
    val tokenizeOption: DefaultTokenizeOption?,
    val customerId: String?
) : TokenizeParams(paymentOptionId, label, savePaymentMethod)

/** Tokenizes a card kept in a wallet. */
class WalletTokenizeParams(
    paymentOptionId: Int,
    label: String?,
    savePaymentMethod: Boolean?,
    val customerId: String?,
    val csc: String?,
    val paymentId: String?,
    val tokenizeOption: DefaultTokenizeOption?
) : TokenizeParams(paymentOptionId, label, savePaymentMethod)

class TokenizedPayment(val token: String, val option: PaymentOption, val label: String?)

class TokenizeRepository {

    /** A saved payment method, by its paymentMethodId. */
    fun tokenize(
        amount: Amount,
        paymentOption: PaymentIdCscConfirmation,
        csc: String?,
        paymentSpecifics: String?,
        paymentMethodId: String,
        paymentId: String?
    ): TokenizeResponse = tokenize(amount)

    /** A new card. */
    fun tokenize(
        amount: Amount,
        paymentOption: PaymentOption,
        tokenizeOption: DefaultTokenizeOption,
        csc: String?,
        customerId: String?,
        paymentSpecifics: String?
    ): TokenizeResponse = tokenize(amount)

    /** A wallet card. */
    fun tokenize(
        paymentOption: PaymentOption,
        customerId: String?,
        amount: Amount,
        csc: String?,
        paymentId: String?,
        tokenizeOption: DefaultTokenizeOption?
    ): TokenizeResponse = tokenize(amount)

    /** Every way ends here: a fresh one-time token when paid, a failure otherwise. */
    private fun tokenize(amount: Amount): TokenizeResponse =
        if (Checkout.paid) {
            TokenizeResponse.Success(TokenizeResponse.Data(UUID.randomUUID().toString()))
        } else {
            TokenizeResponse.Failure(
                IllegalStateException("Checkout stand-in is unpaid: $amount not tokenized")
            )
        }
}
