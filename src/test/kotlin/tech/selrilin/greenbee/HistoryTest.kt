package tech.selrilin.greenbee

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import java.time.Instant
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import tech.selrilin.greenbee.utils.PreferencesManager

/** The ride history. */
class HistoryTest : MenuScreenTest() {
    private val zone = TimeZone.getDefault()
    private val t0 = Instant.parse("2024-03-05T11:00:00Z").toEpochMilli()
    private val http = OkHttpClient()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** Calls the backend as the signed-in device at [minute] minutes after t0: GET without a body, else POST. */
    private fun api(minute: Int, path: String, body: String? = null): String {
        backend.clock = { t0 + minute * 60_000L }
        val request = Request.Builder().url(System.getProperty("greenbee.api.url") + "api/v1/" + path)
            .header("Authorization", "Bearer ${PreferencesManager.accessToken}")
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return http.newCall(request.build()).execute().use {
            check(it.isSuccessful) { "$path: ${it.code} ${it.message}" }
            it.body!!.string()
        }
    }

    /** Books v-101 at t0 and reads the rides until the booking settles; returns the ride's id. */
    private fun book(): String {
        val id = JsonParser.parseString(api(0, "vehicle/booking/map", """{"vehicleId":"v-101","tariffId":"tariff-minute","useBonuses":false}"""))
            .asJsonObject.get("rideId").asString
        repeat(2) { api(0, "user/rides") }
        return id
    }

    /** The history opened from the menu, shown in Moscow time (UTC+3); the rows' texts. */
    private fun historyRows(): List<List<String>> {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        openMenu(R.id.history_button)
        val list = view<RecyclerView>(R.id.history_recyclerview)
        waitFor("the history") { list.childCount > 0 }
        return (0 until list.childCount).map { i ->
            listOf(R.id.date, R.id.time, R.id.cost, R.id.coupon_num).map { list.getChildAt(i).findViewById<TextView>(it)!!.text.toString() }
        }
    }

    @Test
    fun historyListsAFinishedRideWithDateTimeCostAndBonus() {
        signedIn()
        val ride = book()
        api(2, "user/rides/$ride/start", """{"tariffId":"tariff-minute","insuranceEnable":false}""")
        repeat(2) { api(2, "user/rides") }
        api(20, "user/rides/$ride/stop", """{"vehicleId":"v-101"}""")
        repeat(2) { api(20, "user/rides") }
        api(21, "user/rides/$ride/finish", "")
        // 18 riding minutes at 7 ₽ after a 50 ₽ start: 176 ₽, 5 % of it back as 8 bonuses.
        assertEquals(listOf(listOf("05 March, 14:02 - 14:20", "18 минуты", "176", "+8")), historyRows())
    }

    @Test
    fun aCancelledBookingThatRanIntoPaidWaitingIsListed() {
        signedIn()
        val ride = book()
        api(15, "vehicle/booking/cancel/$ride", "")
        // 5 paid minutes of waiting at 2.50 ₽ after the 10 free ones.
        assertEquals(listOf(listOf("05 March, 14:00 - 14:15", "0 минуты", "12.5", "+0")), historyRows())
    }
}
