/*
 * Holds an Int amount with its currency, symbol and multiplying values.
 */
package tech.selrilin.greenbee.models

data class Amount(
    var amount: Int,
    var currency: String,
    var multiplying: Int,
    var symbol: String
)
