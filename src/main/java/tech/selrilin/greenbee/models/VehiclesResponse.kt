/*
 * Groups Vehicles records into one read-only items list.
 */
package tech.selrilin.greenbee.models

data class VehiclesResponse(val items: List<Vehicles>)
