package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay
import tech.selrilin.greenbee.models.RecyclerModel

suspend fun moveVehicleAndReload(ride: FragmentBookRide) {
    delay(1000L)
    // A null vehicle skips removal; update and reload still run.
    ride.vehicle?.apply {
        ride.vehicleViewModel.removeVehicleFromList(
            RecyclerModel(
                this.tariffs,
                this.vehicle
            )
        )
    }
    // Each step waits one second.
    delay(1000L)
    (ride.requireActivity() as MapsActivity).updateVehicles()
    delay(1000L)
    (ride.requireActivity() as MapsActivity).getRides()
}
