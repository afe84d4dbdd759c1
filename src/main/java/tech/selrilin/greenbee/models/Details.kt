/*
 * Mutable record pairing an Amount with a bonus, an id, a duration and timestamp strings.
 */
package tech.selrilin.greenbee.models

data class Details (
    var amount: Amount,
    var bonus: Int,
    var created: String,
    var durationSec: Int,
    var id: String,
    var rideEnd: String,
    var rideStart: String
)
