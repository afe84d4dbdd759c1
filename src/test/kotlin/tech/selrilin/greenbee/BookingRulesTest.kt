/*
 * Calls BookingViewModel, RidesViewModel and VehicleViewModel directly, with no screen, against
 * the backend's data. Rides are put straight into the backend, and idle() runs the main looper so
 * that values the view models post have arrived before they are read.
 */
package tech.selrilin.greenbee

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import tech.selrilin.greenbee.models.Model
import tech.selrilin.greenbee.models.NumberModel
import tech.selrilin.greenbee.models.RecyclerModel
import tech.selrilin.greenbee.models.Vehicle
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.viewmodel.BookingViewModel
import tech.selrilin.greenbee.viewmodel.RidesViewModel
import tech.selrilin.greenbee.viewmodel.VehicleViewModel

/** The rules booking and choosing vehicles rest on, in the view models. */
class BookingRulesTest : AppTest() {

    /**
     * Adds a ride already in status booked, for the backend's first user on the given vehicle and
     * starting at backend.clock(), then returns it.
     */
    private fun ride(id: String, vehicle: String) = synchronized(backend) {
        BackendServer.Ride(id, backend.users.values.first().id, backend.vehicles.first { it.id == vehicle }, backend.clock(), "tariff-minute", false)
            .apply { status = "booked" }.also { backend.rides += it }
    }

    @Test
    fun refusedBookingsAreFlaggedByTheirKind() {
        signedIn()
        ride("ride-1", "v-101")
        // A QR code of no vehicle: 400, not "already booked".
        val unknown = BookingViewModel().apply { postQrBooking(NumberModel("999999")) }
        waitFor("the QR refusal") { unknown.errorfour.value == true }
        assertNull(unknown.vehicleAlreadyBookedError.value)
        // A QR code and a number of a booked vehicle: "already booked", not a 400.
        val qr = BookingViewModel().apply { postQrBooking(NumberModel("100101")) }
        val number = BookingViewModel().apply { postNumBooking(NumberModel("100101")) }
        waitFor("the booked refusals") { qr.vehicleAlreadyBookedError.value == true && number.vehicleAlreadyBookedError.value == true }
        assertNull(qr.errorfour.value)
        // None of the three refused bookings added a ride, so the backend still holds only ride-1.
        assertEquals(1, synchronized(backend) { backend.rides.size })
    }

    @Test
    fun removingTheChosenRideChoosesAnotherOrNone() {
        signedIn()
        ride("ride-1", "v-101")
        val other = ride("ride-2", "v-102")
        val rides = RidesViewModel().apply { getRides() }
        waitFor("the rides") { rides.allRides.value?.rides?.size == 2 }
        // Chooses the ride on v-101, which is ride-1.
        rides.getCorrectRide("v-101")
        idle()
        val first = rides.chosenRide.value!!
        // Removing a ride that is not chosen returns the chosen one unchanged. Removing the chosen
        // ride-1 returns the remaining ride-2 and makes it the chosen one.
        assertSame(first, rides.removeChosenRide("ride-2"))
        assertEquals("ride-2", rides.removeChosenRide("ride-1")!!.id)
        idle()
        assertEquals("ride-2", rides.chosenRide.value!!.id)

        // Ending ride-1 drops it from the next getRides, so only ride-2 is left. Removing ride-2
        // then leaves nothing to choose, so both the result and chosenRide are null.
        synchronized(backend) { backend.rides.first { it.id == "ride-1" }.endedAt = backend.clock() }
        rides.getRides()
        waitFor("the rides") { rides.allRides.value?.rides?.size == 1 }
        assertNull(rides.removeChosenRide(other.id))
        idle()
        assertNull(rides.chosenRide.value)
    }

    @Test
    fun vehicleListDropsEveryEntryOfARemovedVehicle() {
        fun vehicle(id: String, name: String) = Vehicle(50, "GreenBee", "", id, "", 0.0, 90, 0.0, Model("", "m", "Bee One", "scooter"), name, "", "scooter")
        val vehicles = VehicleViewModel()
        listOf(vehicle("v-1", "100001"), vehicle("v-2", "100002"), vehicle("v-1", "100001")).forEach {
            vehicles.addVehicleToList(RecyclerModel(null, it))
        }
        // Entries are matched by vehicle, so both v-1 entries go, even though this model's first
        // argument is an empty list and theirs was null.
        vehicles.removeVehicleFromList(RecyclerModel(emptyList(), vehicle("v-1", "100001")))
        vehicles.updateVehiclesToRecyclerView()
        idle()
        assertEquals(listOf("v-2"), vehicles.vehiclesForRecyclerView.value!!.map { it.vehicle.id })
        // fullClearList empties the published list by itself, with no update call.
        vehicles.fullClearList()
        idle()
        assertEquals(emptyList<RecyclerModel>(), vehicles.vehiclesForRecyclerView.value)
    }
}
