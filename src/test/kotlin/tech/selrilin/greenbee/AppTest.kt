package tech.selrilin.greenbee

import android.Manifest
import android.content.SharedPreferences
import android.os.Looper
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.utils.PreferencesManager

/**
 * What every job test shares: the backend stand-in on a loopback port with the app pointed at it,
 * a device with an Android id and the permissions its user granted, and waiting for the app's
 * background work while the main looper runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    protected lateinit var backend: BackendServer
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        // PreferencesManager outlives each test's App in Robolectric's sandbox: start every test
        // as a new install.
        (PreferencesManager::class.java.getDeclaredField("prefs").apply { isAccessible = true }
            .get(PreferencesManager) as SharedPreferences).edit().clear().commit()
        backend = BackendServer()
        System.setProperty("greenbee.api.url", backend.start())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c0d1e3a4b67")
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE
        )
    }

    @After
    fun stopBackend() = backend.stop()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, failing after [seconds]. */
    protected fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Runs [block], failing if the app crashed meanwhile: an exception reached the main thread's handler. */
    protected fun withoutCrash(block: () -> Unit) {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        crash?.let { throw AssertionError("The app crashed", it) }
    }

    /**
     * A device already signed in as [phone], as signing in leaves it: registered with the backend,
     * the SMS code from the backend's log checked, the tokens stored.
     */
    protected fun signedIn(phone: String = "+79001234567") {
        val tokens = post("api/v1/device", """{"generation":0,"internalId":"5f2b9c0d1e3a4b67","modelName":"robolectric","type":"android","userId":""}""")
            .getAsJsonObject("tokens")
        val access = tokens.get("accessToken").asString
        val id = call(Request.Builder().url(url("api/v1/device/code?phone_number=${phone.replace("+", "%2B")}")).header("Authorization", "Bearer $access"))
            .get("id").asString
        val code = smsCode(phone)
        call(Request.Builder().url(url("api/v1/device/code")).header("Authorization", "Bearer $access")
            .post("""{"code":"$code","id":"$id"}""".toRequestBody(json)))
        PreferencesManager.accessToken = access
        PreferencesManager.refreshToken = tokens.get("refreshToken").asString
        PreferencesManager.deviceRegistered = true
    }

    /** The last code the SMS-gateway stand-in sent to [phone], read from the backend's log. */
    protected fun smsCode(phone: String): String =
        synchronized(backend.log) { backend.log.last { it.startsWith("SMS to $phone:") } }
            .substringAfter(": ").substringBefore(" ")

    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()
    private fun url(path: String) = System.getProperty("greenbee.api.url") + path
    private fun post(path: String, body: String) = call(Request.Builder().url(url(path)).post(body.toRequestBody(json)))
    private fun call(request: Request.Builder): JsonObject = http.newCall(request.build()).execute().use {
        check(it.isSuccessful) { "${it.code} ${it.message}" }
        Gson().fromJson(it.body!!.string().ifEmpty { "{}" }, JsonObject::class.java)
    }
}
