/*
 * Loads rides from the remote rides API, sends ride actions (start, pause, unpause, stop, finish,
 * photo) and publishes the results through LiveData fields that the UI observes. Every call runs
 * in its own viewModelScope coroutine. On a 401 a call marks the token invalid in
 * PreferencesManager and starts refreshTokens, which stores new tokens there and posts to
 * tokenRefreshed. The action calls join that refresh and resend only if the token became valid
 * again, while getRides and getRideById start the refresh without resending. A failure whose
 * message is exactly "Internet error" is resent after one second, for as long as that message
 * comes back.
 */
package tech.selrilin.greenbee.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.api.RidesApi
import tech.selrilin.greenbee.models.AllRidesModel
import tech.selrilin.greenbee.models.PhotoModel
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.Ride
import tech.selrilin.greenbee.models.RideModelById
import tech.selrilin.greenbee.models.StartRideModel
import tech.selrilin.greenbee.models.VehicleIdModel
import tech.selrilin.greenbee.network.RetrofitModule
import tech.selrilin.greenbee.utils.PreferencesManager

class RidesViewModel : ViewModel() {
    private val TAG = "RidesViewModel"
    /**
     * Holds the RidesApi implementation built from RetrofitModule's Retrofit instance; every
     * request in this class goes through it.
     */
    private val retrofit = RetrofitModule.retrofit().create(RidesApi::class.java)

    /**
     * Posted by getRides on success; removeChosenRide picks its replacement ride from this list.
     */
    val allRides = MutableLiveData<AllRidesModel>()
    val bookedRides = MutableLiveData<AllRidesModel>()
    /**
     * True once new tokens are stored; false when a refresh fails with 401 or above, or throws.
     */
    val tokenRefreshed = MutableLiveData<Boolean>()
    val rideById = MutableLiveData<RideModelById>()
    val currentRideId = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    val makeRideFrameVisible = MutableLiveData<Boolean>()

    /**
     * Written by getCorrectRide and removeChosenRide.
     */
    val chosenRide = MutableLiveData<Ride>()
    /**
     * This class only ever posts true here.
     */
    val showProgress = MutableLiveData<Boolean>()



    /**
     * Set from the same response body as allRides. It is assigned directly, so getCorrectRide can
     * read it at once, whereas allRides.value changes only after postValue reaches the main
     * thread.
     */
    private var activeRides : AllRidesModel? = null
    private var vehicleId : String? = null

    /**
     * Only when the chosen ride is the one being removed does it switch to the first other ride in
     * allRides. For example, with rides [A, B] and A chosen, removing A posts and returns B. If A
     * is the only ride, it posts and returns null. The result is returned because chosenRide.value
     * still holds the old ride until the post is dispatched.
     */
    fun removeChosenRide(rideId: String): Ride? {
        if (chosenRide.value?.id == rideId) {
            val ride: Ride? = allRides.value?.rides?.firstOrNull { it.id != rideId }
            chosenRide.postValue(ride)
            return ride
        } else {
            return chosenRide.value
        }
    }

