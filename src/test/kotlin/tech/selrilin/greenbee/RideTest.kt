/*
 * Exercises a ride on the map screen, from booking through start, pause, resume and stop, along
 * with its error dialogs and clocks. RideAppTest sets up the ride through the backend's HTTP API
 * with the stored access token, opens MapsActivity, and drives the main looper in 100 ms steps
 * through runUntil and settle while polling views. The tests then tap the booking fragment's
 * buttons and check both what the screen shows and the ride's status on the backend, read under
 * its lock. Error cases come from changing vehicle fields, such as lockAnswers or position, before
 * the screen acts.
 */
package tech.selrilin.greenbee

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.ui.FragmentBikeInfo
import tech.selrilin.greenbee.ui.FragmentBookRide
import tech.selrilin.greenbee.ui.FragmentTakePicture
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.RidesViewModel

/**
 * What the ride tests share: a signed-in user whose ride the backend already holds (set up through
 * its HTTP API, as the app's own calls would), the map opened on it, and time passing there.
 */
abstract class RideAppTest : AppTest() {

    /**
     * Runs the main looper, moving its clock on 100 ms a pass at about twice the real pace (the
     * app's delays race its unawaited calls), until [done] holds.
     */
    protected fun runUntil(what: String, seconds: Int = 30, done: () -> Boolean) {
        // The deadline uses wall-clock time, not looper time. Each pass moves the looper 100 ms
        // and sleeps at least 50 ms, so the default 30 s covers at most about 60 s of looper time.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Checked after idling, so even a condition that already holds costs one 100 ms step.
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            // The sleep gives the backend and the app's background calls real time to progress
            // between passes.
            Thread.sleep(50)
        }
    }

    /** Lets the screen settle for a few seconds, as a user reads it before the next tap. */
    protected fun settle() = repeat(30) {
        // Thirty passes move looper time by 3 s and take at least 1.5 s of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /** A signed-in user's ride on vehicle v-101 (in a parking place), booked and maybe [started]. */
    protected fun ride(started: Boolean = false): BackendServer.Ride {
        signedIn()
        // Booked through the API rather than the app, so the tests start from a ride the backend
        // already holds.
        api("vehicle/booking/map", """{"vehicleId":"v-101","tariffId":"tariff-minute","useBonuses":false}""")
        // The answers are discarded; only the calls reaching the backend matter before the ride is
        // read.
        repeat(2) { api("user/rides") }
        // single() fails the setup unless the booking created exactly one ride.
        val ride = synchronized(backend) { backend.rides.single() }
        if (started) {
            api("user/rides/${ride.id}/start", """{"insuranceEnable":false,"tariffId":"tariff-minute"}""")
            repeat(2) { api("user/rides") }
        }
        return ride
    }

    protected fun api(path: String, body: String? = null): String {
        // The base URL comes from a system property and must end in a slash, because api/v1/ is
        // appended directly.
        val request = Request.Builder().url(System.getProperty("greenbee.api.url") + "api/v1/" + path)
            .header("Authorization", "Bearer ${PreferencesManager.accessToken}")
        // A body makes the request a JSON POST; without one it stays a GET.
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        return OkHttpClient().newCall(request.build()).execute().use {
            // Any non-2xx answer fails the call with its code and message instead of returning an
            // error body.
            check(it.isSuccessful) { "${it.code} ${it.message}" }
            it.body!!.string()
        }
    }

    protected fun status(ride: BackendServer.Ride) = synchronized(backend) { ride.status }

    protected fun openMap(): MapsActivity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()

    /**
     * Only a visible fragment counts, so one that is added but hidden reads as not shown.
     */
    protected inline fun <reified T : Fragment> MapsActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isVisible }

    /**
     * Null while no booking fragment is visible, which is why the waits chain ?. through it.
     */
    protected val MapsActivity.book get() = shown<FragmentBookRide>()?.binding

    /**
     * Found by tag and counted only while its dialog is showing, so a dismissed fragment that is
     * still attached reads as null. A fragment of another type under the tag makes the cast throw.
     */
    protected fun MapsActivity.dialog(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.dialog?.isShowing == true }
}

/** A ride from a booked vehicle. */
class RideTest : RideAppTest() {

