/*
 * Immutable one-field holder for a refresh token string; as a data class it compares by value.
 */
package tech.selrilin.greenbee.models

data class RefreshModel(val refreshToken:String)
