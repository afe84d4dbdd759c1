/*
 * Pairs a vehicle with a tariff list that may be null, unlike Ride, whose tariffs are non-null.
 */
package tech.selrilin.greenbee.models

data class RecyclerModel(
    var tariffs: List<Tariff>?,
    var vehicle: Vehicle
)
