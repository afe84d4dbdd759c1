// Stand-in for the app's own backend (Constants.API_BASE_URL; the app reaches it through the
// greenbee.api.url setting), with the SMS gateway it sends sign-in codes through and the fleet's
// scooter locks. It serves the endpoints of the app's api/ interfaces on 127.0.0.1 from in-memory
// state seeded from stubs/backend/city.json. Sent SMS are written to `log` (and stdout) instead.
package tech.selrilin.greenbee.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.UUID
import tech.selrilin.greenbee.stubs.LoopbackHttpServer.Request
import tech.selrilin.greenbee.stubs.LoopbackHttpServer.Response
import tech.selrilin.greenbee.utils.Constants

/**
 * Sign-in: POST device registers a device and issues its tokens; GET device/code sends a fresh
 * code to phone_number by SMS; POST device/code with that code binds the device to the phone's
 * user (created on first sign-in); POST refresh issues a new access token. Every other call needs
 * `Authorization: Bearer <access token>`, valid for [tokenTtlMillis], else 401; calls about a user
 * also need the device signed in, else 403. Errors carry their message as the HTTP reason phrase
 * and as {"message"}. Money is in kopecks (multiplying 100); one bonus is worth one rouble.
 *
 * Ride statuses are those of utils/Status. A command puts a ride in an intermediate status
 * (booking, starting, pausing, resuming, stopping); the first read of the ride (rides list or ride
 * by id) shows it, the next read finds it settled: booked / inprogress / paused / inprogress /
 * stopped, or booking_err / starting_err / stopping_err when the vehicle's lock does not answer.
 * A finished ride reads "finished" and a cancelled one "cancelled"; neither is in the rides list.
 *
 * The state below is public for tests; lock on this server to read it while it runs.
 */
