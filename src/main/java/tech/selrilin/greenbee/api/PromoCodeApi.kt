/*
 * Posts a promo code; returning Unit, a non-2xx reply throws.
 */
package tech.selrilin.greenbee.api

import retrofit2.http.Body
import retrofit2.http.POST

import tech.selrilin.greenbee.models.PromoCodeModel

interface PromoCodeApi {
    @POST("api/v1/promocode")
    suspend fun postPromoCode(
        @Body code: PromoCodeModel
    )
}
