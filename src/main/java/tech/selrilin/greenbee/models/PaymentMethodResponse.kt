/*
 * Data class pairing a method id with a payment system id and an optional confirmation URL that
 * may be null.
 */
package tech.selrilin.greenbee.models

data class PaymentMethodResponse(
    var id: String,
    var paymentSystemId: String,
    var paymentConfirmUrl: String?
)
