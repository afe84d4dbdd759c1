/*
 * Booking reply carrying only the rideId that postBookingCancel takes.
 */
package tech.selrilin.greenbee.models

data class BookingResponse(
    val rideId: String
)