class BackendServer(
    private val tokenTtlMillis: Long = 60 * 60 * 1000L,
    cityFile: File = File("stubs/backend/city.json"),
    /** "YOOKASSA" makes the app add cards through the checkout SDK, anything else through the card form. */
    @Volatile var paymentType: String = "YOOKASSA"
) {

    class Point(val lat: Double, val lng: Double)

    class Zone(val id: String, val type: String, val title: String, val color: String, val speed: Int, val points: List<Point>)

    class Parking(val id: String, val title: String, val color: String, val isActive: Boolean, val position: Point, val points: List<Point>)

    class VehicleModel(val id: String, val name: String, val type: String, val fullChargeMinutes: Int)

    class Tariff(
        val id: String,
        val name: String,
        val startPrice: Int,
        val pricePerMin: Int,
        val pausePricePerMin: Int,
        val insurancePrice: Int,
        val insuranceOnByDefault: Boolean
    )

    /** lockAnswers false: the vehicle's lock does not answer, so booking, start and stop fail. */
    class Vehicle(
        val id: String,
        val number: String,
        val model: VehicleModel,
        var charge: Int,
        var position: Point,
        val tariffs: List<Tariff>,
        var lockAnswers: Boolean,
        val created: String
    )

    class Device(val id: String, val internalId: String, val modelName: String, val type: String, val refreshToken: String) {
        var userId: String? = null
        var pushToken: String? = null
    }

    class AccessToken(val deviceId: String, val expiresAt: Long)

    class Sms(val id: String, val phone: String, val code: String, val deviceId: String?)

    class User(val id: String, val phone: String) {
        var name = ""
        var email = ""
        var bonuses = 0
        val usedPromoCodes = HashSet<String>()
    }

    /** status: pending (until confirmed), default (the main card), active, or error. */
    class PaymentMethod(
        val id: String,
        val userId: String,
        val paymentType: String,
        val title: String,
        val paymentSystemType: String?,
        val paymentToken: String?,
        val paymentSystemId: String
    ) {
        var status = "pending"
    }

    class Payment(val userId: String, val methodId: String, val rideId: String, val amount: Int, val time: Long)

    /** A ride's amount that could not be charged: shown to the user as a problem until paid. */
    class Debt(val id: String, val userId: String, val rideId: String, val amount: Int, val time: Long) {
        var paid = false
        /** "active", or "inProgress" while a payment for it is under way (the app then asks again). */
        var status = "active"
    }

    /** Times are epoch milliseconds; ridingMs and pausedMs hold the closed riding and pause spells. */
    class Ride(val id: String, val userId: String, val vehicle: Vehicle, val createdAt: Long, var tariffId: String, val useBonuses: Boolean) {
        var status = "booking"
        /** The intermediate status has been read once, so the next read settles it. */
        var seen = false
        /** When the command behind the intermediate status came. */
        var commandAt = createdAt
        /** false for a stop sent without a vehicle id: the server ends the ride without the lock. */
        var commandUsesLock = true
        var insurance = false
        var startedAt: Long? = null
        var lastStartTime = 0L
        var ridingMs = 0L
        var pausedSince: Long? = null
        var pausedMs = 0L
        var stoppedAt: Long? = null
        var endedAt: Long? = null
        var bonus = 0
        var bonusSpent = 0
        val photos = ArrayList<String>()
    }

    class HttpError(val code: Int, message: String) : Exception(message)

    /** The server's clock; a test may move it. */
    @Volatile var clock: () -> Long = { System.currentTimeMillis() }
    @Volatile var publicId: String = Constants.MERCHANT_PUBLIC_ID
    @Volatile var secretKey: String = "test_secret_key"
    /** Whether a card tokenized through the checkout SDK needs a 3-D Secure confirmation. */
    @Volatile var threeDsRequired = true

    /** Lines of the SMS gateway stand-in: "SMS to <phone>: <code> is your GreenBee sign-in code". */
    val log: MutableList<String> = Collections.synchronizedList(ArrayList())

    val cityId: String
    val cityName: String
    val companyName: String
    val currency: String
    val currencySymbol: String
    val freeBookingMinutes: Int
    val bookingPricePerMin: Int
    val bonusPercent: Int
    val zones: List<Zone>
    val parking: List<Parking>
    val tariffs: Map<String, Tariff>
    val vehicles: List<Vehicle>
    /** Promo code to the bonuses it adds; each user may use a code once. */
    val promoCodes: Map<String, Int>

    val devices = LinkedHashMap<String, Device>()
    val accessTokens = HashMap<String, AccessToken>()
    val smsSent = ArrayList<Sms>()
    val users = LinkedHashMap<String, User>()
    val rides = ArrayList<Ride>()
    val paymentMethods = ArrayList<PaymentMethod>()
    val payments = ArrayList<Payment>()
    val debts = ArrayList<Debt>()

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneOffset.UTC)
    private val lastIds = HashMap<String, Int>()
    private var http: LoopbackHttpServer? = null

    init {
        val seed = JsonParser.parseString(cityFile.readText()).asJsonObject
        val city = seed.getAsJsonObject("city")
        cityId = city.need("id")
        cityName = city.need("name")
        companyName = city.need("companyName")
        currency = seed.getAsJsonObject("currency").need("code")
        currencySymbol = seed.getAsJsonObject("currency").need("symbol")
        freeBookingMinutes = seed.getAsJsonObject("booking").get("freeMinutes").asInt
        bookingPricePerMin = seed.getAsJsonObject("booking").get("pricePerMin").asInt
        bonusPercent = seed.get("bonusPercent").asInt
        zones = seed.objects("zones").map {
            Zone(it.need("id"), it.need("type"), it.need("title"), it.need("color"), it.get("speed").asInt, points(it.getAsJsonArray("points")))
        }
        parking = seed.objects("parking").map {
            Parking(it.need("id"), it.need("title"), it.need("color"), it.get("isActive").asBoolean, point(it.getAsJsonObject("position")), points(it.getAsJsonArray("points")))
        }
        val models = seed.objects("models").associate {
            it.need("id") to VehicleModel(it.need("id"), it.need("name"), it.need("type"), it.get("fullChargeMinutes").asInt)
        }
        tariffs = seed.objects("tariffs").associate {
            it.need("id") to Tariff(
                it.need("id"), it.need("name"), it.get("startPrice").asInt, it.get("pricePerMin").asInt,
                it.get("pausePricePerMin").asInt, it.get("insurancePrice").asInt, it.get("insuranceOnByDefault").asBoolean
            )
        }
        vehicles = seed.objects("vehicles").map { v ->
            Vehicle(
                v.need("id"), v.need("number"), models.getValue(v.need("model")), v.get("charge").asInt,
                point(v.getAsJsonObject("position")), v.getAsJsonArray("tariffs").map { tariffs.getValue(it.asString) },
                v.get("lockAnswers").asBoolean, v.need("created")
            )
        }
        promoCodes = seed.objects("promoCodes").associate { it.need("code") to it.get("bonuses").asInt }
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port); returns the base URL with its slash. */
    fun start(port: Int = 0): String {
        val server = LoopbackHttpServer(::answer)
        http = server
        return "http://127.0.0.1:${server.start(port)}/"
    }

    fun stop() {
        http?.stop()
        http = null
    }

    private fun answer(request: Request): Response = try {
        val body = synchronized(this) { route(request) }
        Response(200, "OK", gson.toJson(body ?: emptyMap<String, Any>()))
    } catch (e: HttpError) {
        Response(e.code, e.message!!, gson.toJson(mapOf("message" to e.message)))
    } catch (e: Exception) {
        // A body that is not the JSON the endpoint takes is a bad request; anything else is a fault here.
        if (e is JsonParseException || e is IllegalStateException || e is UnsupportedOperationException) {
            Response(400, "Bad request", gson.toJson(mapOf("message" to "Bad request")))
        } else {
            e.printStackTrace()
            Response(500, "Internal Server Error", gson.toJson(mapOf("message" to e.toString())))
        }
    }

    private fun route(r: Request): Any? {
        r.on("POST", "device")?.let { return registerDevice(r) }
        r.on("GET", "device/code")?.let { return sendCode(r) }
        r.on("POST", "device/code")?.let { return checkCode(r) }
        r.on("POST", "refresh")?.let { return refresh(r) }

        val device = deviceOf(r) ?: throw HttpError(401, "Unauthorized")
        r.on("POST", "device/pushToken")?.let { device.pushToken = json(r).need("token"); return null }
        r.on("GET", "map/zones")?.let { return mapOf("items" to inCity(r.query["region_id"], zones.map(::zoneJson))) }
        r.on("GET", "map/parking")?.let { return mapOf("items" to inCity(r.query["id"], parking.map(::parkingJson))) }
        r.on("GET", "map/vehicles")?.let {
            return mapOf("items" to inCity(r.query["id"], vehicles.filter { activeRide(it) == null }.map(::freeVehicleJson)))
        }

        val user = device.userId?.let { users[it] } ?: throw HttpError(403, "Device not signed in")
        r.on("GET", "vehicle/*")?.let { (id) -> return vehicleDetails(user, vehicleById(id)) }
        r.on("POST", "vehicle/booking/map")?.let {
            val body = json(r)
            return book(user, vehicleById(body.need("vehicleId")), body.need("tariffId"), body.get("useBonuses")?.asBoolean ?: false)
        }
        r.on("POST", "vehicle/booking/qr")?.let { return book(user, vehicleByNumber(json(r).need("number")), "", false) }
        r.on("POST", "vehicle/booking/number")?.let { return book(user, vehicleByNumber(json(r).need("number")), "", false) }
        r.on("POST", "vehicle/booking/cancel/*")?.let { (id) -> return cancel(user, rideOf(user, id)) }
        r.on("GET", "user/rides")?.let { return mapOf("rides" to activeRides(user).map { rideJson(read(it)) }) }
        r.on("GET", "user/rides/*")?.let { (id) -> return read(rideOf(user, id)).let { rideJson(it) + ("details" to detailsJson(it)) } }
        r.on("POST", "user/rides/*/start")?.let { (id) -> return start(rideOf(user, id), json(r)) }
        r.on("POST", "user/rides/*/pause")?.let { (id) -> return command(rideOf(user, id), setOf("inprogress"), "pausing") }
        r.on("POST", "user/rides/*/unpause")?.let { (id) -> return command(rideOf(user, id), setOf("paused", "stopping_err"), "resuming") }
        r.on("POST", "user/rides/*/stop")?.let { (id) -> return stopRide(rideOf(user, id), r.body.isNotBlank()) }
        r.on("POST", "user/rides/*/finish")?.let { (id) -> return finish(user, rideOf(user, id)) }
        r.on("POST", "user/rides/*/photo/upload")?.let { (id) ->
            rideOf(user, id).photos += json(r).getAsJsonArray("base64")?.map { it.asString } ?: throw HttpError(400, "Missing base64")
            return null
        }
        r.on("GET", "user")?.let { return userJson(user) }
        r.on("PUT", "user")?.let {
            val body = json(r)
            user.email = body.need("email")
            user.name = body.need("fullName")
            return null
        }
        r.on("GET", "user/profile")?.let {
            return mapOf(
                "paymentMethods" to usableMethods(user).map(::methodJson),
                "ridesHistory" to rides.filter { it.userId == user.id && inHistory(it) }.map(::detailsJson),
                "user" to userJson(user) + ("bonusesDetails" to money(user.bonuses * 100))
            )
        }
        r.on("POST", "promocode")?.let { return usePromoCode(user, json(r).need("code")) }
        r.on("GET", "user/payment/settings")?.let {
            return mapOf("publicId" to publicId, "secretKey" to secretKey, "paymentType" to paymentType)
        }
        r.on("GET", "user/paymentInfo")?.let { return usableMethods(user).map(::methodJson) }
        r.on("POST", "user/payment/method")?.let { return addMethod(user, json(r)) }
        r.on("PUT", "user/payment/method/*/status")?.let { (id) -> return setMethodStatus(user, id, json(r).need("status")) }
        r.on("GET", "problems")?.let {
            val open = debts.filter { it.userId == user.id && !it.paid }
            return mapOf("problems" to open.takeIf { it.isNotEmpty() }?.map(::problemJson))
        }
        r.on("POST", "problems/resolve")?.let { return resolveProblems(user) }
        throw HttpError(404, "Not found")
    }

    // region Device and sign-in

    private fun registerDevice(r: Request): Any {
        val body = json(r)
        val device = Device(
            nextId("device"), body.str("internalId") ?: "", body.str("modelName") ?: "", body.str("type") ?: "",
            UUID.randomUUID().toString()
        )
        devices[device.id] = device
        return mapOf("deviceId" to device.id, "tokens" to tokens(device))
    }

    private fun tokens(device: Device): Any {
        val accessToken = UUID.randomUUID().toString()
        accessTokens[accessToken] = AccessToken(device.id, clock() + tokenTtlMillis)
        return mapOf("accessToken" to accessToken, "refreshToken" to device.refreshToken)
    }

    private fun refresh(r: Request): Any {
        val refreshToken = json(r).str("refreshToken")
        val device = devices.values.firstOrNull { it.refreshToken == refreshToken } ?: throw HttpError(401, "Unknown refresh token")
        return tokens(device)
    }

    /** The device whose unexpired access token the request carries, if any. */
    private fun deviceOf(r: Request): Device? {
        val token = r.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: return null
        val access = accessTokens[token]?.takeIf { it.expiresAt > clock() } ?: return null
        return devices[access.deviceId]
    }

    /** The SMS gateway stand-in "sends" the code by writing it to the log. */
    private fun sendCode(r: Request): Any {
        val phone = r.query["phone_number"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Missing phone_number")
        // Like a real SMS service, only a full international number ("+" and 11 to 15 digits) is sent to.
        if (!phone.matches(Regex("\\+\\d{11,15}"))) throw HttpError(400, "Invalid phone_number")
        smsSent.removeAll { it.phone == phone }
        val sms = Sms(nextId("sms"), phone, "%04d".format(random.nextInt(10000)), deviceOf(r)?.id)
        smsSent += sms
        val line = "SMS to $phone: ${sms.code} is your GreenBee sign-in code"
        log += line
        println(line)
        return mapOf("id" to sms.id)
    }

    private fun checkCode(r: Request): Any? {
        val body = json(r)
        val sms = smsSent.firstOrNull { it.id == body.str("id") && it.code == body.str("code") } ?: throw HttpError(400, "Wrong code")
        val device = deviceOf(r) ?: devices[sms.deviceId] ?: throw HttpError(401, "Device not registered")
        smsSent -= sms
        val user = users.values.firstOrNull { it.phone == sms.phone } ?: User(nextId("user"), sms.phone).also { users[it.id] = it }
        device.userId = user.id
        return null
    }

    // endregion

    // region Map and vehicles

    private fun <T> inCity(id: String?, items: List<T>) = if (id.isNullOrEmpty() || id == cityId) items else emptyList()

    private fun vehicleById(id: String) = vehicles.firstOrNull { it.id == id } ?: throw HttpError(404, "Unknown vehicle")

    private fun vehicleByNumber(number: String) = vehicles.firstOrNull { it.number == number.trim() } ?: throw HttpError(400, "Unknown vehicle number")

    private fun vehicleDetails(user: User, vehicle: Vehicle) = mapOf(
        "tariffs" to vehicle.tariffs.map(::tariffJson),
        "vehicle" to vehicleJson(vehicle),
        "bonusesDetails" to money(user.bonuses * 100),
        "bookingInfo" to "Бесплатное ожидание $freeBookingMinutes мин, далее ${rub(bookingPricePerMin)} $currencySymbol/мин",
        "canUseBonus" to (user.bonuses > 0)
    )

    private fun inParking(position: Point) = parking.any { it.isActive && inside(position, it.points) }

    /** Ray casting over lat/lng, fine for areas of a few hundred metres. */
    private fun inside(p: Point, polygon: List<Point>): Boolean {
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.lat > p.lat) != (b.lat > p.lat) && p.lng < (b.lng - a.lng) * (p.lat - a.lat) / (b.lat - a.lat) + a.lng) inside = !inside
            j = i
        }
        return inside
    }

    // endregion

    // region Booking and rides

    private fun activeRide(vehicle: Vehicle) = rides.firstOrNull { it.vehicle == vehicle && it.endedAt == null }

    private fun activeRides(user: User) = rides.filter { it.userId == user.id && it.endedAt == null }

    private fun rideOf(user: User, id: String) = rides.firstOrNull { it.id == id && it.userId == user.id } ?: throw HttpError(404, "Unknown ride")

    private fun book(user: User, vehicle: Vehicle, tariffId: String, useBonuses: Boolean): Any {
        if (activeRide(vehicle) != null) throw HttpError(409, "Vehicle already booked")
        val ride = Ride(nextId("ride"), user.id, vehicle, clock(), tariffId, useBonuses)
        rides += ride
        return mapOf("rideId" to ride.id)
    }

    private fun cancel(user: User, ride: Ride): Any? {
        if (ride.status == "cancelled") return null
        if (ride.status !in setOf("booking", "booked", "booking_err", "starting_err")) throw HttpError(409, "Ride cannot be cancelled")
        ride.status = "cancelled"
        ride.endedAt = clock()
        charge(user, ride, cost(ride, ride.endedAt!!).total)
        return null
    }

    private fun start(ride: Ride, body: JsonObject): Any? {
        val tariff = ride.vehicle.tariffs.firstOrNull { it.id == body.need("tariffId") } ?: throw HttpError(400, "Unknown tariff")
        command(ride, setOf("booked"), "starting")
        ride.tariffId = tariff.id
        ride.insurance = body.get("insuranceEnable")?.asBoolean ?: false
        return null
    }

    private fun stopRide(ride: Ride, withVehicleId: Boolean): Any? {
        if (ride.status in setOf("inprogress", "paused", "stopping_err") && !inParking(ride.vehicle.position)) {
            throw HttpError(400, "Vehicle is not in a parking area")
        }
        command(ride, setOf("inprogress", "paused", "stopping_err"), "stopping")
        ride.commandUsesLock = withVehicleId
        return null
    }

    private fun command(ride: Ride, from: Set<String>, to: String): Any? {
        if (ride.status !in from) throw HttpError(409, "Ride is ${ride.status}")
        ride.status = to
        ride.seen = false
        ride.commandAt = clock()
        ride.commandUsesLock = true
        return null
    }

    /** A ride as the app reads it: see the class comment for intermediate statuses. */
    private fun read(ride: Ride): Ride {
        if (ride.status in setOf("booking", "starting", "pausing", "resuming", "stopping")) {
            if (ride.seen) settle(ride) else ride.seen = true
        }
        return ride
    }

    private fun settle(ride: Ride) {
        val at = ride.commandAt
        val lock = ride.vehicle.lockAnswers || !ride.commandUsesLock
        when (ride.status) {
            "booking" -> ride.status = if (lock) "booked" else "booking_err"
            "starting" -> if (lock) {
                ride.startedAt = at
                ride.lastStartTime = at
                ride.status = "inprogress"
            } else {
                ride.status = "starting_err"
            }
            "pausing" -> {
                ride.ridingMs += (at - ride.lastStartTime).coerceAtLeast(0)
                ride.pausedSince = at
                ride.status = "paused"
            }
            "resuming" -> {
                ride.pausedSince?.let {
                    ride.pausedMs += (at - it).coerceAtLeast(0)
                    ride.lastStartTime = at
                }
                ride.pausedSince = null
                ride.status = "inprogress"
            }
            "stopping" -> if (lock) {
                val pausedSince = ride.pausedSince
                if (pausedSince != null) ride.pausedMs += (at - pausedSince).coerceAtLeast(0) else ride.ridingMs += (at - ride.lastStartTime).coerceAtLeast(0)
                ride.pausedSince = null
                ride.stoppedAt = at
                ride.vehicle.charge = (ride.vehicle.charge - minutes(ride.ridingMs) * 100 / ride.vehicle.model.fullChargeMinutes).coerceAtLeast(0)
                // The cost is settled now, and so the bonus it earns: the app may read the summary before finishing.
                if (!ride.useBonuses) ride.bonus = cost(ride, at).total * bonusPercent / 100 / 100
                ride.status = "stopped"
            } else {
                ride.status = "stopping_err"
            }
        }
    }

    private fun finish(user: User, ride: Ride): Any? {
        if (ride.status == "finished") return null
        if (ride.status != "stopped") throw HttpError(409, "Ride is ${ride.status}")
        ride.status = "finished"
        ride.endedAt = clock()
        val total = cost(ride, ride.endedAt!!).total
        ride.bonusSpent = if (ride.useBonuses) minOf(user.bonuses, total / 100) else 0
        val toPay = total - ride.bonusSpent * 100
        ride.bonus = if (ride.useBonuses) 0 else toPay * bonusPercent / 100 / 100
        user.bonuses += ride.bonus - ride.bonusSpent
        charge(user, ride, toPay)
        return null
    }

    private fun inHistory(ride: Ride) = ride.status == "finished" || (ride.status == "cancelled" && cost(ride, ride.endedAt!!).total > 0)

    /** Whole minutes, each started minute counting as one. */
    private fun minutes(ms: Long) = if (ms <= 0) 0 else ((ms + 59_999) / 60_000).toInt()

    private fun paidWaitingFrom(ride: Ride) = ride.createdAt + freeBookingMinutes * 60_000L

    private fun running(ride: Ride) = ride.startedAt != null && ride.pausedSince == null && ride.stoppedAt == null

    private fun ridingMs(ride: Ride, at: Long) = ride.ridingMs + if (running(ride)) (at - ride.lastStartTime).coerceAtLeast(0) else 0

    private fun pausedMs(ride: Ride, at: Long) = ride.pausedMs + (ride.pausedSince?.let { (at - it).coerceAtLeast(0) } ?: 0)

    private fun tariffOf(ride: Ride) = tariffs[ride.tariffId]?.takeIf { it in ride.vehicle.tariffs } ?: ride.vehicle.tariffs.first()

    /** previous: all but the riding minutes (what the app adds the per-minute price to). */
    private class Cost(val previous: Int, val total: Int)

    private fun cost(ride: Ride, at: Long): Cost {
        val waitingEnd = ride.startedAt ?: ride.endedAt ?: at
        val waiting = minutes(waitingEnd - paidWaitingFrom(ride)) * bookingPricePerMin
        if (ride.startedAt == null) return Cost(waiting, waiting)
        val tariff = tariffOf(ride)
        val previous = waiting + tariff.startPrice + (if (ride.insurance) tariff.insurancePrice else 0) +
            minutes(pausedMs(ride, at)) * tariff.pausePricePerMin
        return Cost(previous, previous + minutes(ridingMs(ride, at)) * tariff.pricePerMin)
    }

    // endregion

    // region User, payments and problems

    private fun usePromoCode(user: User, code: String): Any? {
        val known = promoCodes.keys.firstOrNull { it.equals(code.trim(), ignoreCase = true) } ?: throw HttpError(400, "Unknown promo code")
        if (!user.usedPromoCodes.add(known)) throw HttpError(400, "Promo code already used")
        user.bonuses += promoCodes.getValue(known)
        return null
    }

    /** The user's confirmed methods, the main (default) one first. */
    private fun usableMethods(user: User) = paymentMethods
        .filter { it.userId == user.id && it.status in setOf("default", "active") }
        .sortedBy { if (it.status == "default") 0 else 1 }

    private fun addMethod(user: User, body: JsonObject): Any {
        val method = PaymentMethod(
            nextId("method"), user.id, body.need("paymentType"), body.need("title"),
            body.str("paymentSystemType"), body.str("paymentToken"), "account-" + UUID.randomUUID()
        )
        paymentMethods += method
        // A checkout SDK token is bound at once unless 3-D Secure is due; the card form's method
        // waits for the app to report how the gateway's charge went.
        val needsConfirmation = method.paymentToken != null && threeDsRequired
        if (method.paymentToken != null && !threeDsRequired) setMethodStatus(user, method.id, "default")
        return mapOf(
            "id" to method.id,
            "paymentSystemId" to method.paymentSystemId,
            "paymentConfirmUrl" to if (needsConfirmation) "https://3ds.invalid/confirm/${method.paymentSystemId}" else null
        )
    }

    private fun setMethodStatus(user: User, id: String, status: String): Any? {
        val method = paymentMethods.firstOrNull { it.id == id && it.userId == user.id } ?: throw HttpError(404, "Unknown payment method")
        if (status == "default") paymentMethods.filter { it.userId == user.id && it.status == "default" }.forEach { it.status = "active" }
        method.status = status
        return null
    }

    /** Charges the main card, or leaves a debt when the user has none. */
    private fun charge(user: User, ride: Ride, amount: Int) {
        if (amount <= 0) return
        val method = usableMethods(user).firstOrNull()
        if (method != null) payments += Payment(user.id, method.id, ride.id, amount, clock())
        else debts += Debt(nextId("debt"), user.id, ride.id, amount, clock())
    }

    private fun resolveProblems(user: User): Any? {
        val open = debts.filter { it.userId == user.id && !it.paid }
        if (open.isEmpty()) return null
        val method = usableMethods(user).firstOrNull() ?: throw HttpError(400, "No payment method")
        open.forEach {
            payments += Payment(user.id, method.id, it.rideId, it.amount, clock())
            it.paid = true
        }
        return null
    }

    // endregion

    // region JSON

    private fun money(amount: Int) = mapOf("amount" to amount, "currency" to currency, "multiplying" to 100, "symbol" to currencySymbol)

    private fun rub(amount: Int) = if (amount % 100 == 0) "${amount / 100}" else "%d.%02d".format(amount / 100, amount % 100).trimEnd('0')

    private fun pointJson(p: Point) = mapOf("lat" to p.lat, "lng" to p.lng)

    private fun zoneJson(z: Zone) = mapOf(
        "cityId" to cityId, "color" to z.color, "id" to z.id, "points" to z.points.map(::pointJson),
        "speed" to z.speed, "title" to z.title, "type" to z.type
    )

    private fun parkingJson(p: Parking) = mapOf(
        "cityId" to cityId, "color" to p.color, "id" to p.id, "isActive" to p.isActive, "points" to p.points.map(::pointJson),
        "position" to pointJson(p.position), "title" to p.title, "type" to "parking"
    )

    private fun freeVehicleJson(v: Vehicle) = mapOf(
        "charge" to v.charge, "cityId" to cityId, "id" to v.id, "position" to pointJson(v.position), "status" to "free", "number" to v.number
    )

    private fun vehicleJson(v: Vehicle) = mapOf(
        "battareyCharge" to v.charge, "companyName" to companyName, "created" to v.created, "id" to v.id, "imageUrl" to "",
        "latitude" to v.position.lat, "lifetime" to v.charge * v.model.fullChargeMinutes / 100, "longitude" to v.position.lng,
        "model" to mapOf("iconLink" to "", "id" to v.model.id, "name" to v.model.name, "type" to v.model.type),
        "name" to v.number, "regionName" to cityName, "type" to v.model.type
    )

    private fun tariffJson(t: Tariff) = mapOf(
        "actionButton" to "Начать за ${rub(t.startPrice)} $currencySymbol",
        "insurance" to mapOf("amountName" to "${rub(t.insurancePrice)} $currencySymbol", "onByDefault" to t.insuranceOnByDefault),
        "nameSelector" to t.name,
        "primarySelector" to "Старт ${rub(t.startPrice)} $currencySymbol",
        "secondarySelector" to "${rub(t.pricePerMin)} $currencySymbol/мин",
        "tariffId" to t.id
    )

    private fun rideJson(ride: Ride): Map<String, Any?> {
        val cost = cost(ride, clock())
        return mapOf(
            "id" to ride.id,
            "rideInfo" to mapOf(
                "lastStartTime" to ride.lastStartTime,
                "previousRideTimeSec" to ride.ridingMs / 1000,
                "totalAmount" to mapOf(
                    "currentAmount" to mapOf("pricePerMin" to money(tariffOf(ride).pricePerMin), "startedTime" to ride.lastStartTime),
                    "previousAmount" to money(cost.previous)
                )
            ),
            "status" to ride.status,
            "tariffs" to ride.vehicle.tariffs.map(::tariffJson),
            "vehicle" to vehicleJson(ride.vehicle),
            "waiting" to mapOf("priceBookingPerMin" to money(bookingPricePerMin), "startPaidBookingTime" to paidWaitingFrom(ride))
        )
    }

    /** The shape of a ride's details and of a ride history entry. */
    private fun detailsJson(ride: Ride): Map<String, Any?> {
        val at = ride.endedAt ?: clock()
        return mapOf(
            "amount" to money(cost(ride, at).total),
            "bonus" to ride.bonus,
            "created" to date(ride.createdAt),
            "durationSec" to ((ridingMs(ride, at) + pausedMs(ride, at)) / 1000).toInt(),
            "id" to ride.id,
            // A booking cancelled unstarted spans its waiting time: the app parses both as dates.
            "rideEnd" to ((ride.stoppedAt ?: ride.endedAt)?.let(::date) ?: ""),
            "rideStart" to date(ride.startedAt ?: ride.createdAt)
        )
    }

    private fun userJson(user: User) = mapOf(
        "bonuses" to user.bonuses, "email" to user.email, "id" to user.id, "name" to user.name, "phone" to user.phone
    )

    private fun methodJson(m: PaymentMethod) = mapOf("id" to m.id, "paymentType" to m.paymentType, "status" to m.status, "title" to m.title)

    private fun problemJson(debt: Debt) = mapOf(
        "actionButton" to "Оплатить ${rub(debt.amount)} $currencySymbol",
        "status" to debt.status,
        "text" to "Не удалось списать оплату за поездку ${date(debt.time).take(10)}: ${rub(debt.amount)} $currencySymbol. " +
            "Оплатите задолженность, чтобы продолжить поездки.",
        "title" to "Задолженность",
        "type" to "debt"
    )

    private fun date(millis: Long) = dateFormat.format(Instant.ofEpochMilli(millis))

    // endregion

    // region Helpers

    /** Ids count per kind: ride-1, ride-2, user-1... */
    private fun nextId(kind: String) = "$kind-${lastIds.merge(kind, 1, Int::plus)}"

    private fun json(r: Request): JsonObject = if (r.body.isBlank()) JsonObject() else JsonParser.parseString(r.body).asJsonObject

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.need(name: String): String = str(name) ?: throw HttpError(400, "Missing $name")

    private fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name).map { it.asJsonObject }

    private fun point(o: JsonObject) = Point(o.get("lat").asDouble, o.get("lng").asDouble)

    private fun points(a: JsonArray) = a.map { point(it.asJsonObject) }

    /** The path's segments after api/v1/ that stand where the pattern has "*", if method and path match. */
    private fun Request.on(method: String, pattern: String): List<String>? {
        if (this.method != method || !path.startsWith("/api/v1/")) return null
        val segments = path.removePrefix("/api/v1/").trimEnd('/').split('/')
        val wanted = pattern.split('/')
        if (segments.size != wanted.size) return null
        val args = ArrayList<String>()
        for (i in wanted.indices) {
            if (wanted[i] == "*") args += segments[i] else if (wanted[i] != segments[i]) return null
        }
        return args
    }

    // endregion
}
