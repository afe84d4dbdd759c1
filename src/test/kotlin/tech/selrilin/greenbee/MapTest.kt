/*
 * Opens MapsActivity over a native-graphics map so marker icons can be compared pixel by pixel.
 * openMap captures the GoogleMap through getMapAsync and waits for vehicle markers, so it must run
 * before every other helper. tapVehicle projects a vehicle's position to screen pixels and
 * dispatches a touch on the map view. bookRide waits until the booking fragment stops being
 * replaced, withCard seeds a main card for the first user, and runUntil advances the main looper's
 * clock while polling. MapTest checks the drawn zones, parking and vehicles, the button states,
 * centring on the user's last known location, and restoring an active ride.
 */
package tech.selrilin.greenbee

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.ui.FragmentBikeInfo
import tech.selrilin.greenbee.ui.FragmentBookRide
import tech.selrilin.greenbee.ui.FragmentHelp
import tech.selrilin.greenbee.ui.FragmentMainMenu
import tech.selrilin.greenbee.ui.FragmentQR
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.Bitmap

/**
 * MapsActivity opened by a signed-in user, with the stand-in map it draws on (real pixels, so
 * marker icons can be compared) and a finger for it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class MapScreenTest : AppTest() {
    /**
     * Assigned by openMap; each helper reads it.
     */
    protected lateinit var activity: MapsActivity
    protected lateinit var map: GoogleMap
    /**
     * The map fragment's view receives the synthetic touches, and its size is the screen the
     * projection maps into.
     */
    protected val mapView: View get() = activity.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()

    protected fun openMap() {
        activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // Only vehicle markers have a snippet (their id); parking markers leave it null, so this
        // waits for at least one vehicle.
        waitFor("the free vehicles on the map", 30) { this::map.isInitialized && map.markers.count { it.snippet != null } > 0 }
    }

    /**
     * first throws for an id the backend lacks; the read takes no lock.
     */
    protected fun vehicle(id: String) = backend.vehicles.first { it.id == id }

    /**
     * The inner call takes two Doubles, so it resolves to the maps library's LatLng constructor,
     * not to this overload.
     */
    protected fun LatLng(point: BackendServer.Point) = LatLng(point.lat, point.lng)

    /** A tap on the vehicle's marker, the map zoomed in on it as a user does first. */
    protected fun tapVehicle(id: String) {
        val position = LatLng(vehicle(id).position)
        // The camera zooms in on the vehicle first, as a user does, before its screen position is
        // taken.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 19f))
        // Converts the position to pixels within mapView at the camera just set.
        val point = map.projection.toScreenLocation(position)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val time = SystemClock.uptimeMillis()
            // The tap lands 10 px above the projected point, on the icon drawn over it; a DOWN
            // then an UP with no movement is a tap.
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, point.x.toFloat(), point.y - 10f, 0))
        }
    }

    /** The FragmentBookRide that a tap on a vehicle opens, once it lists the vehicle's tariffs. */
    protected fun bookRide(): FragmentBookRide {
        // found holds the newest resumed FragmentBookRide with tariffs, and since holds the uptime
        // when that instance last changed.
        var found: FragmentBookRide? = null
        // FragmentBikeInfo rebinds its list a second after filling it, which opens a new
        // FragmentBookRide: the one a user can tap is the one there after that.
        var since = Long.MAX_VALUE
        // The check passes only once the same instance has lasted over 2 s. For example, if
        // fragment A appears at 0 ms and B replaces it at 1000 ms, B is returned no earlier than
        // about 3000 ms, with the clock moving 100 ms per round.
        runUntil("the vehicle's tariffs") {
            val now = activity.supportFragmentManager.fragments.filterIsInstance<FragmentBookRide>().lastOrNull()
                ?.takeIf { it.isResumed && items(it.binding.tariffsAndButtons.tariff).isNotEmpty() }
            // !== compares identity, because a rebind opens a new instance that may look the same.
            if (now !== found) since = SystemClock.uptimeMillis()
            found = now
            found != null && SystemClock.uptimeMillis() - since > 2_000
        }
        // runUntil returns only once found is non-null, so !! holds.
        return found!!
    }

    /**
     * Lists only the rows currently laid out as children, not every adapter item.
     */
    protected fun items(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The signed-in user's main card, as adding a card leaves it. */
    protected fun withCard() = synchronized(backend) {
        // Appended under the backend lock to the first user, so signedIn must run first; status
        // "default" marks it as the main card.
        backend.paymentMethods += BackendServer.PaymentMethod(
            "method-1", backend.users.values.first().id, "card", "•••• 4242", "visa", null, "account-1"
        ).apply { status = "default" }
    }

    /** Like waitFor, but the main looper's clock moves on too, so delays and timers come due. */
    protected fun runUntil(what: String, seconds: Int = 30, done: () -> Boolean) {
        // The deadline uses wall time, because idleFor moves only the looper's virtual clock.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            // Each round runs tasks that fall due within 100 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            // A real pause that lets background threads, such as network calls, progress between
            // rounds.
            Thread.sleep(20)
        }
    }
}

