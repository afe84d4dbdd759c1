/*
 * Immutable latitude and longitude pair stored as Double values, with data class equality.
 */
package tech.selrilin.greenbee.models

data class Points(val lat: Double, val lng: Double)
