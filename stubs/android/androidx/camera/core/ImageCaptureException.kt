// Stand-in for CameraX's ImageCaptureException: why a picture was not saved.
package androidx.camera.core

class ImageCaptureException internal constructor(message: String, cause: Throwable?) : Exception(message, cause)