/** The map. */
class MapTest : MapScreenTest() {

    /** The user's place, as the device's last known location gives it. */
    private fun userHere(): LatLng {
        val here = LatLng(54.5262, 36.2700)
        // Seeded before openMap, so the activity finds a location when it starts.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = here.latitude; longitude = here.longitude; time = System.currentTimeMillis() }
        )
        return here
    }

    @Test
    fun mapDrawsZonesParkingAndVehiclesAndItsButtonsOpenTheirScreens() {
        signedIn()
        val here = userHere()
        openMap()
        // markers.size counts the parking markers (null snippet) and the vehicle markers together.
        waitFor("zones, parking and vehicles") { map.polygons.size == 10 && map.markers.size == 18 }

        // Outside the driving zone shaded, its area cut out; restriction and forbidden zones and
        // parking areas in their colours.
        val driving = backend.zones.single { it.type == "driving" }
        // The driving zone is drawn as the hole in the shading polygon, which is the only polygon
        // with holes.
        assertEquals(listOf(driving.points.map { LatLng(it) }), map.polygons.single { it.holes.isNotEmpty() }.holes)
        assertEquals(2, map.polygons.count { it.stroke == Color.parseColor("#F9A825") })
        assertEquals(1, map.polygons.count { it.stroke == Color.parseColor("#C62828") })
        // Parking polygons are told apart by their green stroke and must follow the backend's
        // order.
        assertEquals(backend.parking.map { it.points.map { p -> LatLng(p) } }, map.polygons.filter { it.stroke == Color.GREEN }.map { it.points })
        assertEquals(backend.parking.map { LatLng(it.position) }, map.markers.filter { it.snippet == null }.map { it.position })
        backend.vehicles.forEach { v ->
            val marker = map.markers.single { it.snippet == v.id }
            assertEquals(LatLng(v.position), marker.position)
            // Each icon is compared with the charge layout rendered for that vehicle; sameAs needs
            // the native graphics mode.
            assertTrue(v.id, marker.descriptor!!.bitmap.sameAs(Bitmap.getBitmap(R.layout.marker_layout, v.charge, activity)))
        }
        // With no card, the add-payment panel shows and the QR button stays gone.
        waitFor("the add-card panel") { activity.requireViewById<View>(R.id.add_payment_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.qr_button).visibility)

        activity.requireViewById<View>(R.id.location_button).performClick()
        val centre = map.projection.toScreenLocation(here)
        // The location button must put the user's point on the centre pixel, using integer halves
        // of the view size.
        assertEquals(listOf(mapView.width / 2, mapView.height / 2), listOf(centre.x, centre.y))
        assertTrue(map.isMyLocationEnabled)

        activity.requireViewById<View>(R.id.menu_button).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.menu_container) is FragmentMainMenu)
        activity.requireViewById<View>(R.id.chat_button).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.menu_container) is FragmentHelp)
        activity.requireViewById<View>(R.id.qr_button).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.photo_container) is FragmentQR)
    }

    @Test
    fun mapCentresOnTheUserWhoDeniedNotifications() {
        signedIn()
        val here = userHere()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openMap()
        // The activity asks for permissions as it starts; the reply denies only notifications and
        // grants the rest, so location still works.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, request.requestedPermissions.map {
            if (it == Manifest.permission.POST_NOTIFICATIONS) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        }.toIntArray())
        idle()
        val centre = map.projection.toScreenLocation(here)
        assertEquals(listOf(mapView.width / 2, mapView.height / 2), listOf(centre.x, centre.y))
    }

    @Test
    fun aCardBringsTheQrButtonInsteadOfTheAddCardPanel() {
        signedIn()
        withCard()
        openMap()
        waitFor("the QR button") { activity.requireViewById<View>(R.id.qr_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.add_payment_layout).visibility)
    }

    @Test
    fun activeRidesAreLoadedWithTheirVehicles() {
        signedIn()
        synchronized(backend) {
            // Seeded as booked before openMap, so the map's load of active rides finds it.
            backend.rides += BackendServer.Ride("ride-1", backend.users.values.first().id, vehicle("v-103"), backend.clock(), "tariff-minute", false)
                .apply { status = "booked" }
        }
        openMap()
        // The bike info fragment receives the vehicle id as its "id" argument.
        waitFor("the ride's vehicle") {
            (activity.supportFragmentManager.findFragmentById(R.id.map_container) as? FragmentBikeInfo)?.arguments?.getString("id") == "v-103" &&
                map.markers.any { it.snippet == "v-103" }
        }
        // The booked vehicle's marker must show the highlighted layout drawn with its number.
        assertTrue(map.markers.single { it.snippet == "v-103" }.descriptor!!.bitmap.sameAs(Bitmap.clickedMarkerBitmap(R.layout.marked_bike_layout, "100103", activity)))
    }
}
