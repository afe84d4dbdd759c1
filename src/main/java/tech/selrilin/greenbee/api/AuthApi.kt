/*
 * Declares Retrofit endpoints under api/v1/device for requesting an SMS code, reading its result,
 * signing in and registering a push token. postSms and postPushToken return Unit, so a non-2xx
 * reply throws an HttpException instead of coming back as a Response.
 */
package tech.selrilin.greenbee.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import tech.selrilin.greenbee.models.LoginModel
import tech.selrilin.greenbee.models.LoginResponse
import tech.selrilin.greenbee.models.PushModel
import tech.selrilin.greenbee.models.SmsModel
import tech.selrilin.greenbee.models.SmsResponse

interface AuthApi {

    @POST("api/v1/device/code")
    suspend fun postSms(@Body sms: SmsModel)

    /**
     * The check code travels in the Checkcode header and the phone number as a query parameter.
     * The Response wrapper leaves the status check to the caller.
     */
    @GET("api/v1/device/code")
    suspend fun getSms(
        @Header("Checkcode") checkCode: String,
        @Query("phone_number") phone_number: String
    ): Response<SmsResponse>

    @POST("api/v1/device")
    suspend fun signIn(@Body data: LoginModel): Response<LoginResponse>

    @POST("api/v1/device/pushToken")
    suspend fun postPushToken(@Body token: PushModel)
}
