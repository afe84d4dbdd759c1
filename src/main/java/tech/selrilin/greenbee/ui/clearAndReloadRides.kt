/*
 * Clears vehicles and the recycler, then reloads rides through MapsActivity on IO.
 */
package tech.selrilin.greenbee.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun clearAndReloadRides(fragment: FragmentBookRide) {
    withContext(Dispatchers.IO) {
        fragment.vehicleViewModel.fullClearList()
        fragment.vehicleViewModel.shouldClearRecycler.postValue(true)
        // The pause lets the posted clear signal be handled before rides reload.
        delay(2000L)
        (fragment.requireActivity() as MapsActivity).getRides()
    }
}
