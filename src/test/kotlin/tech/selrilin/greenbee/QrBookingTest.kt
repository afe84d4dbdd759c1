/*
 * Books vehicles from the map's QR scanner, either from a camera frame or from a typed number. The
 * first test renders a QR code to a PNG file and puts its path in the greenbee.camera.image system
 * property before the map opens. The property is cleared after each test. Each test then waits
 * until the backend holds the expected ride and the scanner fragment is gone.
 */
package tech.selrilin.greenbee

import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tech.selrilin.greenbee.ui.FragmentBikeInfo
import tech.selrilin.greenbee.ui.FragmentQR

/** Booking by QR code or vehicle number. */
class QrBookingTest : MapScreenTest() {

    @After
    fun takeAwayTheCameraImage() {
        // System properties outlive a test, so without this a later test would still see the QR
        // image.
        System.clearProperty("greenbee.camera.image")
    }

    private fun openScanner(): FragmentQR {
        activity.requireViewById<View>(R.id.qr_button).performClick()
        idle()
        // A hard cast, so the test fails here if anything but the scanner sits in the photo
        // container after the tap.
        return activity.supportFragmentManager.findFragmentById(R.id.photo_container) as FragmentQR
    }

    private fun scannerClosed() = activity.supportFragmentManager.fragments.none { it is FragmentQR }

    /**
     * Vehicle numbers of every ride the backend holds, in order, read under its lock.
     */
    private fun rides() = synchronized(backend) { backend.rides.map { it.vehicle.number } }

    @Test
    fun scannedQrCodeBooksItsVehicle() {
        val matrix = QRCodeWriter().encode("100103", BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // The BitMatrix is indexed [x, y]. Each set module becomes a black pixel and the rest stay
        // white, giving a 300 by 300 image.
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("qr-code", ".png").apply { deleteOnExit() }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("greenbee.camera.image", file.path)
        signedIn()
        withCard()
        openMap()

        // Robolectric provides no real surface, so the test calls surfaceCreated on every
        // registered callback itself to start the scan.
        val surface = shadowOf(openScanner().requireView().requireViewById<SurfaceView>(R.id.surface_view)).fakeSurfaceHolder
        surface.callbacks.forEach { it.surfaceCreated(surface) }
        runUntil("the booking") { rides() == listOf("100103") && scannerClosed() }
        // Booking number 100103 must end on the info screen for vehicle id v-103, as passed in
        // that fragment's id argument.
        runUntil("the booked vehicle") {
            (activity.supportFragmentManager.findFragmentById(R.id.map_container) as? FragmentBikeInfo)?.arguments?.getString("id") == "v-103"
        }
    }

    @Test
    fun typedNumberBooksItsVehicleAndAnUnknownNumberIsRefused() {
        signedIn()
        withCard()
        openMap()
        // The unknown number goes first. The scanner closes for both numbers, so only the final
        // list of rides tells a refused number from an accepted one.
        for (number in listOf("999999", "100104")) {
            val scanner = openScanner().requireView()
            scanner.requireViewById<View>(R.id.put_num_button).performClick()
            scanner.requireViewById<EditText>(R.id.put_num_edit_text).setText(number)
            scanner.requireViewById<View>(R.id.set_button).performClick()
            runUntil("the scanner to close") { scannerClosed() }
        }
        // Waits for any ride, then requires that the list hold only 100104, so a ride for 999999
        // fails the test.
        runUntil("the booking") { rides().isNotEmpty() }
        assertEquals(listOf("100104"), rides())
    }
}
