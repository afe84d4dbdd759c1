package tech.selrilin.greenbee.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun clearAndReloadRides(ride: FragmentBookRide) {
    withContext(Dispatchers.IO) {
        ride.vehicleViewModel.fullClearList()
        // postValue, not setValue, because this block runs on an IO thread.
        ride.vehicleViewModel.shouldClearRecycler.postValue(true)
        delay(2000L)
        (ride.requireActivity() as MapsActivity).getRides()
    }
}
