/*
 * Immutable pair of a tariff id and an insurance-enabled flag.
 */
package tech.selrilin.greenbee.models

data class StartRideModel (
	val insuranceEnable : Boolean,
	val tariffId : String
)
