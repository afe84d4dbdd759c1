package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay

/**
 * Reloads rides after one second; the fragment must be attached to a MapsActivity.
 */
internal suspend fun delayedRidesRefreshSecond(ride: FragmentBookRide) {
    delay(1_000)
    (ride.requireActivity() as MapsActivity).getRides()
}
