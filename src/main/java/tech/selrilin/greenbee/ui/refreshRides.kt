/*
 * Waits one second, then asks the fragment's rides view model for rides.
 */
package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay

suspend fun refreshRides(fragment: FragmentBookRide) {
    delay(1000L)
    fragment.ridesViewModel.getRides()
}
