// Stand-in for the Google Maps SDK's BitmapDescriptorFactory: makes marker images from bitmaps.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}
