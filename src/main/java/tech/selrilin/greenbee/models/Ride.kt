/*
 * Bundles a ride's id, status string, info, tariffs, vehicle and waiting data, all non-null.
 */
package tech.selrilin.greenbee.models

data class Ride(
    var id: String,
    var rideInfo: RideInfo,
    var status: String,
    var tariffs: List<Tariff>,
    var vehicle: Vehicle,
    var waiting: Waiting
)
