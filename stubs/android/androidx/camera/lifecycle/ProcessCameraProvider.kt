// Stand-in for CameraX's ProcessCameraProvider: ready at once. Binding hands each Preview what the
// stand-in camera sees (androidx.camera.core.ImageCapture.kt); an ImageCapture takes its pictures
// without being bound, so nothing stays bound to unbind.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.cameraPicture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {

    fun unbindAll() {
    }

    /** A picture that cannot be read leaves the previews blank. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?) {
        val frame = try {
            cameraPicture()
        } catch (e: IOException) {
            null
        } ?: return
        useCases.filterIsInstance<Preview>().forEach { it.show(frame) }
    }

    private class ProviderFuture : CompletableFuture<ProcessCameraProvider>(), ListenableFuture<ProcessCameraProvider> {
        override fun addListener(listener: Runnable, executor: Executor) {
            whenComplete { _, _ -> executor.execute(listener) }
        }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ProviderFuture().apply { complete(instance) }
    }
}
