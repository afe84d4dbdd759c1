/*
 * Drives device authentication against the AuthApi Retrofit service, each call running in
 * viewModelScope so it is cancelled when the ViewModel is cleared. Results are saved to
 * PreferencesManager and posted to LiveData fields for the UI to observe. The SMS flow is two
 * steps: getSms posts the server id to id and stores it as idFromServer, and postSms then sends
 * the code with that id and reports the outcome through canGoToMap.
 */
package tech.selrilin.greenbee.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import tech.selrilin.greenbee.api.AuthApi
import tech.selrilin.greenbee.models.LoginModel
import tech.selrilin.greenbee.models.PushModel
import tech.selrilin.greenbee.models.SmsModel
import tech.selrilin.greenbee.network.RetrofitModule
import tech.selrilin.greenbee.utils.PreferencesManager

class AuthViewModel : ViewModel() {

    private val retrofit = RetrofitModule.retrofit()
    private val TAG = "AuthViewModel"

    /**
     * Filled only when registerDevice succeeds, via postValue because it runs inside a coroutine.
     */
    val accessToken = MutableLiveData<String>()
    val refreshToken = MutableLiveData<String>()

    val id = MutableLiveData<String>()

    /**
     * Set only by postSms: true when the code is accepted, false on any failure.
     */
    val canGoToMap = MutableLiveData<Boolean>()

    /**
     * Created once per ViewModel from the shared Retrofit instance.
     */
    val authRetrofit: AuthApi = retrofit.create(AuthApi::class.java)

    fun registerDevice() {
        viewModelScope.launch {
            try {
                val loginModel = LoginModel(
                    0,
                    PreferencesManager.deviceId,
                    PreferencesManager.deviceModel,
                    "android",
                    ""
                )
                val authResponse = authRetrofit.signIn(
                    loginModel
                )

                Log.i(TAG, "generation 0")
                Log.i(TAG, "internalId ${PreferencesManager.deviceId}")
                Log.i(TAG, "modelName ${PreferencesManager.deviceModel}")
                Log.i(TAG, "type android")
                Log.i(TAG, "userId null")

                // Only a 401 marks the stored token invalid; other error codes and thrown
                // exceptions leave isTokenValid unchanged.
                if (authResponse.isSuccessful) {
                    PreferencesManager.accessToken = authResponse.body()?.tokens?.accessToken.toString()
                    PreferencesManager.refreshToken = authResponse.body()?.tokens?.refreshToken.toString()
                    accessToken.postValue(authResponse.body()?.tokens?.accessToken)
                    refreshToken.postValue(authResponse.body()?.tokens?.refreshToken)
                    Log.i(TAG, "Access token received: ${authResponse.body()?.tokens?.accessToken != null}")
                    Log.i(TAG, "Refresh token received: ${authResponse.body()?.tokens?.refreshToken != null}")
                    PreferencesManager.isTokenValid = true
                } else {
                    Log.e(TAG, "Error ${authResponse.errorBody()}")
                    if (authResponse.code() == 401) {
                        PreferencesManager.isTokenValid = false
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception error ${e.message}")
            }
        }
    }

    fun getSms(phone: String) {
        viewModelScope.launch {
            try {
                // Spaces are stripped from the phone, so "+7 900 123" is sent as "+7900123".
                val authResponse = authRetrofit.getSms(
                    "YOUR_APP_KEY",
                    phone.replace(" ", "")
                )
                Log.i(TAG, "Phone ${phone.replace(" ", "")}")
                if (authResponse.isSuccessful) {
                    PreferencesManager.idFromServer = authResponse.body()?.id.toString()
                    Log.i(TAG, "Id from server ${authResponse.body()?.id}")
                    id.postValue(authResponse.body()?.id)
                } else {
                    Log.e(TAG, "Error ${authResponse.message()} code ${authResponse.code()}")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception error ${e.message}")
            }
        }
    }

    fun postSms(sms: String, id: String) {
        viewModelScope.launch {
            try {
                val smsResponse: Any? = authRetrofit.postSms(SmsModel(sms, id))
                // A Response with a non-success code is rethrown as HttpException so the catch
                // branch records failure; any other return value counts as success.
                if (smsResponse is Response<*> && !smsResponse.isSuccessful) {
                    throw HttpException(smsResponse)
                }
                // canGoToMap and deviceRegistered always change together: true here, false in the
                // catch branch.
                canGoToMap.postValue(true)
                PreferencesManager.deviceRegistered = true
                Log.i(TAG, "Code $sms id $id")
            } catch (e: Exception) {
                // The error body is read only for HttpException; for other exceptions this logs
                // null.
                Log.e(TAG, "Exception error ${(e as? HttpException)?.response()?.errorBody()}")
                canGoToMap.postValue(false)
                PreferencesManager.deviceRegistered = false
            }
        }
    }

    /**
     * Failures are only logged, and nothing is posted to observers, so the UI is not told whether
     * the push token was sent.
     */
    fun postPushToken() {
        viewModelScope.launch {
            try {
                authRetrofit.postPushToken(PushModel(PreferencesManager.fcmToken))
            } catch (e: Exception) {
                Log.e(TAG, "Push token ERROR ${e.message}")
            }
        }
    }
}
