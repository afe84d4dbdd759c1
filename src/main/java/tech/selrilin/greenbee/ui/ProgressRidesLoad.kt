/*
 * Raises the progress flag, then waits one second on the IO dispatcher and asks the host
 * MapsActivity to fetch rides.
 */
package tech.selrilin.greenbee.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun progressRidesLoad(fragment: FragmentBookRide) {
    fragment.vehicleViewModel.showProgress.postValue(true)
    withContext(Dispatchers.IO) {
        delay(1_000)
        (fragment.requireActivity() as MapsActivity).getRides()
    }
}
