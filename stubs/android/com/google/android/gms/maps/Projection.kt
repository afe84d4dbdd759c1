// Stand-in for the Google Maps SDK's Projection: converts between map points and pixels of the
// stand-in map's view (Web Mercator, 256 dp world at zoom 0, camera target at the view's centre).
package com.google.android.gms.maps

import android.graphics.Point
import android.graphics.PointF
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sinh
import kotlin.math.tan

class Projection internal constructor(
    private val target: LatLng,
    zoom: Float,
    private val width: Int,
    private val height: Int,
    density: Float
) {
    private val worldSize = 256.0 * density * 2.0.pow(zoom.toDouble())

    fun toScreenLocation(location: LatLng): Point {
        val point = toScreen(location)
        return Point(point.x.roundToInt(), point.y.roundToInt())
    }

    fun fromScreenLocation(point: Point): LatLng {
        val x = worldX(target.longitude) + point.x - width / 2.0
        val y = worldY(target.latitude) + point.y - height / 2.0
        // The longitude is not wrapped: a point past the right edge of the world gives more than
        // 180, while the Maps SDK's LatLng would wrap it into -180..180.
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y / worldSize)))), x / worldSize * 360 - 180)
    }

    internal fun toScreen(location: LatLng) = PointF(
        (width / 2.0 + worldX(location.longitude) - worldX(target.longitude)).toFloat(),
        (height / 2.0 + worldY(location.latitude) - worldY(target.latitude)).toFloat()
    )

    private fun worldX(longitude: Double) = (longitude + 180) / 360 * worldSize

    private fun worldY(latitude: Double): Double {
        val phi = Math.toRadians(latitude)
        return (1 - ln(tan(phi) + 1 / cos(phi)) / PI) / 2 * worldSize
    }
}
