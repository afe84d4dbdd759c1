// Stand-in for the Google Maps SDK's GoogleMap: keeps the markers and polygons added to it and a
// camera (target, zoom), and draws them plainly in its view (MapCanvasView, no tiles). A tap on a
// marker's icon goes to the marker-click listener, a tap elsewhere to the map-click listener.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Point
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

class GoogleMap internal constructor(context: Context) {
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    internal val view = MapCanvasView(context, this)
    internal val markers = ArrayList<Marker>()
    internal val polygons = ArrayList<PolygonOptions>()
    private var target = LatLng(0.0, 0.0)
    private var zoom = 2f
    private var markerClickListener: OnMarkerClickListener? = null
    private var mapClickListener: OnMapClickListener? = null

    val uiSettings = UiSettings()

    var isMyLocationEnabled = false

    val projection: Projection
        get() = Projection(target, zoom, view.width, view.height, view.resources.displayMetrics.density)

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(this, options)
        markers.add(marker)
        invalidate()
        return marker
    }

    fun addPolygon(options: PolygonOptions) {
        polygons.add(options)
        invalidate()
    }

    fun moveCamera(update: CameraUpdate) {
        target = update.target
        zoom = update.zoom
        invalidate()
    }

    /** Moves at once: the stand-in does not animate. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    internal fun remove(marker: Marker) {
        markers.remove(marker)
        invalidate()
    }

    internal fun invalidate() = view.invalidate()

    /** The visible markers in drawing order: by zIndex, then in the order they were added. */
    internal fun visibleMarkers() = markers.filter { it.isVisible }.sortedBy { it.zIndex }

    /**
     * A tap hits the topmost marker whose icon holds the point. When the listener does not consume
     * the click (returns false), the map does its default: it centres the camera on the marker.
     */
    internal fun onTap(x: Float, y: Float) {
        val projection = projection
        val marker = visibleMarkers().lastOrNull { it.bounds(projection).contains(x, y) }
        if (marker != null) {
            if (markerClickListener?.onMarkerClick(marker) != true) {
                moveCamera(CameraUpdate(marker.position, zoom))
            }
        } else {
            mapClickListener?.onMapClick(projection.fromScreenLocation(Point(x.toInt(), y.toInt())))
        }
    }
}
