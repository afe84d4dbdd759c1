/*
 * Mutable data class for one payment entry, where equality compares id, paymentType, status and
 * title.
 */
package tech.selrilin.greenbee.models

data class PaymentResponseItem(
    var id: String,
    var paymentType: String,
    var status: String,
    var title: String
)
