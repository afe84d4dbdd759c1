// Stand-in for CameraX's ImageCapture. The stand-in camera sees the image file named by the system
// property greenbee.camera.image, or a plain grey picture when none is set; takePicture writes what it
// sees to the given file as a JPEG, then calls back on the given executor.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {
    class Builder {
        fun build() = ImageCapture()
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults internal constructor()

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    /** The file is written before this returns; the callback runs through the executor. */
    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, imageSavedCallback: OnImageSavedCallback) {
        val error = try {
            val picture = cameraPicture() ?: throw IOException("Cannot decode " + System.getProperty(CAMERA_IMAGE))
            FileOutputStream(outputFileOptions.file).use {
                if (!picture.compress(Bitmap.CompressFormat.JPEG, 95, it)) throw IOException("JPEG encoding failed")
            }
            null
        } catch (e: IOException) {
            ImageCaptureException("Cannot save picture: ${e.message}", e)
        }
        executor.execute {
            if (error == null) imageSavedCallback.onImageSaved(OutputFileResults()) else imageSavedCallback.onError(error)
        }
    }
}

private const val CAMERA_IMAGE = "greenbee.camera.image"

/**
 * What the stand-in camera sees; null when the image file named by the setting cannot be decoded,
 * IOException when it cannot be read.
 */
@Throws(IOException::class)
internal fun cameraPicture(): Bitmap? {
    val path = System.getProperty(CAMERA_IMAGE)
        ?: return Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
    return FileInputStream(path).use { BitmapFactory.decodeStream(it) }
}
