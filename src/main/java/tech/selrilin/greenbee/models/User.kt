/*
 * Mutable user record combining contact fields with a bonus count and its BonusesDetails.
 */
package tech.selrilin.greenbee.models

data class User(
        var bonuses: Int, var bonusesDetails: BonusesDetails, var email: String, var id: String,
        var name: String, var phone: String
)
