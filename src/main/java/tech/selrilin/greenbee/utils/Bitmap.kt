package tech.selrilin.greenbee.utils

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import tech.selrilin.greenbee.databinding.MarkedBikeLayoutBinding
import tech.selrilin.greenbee.databinding.MarkerLayoutBinding
import tech.selrilin.greenbee.databinding.ParkingLayout2Binding
import android.graphics.Bitmap as AndroidBitmap

/**
 * Draws MapsActivity's marker icons: each inflates the given layout, binds it with that layout's
 * binding (so layoutId must be the layout the binding was made for), fills in its text and draws
 * it at its own wrap-content size.
 */
object Bitmap {

    /** A free vehicle's marker (marker_layout) showing its charge. */
    fun getBitmap(@LayoutRes layoutId: Int, charge: Int, context: Context): AndroidBitmap {
        val binding = MarkerLayoutBinding.bind(LayoutInflater.from(context).inflate(layoutId, null))
        binding.charginNum.text = charge.toString()
        return draw(binding.root)
    }

    /** A chosen or booked vehicle's marker (marked_bike_layout) showing its name. */
    fun clickedMarkerBitmap(@LayoutRes layoutId: Int, name: String, context: Context): AndroidBitmap {
        val binding = MarkedBikeLayoutBinding.bind(LayoutInflater.from(context).inflate(layoutId, null))
        binding.bikeName.text = name
        return draw(binding.root)
    }

    /** A parking marker (parking_layout2), which has no text. */
    fun getParkingBitmap2(@LayoutRes layoutId: Int, context: Context): AndroidBitmap {
        val binding = ParkingLayout2Binding.bind(LayoutInflater.from(context).inflate(layoutId, null))
        return draw(binding.root)
    }

    private fun draw(view: View): AndroidBitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = AndroidBitmap.createBitmap(view.measuredWidth, view.measuredHeight, AndroidBitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