    @Test
    fun rideStartsWithTheChosenTariffRunsPausesResumesAndStops() {
        val ride = ride()
        val map = openMap()
        runUntil("the start button") { map.book?.tariffsAndButtons?.startRideFrame?.isShown == true }
        settle()
        // The second tariff row, which the assertion below expects to be tariff-saver.
        map.book!!.tariffsAndButtons.tariff.getChildAt(1).findViewById<View>(R.id.tariff_one)!!.performClick()
        map.book!!.tariffsAndButtons.switchInsurance.performClick()
        map.book!!.tariffsAndButtons.startRideButton.performClick()
        runUntil("the ride") { map.book?.rideStatus?.rideFrame?.isShown == true }
        // The start must reach the backend with the tapped tariff and with the insurance switch
        // on.
        synchronized(backend) { assertEquals(listOf("inprogress", "tariff-saver", true), listOf(ride.status, ride.tariffId, ride.insurance)) }

        settle()
        val info = map.shown<FragmentBikeInfo>()!!.requireView()
        // A minute of looper time advances the ride clock, which must then read one minute and
        // some seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(info.findViewById<TextView>(R.id.text_ride_left)!!.text.startsWith(" 01:"))
        // Start 30 and insurance 5, then 9 a minute.
        assertEquals("44", info.findViewById<TextView>(R.id.price_text)!!.text.toString())

        map.book!!.rideStatus.pauseButton.performClick()
        runUntil("the pause") { map.book?.pauseStatus?.pauseFrame?.isShown == true }
        assertEquals("paused", status(ride))
        settle()
        map.book!!.pauseStatus.unpauseButton.performClick()
        runUntil("the resumed ride") { map.book?.rideStatus?.rideFrame?.isShown == true }
        assertEquals("inprogress", status(ride))
        settle()
        map.book!!.rideStatus.stopRideButton.performClick()
        // Stopping leads to the photo screen, and by then the backend has the ride stopped.
        runUntil("the photo screen") { map.shown<FragmentTakePicture>() != null }
        assertEquals("stopped", status(ride))
    }

    @Test
    fun startingErrorDialogCancelsTheBooking() {
        val ride = ride()
        // With the lock not answering, the start fails and the backend puts the ride in
        // starting_err.
        synchronized(backend) { ride.vehicle.lockAnswers = false }
        val map = openMap()
        runUntil("the start button") { map.book?.tariffsAndButtons?.startRideFrame?.isShown == true }
        settle()
        // The first tariff row is chosen this time.
        map.book!!.tariffsAndButtons.tariff.getChildAt(0).findViewById<View>(R.id.tariff_one)!!.performClick()
        map.book!!.tariffsAndButtons.startRideButton.performClick()
        runUntil("the starting error") { map.dialog("starting_error_dialog") != null }
        assertEquals("starting_err", status(ride))
        map.dialog("starting_error_dialog")!!.requireView().findViewById<View>(R.id.ok_button)!!.performClick()
        // Pressing OK must both cancel the booking on the backend and close the dialog.
        runUntil("the cancelled booking") { status(ride) == "cancelled" && map.dialog("starting_error_dialog") == null }
        val rides = ViewModelProvider(map)[RidesViewModel::class.java]
        // Once its only ride is cancelled, the app's rides view model must reload to an empty
        // list.
        runUntil("the rides reloaded") { rides.allRides.value?.rides?.isEmpty() == true }
    }

    @Test
    fun paidWaitingKeepsItsKopecksInTheRidePrice() {
        // Booked ten and a half minutes ago: one started minute of paid waiting, at 2.50.
        backend.clock = { System.currentTimeMillis() - 630_000L }
        // The booking takes the shifted clock, and the clock is reset right after, so the start
        // happens now and only the waiting is charged.
        val ride = ride()
        backend.clock = { System.currentTimeMillis() }
        api("user/rides/${ride.id}/start", """{"insuranceEnable":false,"tariffId":"tariff-minute"}""")
        repeat(2) { api("user/rides") }
        val map = openMap()
        runUntil("the ride") { map.book?.rideStatus?.rideFrame?.isShown == true }
        settle()
        // The half unit from the waiting charge must survive in the shown total rather than being
        // rounded away.
        assertEquals("52.5", map.shown<FragmentBikeInfo>()!!.requireView().findViewById<TextView>(R.id.price_text)!!.text.toString())
    }

    @Test
    fun rideClockKeepsItsPaceAfterTheAppReturnsAndStopsWithItsScreen() {
        ride(started = true)
        // The controller is kept so the activity can be paused, stopped and resumed below.
        val controller = Robolectric.buildActivity(MapsActivity::class.java).setup()
        val map = controller.get()
        runUntil("the ride") { map.book?.rideStatus?.rideFrame?.isShown == true }
        settle()
        // The app sent to the background and back.
        controller.pause().stop().restart().resume()
        val info = map.shown<FragmentBikeInfo>()!!.requireView()
        // A tap on the vehicle's name shows its ride again.
        info.findViewById<RecyclerView>(R.id.name_recyclerview)!!.getChildAt(0).performClick()
        settle()
        // After the return, the ride clock must still keep pace, reading one minute and some
        // seconds after 60 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(info.findViewById<TextView>(R.id.text_ride_left)!!.text.startsWith(" 01:"))

        // Reloading the rides replaces the info fragment, and the old view must then stop
        // updating.
        map.getRides()
        // Waits for a different view instance, which shows that the replacement happened.
        runUntil("the reloaded ride") { map.shown<FragmentBikeInfo>()?.view.let { it != null && it !== info } }
        val shown = info.findViewById<TextView>(R.id.text_ride_left)!!.text.toString()
        settle()
        // Three more seconds of looper time leave the old view's text unchanged, so its clock
        // stopped along with it.
        assertEquals(shown, info.findViewById<TextView>(R.id.text_ride_left)!!.text.toString())
    }

