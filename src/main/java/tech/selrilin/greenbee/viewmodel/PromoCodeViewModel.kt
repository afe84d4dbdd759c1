/*
 * Sends a promo code to the server on the view model's coroutine scope, with no result kept and
 * any exception only logged.
 */
package tech.selrilin.greenbee.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.api.PromoCodeApi
import tech.selrilin.greenbee.models.PromoCodeModel
import tech.selrilin.greenbee.network.RetrofitModule

class PromoCodeViewModel : ViewModel() {
    private val retrofit = RetrofitModule.retrofit().create(PromoCodeApi::class.java)
    private val TAG = "PromoCodeViewModel"


    fun postPromoCode(code: PromoCodeModel) {
        // The request is cancelled if this view model is cleared before it finishes.
        viewModelScope.launch {
            try {
                // The response is discarded.
                retrofit.postPromoCode(code)
            } catch (e: Exception) {
                Log.e(TAG, "Error promo ${e.message}")
            }
        }
    }
}
