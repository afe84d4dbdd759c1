/*
 * Groups ZoneDetails records into a single items ArrayList whose contents stay mutable.
 */
package tech.selrilin.greenbee.models

data class ZonesResponse( val items: ArrayList<ZoneDetails>)
