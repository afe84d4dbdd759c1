/*
 * Mutable record pairing an id and status with details, vehicle, waiting and tariffs.
 */
package tech.selrilin.greenbee.models

data class RideModelById (
	var details : Details,
	var id : String,
	var rideInfo : RideInfo,
	var status : String,
	var tariffs : List<Tariff>,
	var vehicle : Vehicle,
	var waiting : Waiting
)
