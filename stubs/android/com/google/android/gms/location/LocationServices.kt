// Stand-in for Play services' LocationServices: hands out the stand-in fused location client.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
