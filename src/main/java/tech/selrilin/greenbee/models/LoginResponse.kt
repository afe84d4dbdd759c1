/*
 * Read-only pairing of a device id string with a Tokens value.
 */
package tech.selrilin.greenbee.models

data class LoginResponse(
    val deviceId: String,
    val tokens: Tokens
)
