/*
 * Holds a latitude and longitude as doubles; Vehicles uses it for position.
 */
package tech.selrilin.greenbee.models

data class VehicleLocation(val lat: Double,
                           val lng: Double)
