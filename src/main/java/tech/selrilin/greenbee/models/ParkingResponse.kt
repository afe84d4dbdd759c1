package tech.selrilin.greenbee.models

/**
 * Read-only list of parking areas, each with its marker position and polygon points.
 */
data class ParkingResponse(val items: List<Item>)
