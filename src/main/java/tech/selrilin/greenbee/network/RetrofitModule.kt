package tech.selrilin.greenbee.network

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tech.selrilin.greenbee.utils.Constants
import tech.selrilin.greenbee.utils.PreferencesManager

/**
 * Builds the Retrofit that every view model creates its API from. The base URL is the
 * "greenbee.api.url" system property, read on each call, or Constants.API_BASE_URL.
 */
object RetrofitModule {

    /**
     * The access token is read when each request goes out, so a call made after a refresh carries
     * the new one. While InternetStatus says offline, nothing is sent: the answer is made here,
     * with code 0 (no HTTP status, and none of the 400/401 checks of the view models) and the
     * message Constants.INTERNET_ERROR, which the view models retry on.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                if (!InternetStatus.getInstance().isOnline) {
                    Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(0)
                        .message(Constants.INTERNET_ERROR)
                        .body("".toResponseBody())
                        .build()
                } else {
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("Authorization", "Bearer ${PreferencesManager.accessToken}")
                            .build()
                    )
                }
            }
            .build()
    }

    fun retrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("greenbee.api.url", Constants.API_BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
