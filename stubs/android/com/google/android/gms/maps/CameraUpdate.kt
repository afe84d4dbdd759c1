// Stand-in for the Google Maps SDK's CameraUpdate: the centre and zoom a camera move goes to.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float)
