/*
 * Declares Retrofit calls for payment settings, stored payment methods and account problems, plus
 * token refresh. The reads return a Response for the caller to check. updateUserPaymentMethod and
 * resolveProblem return Unit and throw on a non-2xx status.
 */
package tech.selrilin.greenbee.api

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import tech.selrilin.greenbee.models.PaymentMethodModel
import tech.selrilin.greenbee.models.PaymentMethodResponse
import tech.selrilin.greenbee.models.PaymentResponseItem
import tech.selrilin.greenbee.models.PaymentSettingsModel
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.Tokens
import tech.selrilin.greenbee.models.UpdatePaymentMethodModel
import tech.selrilin.greenbee.models.problems.ProblemsModel

interface PaymentApi {

    @POST("api/v1/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshModel): Response<Tokens>

    @GET("api/v1/user/payment/settings")
    suspend fun getPaymentSettings(): Response<PaymentSettingsModel>

    /**
     * The reply is a bare JSON array, so it deserialises straight into an ArrayList rather than
     * into a wrapper object.
     */
    @GET("api/v1/user/paymentInfo")
    suspend fun getUserPaymentInfo(): Response<ArrayList<PaymentResponseItem>>

    @POST("api/v1/user/payment/method")
    suspend fun postPaymentMethod(
        @Body body: PaymentMethodModel
    ): Response<PaymentMethodResponse>

    @PUT("api/v1/user/payment/method/{id}/status")
    suspend fun updateUserPaymentMethod(
        @Path("id") id: String,
        @Body body: UpdatePaymentMethodModel
    )

    @GET("api/v1/problems")
    suspend fun getProblems(): Response<ProblemsModel>

    /**
     * Sends a POST with no body and no parameters.
     */
    @POST("api/v1/problems/resolve")
    suspend fun resolveProblem()

}
