/*
 * Pairs a PriceBookingPerMin with a Long start time; both fields are var, so holders can reassign
 * them.
 */
package tech.selrilin.greenbee.models

data class Waiting(
        var priceBookingPerMin: PriceBookingPerMin,
        var startPaidBookingTime: Long)
