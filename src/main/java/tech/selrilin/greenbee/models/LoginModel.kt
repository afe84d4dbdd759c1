/*
 * Read-only record whose generation defaults to zero when omitted, while every other field must be
 * given.
 */
package tech.selrilin.greenbee.models

data class LoginModel(
    val generation: Int = 0,
    val internalId: String,
    val modelName: String,
    val type: String,
    val userId: String
)
