package tech.selrilin.greenbee.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

/**
 * Loads and changes payment data and problems, posting results to LiveData from viewModelScope
 * coroutines, so pending calls and retries are cancelled when the ViewModel is cleared.
 */
class PaymentViewModel: ViewModel() {
    private val TAG = "PaymentViewModel"

    private val retrofit = RetrofitModule.retrofit().create(PaymentApi::class.java)

    val userPaymentData = MutableLiveData<ArrayList<PaymentResponseItem>>()
    val userPaymentMethod = MutableLiveData<PaymentMethodResponse>()
    val problems = MutableLiveData<ProblemsModel>()
    val noProblems = MutableLiveData<Boolean>()
    val paymentMethodData = MutableLiveData<PaymentSettingsModel>()

    fun getPaymentMethod() {
        viewModelScope.launch {
            val response = retrofit.getPaymentSettings()
            if (response.isSuccessful) {
                paymentMethodData.postValue(response.body())
                Log.i(TAG, "User payment settings ${response.body()}")
            } else {
                Log.e(TAG, "User payment settings error ${response.code()} ${response.message()}")
                if (response.code() == 401) {
                    // The token is marked invalid first; only a successful refresh marks it valid
                    // again.
                    PreferencesManager.isTokenValid = false
                    // refreshTokens launches its own coroutine and returns at once, so the
                    // one-second delay is what gives the refresh time to store new tokens before
                    // the retry.
                    refreshTokens()
                    delay(1000)
                    getPaymentMethod()
                }
                // Matches the HTTP status message exactly; each retry launches a new coroutine
                // making the same call.
                if (response.message() == "Internet error") {
                    delay(1000)
                    getPaymentMethod()
                }
            }
        }
    }

    fun getUserPaymentData() {
        viewModelScope.launch {
            val response = retrofit.getUserPaymentInfo()
            if (response.isSuccessful) {
                userPaymentData.postValue(response.body())
                Log.i(TAG, "User payment data ${response.body()}")
            } else {
                Log.e(TAG, "User payment error ${response.code()} ${response.message()}")
                if (response.code() == 401) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens()
                    delay(1000)
                    getUserPaymentData()
                }
                if (response.message() == "Internet error") {
                    delay(1000)
                    getUserPaymentData()
                }
            }
        }
    }

    fun postPaymentMethod(body: PaymentMethodModel) {
        viewModelScope.launch {
            val response = retrofit.postPaymentMethod(body)
            if (response.isSuccessful) {
                userPaymentMethod.postValue(response.body())
                Log.i(TAG, "User payment method ${response.body()}")
            } else {
                Log.e(TAG, "Error payment method ${response.code()} ${response.message()}")
                if (response.code() == 401) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens()
                    delay(1000)
                    // The retry resends the same body.
                    postPaymentMethod(body)
                }
                if (response.message() == "Internet error") {
                    delay(1000)
                    postPaymentMethod(body)
                }
            }
        }
    }

    fun updatePaymentMethodModel(id: String, status: UpdatePaymentMethodModel) {
        viewModelScope.launch {
            try {
                // The call's result is not inspected; only a thrown exception counts as failure.
                retrofit.updateUserPaymentMethod(id, status)
                Log.i(TAG, "Payment method updated successfully!")
            } catch (e: Exception) {
                // A 401 is recognised only by "401" appearing in the exception message.
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    refreshTokens()
                    delay(1000)
                    updatePaymentMethodModel(id, status)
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
            val response = retrofit.getProblems()
            if (response.isSuccessful) {
                problems.postValue(response.body())
                Log.i(TAG, "Problems body ${response.body()?.problems}")
                // noProblems is only ever set to true here, while problems is posted even when the
                // body or its list is null.
                if (response.body()?.problems == null) {
                    noProblems.postValue(true)
                }
            } else {
                Log.e(TAG, "Problems response ERROR ${response.code()} ${response.message()}")
            }
        }
    }

    fun resolveProblem() {
        viewModelScope.launch {
            try {
                retrofit.resolveProblem()
                // Waits a second before the problem list is reloaded.
                delay(1000)
                getProblems()
            } catch (e: Exception) {
                Log.e(TAG, "Problem resolve exception ${e.message}")
            }
        }
    }

    private fun refreshTokens() {
        viewModelScope.launch {
            try {
                val response = retrofit.refreshToken(RefreshModel(PreferencesManager.refreshToken))

                if (response.isSuccessful) {
                    // A successful response with an empty body throws here and is logged by the
                    // catch below, so the token stays marked invalid.
                    PreferencesManager.accessToken = response.body()!!.accessToken
                    PreferencesManager.refreshToken = response.body()!!.refreshToken
                    PreferencesManager.isTokenValid = true
                    Log.i(TAG, "Tokens refreshed")
                } else {
                    response.code()
                    Log.e(TAG, "Error refresh ${response.message()} ${response.code()}")
                    if (response.message() == "Internet error") {
                        delay(1000)
                        refreshTokens()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Refresh tokens error: ${e.message}")
            }
        }
    }
}
