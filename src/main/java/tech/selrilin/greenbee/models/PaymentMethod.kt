/*
 * Mutable data class for one payment method, holding its id, type, status and title as strings.
 */
package tech.selrilin.greenbee.models

data class PaymentMethod(
    var id: String,
    var paymentType: String,
    var status: String,
    var title: String
)
