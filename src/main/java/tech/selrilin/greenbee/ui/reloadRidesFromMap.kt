package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay

/**
 * Reloads rides after one second; the fragment must be attached to a MapsActivity, and
 * requireActivity throws if it detaches during the delay.
 */
suspend fun reloadRidesFromMap(fragment: FragmentBookRide) {
    delay(1000L)
    (fragment.requireActivity() as MapsActivity).getRides()
}
