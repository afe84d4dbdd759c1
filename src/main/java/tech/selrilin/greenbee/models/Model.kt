/*
 * Mutable record of four strings: icon link, id, name and type.
 */
package tech.selrilin.greenbee.models

data class Model (
    var iconLink: String,
    var id: String,
    var name: String,
    var type: String
)
