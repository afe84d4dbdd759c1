/*
 * Declares Retrofit calls for the ride lifecycle: listing rides, fetching one, then start, pause,
 * unpause, stop, finish and photo upload, each with the ride id in the URL path. Only the reads
 * return a Response. The action calls return Unit, so a non-2xx status throws.
 */
package tech.selrilin.greenbee.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import tech.selrilin.greenbee.models.AllRidesModel
import tech.selrilin.greenbee.models.PhotoModel
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.RideModelById
import tech.selrilin.greenbee.models.StartRideModel
import tech.selrilin.greenbee.models.Tokens
import tech.selrilin.greenbee.models.VehicleIdModel

interface RidesApi {

    @POST("api/v1/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshModel): Response<Tokens>

    @GET("api/v1/user/rides")
    suspend fun getAllRides(): Response<AllRidesModel>

    @GET("api/v1/user/rides/{id}")
    suspend fun getRidesById(@Path("id") id: String): Response<RideModelById>

    @POST("api/v1/user/rides/{id}/pause")
    suspend fun postPauseRide(
        @Path("id") id: String,
        @Body body: VehicleIdModel
    )

    /**
     * Overloaded with the body-less variant below. Both post to the same URL, and the argument
     * list picks which one is called.
     */
    @POST("api/v1/user/rides/{id}/stop")
    suspend fun postStopRide(
        @Path("id") id: String,
        @Body body: VehicleIdModel
    )

    /**
     * The same stop endpoint, declaring no VehicleIdModel body.
     */
    @POST("api/v1/user/rides/{id}/stop")
    suspend fun postStopRide(
        @Path("id") id: String
    )

    @POST("api/v1/user/rides/{id}/unpause")
    suspend fun postUnpauseRide(
        @Path("id") id: String,
        @Body body: VehicleIdModel
    )

    @POST("api/v1/user/rides/{id}/finish")
    suspend fun postFinishRide(
        @Path("id") id: String
    )

    /**
     * The path placeholder is id while the Kotlin parameter is rideId. Retrofit binds by the
     * annotation value, not the parameter name.
     */
    @POST("api/v1/user/rides/{id}/photo/upload")
    suspend fun postPhoto(
        @Path("id") rideId: String,
        @Body body: PhotoModel
    )

    @POST("api/v1/user/rides/{id}/start")
    suspend fun postStartRide(
        @Path("id") id: String,
        @Body body: StartRideModel
    )

}
