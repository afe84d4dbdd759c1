/*
 * Has the same four fields as Amount: amount, currency, multiplying, symbol.
 */
package tech.selrilin.greenbee.models

data class BonusesDetails(
    var amount: Int,
    var currency: String,
    var multiplying: Int,
    var symbol: String
)
