// Stand-in for CameraX's UseCase: what ProcessCameraProvider binds (Preview, ImageCapture).
package androidx.camera.core

abstract class UseCase internal constructor()
