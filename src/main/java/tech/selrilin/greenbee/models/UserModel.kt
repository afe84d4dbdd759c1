/*
 * Flat user record with the same fields as User but no BonusesDetails.
 */
package tech.selrilin.greenbee.models

data class UserModel(var bonuses: Int, var email: String, var id: String, var name: String, var phone: String)
