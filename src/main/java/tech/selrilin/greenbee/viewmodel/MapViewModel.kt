package tech.selrilin.greenbee.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.api.MapApi
import tech.selrilin.greenbee.models.ParkingResponse
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.VehiclesResponse
import tech.selrilin.greenbee.models.ZoneDetails
import tech.selrilin.greenbee.models.ZonesResponse
import tech.selrilin.greenbee.network.RetrofitModule
import tech.selrilin.greenbee.utils.PreferencesManager

/**
 * Loads vehicles, zones and parking for the map into LiveData. A 401 marks the token invalid,
 * refreshes the tokens and repeats the call once new ones are stored. A message of exactly
 * "Internet error" repeats the call after 1000 ms.
 */
class MapViewModel : ViewModel() {
    private val TAG = "MapViewModel"

    /**
     * Created once per view model. Every call runs in viewModelScope, so pending requests and
     * retry delays are cancelled when the view model is cleared.
     */
    private val retrofit = RetrofitModule.retrofit().create(MapApi::class.java)

    // LiveData that receives the results of the async calls
    val vehicles: MutableLiveData<VehiclesResponse> = MutableLiveData()
    val zones: MutableLiveData<ZonesResponse> = MutableLiveData()

    val polygonList: MutableLiveData<ArrayList<ZoneDetails>> = MutableLiveData()
    /**
     * Only getVehicles posts true; any of the three calls posts false on a 401.
     */
    val tokenValid: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * True once new tokens are stored; false when the refresh gets a 401 or any higher code, or
     * throws.
     */
    val tokenRefreshed: MutableLiveData<Boolean> = MutableLiveData()
    val parking: MutableLiveData<ParkingResponse> = MutableLiveData()


    fun getVehicles(id: String) {
        // Use this scope when you need to call your api
        viewModelScope.launch {
            // Use a try/catch block for network failures
            try {
                // Use the api call
                val response = retrofit.getVehicles(id)
                // Check if status code in a bounds
                when (response.isSuccessful) {
                    // If success
                    true -> {
                        // Post to a LiveData
                        vehicles.postValue(response.body())
                        tokenValid.postValue(true)
                    }
                    // If failed
                    false -> {
                        Log.e(TAG, "Error ${response.message()}")
                        Log.e(TAG, "Error code ${response.code()}")
                        // Marks the token invalid in both the LiveData and preferences before
                        // refreshing, so readers of either see the same state.
                        if (response.code() == 401) {
                            tokenValid.postValue(false)
                            PreferencesManager.isTokenValid = false
                            refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                            // Repeated only once the refresh has stored new tokens.
                            if (PreferencesManager.isTokenValid) getVehicles(id)
                        }
                        // This compares the exact status text, not the code, so any other failure
                        // is logged and not retried.
                        if (response.message() == "Internet error") {
                            delay(1000)
                            getVehicles(id)
                        }
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getZones(region_id: String) {
        // Use this scope when you need to call your api
        viewModelScope.launch {
            try {
                // Use the api call with args

                val response = retrofit.getZones(region_id)
                when (response.isSuccessful) {
                    true -> {
                        zones.postValue(response.body())
                        // Comes from the same body as zones; posts null when the body is null.
                        polygonList.postValue(response.body()?.items)
                    }
                    false -> {
                        Log.e(TAG, "Error ${response.code()} ${response.message()}")
                        if (response.code() == 401) {
                            tokenValid.postValue(false)
                            PreferencesManager.isTokenValid = false
                            refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                            if (PreferencesManager.isTokenValid) getZones(region_id)
                        }
                        if (response.message() == "Internet error") {
                            delay(1000)
                            getZones(region_id)
                        }
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getParking(id: String) {
        // Use this scope when you need to call your api
        viewModelScope.launch {
            try {
                val response = retrofit.getParking(id)
                when (response.isSuccessful) {
                    true -> {
                        parking.postValue(response.body())

                    }
                    false -> {
                        Log.e(TAG, "Error ${response.code()} ${response.message()}")
                        if (response.code() == 401) {
                            tokenValid.postValue(false)
                            PreferencesManager.isTokenValid = false
                            refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                            if (PreferencesManager.isTokenValid) getParking(id)
                        }
                        if (response.message() == "Internet error") {
                            delay(1000)
                            getParking(id)
                        }
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    private fun refreshTokens(refreshToken: RefreshModel): Job {
        return viewModelScope.launch {
            try {
                val response = retrofit.refreshToken(refreshToken)
                when (response.isSuccessful) {
                    true -> {
                        // The !! throws on a successful response with no body. The catch below
                        // reports that case as a failed refresh, so no tokens change.
                        PreferencesManager.accessToken = response.body()!!.accessToken
                        PreferencesManager.refreshToken = response.body()!!.refreshToken
                        PreferencesManager.isTokenValid = true
                        tokenRefreshed.postValue(true)
                        Log.i(TAG, "Tokens refreshed")
                    }
                    false -> {
                        // Device registration is kept on a 401.
                        if (response.code() == 401) {
                            tokenRefreshed.postValue(false)
                        }
                        // Any code above 401, such as 403 or 500, also clears the
                        // device-registered flag.
                        if (response.code() > 401) {
                            tokenRefreshed.postValue(false)
                            PreferencesManager.deviceRegistered = false
                        }
                        Log.e(TAG, "Error refresh ${response.message()} ${response.code()}")
                        if (response.message() == "Internet error") {
                            delay(1000)
                            // Resends the same refresh token.
                            refreshTokens(refreshToken)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Refresh tokens error: ${e.message}")
                tokenRefreshed.postValue(false)
            }
        }
    }
}
