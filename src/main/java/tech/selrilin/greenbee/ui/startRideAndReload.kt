/*
 * Starts the fragment's selected ride with its tariff and insurance choice, then reloads rides
 * through MapsActivity a second later, on IO.
 */
package tech.selrilin.greenbee.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tech.selrilin.greenbee.models.StartRideModel

suspend fun startRideAndReload(fragment: FragmentBookRide) {
    // _rideId and _tariffId must be set; the !! operators throw otherwise.
    withContext(Dispatchers.IO) {
        (fragment.requireActivity() as MapsActivity).startRide(
            fragment._rideId!!,
            StartRideModel(
                fragment.binding.tariffsAndButtons.switchInsurance.isChecked,
                fragment._tariffId!!
            )
        )
        delay(1000L)
        (fragment.requireActivity() as MapsActivity).getRides()
    }
}
