/*
 * Request body for postMapBooking, with tariff, vehicle and the useBonuses flag.
 */
package tech.selrilin.greenbee.models

data class BookingModel(
    var tariffId: String,
    var vehicleId: String,
    var useBonuses: Boolean
)