    @Test
    fun pauseClockStopsWithItsScreenWhenTheRidesAreReloaded() {
        val ride = ride(started = true)
        // Paused through the API so the map opens straight on the pause screen.
        api("user/rides/${ride.id}/pause", """{"vehicleId":"v-101"}""")
        repeat(2) { api("user/rides") }
        val map = openMap()
        runUntil("the pause") { map.book?.pauseStatus?.pauseFrame?.isShown == true }
        settle()
        val paused = map.shown<FragmentBookRide>()!!
        // The paused ride loaded again: the screen that shows it is replaced.
        map.getRides()
        // Compared by identity, because a new fragment of the same class replaces the old one.
        runUntil("the reloaded pause") { map.shown<FragmentBookRide>().let { it != null && it !== paused } }
        val shown = paused.binding.pauseStatus.text2.text.toString()
        settle()
        // The old pause text must not move once its screen has been replaced.
        assertEquals(shown, paused.binding.pauseStatus.text2.text.toString())
    }

    /** A stop whose lock does not answer, its stopping error shown. */
    private fun stoppingErrorShown(): Pair<BackendServer.Ride, MapsActivity> {
        val ride = ride(started = true)
        // The unanswered lock makes the stop fail into stopping_err.
        synchronized(backend) { ride.vehicle.lockAnswers = false }
        val map = openMap()
        runUntil("the ride") { map.book?.rideStatus?.rideFrame?.isShown == true }
        settle()
        map.book!!.rideStatus.stopRideButton.performClick()
        runUntil("the stopping error") { map.dialog("stopping_error") != null }
        assertEquals("stopping_err", status(ride))
        return ride to map
    }

    /** Each of the stopping error dialog's buttons is tried on its own ride. */
    private fun stoppingError(button: Int): BackendServer.Ride {
        // Each button gets a fresh ride, because the dialog's choice changes that ride.
        val (ride, map) = stoppingErrorShown()
        map.dialog("stopping_error")!!.requireView().findViewById<View>(button)!!.performClick()
        return ride
    }

    @Test
    fun stoppingErrorDialogContinuesTheRide() {
        val ride = stoppingError(R.id.continue_ride)
        // The dialog reloads the rides at once, so the server may not have read the command yet.
        runUntil("the resumed ride") { status(ride) in setOf("resuming", "inprogress") }
    }

    @Test
    fun stoppingErrorDialogFinishesTheRideWithoutTheLock() {
        val ride = stoppingError(R.id.finish_ride)
        // Finishing without the lock must leave the ride stopping or stopped, with a command that
        // does not use the lock.
        runUntil("the stop") { synchronized(backend) { ride.status in setOf("stopping", "stopped") && !ride.commandUsesLock } }
    }

    @Test
    fun stoppingErrorReportedAgainBringsTheFullDialog() {
        val (_, map) = stoppingErrorShown()
        val names = map.shown<FragmentBikeInfo>()!!.requireView().findViewById<RecyclerView>(R.id.name_recyclerview)!!
        // Each tap on the vehicle's name reports its ride's status again.
        runUntil("the full stopping error") {
            // The first row may not exist yet, hence ?.; the tap repeats on every poll until the
            // full dialog shows.
            names.getChildAt(0)?.performClick()
            map.dialog("stopping_error_full") != null
        }
    }

    @Test
    fun stopOutsideParkingShowsNotParkedDialog() {
        val ride = ride(started = true)
        // Moved to a point this test treats as outside parking, so the stop must be refused.
        synchronized(backend) { ride.vehicle.position = BackendServer.Point(54.5225, 36.265) }
        val map = openMap()
        runUntil("the ride") { map.book?.rideStatus?.rideFrame?.isShown == true }
        settle()
        map.book!!.rideStatus.stopRideButton.performClick()
        runUntil("the not-parked dialog") { map.dialog("not_parked_error") != null }
        // The refusal leaves the ride running on the backend.
        assertEquals("inprogress", status(ride))
        val dialog = map.dialog("not_parked_error")!!
        dialog.requireView().findViewById<View>(R.id.understand)!!.performClick()
        // One idle pass runs the dismissal, so the fragment is removed before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
