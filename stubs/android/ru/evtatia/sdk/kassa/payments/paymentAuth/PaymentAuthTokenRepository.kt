// Stand-in for the checkout SDK's PaymentAuthTokenRepository: keeps the wallet sign-in token in
// memory, and keeps it past the payment only when the payment method is saved.
package ru.evtatia.sdk.kassa.payments.paymentAuth

class PaymentAuthTokenRepository {
    var paymentAuthToken: String? = null

    var savedToken: String? = null
        private set

    fun saveToken(saveToken: Boolean?) {
        savedToken = if (saveToken == true) paymentAuthToken else null
    }
}
