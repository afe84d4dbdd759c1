/*
 * Describes one zone by city, color, id, title, type, integer speed and a list of Points.
 */
package tech.selrilin.greenbee.models

data class ZoneDetails(val cityId: String,
                       val color: String,
                       val id: String,
                       val points: ArrayList<Points>,
                       val speed: Int,
                       val title: String,
                       val type: String)
