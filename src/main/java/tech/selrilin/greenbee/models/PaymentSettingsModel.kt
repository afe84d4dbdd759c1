/*
 * Immutable data class grouping a public id, a secret key and a payment type string.
 */
package tech.selrilin.greenbee.models

data class PaymentSettingsModel(val publicId: String, val secretKey: String, val paymentType: String)
