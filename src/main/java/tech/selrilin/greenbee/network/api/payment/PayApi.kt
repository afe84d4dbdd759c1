package tech.selrilin.greenbee.network.api.payment

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.cloudpayments.sdk.api.models.CloudpaymentsThreeDsResponse
import ru.cloudpayments.sdk.api.models.CloudpaymentsTransaction
import ru.cloudpayments.sdk.api.models.CloudpaymentsTransactionError
import tech.selrilin.greenbee.utils.Constants

/**
 * Client of the payment gateway. The base URL is the "greenbee.pay.url" system property, read on
 * each call, or PAY_BASE_URL. Each Observable makes its call when subscribed and emits the
 * gateway's reply once; a declined charge is a reply, not an error. A refusal (non-2xx) comes as
 * CloudpaymentsTransactionError with the gateway's message, network failures as their own
 * exceptions.
 */
object PayApi {

    const val PAY_BASE_URL = "https://pay-api.example/"

    private val client = OkHttpClient()
    private val gson = Gson()

    /** Charges amount (in roubles) to the card in cardCryptogram, for the payer accountId. */
    fun charge(
        cardCryptogram: String,
        cardHolderName: String,
        amount: Double,
        accountId: String
    ): Observable<CloudpaymentsTransaction> = Observable.fromCallable {
        post(
            "payments/cards/charge",
            mapOf(
                "publicId" to Constants.MERCHANT_PUBLIC_ID,
                "amount" to amount,
                "currency" to "RUB",
                "accountId" to accountId,
                "name" to cardHolderName,
                "cardCryptogram" to cardCryptogram
            ),
            CloudpaymentsTransaction::class.java
        )
    }

    /** Sends the bank's 3-D Secure answer (md, paRes) for the charge that asked for it. */
    fun postThreeDs(
        md: String,
        threeDsCallbackId: String,
        paRes: String
    ): Observable<CloudpaymentsThreeDsResponse> = Observable.fromCallable {
        post(
            "payments/threeds",
            mapOf("md" to md, "threeDsCallbackId" to threeDsCallbackId, "paRes" to paRes),
            CloudpaymentsThreeDsResponse::class.java
        )
    }

    private fun <T> post(path: String, body: Map<String, Any>, type: Class<T>): T {
        val request = Request.Builder()
            .url(System.getProperty("greenbee.pay.url", PAY_BASE_URL) + path)
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            if (!response.isSuccessful) {
                val message = gson.fromJson(text, JsonObject::class.java)?.get("message")?.asString
                    ?: "${response.code} ${response.message}"
                throw CloudpaymentsTransactionError(message)
            }
            return gson.fromJson(text, type)
        }
    }
}
