/*
 * Immutable pair of a code and an id, compared by value as a data class.
 */
package tech.selrilin.greenbee.models

data class SmsModel (
    val code : String,
    val id : String
)
