/*
 * Describes one vehicle: latitude and longitude as doubles, integer battareyCharge and lifetime, a
 * nested Model, and created kept as plain text.
 */
package tech.selrilin.greenbee.models

data class Vehicle(
    var battareyCharge: Int,
    var companyName: String,
    var created: String,
    var id: String,
    var imageUrl: String,
    var latitude: Double,
    var lifetime: Int,
    var longitude: Double,
    var model: Model,
    var name: String,
    var regionName: String,
    var type: String
)
