// Stand-in for the card SDK's payment-gateway reply models: the transaction a charge answers with,
// the 3-D Secure reply, and the error for a gateway that refuses a request. Fields as the gateway's
// JSON names them (read by the app's network/api/payment/PayApi with Gson).
package ru.cloudpayments.sdk.api.models

/**
 * acsUrl and paReq are set when the card's bank asks for 3-D Secure; threeDsCallbackId then goes
 * back with the bank's answer. cardHolderMessage is the text for the card holder.
 */
data class CloudpaymentsTransaction(
    val transactionId: Long? = null,
    val acsUrl: String? = null,
    val paReq: String? = null,
    val threeDsCallbackId: String? = null,
    val cardHolderMessage: String? = null
)

class CloudpaymentsThreeDsResponse(val success: Boolean = false, val message: String? = null)

class CloudpaymentsTransactionError(message: String) : Exception(message)
