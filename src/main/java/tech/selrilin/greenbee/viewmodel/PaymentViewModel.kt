/*
 * Loads and changes a user's payment settings, payment data, payment methods and problem list
 * through a Retrofit PaymentApi, and posts the results to LiveData fields for observers. Each
 * public method launches its own coroutine in viewModelScope and returns at once. When
 * getPaymentMethod, getUserPaymentData, postPaymentMethod or updatePaymentMethodModel gets a 401,
 * it clears PreferencesManager.isTokenValid, waits for refreshTokens, and retries only if the
 * refresh set the flag back to true. A failure whose message is "Internet error" is retried after
 * one second. PreferencesManager is the shared token state: refreshTokens reads the refresh token
 * from it and writes both new tokens and the validity flag back.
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
import tech.selrilin.greenbee.api.PaymentApi
import tech.selrilin.greenbee.models.PaymentMethodModel
import tech.selrilin.greenbee.models.PaymentMethodResponse
import tech.selrilin.greenbee.models.PaymentResponseItem
import tech.selrilin.greenbee.models.PaymentSettingsModel
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.UpdatePaymentMethodModel
import tech.selrilin.greenbee.models.problems.ProblemsModel
import tech.selrilin.greenbee.network.RetrofitModule
import tech.selrilin.greenbee.utils.PreferencesManager

class PaymentViewModel: ViewModel() {
    private val TAG = "PaymentViewModel"

    /**
     * Built once per ViewModel; every request, including the token refresh, goes through this one
     * API proxy.
     */
    private val retrofit = RetrofitModule.retrofit().create(PaymentApi::class.java)

    val userPaymentData = MutableLiveData<ArrayList<PaymentResponseItem>>()
    val userPaymentMethod = MutableLiveData<PaymentMethodResponse>()
    val problems = MutableLiveData<ProblemsModel>()
    /**
     * True when the last successful problems response had a null problem list, false when the list
     * was present.
     */
    val noProblems = MutableLiveData<Boolean>()
    val paymentMethodData = MutableLiveData<PaymentSettingsModel>()

    fun getPaymentMethod() {
        viewModelScope.launch {
            try {
                val response = retrofit.getPaymentSettings()
                if (response.isSuccessful) {
                    paymentMethodData.postValue(response.body())
                    Log.i(TAG, "User payment settings ${response.body()}")
                } else {
                    Log.e(TAG, "User payment settings error ${response.code()} ${response.message()}")
                    if (response.code() == 401) {
                        PreferencesManager.isTokenValid = false
                        // The retry waits for the refresh, and is made only once it has stored new
                        // tokens.
                        refreshTokens().join()
                        if (PreferencesManager.isTokenValid) getPaymentMethod()
                    }
                    // Each retry calls the method again, which launches a new coroutine, and no
                    // attempt count is kept, so this repeats every second for as long as the
                    // message matches.
                    if (response.message() == "Internet error") {
                        delay(1000)
                        getPaymentMethod()
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getUserPaymentData() {
        viewModelScope.launch {
            try {
                val response = retrofit.getUserPaymentInfo()
                if (response.isSuccessful) {
                    userPaymentData.postValue(response.body())
                    Log.i(TAG, "User payment data ${response.body()}")
                } else {
                    Log.e(TAG, "User payment error ${response.code()} ${response.message()}")
                    if (response.code() == 401) {
                        // Clearing the flag first means the check after join passes only when
                        // refreshTokens reached its success branch; for example, a refresh that
                        // answers 400 leaves it false and no retry is made.
                        PreferencesManager.isTokenValid = false
                        refreshTokens().join()
                        if (PreferencesManager.isTokenValid) getUserPaymentData()
                    }
                    if (response.message() == "Internet error") {
                        delay(1000)
                        getUserPaymentData()
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun postPaymentMethod(body: PaymentMethodModel) {
        viewModelScope.launch {
            try {
                val response = retrofit.postPaymentMethod(body)
                if (response.isSuccessful) {
                    userPaymentMethod.postValue(response.body())
                    Log.i(TAG, "User payment method ${response.body()}")
                } else {
                    Log.e(TAG, "Error payment method ${response.code()} ${response.message()}")
                    if (response.code() == 401) {
                        PreferencesManager.isTokenValid = false
                        refreshTokens().join()
                        // The retry resends the same body object that was passed in.
                        if (PreferencesManager.isTokenValid) postPaymentMethod(body)
                    }
                    if (response.message() == "Internet error") {
                        delay(1000)
                        postPaymentMethod(body)
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun updatePaymentMethodModel(id: String, status: UpdatePaymentMethodModel) {
        viewModelScope.launch {
            try {
                // The returned response is not inspected, so only a thrown exception reaches the
                // handler below, and a 401 is recognised by searching the exception message for
                // "401" rather than by reading a status code.
                retrofit.updateUserPaymentMethod(id, status)
                Log.i(TAG, "Payment method updated successfully!")
            } catch (e: Exception) {
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens().join()
                    if (PreferencesManager.isTokenValid) updatePaymentMethodModel(id, status)
                }
                if (e.message == "Internet error") {
                    delay(1000)
                    updatePaymentMethodModel(id, status)
                }
            }
        }
    }

    fun getProblems() {
        viewModelScope.launch {
            try {
                val response = retrofit.getProblems()
                if (response.isSuccessful) {
                    problems.postValue(response.body())
                    Log.i(TAG, "Problems body ${response.body()?.problems}")
                    // problems is posted even when the body or its list is null; noProblems says
                    // whether the list is null.
                    noProblems.postValue(response.body()?.problems == null)
                } else {
                    // Unlike the other reads, this branch does neither a token refresh nor a
                    // retry; the LiveData fields keep their previous values.
                    Log.e(TAG, "Problems response ERROR ${response.code()} ${response.message()}")
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun resolveProblem() {
        viewModelScope.launch {
            try {
                retrofit.resolveProblem()
                // Waits one second after the resolve call, then reloads the list; getProblems
                // launches separately, so this coroutine finishes before the new values are
                // posted.
                delay(1000)
                getProblems()
            } catch (e: Exception) {
                Log.e(TAG, "Problem resolve exception ${e.message}")
            }
        }
    }

    /**
     * Returns the Job so the request methods can join it and read isTokenValid only after the
     * refresh has finished.
     */
    private fun refreshTokens(): Job {
        return viewModelScope.launch {
            try {
                val response = retrofit.refreshToken(RefreshModel(PreferencesManager.refreshToken))

                if (response.isSuccessful) {
                    // If a successful response has a null body, the !! throws, the catch below
                    // logs it, and isTokenValid stays false, so the caller skips its retry.
                    PreferencesManager.accessToken = response.body()!!.accessToken
                    PreferencesManager.refreshToken = response.body()!!.refreshToken
                    PreferencesManager.isTokenValid = true
                    Log.i(TAG, "Tokens refreshed")
                } else {
                    Log.e(TAG, "Error refresh ${response.message()} ${response.code()}")
                    if (response.message() == "Internet error") {
                        delay(1000)
                        // This retry runs as a separate Job that is not returned. A caller joined
                        // on the current Job resumes with isTokenValid still false, so it does not
                        // retry, even if this later refresh succeeds.
                        refreshTokens()
                    }
                }
            } catch (e: Exception) {
                // Any exception, including the null-body case above, is only logged, and the
                // tokens in PreferencesManager stay unchanged.
                Log.e(TAG, "Refresh tokens error: ${e.message}")
            }
        }
    }
}
