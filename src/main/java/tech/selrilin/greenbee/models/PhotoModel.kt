/*
 * Immutable data class carrying a list of base64 strings, which may be empty.
 */
package tech.selrilin.greenbee.models

data class PhotoModel(val base64: List<String>)
