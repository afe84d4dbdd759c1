// Stand-in for Play services' FusedLocationProviderClient. It hands on to Android's LocationManager:
// the current location is the latest known fix of the enabled providers (null when there is none),
// so a run sets the position the way one sets a device's.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FusedLocationProviderClient internal constructor(private val context: Context) {

    /** Every priority gets the same answer: the stand-in has no better fix to wait for. */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken): Task<Location?> {
        val source = TaskCompletionSource<Location?>(cancellationToken)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val latest = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        source.trySetResult(latest)
        return source.task
    }
}
