/*
 * Mutable entry with id, amount, bonus, duration in seconds, and created, start, end strings.
 */
package tech.selrilin.greenbee.models

data class RidesHistory (
	var amount : Amount,
	var bonus : Int,
	var created : String,
	var durationSec : Int,
	var id : String,
	var rideEnd : String,
	var rideStart : String
)
