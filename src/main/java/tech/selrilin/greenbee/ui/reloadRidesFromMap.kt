package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay

/**
 * Reloads via MapsActivity; requireActivity throws if the fragment detaches during the delay.
 */
suspend fun reloadRidesFromMap(ride: FragmentBookRide) {
    delay(1000L)
    (ride.requireActivity() as MapsActivity).getRides()
}
