/*
 * Removes the fragment's current vehicle from the list, then refreshes the host's vehicles and
 * rides, one second apart; with no vehicle, only the refreshes run.
 */
package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay
import tech.selrilin.greenbee.models.RecyclerModel

internal suspend fun removeVehicleAndRefresh(fragment: FragmentBookRide) {
    delay(1_000)
    fragment.vehicle?.let {
        fragment.vehicleViewModel.removeVehicleFromList(
            RecyclerModel(it.tariffs, it.vehicle)
        )
    }
    delay(1_000)
    (fragment.requireActivity() as MapsActivity).updateVehicles()
    delay(1_000)
    (fragment.requireActivity() as MapsActivity).getRides()
}
