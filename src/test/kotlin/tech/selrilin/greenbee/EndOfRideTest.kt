package tech.selrilin.greenbee

import android.content.ContentResolver
import android.graphics.ImageDecoder
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import tech.selrilin.greenbee.ui.FragmentTakePicture
import tech.selrilin.greenbee.ui.FragmentThanks

/** The end of a ride, from the stopped ride to the map. */
@Config(shadows = [UriBytesImageSource::class])
class EndOfRideTest : RideAppTest() {

    @Test
    fun photoIsUploadedAndTheFinishedRideSummedUp() {
        var now = System.currentTimeMillis()
        backend.clock = { now }
        val ride = ride(started = true)
        now += 10 * 60_000L
        api("user/rides/${ride.id}/stop", """{"vehicleId":"v-101"}""")
        repeat(2) { api("user/rides") }

        val map = openMap()
        runUntil("the photo screen") { map.shown<FragmentTakePicture>() != null }
        settle()
        val photo = map.shown<FragmentTakePicture>()!!.requireView()
        // A shot the camera fails to save hands the camera back for another.
        System.setProperty("greenbee.camera.image", File(app.cacheDir, "missing.jpg").path)
        try {
            photo.findViewById<View>(R.id.shoot_button)!!.performClick()
            runUntil("the camera back") {
                photo.findViewById<View>(R.id.take_picture_frame)!!.isShown && !photo.findViewById<View>(R.id.progressbar_card)!!.isShown
            }
        } finally {
            System.clearProperty("greenbee.camera.image")
        }
        photo.findViewById<View>(R.id.shoot_button)!!.performClick()
        runUntil("the photo") { photo.findViewById<ImageView>(R.id.image_preview)!!.let { it.isShown && it.drawable != null } }
        photo.findViewById<View>(R.id.ready_button)!!.performClick()
        runUntil("the summary") { map.shown<FragmentThanks>()?.view?.findViewById<TextView>(R.id.cost)?.text?.isNotEmpty() == true }
        runUntil("the finished ride") { status(ride) == "finished" }
        // A JPEG, Base64-encoded.
        assertTrue(synchronized(backend) { ride.photos.single() }.startsWith("/9j/"))

        val thanks = map.shown<FragmentThanks>()!!.requireView()
        fun text(id: Int) = thanks.findViewById<TextView>(id)!!.text.toString()
        // 50 to start and 7 a minute for 10 minutes; 5 % of it back as bonuses.
        assertEquals("120", text(R.id.cost))
        assertEquals("10 минуты", text(R.id.time))
        assertEquals("+6", text(R.id.coupon_num))
        assertEquals("За неё вы получили 6 бонуса", text(R.id.text))
        // The day, then the ride's start and stop times.
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        assertEquals(SimpleDateFormat("dd MMMM", Locale.getDefault()).format(ride.createdAt) + ", " +
            synchronized(backend) { time.format(ride.startedAt) + " - " + time.format(ride.stoppedAt) }, text(R.id.date))

        thanks.findViewById<View>(R.id.welcome_button)!!.performClick()
        runUntil("the map") { map.shown<FragmentThanks>() == null }
        assertTrue(map.findViewById<View>(R.id.menu_button)!!.isShown)
    }
}

/**
 * Robolectric's ImageDecoder cannot decode from a file descriptor on the JVM (it answers null),
 * which is how it reads a file: Uri. This reads the Uri's bytes through the resolver and decodes
 * those instead, as a device decodes the file.
 */
@Implements(className = "android.graphics.ImageDecoder\$ContentResolverSource", isInAndroidSdk = false)
class UriBytesImageSource {
    @RealObject
    private lateinit var source: Any

    @Implementation
    fun createImageDecoder(preferAnimation: Boolean): ImageDecoder {
        fun field(name: String) = source.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(source)
        val bytes = (field("mResolver") as ContentResolver).openInputStream(field("mUri") as Uri)!!.use { it.readBytes() }
        val bytesSource = ImageDecoder.createSource(bytes)
        return bytesSource.javaClass.getDeclaredMethod("createImageDecoder", Boolean::class.javaPrimitiveType)
            .also { it.isAccessible = true }.invoke(bytesSource, preferAnimation) as ImageDecoder
    }
}
