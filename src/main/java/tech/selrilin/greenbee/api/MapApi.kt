/*
 * Declares Retrofit GET calls that load parking, zones and vehicles, each keyed by one query
 * parameter, plus the shared token refresh call. All four return a Response, so callers must check
 * isSuccessful and handle a null body themselves.
 */
package tech.selrilin.greenbee.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import tech.selrilin.greenbee.models.ParkingResponse
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.Tokens
import tech.selrilin.greenbee.models.VehiclesResponse
import tech.selrilin.greenbee.models.ZonesResponse

interface MapApi {

    @POST("api/v1/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshModel): Response<Tokens>

    @GET("api/v1/map/parking")
    suspend fun getParking(@Query("id") id: String): Response<ParkingResponse>

    @GET("api/v1/map/zones")
    suspend fun getZones(@Query("region_id") region_id: String): Response<ZonesResponse>

    @GET("api/v1/map/vehicles")
    suspend fun getVehicles(@Query("id") id: String): Response<VehiclesResponse>

}
