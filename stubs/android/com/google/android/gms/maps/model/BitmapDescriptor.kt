// Stand-in for the Google Maps SDK's BitmapDescriptor: the image a marker is drawn with.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap)
