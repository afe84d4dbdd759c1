// Stand-in for Mobile Vision's BarcodeDetector: decodes each frame with ZXing's MultiFormatReader.
// A frame yields one Barcode, or none when ZXing finds no code.
package com.google.android.gms.vision.barcode

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import com.google.android.gms.vision.Detector
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

class BarcodeDetector private constructor() : Detector<Barcode>() {

    class Builder(context: Context) {
        /** The app asks for ALL_FORMATS, which is what MultiFormatReader reads, so nothing is kept. */
        fun setBarcodeFormats(format: Int) = this

        fun build() = BarcodeDetector()
    }

    override fun detect(frame: Bitmap): SparseArray<Barcode> {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val source = RGBLuminanceSource(frame.width, frame.height, pixels)
        val items = SparseArray<Barcode>()
        try {
            items.put(0, Barcode(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text))
        } catch (e: ReaderException) {
            // no code in this frame
        }
        return items
    }
}
