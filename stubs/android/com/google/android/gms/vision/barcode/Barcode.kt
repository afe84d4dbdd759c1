// Stand-in for Mobile Vision's Barcode: one code found in a frame.
package com.google.android.gms.vision.barcode

class Barcode internal constructor(val rawValue: String) {
    companion object {
        const val ALL_FORMATS = 0
    }
}
