// Stand-in for CameraX's CameraSelector. The stand-in has one camera, so a selector names nothing more.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
