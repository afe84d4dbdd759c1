/*
 * Declares Retrofit calls for token refresh and for fetching one vehicle's details, with its id
 * placed in the URL path and the result wrapped in a Response.
 */
package tech.selrilin.greenbee.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.Tokens
import tech.selrilin.greenbee.models.VehicleDetailsModel

interface VehicleApi {

    @POST("api/v1/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshModel): Response<Tokens>

    @GET("api/v1/vehicle/{id}")
    suspend fun getVehicleInfo(@Path("id") id: String): Response<VehicleDetailsModel>

}
