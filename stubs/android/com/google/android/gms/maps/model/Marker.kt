// Stand-in for the Google Maps SDK's Marker: an icon that the stand-in map draws with its bottom centre
// on the marker's position, above all polygons, in zIndex order.
package com.google.android.gms.maps.model

import android.graphics.RectF
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    internal val position = options.latLng
    internal val zIndex = options.z
    internal var descriptor = options.descriptor
        private set

    val snippet = options.snippetText

    var isVisible = true
        set(value) {
            field = value
            map.invalidate()
        }

    fun setIcon(iconDescriptor: BitmapDescriptor) {
        descriptor = iconDescriptor
        map.invalidate()
    }

    fun remove() = map.remove(this)

    /** Where the icon lies on screen; empty without an icon. */
    internal fun bounds(projection: Projection): RectF {
        val bitmap = descriptor?.bitmap ?: return RectF()
        val anchor = projection.toScreen(position)
        return RectF(anchor.x - bitmap.width / 2f, anchor.y - bitmap.height, anchor.x + bitmap.width / 2f, anchor.y)
    }
}
