/*
 * Immutable latitude and longitude pair, equal only when both Double values are equal.
 */
package tech.selrilin.greenbee.models

data class Position(val lat: Double, val lng: Double)
