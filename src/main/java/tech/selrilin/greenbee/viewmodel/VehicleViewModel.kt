/*
 * Holds the state of a vehicle screen as LiveData for views to observe, and fills it from a
 * Retrofit vehicle API. getVehicleInfo loads details into vehicleDetails. On a 401 it marks the
 * stored token invalid and starts refreshTokens, which writes new tokens into PreferencesManager
 * and reports the outcome through tokenRefreshed. A private vehicleList is changed by the add and
 * remove calls, and observers only see it once updateVehiclesToRecyclerView or fullClearList posts
 * it. Network calls run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package tech.selrilin.greenbee.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tech.selrilin.greenbee.api.VehicleApi
import tech.selrilin.greenbee.models.ModelFromAdapter
import tech.selrilin.greenbee.models.RecyclerModel
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.VehicleDetailsModel
import tech.selrilin.greenbee.network.RetrofitModule
import tech.selrilin.greenbee.utils.PreferencesManager

class VehicleViewModel : ViewModel() {

    private val TAG = "VehicleViewModel"

    /**
     * The API proxy is built once per ViewModel from the shared Retrofit instance.
     */
    private val retrofit = RetrofitModule.retrofit().create(VehicleApi::class.java)
    val vehicleDetails = MutableLiveData<VehicleDetailsModel>()
    var secondBikeClicked = MutableLiveData<Boolean>()
    var _rideId = MutableLiveData<String>()
    val addedVehicles = MutableLiveData<ArrayList<String>>()
    val vehiclesForRecyclerView = MutableLiveData<ArrayList<RecyclerModel>>()
    val tokenRefreshed = MutableLiveData<Boolean>()
    /**
     * This is the same object that gets posted to vehiclesForRecyclerView, so observers hold a
     * reference to it, not a snapshot.
     */
    private val vehicleList = ArrayList<RecyclerModel>()
    var positionForDeletion = MutableLiveData<Int>()
    val shouldClearRecycler = MutableLiveData<Boolean>()
    val adapterData = MutableLiveData<ModelFromAdapter>()
    val showProgress = MutableLiveData<Boolean>()
    val vehicle_id = MutableLiveData<String>()


    /**
     * Runs without blocking the caller. A successful body reaches vehicleDetails through
     * postValue, and failures are only logged.
     */
    fun getVehicleInfo(id: String) {
        viewModelScope.launch {
            try {
                val response =
                    retrofit.getVehicleInfo(id)
                if (response.isSuccessful) {
                    Log.i(TAG, "Vehicle info "+  response.body().toString())
                    vehicleDetails.postValue(response.body())
                } else {
                    // A 401 starts a token refresh, but this request is not sent again after the
                    // refresh.
                    if (response.code() == 401) {
                        Log.i(TAG, "Vehicle info 401 Error "+  response.code().toString() + " " + response.message())
                        PreferencesManager.isTokenValid = false
                        refreshTokens(RefreshModel(PreferencesManager.refreshToken))
                    } else {
                        Log.i(TAG, "Vehicle info Error "+  response.code().toString() + " " + response.message())
                    }
                    // Retry after a short pause when the request failed for lack of connection
                    if (response.message() == "Internet error") {
                        delay(1000)
                        // Each retry launches a new coroutine, so the call repeats once a second
                        // for as long as the message matches.
                        getVehicleInfo(id)
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun addButtonClicked(isClicked: Boolean) {
        secondBikeClicked.postValue(isClicked)
    }

    /**
     * Only changes the backing list; call updateVehiclesToRecyclerView to notify observers.
     */
    fun addVehicleToList(vehicle: RecyclerModel) {
        vehicleList.add(vehicle)
        println("addedToRecycler")
        println("vehicleListIndex ${vehicleList.lastIndex}")

    }

    /**
     * Matches on vehicle name, so every entry with that name goes; for example, two entries named
     * "A" are both removed.
     */
    fun removeVehicleFromList(vehicle: RecyclerModel) {
        vehicleList.removeAll { it.vehicle.name == vehicle.vehicle.name }
        println("vehiclelistVM $vehicleList")

    }


    /**
     * Clears and publishes in one call, so observers receive the empty list.
     */
    fun fullClearList() {
        vehicleList.clear()
        updateVehiclesToRecyclerView()
    }

    fun updateVehiclesToRecyclerView() {
        // postValue hands the value to the main thread; if several posts happen before it runs,
        // only the last is delivered.
        vehiclesForRecyclerView.postValue(vehicleList)
        println("vehiclelistVM updated $vehicleList")
    }

    fun checkRideId(rideId: String) {
        _rideId.postValue(rideId)
    }

    private fun refreshTokens(refreshToken: RefreshModel) {
        viewModelScope.launch {
            try {
                val response = retrofit.refreshToken(refreshToken)
                if (response.isSuccessful) {
                    // Both tokens are stored before isTokenValid turns true, so code that checks
                    // the flag finds the new pair.
                    PreferencesManager.accessToken = response.body()!!.accessToken
                    PreferencesManager.refreshToken = response.body()!!.refreshToken
                    PreferencesManager.isTokenValid = true
                    tokenRefreshed.postValue(true)
                    Log.i(TAG, "Tokens refreshed")
                } else {
                    // A 401 reports false. Codes above 401 also clear deviceRegistered, and codes
                    // below 401 are only logged.
                    if (response.code() == 401) {
                        tokenRefreshed.postValue(false)
                    }
                    if (response.code() > 401) {
                        tokenRefreshed.postValue(false)
                        PreferencesManager.deviceRegistered = false
                    }
                    Log.e(TAG, "Error refresh "+ response.message() + " " + response.code())
                }
            } catch (e: Exception) {
                // Any exception is only logged, so tokenRefreshed gets no value in that case.
                Log.e(TAG, "Refresh tokens error: ${e.message}")
            }
        }
    }


}
