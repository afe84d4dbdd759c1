// Stand-in for the Google Maps SDK's LatLng: a point on the map in degrees.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
