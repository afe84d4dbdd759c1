// Stand-in for the Google Maps SDK's OnMapReadyCallback: told by SupportMapFragment.getMapAsync when
// its map exists.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
