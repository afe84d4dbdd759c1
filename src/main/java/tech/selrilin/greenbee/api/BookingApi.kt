/*
 * Declares Retrofit calls that book a vehicle by map selection, QR code or number, cancel a
 * booking, and refresh tokens. Each booking call returns a Response wrapping the rideId, which is
 * the path segment postBookingCancel takes.
 */
package tech.selrilin.greenbee.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import tech.selrilin.greenbee.models.BookingModel
import tech.selrilin.greenbee.models.BookingResponse
import tech.selrilin.greenbee.models.NumberModel
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.Tokens

interface BookingApi {

    @POST("api/v1/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshModel): Response<Tokens>

    @POST("api/v1/vehicle/booking/map")
    suspend fun postMapBooking(
        @Body body: BookingModel
    ): Response<BookingResponse>

    /**
     * QR and number booking send the same NumberModel body and differ only in their path.
     */
    @POST("api/v1/vehicle/booking/qr")
    suspend fun postQRBooking(
        @Body body: NumberModel
    ): Response<BookingResponse>

    @POST("api/v1/vehicle/booking/number")
    suspend fun postNumBooking(
        @Body body: NumberModel
    ): Response<BookingResponse>

    /**
     * Returns Unit, so a non-2xx status throws rather than returning a Response.
     */
    @POST("api/v1/vehicle/booking/cancel/{rideId}")
    suspend fun postBookingCancel(
        @Path("rideId") rideId: String
    )
}
