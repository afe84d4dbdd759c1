/*
 * Loads and updates the signed-in user through the UserApi Retrofit service and publishes the
 * results to LiveData for observers. Each public call runs in viewModelScope. On a 401 it clears
 * PreferencesManager.isTokenValid, launches refreshTokens and joins that job. It repeats itself
 * only if the refresh set the flag back to true, so that flag is the shared state that carries the
 * refresh outcome back to the waiting caller.
 */
package tech.selrilin.greenbee.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.api.UserApi
import tech.selrilin.greenbee.models.ProfileResponse
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.UpdateUserModel
import tech.selrilin.greenbee.models.UserModel
import tech.selrilin.greenbee.network.RetrofitModule
import tech.selrilin.greenbee.utils.PreferencesManager

class UserViewModel : ViewModel() {
    /**
     * Service built from the shared Retrofit instance; every request in this class goes through
     * it.
     */
    private val retrofit = RetrofitModule.retrofit().create(UserApi::class.java)
    private val TAG = "UserViewModel"

    val userData = MutableLiveData<ProfileResponse>()
    val user = MutableLiveData<UserModel>()
    /**
     * Receives true after a successful refresh and false only when the refresh endpoint itself
     * answers 401; other refresh failures post nothing here.
     */
    val tokenRefreshed= MutableLiveData<Boolean>()

    fun getUser() {
        viewModelScope.launch {
            try {
                val response = retrofit.getUser()
                if (response.isSuccessful) {
                    user.postValue(response.body())
                } else {
                    Log.e(TAG, "Error get user ${response.code()} ${response.message()}")
                    if (response.code() == 401) {
                        // Cleared before refreshing so that, after the join, the flag reflects
                        // only this refresh; for example a failed refresh leaves it false and no
                        // retry happens.
                        PreferencesManager.isTokenValid = false
                        // Waits for the refresh to finish.
                        refreshTokens().join()
                        // The retry launches a fresh call, only once the refresh has stored new
                        // tokens.
                        if (PreferencesManager.isTokenValid) getUser()
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun updateUser(updateUserModel: UpdateUserModel) {
        viewModelScope.launch {
            try {
                // The call's return value is discarded, so success is assumed whenever no
                // exception is thrown.
                retrofit.updateUser(updateUserModel)
                Log.i(TAG, "User updated")
            } catch (e: Exception) {
                Log.e(TAG, "Error update user ${e.message}")
                // A rejected token is recognised only by the text "401" appearing in the exception
                // message; any other exception is just logged.
                if (e.message?.contains("401") == true) {
                    PreferencesManager.isTokenValid = false
                    // Retried only once the refresh has stored new tokens
                    refreshTokens().join()
                    if (PreferencesManager.isTokenValid) updateUser(updateUserModel)
                }
            }
        }
    }

    fun getProfile() {
        viewModelScope.launch {
            try {
                val response = retrofit.getProfile()
                if (response.isSuccessful) {
                    userData.postValue(response.body())
                } else {
                    Log.e(TAG, "Error get profile ${response.code()} ${response.message()}")
                    if (response.code() == 401) {
                        PreferencesManager.isTokenValid = false
                        // Retried only once the refresh has stored new tokens
                        refreshTokens().join()
                        if (PreferencesManager.isTokenValid) getProfile()
                    }
                }
            } catch (e: IOException) {
                // If the request failed on the network level
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    /**
     * Returns the launched Job so callers can join it and then read
     * PreferencesManager.isTokenValid; it sends the refresh token currently stored in
     * PreferencesManager.
     */
    private fun refreshTokens(): Job {
        return viewModelScope.launch {
            try {
                val response = retrofit.refreshToken(RefreshModel(PreferencesManager.refreshToken))
                if (response.isSuccessful) {
                    // Both tokens are stored before the flag turns true, so they are in
                    // PreferencesManager by the time a joined caller sees it. An empty body makes
                    // the !! throw, which the catch below logs while the flag stays false.
                    PreferencesManager.accessToken = response.body()!!.accessToken
                    PreferencesManager.refreshToken = response.body()!!.refreshToken
                    PreferencesManager.isTokenValid = true
                    tokenRefreshed.postValue(true)
                    Log.i(TAG, "Tokens refreshed")
                } else {
                    if (response.code() == 401) {
                        tokenRefreshed.postValue(false)
                    }
                    Log.e(TAG, "Error refresh ${response.message()} ${response.code()}")
                }
            } catch (e: Exception) {
                // Network errors also land here and post nothing to tokenRefreshed.
                Log.e(TAG, "Refresh tokens error: ${e.message}")
            }
        }
    }

}
