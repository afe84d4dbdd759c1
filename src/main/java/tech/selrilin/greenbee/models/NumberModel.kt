/*
 * Read-only single-field wrapper holding a number as a string rather than a numeric type.
 */
package tech.selrilin.greenbee.models

data class NumberModel(
    val number: String
)
