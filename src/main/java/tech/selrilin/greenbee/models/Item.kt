/*
 * Read-only record with a position, a list of Points, colour, title and an active flag.
 */
package tech.selrilin.greenbee.models

data class Item(
    val cityId: String,
    val color: String,
    val id: String,
    val isActive: Boolean,
    val points: List<Points>,
    val position: Position,
    val title: String,
    val type: String
)
