/*
 * Mutable pair of an amount name and a flag for the default on state.
 */
package tech.selrilin.greenbee.models

data class Insurance (
    var amountName: String,
    var onByDefault: Boolean
)
