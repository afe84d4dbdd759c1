// Stand-in for Mobile Vision's Detector: turns each camera frame it receives into detections and
// hands them to its processor.
package com.google.android.gms.vision

import android.graphics.Bitmap
import android.util.SparseArray

abstract class Detector<T> {
    interface Processor<T> {
        fun release()

        fun receiveDetections(detections: Detections<T>)
    }

    class Detections<T> internal constructor(val detectedItems: SparseArray<T>)

    @Volatile
    private var processor: Processor<T>? = null

    fun setProcessor(processor: Processor<T>) {
        this.processor = processor
    }

    internal abstract fun detect(frame: Bitmap): SparseArray<T>

    /** Called by CameraSource for every frame, on its frame thread. */
    internal fun receiveFrame(frame: Bitmap) {
        processor?.receiveDetections(Detections(detect(frame)))
    }
}
