// Stand-in for the Google Maps SDK's PolygonOptions: outline, holes and colours of a polygon that the
// stand-in map draws.
package com.google.android.gms.maps.model

import android.graphics.Color

class PolygonOptions {
    internal val points = ArrayList<LatLng>()
    internal val holes = ArrayList<List<LatLng>>()
    internal var fill = Color.TRANSPARENT
    internal var stroke = Color.BLACK
    internal var width = 10f

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }

    fun addHole(points: Iterable<LatLng>) = apply { holes.add(points.toList()) }

    fun fillColor(color: Int) = apply { fill = color }

    fun strokeColor(color: Int) = apply { stroke = color }

    fun strokeWidth(width: Float) = apply { this.width = width }
}
