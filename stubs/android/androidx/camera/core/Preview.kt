// Stand-in for CameraX's Preview: when bound, it hands what the stand-in camera sees (see
// ImageCapture.kt) to its surface provider, e.g. a PreviewView, as one still frame.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {
    class Builder {
        fun build() = Preview()
    }

    /** Stands for CameraX's surface provider; the stand-in's "surface" is the frame itself. */
    fun interface SurfaceProvider {
        fun onSurfaceRequested(frame: Bitmap)
    }

    private var provider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        provider = surfaceProvider
    }

    internal fun show(frame: Bitmap) {
        provider?.onSurfaceRequested(frame)
    }
}
