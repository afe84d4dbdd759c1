/*
 * Mutable holder pairing an integer amount and multiplying factor with currency and symbol
 * strings.
 */
package tech.selrilin.greenbee.models

data class PriceBookingPerMin(
    var amount: Int,
    var currency: String,
    var multiplying: Int,
    var symbol: String
)
