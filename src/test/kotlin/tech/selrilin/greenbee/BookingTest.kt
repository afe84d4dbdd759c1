/*
 * Books vehicles through the map screen against the backend: a vehicle's marker is tapped, the
 * booking panel is opened, the first tariff is picked and reserve is tapped. The tests check the
 * stored ride and its countdown, and that cancelling restores the free markers. They check that a
 * ride past its free minutes shows paid waiting whose stopwatch threads end on cancel, and that
 * the bonus switch reaches the backend. They also check how an already booked vehicle and v-107
 * are reported, and that an unreachable backend crashes nothing.
 */
package tech.selrilin.greenbee

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.ui.BookingErrorDialog
import tech.selrilin.greenbee.ui.FragmentBookRide
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.Bitmap
import tech.selrilin.greenbee.viewmodel.BookingViewModel

/** Booking on the map, waiting, cancelling. */
class BookingTest : MapScreenTest() {

    /** The FragmentBookRide on screen: each load of the active rides opens a new one. */
    private fun shown() = activity.supportFragmentManager.fragments.filterIsInstance<FragmentBookRide>()
        .lastOrNull { it.isResumed && it.requireView().isAttachedToWindow }

    /**
     * The tariff is picked by clicking tariff_one inside the first item of the tariff list.
     */
    private fun chooseAndBook(vehicleId: String) {
        tapVehicle(vehicleId)
        val book = bookRide()
        items(book.binding.tariffsAndButtons.tariff)[0].requireViewById<View>(R.id.tariff_one).performClick()
        book.binding.reserve.reserveButton.performClick()
    }

    @Test
    fun bookedVehicleWaitsFreeThenPaidAndCancelShowsTheFreeVehiclesAgain() {
        signedIn()
        withCard()
        openMap()
        chooseAndBook("v-101")
        runUntil("the booked state") { shown()?.binding?.cancel?.cancelButtonLayout?.visibility == View.VISIBLE }
        val ride = synchronized(backend) { backend.rides.single() }
        assertEquals(listOf("v-101", "tariff-minute", "booked"), listOf(ride.vehicle.id, ride.tariffId, ride.status))
        // The countdown must read 09:40 to 09:59 when the booked state first shows.
        assertTrue(shown()!!.binding.cancel.text.text.matches(Regex("09:[45]\\d")))

        shown()!!.binding.cancel.cancelButton.performClick()
        runUntil("the free vehicles") {
            // Markers carry their vehicle id as snippet, so this waits until every backend vehicle
            // is back on the map, each one once.
            synchronized(backend) { ride.status } == "cancelled" && map.markers.mapNotNull { it.snippet }.sorted() == backend.vehicles.map { it.id }
        }
        // v-101's marker is the free icon again, compared pixel by pixel with marker_layout drawn
        // for charge 87.
        assertTrue(map.markers.single { it.snippet == "v-101" }.descriptor!!.bitmap.sameAs(Bitmap.getBitmap(R.layout.marker_layout, 87, activity)))

        // Booked when its free waiting is over.
        val before = stopwatches()
        // The backend's clock now runs freeBookingMinutes + 1 minutes behind, so the ride it
        // starts for v-102 is already one minute past its free waiting.
        backend.clock = { System.currentTimeMillis() - (backend.freeBookingMinutes + 1) * 60_000L }
        chooseAndBook("v-102")
        runUntil("the paid waiting") { shown()?.binding?.cancel?.text?.text?.contains("платного ожидания") == true }
        assertTrue(shown()!!.binding.cancel.text.text.matches(Regex(" 00:\\d\\d платного ожидания • 2\\.5₽")))

        // Cancelled, its paid waiting stops counting.
        shown()!!.binding.cancel.cancelButton.performClick()
        runUntil("the cancelled paid waiting") { synchronized(backend) { backend.rides.last().status } == "cancelled" }
        // Every Timer thread that was not alive before this booking must have ended.
        runUntil("the stopwatches stopped") { (stopwatches() - before).isEmpty() }
    }

    /** The paid waiting's stopwatches: java.util.Timer threads. */
    private fun stopwatches() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()

    @Test
    fun bonusSwitchToggledBeforeBookingIsSent() {
        signedIn()
        withCard()
        synchronized(backend) { backend.users.values.first().bonuses = 100 }
        openMap()
        tapVehicle("v-101")
        val book = bookRide()
        items(book.binding.tariffsAndButtons.tariff)[0].requireViewById<View>(R.id.tariff_one).performClick()
        book.binding.tariffsAndButtons.switchBookingBonus.performClick()
        book.binding.reserve.reserveButton.performClick()
        runUntil("the booking") { synchronized(backend) { backend.rides.isNotEmpty() } }
        assertTrue(synchronized(backend) { backend.rides.single().useBonuses })
    }

    @Test
    fun alreadyBookedVehicleAndUnansweringLockAreReported() {
        signedIn()
        withCard()
        openMap()
        tapVehicle("v-101")
        val book = bookRide()
        // This ride for user-0 is added after the panel opened, so v-101 looked free when chosen
        // and the backend now refuses it.
        synchronized(backend) {
            backend.rides += BackendServer.Ride("ride-0", "user-0", vehicle("v-101"), backend.clock(), "tariff-minute", false)
        }
        book.binding.reserve.reserveButton.performClick()
        val booking = ViewModelProvider(activity)[BookingViewModel::class.java]
        runUntil("already booked") { booking.vehicleAlreadyBookedError.value == true }
        assertEquals("Самокат уже забронирован", ShadowToast.getTextOfLatestToast())
        // The refused booking added no ride.
        assertEquals(1, synchronized(backend) { backend.rides.size })

        // Booking v-107 leaves its ride in booking_err, which the map reports with the dialog
        // tagged error_dialog.
        chooseAndBook("v-107")
        runUntil("the booking error") { activity.supportFragmentManager.findFragmentByTag("error_dialog") is BookingErrorDialog }
        assertEquals("booking_err", synchronized(backend) { backend.rides.single { it.vehicle.id == "v-107" }.status })
        assertTrue((activity.supportFragmentManager.findFragmentByTag("error_dialog") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun anUnreachableBackendCrashesNeitherTheMapNorTheBooking() = withoutCrash {
        signedIn()
        withCard()
        openMap()
        tapVehicle("v-101")
        val book = bookRide()
        items(book.binding.tariffsAndButtons.tariff)[0].requireViewById<View>(R.id.tariff_one).performClick()
        // The backend goes down after the tariff is picked, so both the reserve request and a
        // second MapsActivity's start meet a refused connection. withoutCrash fails the test if
        // any exception reaches the thread's handler within the two seconds.
        backend.stop()
        book.binding.reserve.reserveButton.performClick()
        Robolectric.buildActivity(MapsActivity::class.java).setup()
        val end = System.currentTimeMillis() + 2000
        runUntil("two seconds") { System.currentTimeMillis() > end }
    }
}
