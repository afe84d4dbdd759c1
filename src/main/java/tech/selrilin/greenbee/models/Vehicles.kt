/*
 * Describes one vehicle by charge, city, id, status, number and a VehicleLocation position, all
 * read-only.
 */
package tech.selrilin.greenbee.models

data class Vehicles(val charge: Int,
                    val cityId: String,
                    val id : String,
                    val position: VehicleLocation,
                    val status: String,
                    val number: String)
