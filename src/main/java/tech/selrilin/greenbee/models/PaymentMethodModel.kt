/*
 * Data class describing a payment method by type and title, where the payment system type and
 * payment token may be null.
 */
package tech.selrilin.greenbee.models

data class PaymentMethodModel(
    var paymentType: String,
    var title: String,
    var paymentSystemType: String?,
    var paymentToken: String?
)
