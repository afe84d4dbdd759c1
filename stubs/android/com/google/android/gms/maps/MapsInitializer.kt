// Stand-in for the Google Maps SDK's MapsInitializer. The stand-in map has one renderer (a plain
// canvas, no tiles), so initialising only reports the renderer that was asked for.
package com.google.android.gms.maps

import android.content.Context

object MapsInitializer {
    enum class Renderer { LATEST }

    fun initialize(context: Context, preferredRenderer: Renderer, callback: OnMapsSdkInitializedCallback) {
        callback.onMapsSdkInitialized(preferredRenderer)
    }
}

fun interface OnMapsSdkInitializedCallback {
    fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer)
}
