/*
 * Mutable data class holding Int amount and multiplying fields alongside currency and symbol
 * strings.
 */
package tech.selrilin.greenbee.models

data class PreviousAmount(
    var amount: Int,
    var currency: String,
    var multiplying: Int,
    var symbol: String
)
