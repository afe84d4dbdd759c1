package tech.selrilin.greenbee

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tech.selrilin.greenbee.stubs.BackendServer

/**
 * The README's start command: the host's part only. Starts the backend stand-in on this machine,
 * points the app at it, lets Robolectric create App and MainActivity, then prints the first
 * screen's visible text and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {

    @Test
    fun start() {
        val backend = BackendServer()
        System.setProperty("greenbee.api.url", backend.start())
        // A device has an Android id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c0d1e3a4b67")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("First screen:")
        printText(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/first-screen.png")
        backend.stop()
    }

    private fun printText(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }
}
