/*
 * Read-only record holding charge, durability and model name, all kept as strings.
 */
package tech.selrilin.greenbee.models

data class ModelFromAdapter(
    val charge: String,
    val durability: String,
    val model_name: String
)
