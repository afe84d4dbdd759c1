// Stand-in for the Google Maps SDK's UiSettings. The stand-in map draws neither a toolbar nor a
// my-location button, so these only hold what was set.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
}
