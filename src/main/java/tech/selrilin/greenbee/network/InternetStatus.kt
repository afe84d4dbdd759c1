package tech.selrilin.greenbee.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Tracks whether the device has a default network, for RetrofitModule to read before each call.
 * Counts as online until initializeWithAppContext has read the real state.
 */
class InternetStatus private constructor() {

    /**
     * Written from the connectivity callbacks and read from OkHttp's threads.
     */
    @Volatile
    var isOnline = true
        private set

    /**
     * Takes the current state, then follows the default network as it comes and goes.
     */
    fun initializeWithAppContext(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        isOnline = connectivityManager.activeNetwork != null
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isOnline = true
            }

            override fun onLost(network: Network) {
                isOnline = false
            }
        })
    }

    companion object {
        private val instance = InternetStatus()

        @JvmStatic
        fun getInstance(): InternetStatus = instance
    }
}
