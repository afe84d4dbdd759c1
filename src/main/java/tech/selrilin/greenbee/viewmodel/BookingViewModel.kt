/*
 * Sends bookings made from the map, by number and by QR code, plus ride cancellations, through a
 * BookingApi service inside viewModelScope coroutines, and reports each outcome through the
 * MutableLiveData fields that observers watch. On success, each booking call posts the response
 * body to its own LiveData. On a 401 it marks the token invalid in PreferencesManager and starts
 * refreshTokens with the stored refresh token, but does not resend the booking. Token state in
 * PreferencesManager is shared by every call, and refreshTokens writes the new tokens there before
 * it posts tokenRefreshed. When the failure message equals "Internet error", a call waits one
 * second and launches itself again.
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
import tech.selrilin.greenbee.api.BookingApi
import tech.selrilin.greenbee.models.BookingModel
import tech.selrilin.greenbee.models.BookingResponse
import tech.selrilin.greenbee.models.NumberModel
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.network.RetrofitModule
import tech.selrilin.greenbee.utils.PreferencesManager

class BookingViewModel : ViewModel() {

    private val TAG = "BookingViewModel"

    /**
     * Despite its name, this holds the BookingApi service created from RetrofitModule's Retrofit
     * instance, and every request in this class goes through it.
     */
    private val retrofit = RetrofitModule.retrofit().create(BookingApi::class.java)
    var refreshTokenRetry: Int = 0

    /**
     * Posts true after a successful refresh, and false on a 401, on any code above 401, or on an
     * exception. An unsuccessful code below 401, such as 400, posts nothing.
     */
    val tokenRefreshed:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Each booking path posts to its own field: the map path here, QR to bookingDetailsQR and
     * number to bookingDetailsNumber. Observers of one path never receive another path's result.
     */
    val bookingDetails = MutableLiveData<BookingResponse>()
    val bookingDetailsQR = MutableLiveData<BookingResponse>()
    val bookingDetailsNumber = MutableLiveData<BookingResponse>()
    /**
     * Any of the three booking calls can set this to true, and nothing in this class sets it back
     * to false.
     */
    val vehicleAlreadyBookedError = MutableLiveData<Boolean>()
    val bookingCancelled = MutableLiveData<Boolean>()
    /**
     * Only postQrBooking posts to this, and only on status 400.
     */
    val errorfour =MutableLiveData<Boolean>()

    fun postMapBooking(ids: BookingModel){
        viewModelScope.launch {
            try {
                val response = retrofit.postMapBooking(ids)
                if (response.isSuccessful){
                    Log.i(TAG, "Booking info ${response.body()}")

                    bookingDetails.postValue(response.body())

                }else {
                    // A 401 only starts the token refresh without waiting for it. The booking is
                    // not repeated, so the caller has to watch tokenRefreshed and book again.
                    if (response.code() == 401){
                        Log.i(TAG, "Vehicle info 401 Error ${response.code()} ${response.message()}")
                        PreferencesManager.isTokenValid = false
                        refreshTokens(RefreshModel(PreferencesManager.refreshToken))
                    }else{
                        Log.i(TAG, "Vehicle info Error ${response.code()} ${response.message()}")
                        // This matches against the HTTP status message from Retrofit's Response,
                        // not against the response body.
                        if (response.message().contains("already booked")) {
                            vehicleAlreadyBookedError.postValue(true)
                        }
                    }
                    // This check runs after either branch above. Each retry launches a new
                    // coroutine from inside the current one, and there is no limit on the number
                    // of attempts.
                    if (response.message() == "Internet error"){
                        delay(1000)
                        postMapBooking(ids)
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }
    /**
     * Follows the same flow as postMapBooking against the number endpoint, with results posted to
     * bookingDetailsNumber.
     */
    fun postNumBooking(number: NumberModel){
        viewModelScope.launch {
            try {
                val response = retrofit.postNumBooking(number)
                if (response.isSuccessful){
                    Log.i(TAG, "Booking info ${response.body()}")

                    bookingDetailsNumber.postValue(response.body())

                }else {
                    if (response.code() == 401){
                        Log.i(TAG, "Vehicle info 401 Error ${response.code()} ${response.message()}")
                        PreferencesManager.isTokenValid = false
                        refreshTokens(RefreshModel(PreferencesManager.refreshToken))
                    }else{
                        Log.i(TAG, "Vehicle info Error ${response.code()} ${response.message()}")
                        if (response.message().contains("already booked")) {
                            vehicleAlreadyBookedError.postValue(true)
                        }
                    }
                    if (response.message() == "Internet error"){
                        delay(1000)
                        postNumBooking(number)
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    /**
     * Follows the same flow as postMapBooking against the QR endpoint, and also reports status 400
     * through errorfour.
     */
    fun postQrBooking(number: NumberModel){
        viewModelScope.launch {
            try {
                val response = retrofit.postQRBooking(number)
                if (response.isSuccessful){
                    Log.i(TAG, "Booking info ${response.body()}")

                    bookingDetailsQR.postValue(response.body())

                }else {
                    if (response.code() == 401){
                        Log.i(TAG, "Vehicle info 401 Error ${response.code()} ${response.message()}")
                        PreferencesManager.isTokenValid = false
                        refreshTokens(RefreshModel(PreferencesManager.refreshToken))
                    }else{
                        Log.i(TAG, "Vehicle info Error ${response.code()} ${response.message()}")
                        if (response.message().contains("already booked")) {
                            vehicleAlreadyBookedError.postValue(true)
                        }
                    }
                    // A 400 first passes through the non-401 branch, so it is logged and can set
                    // vehicleAlreadyBookedError before errorfour is posted.
                    if(response.code()==400){
                        errorfour.postValue(true)
                        println("error message for 400 ${response.code()}")
                    }


                    if (response.message() == "Internet error"){
                        delay(1000)
                        postQrBooking(number)
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }


    /**
     * The cancel response is never inspected, so a failure is seen only when the call throws.
     * Every exception type is caught here, not just IOException.
     */
    fun cancelBooking(rideId: String) {
        viewModelScope.launch {

            try {
               retrofit.postBookingCancel(rideId)
                    Log.i(TAG, "Ride $rideId cancelled")
                    delay(1000)
                    bookingCancelled.postValue(true)

                    // After a successful cancel, the focus position is reset to 0, and this
                    // happens after bookingCancelled has been posted.
                    PreferencesManager.focusPosition = 0


            } catch (e: Exception) {
                Log.e(TAG, "Cancel error ${e.message}")
                // A 401 is detected from the exception text. The retry waits for the refresh to
                // finish, and is made only once it has stored new tokens.
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false

                    refreshTokens(RefreshModel(PreferencesManager.refreshToken)).join()
                    if (PreferencesManager.isTokenValid) cancelBooking(rideId)
                }
                // The retry happens only when the exception message is exactly "Internet error". A
                // message that merely contains that text does not trigger it.
                if (e.message == "Internet error") {
                    delay(1000)
                    cancelBooking(rideId)

                }

            }
        }
    }

    /**
     * Runs in its own coroutine, so callers continue without waiting for new tokens unless they
     * join it. Both tokens are written before setTokenValid(true), and tokenRefreshed is posted
     * after that.
     */
    private fun refreshTokens(refreshToken: RefreshModel): Job {
        return viewModelScope.launch {
            try {
                val response = retrofit.refreshToken(refreshToken)
                if (response.isSuccessful){
                    // A successful response with an empty body throws here and is caught below.
                    // The stored tokens are then left unchanged, the token stays marked invalid
                    // and false is posted.
                    PreferencesManager.accessToken = response.body()!!.accessToken
                    PreferencesManager.refreshToken = response.body()!!.refreshToken

                    PreferencesManager.isTokenValid = true
                    tokenRefreshed.postValue(true)
                    Log.i(TAG, "Tokens refreshed")

                }else{

                    if (response.code() == 401){
                        tokenRefreshed.postValue(false)
                    }
                    // A 401 only posts false. Any higher code also clears deviceRegistered, so a
                    // 403 or 500 posts false and sets deviceRegistered to false.
                    if (response.code() > 401){
                        tokenRefreshed.postValue(false)
                        PreferencesManager.deviceRegistered = false
                    }
                    Log.e(TAG, "Error refresh ${response.message()} ${response.code()}")
                }
            } catch (e: Exception){
                // This also catches the NullPointerException from the non-null assertions above,
                // so an empty successful body posts false.
                Log.e(TAG, "Refresh tokens error: ${e.message}")
                tokenRefreshed.postValue(false)
            }
        }
    }
}
