// Stand-in for the Google Maps SDK's SupportMapFragment: a Fragment (e.g. a <fragment> in a layout)
// whose view is its GoogleMap's view. getMapAsync calls back on the main thread once that view exists.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val pending = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = GoogleMap(inflater.context)
        map = created
        return created.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pending.forEach { deliver(it) }
        pending.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) deliver(callback) else pending.add(callback)
    }

    private fun deliver(callback: OnMapReadyCallback) {
        val ready = map!!
        requireView().post { callback.onMapReady(ready) }
    }
}
