/*
 * Same four fields as PriceBookingPerMin but a separate type, so the two are never
 * interchangeable.
 */
package tech.selrilin.greenbee.models

data class PricePerMin(
    var amount: Int,
    var currency: String,
    var multiplying: Int,
    var symbol: String
)
