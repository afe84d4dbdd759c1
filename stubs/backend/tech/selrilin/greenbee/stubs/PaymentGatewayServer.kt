// Stand-in for the payment gateway that the app's network/api/payment/PayApi charges cards through,
// and for the card holder's bank's 3-D Secure page (ACS) it sends the payer to. The gateway is
// unpaid: it opens the card cryptogram and declines every charge. A test sets `paid` to have the
// charge ask for 3-D Secure instead, after which a right bank answer completes it.
package tech.selrilin.greenbee.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import tech.selrilin.greenbee.utils.Constants

/**
 * Endpoints, under the base URL that start returns:
 * - POST payments/cards/charge, JSON {publicId, amount, currency, accountId, name, cardCryptogram}:
 *   the transaction {transactionId, cardHolderMessage} when declined, or
 *   {transactionId, acsUrl, paReq, threeDsCallbackId, cardHolderMessage} when 3-D Secure is due.
 * - POST acs, form PaReq and MD (the transaction id): form MD and PaRes.
 * - POST payments/threeds, JSON {md, threeDsCallbackId, paRes}: {success, message}.
 * A request it can't take is answered 400 (401 for another merchant's publicId) with {message}.
 */
class PaymentGatewayServer(private val merchantPublicId: String = Constants.MERCHANT_PUBLIC_ID) {

    /** A charge as the gateway keeps it; status is DECLINED, AWAITING_3DS or COMPLETED. */
    class Transaction(
        val id: Long,
        val accountId: String,
        val amount: Double,
        val cardHolderName: String,
        val cardLastFour: String
    ) {
        @Volatile var status = DECLINED
        var paReq: String? = null
        var threeDsCallbackId: String? = null
        var paRes: String? = null
    }

    /** Test switch, set only by test code: when true, charges go on to 3-D Secure. */
    @Volatile
    var paid = false

    val transactions = ConcurrentHashMap<Long, Transaction>()

    private val nextId = AtomicLong(1)
    private val gson = Gson()
    private var server: HttpServer? = null
    private var baseUrl = ""

    fun start(port: Int = 0): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/payments/cards/charge") { answerJson(it, ::charge) }
        server.createContext("/payments/threeds") { answerJson(it, ::threeDs) }
        server.createContext("/acs", ::acs)
        server.start()
        this.server = server
        baseUrl = "http://127.0.0.1:${server.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun charge(body: JsonObject): Pair<Int, Any> {
        if (body.get("publicId")?.asString != merchantPublicId) {
            return 401 to mapOf("message" to "Unknown merchant")
        }
        // The cryptogram is Base64 of "number|MM/YY|cvc".
        val card = try {
            String(Base64.getDecoder().decode(body.get("cardCryptogram").asString)).split("|")
        } catch (e: Exception) {
            emptyList()
        }
        if (card.size != 3) return 400 to mapOf("message" to "Invalid card cryptogram")
        val transaction = Transaction(
            nextId.getAndIncrement(),
            body.get("accountId").asString,
            body.get("amount").asDouble,
            body.get("name")?.asString ?: "",
            card[0].takeLast(4)
        )
        transactions[transaction.id] = transaction
        if (!paid) {
            return 200 to mapOf(
                "transactionId" to transaction.id,
                "cardHolderMessage" to "Операция отклонена: платёжный шлюз не подключён"
            )
        }
        transaction.paReq = UUID.randomUUID().toString()
        transaction.threeDsCallbackId = UUID.randomUUID().toString()
        transaction.status = AWAITING_3DS
        return 200 to mapOf(
            "transactionId" to transaction.id,
            "acsUrl" to baseUrl + "acs",
            "paReq" to transaction.paReq,
            "threeDsCallbackId" to transaction.threeDsCallbackId,
            "cardHolderMessage" to "Подтвердите оплату кодом из SMS"
        )
    }

    /** The bank's page: signs off a PaReq it issued for a transaction awaiting 3-D Secure. */
    private fun acs(exchange: HttpExchange) {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").associate {
            val pair = it.split("=", limit = 2)
            pair[0] to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
        val transaction = form["MD"]?.toLongOrNull()?.let { transactions[it] }
        if (transaction?.status != AWAITING_3DS || transaction.paReq != form["PaReq"]) {
            send(exchange, 400, "Unknown PaReq", "text/plain")
            return
        }
        val paRes = UUID.randomUUID().toString()
        transaction.paRes = paRes
        send(
            exchange, 200,
            "MD=${transaction.id}&PaRes=${URLEncoder.encode(paRes, "UTF-8")}",
            "application/x-www-form-urlencoded"
        )
    }

    private fun threeDs(body: JsonObject): Pair<Int, Any> {
        val transaction = body.get("md")?.asString?.toLongOrNull()?.let { transactions[it] }
            ?: return 400 to mapOf("message" to "Unknown transaction")
        val signed = transaction.status == AWAITING_3DS &&
            transaction.paRes != null &&
            transaction.paRes == body.get("paRes")?.asString &&
            transaction.threeDsCallbackId == body.get("threeDsCallbackId")?.asString
        if (transaction.status == AWAITING_3DS) {
            transaction.status = if (signed) COMPLETED else DECLINED
        }
        return 200 to if (signed) {
            mapOf("success" to true, "message" to "Оплата успешно проведена")
        } else {
            mapOf("success" to false, "message" to "3-D Secure не пройден")
        }
    }

    private fun answerJson(exchange: HttpExchange, handler: (JsonObject) -> Pair<Int, Any>) {
        val (code, reply) = try {
            val body = exchange.requestBody.reader(Charsets.UTF_8)
            handler(gson.fromJson(body, JsonObject::class.java))
        } catch (e: Exception) {
            400 to mapOf("message" to "Bad request: ${e.message}")
        }
        send(exchange, code, gson.toJson(reply), "application/json; charset=utf-8")
    }

    private fun send(exchange: HttpExchange, code: Int, text: String, contentType: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val DECLINED = "DECLINED"
        const val AWAITING_3DS = "AWAITING_3DS"
        const val COMPLETED = "COMPLETED"
    }
}
