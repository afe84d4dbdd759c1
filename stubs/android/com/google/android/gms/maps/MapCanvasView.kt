// Part of the Google Maps SDK stand-in: the view of a GoogleMap. It draws the map's polygons (holes cut
// out) and then its markers' icons, projected from the map's camera, on a plain background, and
// turns a tap (touch down and up within the touch slop) into GoogleMap.onTap.
package com.google.android.gms.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot

@SuppressLint("ViewConstructor")
internal class MapCanvasView(context: Context, private val map: GoogleMap) : View(context) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    init {
        setBackgroundColor(0xFFEDEAE2.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val projection = map.projection
        map.polygons.forEach { polygon ->
            val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
            (listOf(polygon.points) + polygon.holes).forEach { ring ->
                ring.forEachIndexed { i, latLng ->
                    val point = projection.toScreen(latLng)
                    if (i == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
                }
                path.close()
            }
            fillPaint.color = polygon.fill
            canvas.drawPath(path, fillPaint)
            strokePaint.color = polygon.stroke
            strokePaint.strokeWidth = polygon.width
            canvas.drawPath(path, strokePaint)
        }
        map.visibleMarkers().forEach { marker ->
            marker.descriptor?.let { canvas.drawBitmap(it.bitmap, null, marker.bounds(projection), null) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> if (hypot(event.x - downX, event.y - downY) <= touchSlop) {
                map.onTap(event.x, event.y)
            }
        }
        return true
    }
}
