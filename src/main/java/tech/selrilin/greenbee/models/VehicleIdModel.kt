/*
 * Wraps one vehicle identifier string in a value-compared data class.
 */
package tech.selrilin.greenbee.models

data class VehicleIdModel(
        val vehicleId : String
)
