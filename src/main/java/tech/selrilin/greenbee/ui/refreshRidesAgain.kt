package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay

/**
 * Same as refreshRides: one-second pause, then ridesViewModel reloads rides.
 */
suspend fun refreshRidesAgain(ride: FragmentBookRide) {
    delay(1000L)
    ride.ridesViewModel.getRides()
}
