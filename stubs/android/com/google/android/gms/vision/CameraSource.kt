// Stand-in for Mobile Vision's CameraSource. The stand-in camera sees the image file named by the
// system property greenbee.camera.image: once started, a background thread reads it as a frame every
// FRAME_INTERVAL_MS and hands it to the detector, until stop. No readable file, no frames.
package com.google.android.gms.vision

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.SurfaceHolder
import java.io.FileInputStream
import java.io.IOException
import kotlin.concurrent.thread

class CameraSource private constructor(private val detector: Detector<*>) {

    /** The preview size and focus mode change nothing in the stand-in's frames. */
    class Builder(context: Context, private val detector: Detector<*>) {
        fun setRequestedPreviewSize(width: Int, height: Int) = this

        fun setAutoFocusEnabled(autoFocusEnabled: Boolean) = this

        fun build() = CameraSource(detector)
    }

    @Volatile
    private var frames: Thread? = null

    /** Starting a started camera does nothing. */
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder): CameraSource {
        synchronized(this) {
            if (frames == null) {
                val frameThread = thread(start = false, isDaemon = true, name = "CameraSource frames") {
                    while (frames === Thread.currentThread()) {
                        frame()?.let { detector.receiveFrame(it) }
                        try {
                            Thread.sleep(FRAME_INTERVAL_MS)
                        } catch (e: InterruptedException) {
                            // stopped
                        }
                    }
                }
                frames = frameThread
                frameThread.start()
            }
        }
        return this
    }

    /** What the camera sees now; null when no image file is set or it cannot be read. */
    private fun frame(): Bitmap? = try {
        System.getProperty("greenbee.camera.image")?.let { path -> FileInputStream(path).use { BitmapFactory.decodeStream(it) } }
    } catch (e: IOException) {
        null
    }

    fun stop() {
        synchronized(this) {
            val stopped = frames
            frames = null
            stopped?.interrupt()
        }
    }

    private companion object {
        const val FRAME_INTERVAL_MS = 100L
    }
}
