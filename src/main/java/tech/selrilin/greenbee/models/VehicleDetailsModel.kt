/*
 * Bundles a Vehicle with its tariffs, BonusesDetails and booking state. Readers must handle null
 * tariffs, bookingInfo and canUseBonus; the others are declared non-null.
 */
package tech.selrilin.greenbee.models

data class VehicleDetailsModel(var tariffs: List<Tariff>?,
                          var vehicle: Vehicle,
                          var bonusesDetails: BonusesDetails,
                          var bookingInfo: String?,
                          var canUseBonus: Boolean?)
