// Stand-in for the checkout SDK's payment-option list repository and payment-auth gateway that
// tokenize.TokenizeInteractorImpl reads.
package ru.evtatia.sdk.kassa.payments.payment

import ru.evtatia.sdk.kassa.payments.model.PaymentOption

/** Holds the options the tokenize screen loaded. */
class LoadedPaymentOptionListRepository(private val paymentOptions: List<PaymentOption>) {
    fun getPaymentOptions(): List<PaymentOption> = paymentOptions
}

/**
 * Only wallets need the user signed in to pay; the stand-in has no wallet sign-in, so it never
 * asks for it.
 */
class CheckPaymentAuthRequiredGateway {
    fun isPaymentAuthRequired() = false
}
