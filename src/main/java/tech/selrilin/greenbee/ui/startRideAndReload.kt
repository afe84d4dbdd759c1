package tech.selrilin.greenbee.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tech.selrilin.greenbee.models.StartRideModel

suspend fun startRideAndReload(ride: FragmentBookRide) {
    // Both _rideId and _tariffId must be set; a null throws before startRide is called.
    withContext(Dispatchers.IO) {
        (ride.requireActivity() as MapsActivity).startRide(
            ride._rideId!!,
            StartRideModel(
                ride.binding.tariffsAndButtons.switchInsurance.isChecked,
                ride._tariffId!!
            )
        )
        // Rides reload one second after startRide returns.
        delay(1000L)
        (ride.requireActivity() as MapsActivity).getRides()
    }
}
