/*
 * Declares Retrofit calls that read the user and profile and update the user with PUT, plus token
 * refresh. getUser and getProfile return a Response for the caller to check. updateUser returns
 * Unit and throws on a non-2xx status.
 */
package tech.selrilin.greenbee.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

import tech.selrilin.greenbee.models.ProfileResponse
import tech.selrilin.greenbee.models.RefreshModel
import tech.selrilin.greenbee.models.Tokens
import tech.selrilin.greenbee.models.UpdateUserModel
import tech.selrilin.greenbee.models.UserModel

interface UserApi {

    @POST("api/v1/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshModel): Response<Tokens>

    @GET("api/v1/user")
    suspend fun getUser(): Response<UserModel>

    @GET("api/v1/user/profile")
    suspend fun getProfile(): Response<ProfileResponse>

    @PUT("api/v1/user")
    suspend fun updateUser(@Body user_update: UpdateUserModel)
}
