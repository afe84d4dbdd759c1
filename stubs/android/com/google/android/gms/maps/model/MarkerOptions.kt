// Stand-in for the Google Maps SDK's MarkerOptions: what GoogleMap.addMarker builds a marker from.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal lateinit var latLng: LatLng
    internal var descriptor: BitmapDescriptor? = null
    internal var snippetText: String? = null
    internal var z = 0f

    fun position(latLng: LatLng) = apply { this.latLng = latLng }

    fun icon(iconDescriptor: BitmapDescriptor?) = apply { descriptor = iconDescriptor }

    fun snippet(snippet: String?) = apply { snippetText = snippet }

    fun zIndex(zIndex: Float) = apply { z = zIndex }
}