    fun getRides() {
        viewModelScope.launch {
            try {
                val response = retrofit.getAllRides()
                if (response.isSuccessful) {
                    allRides.postValue(response.body())
                    activeRides = response.body()
                } else {
                    Log.e(TAG, "Rides Error " + response.code() + " " + response.message() )
                    // A 401 starts a refresh without waiting for it, and the list is not fetched
                    // again here; observers of tokenRefreshed see the outcome.
                    if (response.code() == 401) {
                        Log.e(TAG, "Rides 401 Error " + response.code() + " " + response.message() )
                        PreferencesManager.isTokenValid = false
                        refreshTokens(RefreshModel(PreferencesManager.refreshToken))
                    }
                    // The message must equal this text exactly. Each retry launches a new
                    // coroutine through getRides.
                    if (response.message() == "Internet error") {
                        delay(1000L)
                        getRides()
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getCorrectRide(vehicleId: String) {
        // Posts each cached ride whose vehicle id matches. Values posted before the main thread
        // runs collapse to the latest one, so with two rides on the same vehicle observers usually
        // see only the second. Nothing is posted until getRides has succeeded once, because
        // activeRides starts as null.
        activeRides?.rides?.filter{ it.vehicle.id == vehicleId}?.forEach { chosenRide.postValue(it) }
        println("activeRides $activeRides")
    }

    /**
     * Uses the same error handling as getRides, but a success is posted to rideById.
     */
    fun getRideById(id: String) {
        viewModelScope.launch {
            try {
                val response = retrofit.getRidesById(id)
                if (response.isSuccessful) {
                    rideById.postValue(response.body())
                } else {
                    Log.e(TAG, "Ride Error " + response.code() + " " + response.message() )
                    if (response.code() == 401) {
                        Log.e(TAG, "Ride info 401 Error " + response.code() + " " + response.message() )
                        PreferencesManager.isTokenValid = false
                        refreshTokens(RefreshModel(PreferencesManager.refreshToken))
                    }
                    if (response.message() == "Internet error") {
                        delay(1000L)
                        getRideById(id)
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    /**
     * These action calls throw instead of returning a response, so every failure is handled in the
     * catch block.
     */
    fun postRideStart(rideId: String, startData: StartRideModel) {
        viewModelScope.launch {
            showProgress.postValue(true)
            try {
                retrofit.postStartRide(rideId, startData)
                // Waits one second, then reloads the list so that allRides and activeRides reflect
                // the started ride.
                delay(1000L)
                getRides()
            } catch (e: Exception) {
                // The status code is read from the exception text, since the call throws instead
                // of returning a response. Once the refresh has stored new tokens, the same
                // request is sent again.
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    // The join makes sure the refresh has finished and stored its tokens before
                    // isTokenValid is checked.
                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) postRideStart(rideId, startData)
                }
                // Unlike the 401 check, this needs the whole message to match, not just contain
                // the text.
                if (e.message == "Internet error") {
                    delay(1000L)
                    postRideStart(rideId, startData)
                }
            }
        }
    }

    /**
     * Shares its name with the LiveData property; Kotlin tells them apart because this one is a
     * call.
     */
    fun makeRideFrameVisible(isVisible: Boolean) {
        makeRideFrameVisible.postValue(isVisible)
    }

    /**
     * Unlike postRideStart, a successful pause does not reload the ride list.
     */
    fun postRidePause(rideId: String, pauseData: VehicleIdModel) {
        viewModelScope.launch {
            showProgress.postValue(true)
            try {
                retrofit.postPauseRide(rideId, pauseData)
            } catch (e: Exception) {
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) postRidePause(rideId, pauseData)
                }
                if (e.message == "Internet error") {
                    delay(1000L)
                    postRidePause(rideId, pauseData)
                }
            }
        }
    }

    fun postRideUnpause(rideId: String, pauseData: VehicleIdModel) {
        viewModelScope.launch {
            showProgress.postValue(true)
            try {
                retrofit.postUnpauseRide(rideId, pauseData)
            } catch (e: Exception) {
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) postRideUnpause(rideId, pauseData)
                }
                if (e.message == "Internet error") {
                    delay(1000L)
                    postRideUnpause(rideId, pauseData)
                }
            }
        }
    }

    /**
     * Sends no body and, unlike the other actions, does not post to showProgress.
     */
    fun postRideFinish(rideId: String) {
        viewModelScope.launch {
            try {
                retrofit.postFinishRide(rideId)
            } catch (e: Exception) {
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) postRideFinish(rideId)
                }
                if (e.message == "Internet error") {
                    delay(1000L)
                    postRideFinish(rideId)
                }
            }
        }
    }

    fun postRideStop(rideId: String, data: VehicleIdModel) {
        viewModelScope.launch {
            showProgress.postValue(true)
            try {
                retrofit.postStopRide(rideId, data)

            } catch (e: Exception) {
                // Because of the else-if, a message containing both "401" and "400" is handled as
                // 401 only and posts no error message.
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) postRideStop(rideId, data)

                } else if (e.message?.contains("400") == true) {
                    // This overload is the only place that writes to errorMessage.
                    errorMessage.postValue("Error 400")
                }
                if (e.message == "Internet error") {
                    delay(1000L)
                    postRideStop(rideId, data)
                }
            }
        }
    }

    /**
     * An overload without a body. It handles 401 and "Internet error" but has no 400 branch and
     * does not post to showProgress.
     */
    fun postRideStop(rideId: String) {
        viewModelScope.launch {
            try {
                retrofit.postStopRide(rideId)
            } catch (e: Exception) {
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) postRideStop(rideId)
                }
                if (e.message == "Internet error") {
                    delay(1000L)
                    postRideStop(rideId)
                }
            }
        }
    }

    /**
     * Uploads a photo for the ride, retrying the same way the ride actions do.
     */
    fun postPhoto(rideId: String, data: PhotoModel) {
        viewModelScope.launch {
            try {
                retrofit.postPhoto(rideId, data)
            } catch (e: Exception) {
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) postPhoto(rideId, data)
                }
                if (e.message == "Internet error") {
                    delay(1000L)
                    postPhoto(rideId, data)
                }
            }
        }
    }

    /**
     * Runs in its own coroutine. Callers that retry join it, and retry only once new tokens are
     * stored.
     */
    private fun refreshTokens(refreshToken: RefreshModel): Job {
        // Returns the launched Job so that callers can join it. The methods that join it read
        // isTokenValid only after this coroutine ends.
        return viewModelScope.launch {
            try {
                val response = retrofit.refreshToken(refreshToken)
                if (response.isSuccessful) {
                    // Both tokens are stored before isTokenValid is set to true, so a caller that
                    // retries after join sends the new access token.
                    PreferencesManager.accessToken = response.body()!!.accessToken
                    PreferencesManager.refreshToken = response.body()!!.refreshToken
                    PreferencesManager.isTokenValid = true
                    tokenRefreshed.postValue(true)
                    Log.i(TAG, "Tokens refreshed")
                } else {
                    if (response.code() == 401) {
                        // A 401 here means the refresh token itself was rejected, so only a false
                        // result is posted.
                        tokenRefreshed.postValue(false)
                    }
                    // Codes above 401 also mark the device unregistered. Codes below 401 post
                    // nothing to tokenRefreshed; a thrown exception posts false.
                    if (response.code() > 401) {
                        tokenRefreshed.postValue(false)
                        PreferencesManager.deviceRegistered = false
                    }
                    Log.e(TAG, "Error refresh " + response.message() + " " + response.code())
                }
            } catch (e: Exception) {
                // Any exception ends the refresh with isTokenValid still false, so callers that
                // joined it do not retry.
                Log.e(TAG, "Refresh tokens error: ${e.message}")
                tokenRefreshed.postValue(false)
            }
        }
    }
}
