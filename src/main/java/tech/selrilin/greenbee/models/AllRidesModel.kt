/*
 * Wraps the list of Ride objects that getAllRides returns.
 */
package tech.selrilin.greenbee.models

data class AllRidesModel(
    var rides: List<Ride>
)
