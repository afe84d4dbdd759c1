/*
 * Holds two Long timing values and a TotalAmount for one ride, all mutable and non-null.
 */
package tech.selrilin.greenbee.models

data class RideInfo(
    var lastStartTime: Long,
    var previousRideTimeSec: Long,
    var totalAmount: TotalAmount
)
