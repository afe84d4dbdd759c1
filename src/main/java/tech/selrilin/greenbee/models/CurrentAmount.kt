/*
 * Pairs a PricePerMin with a startedTime stored as a Long.
 */
package tech.selrilin.greenbee.models

data class CurrentAmount(
    var pricePerMin: PricePerMin,
    var startedTime: Long
)
