/*
 * Persists string, boolean and int values, such as tokens, device data, ride, tariff and vehicle
 * ids, positions and payment values, in one private SharedPreferences file named gbee, exposed as
 * typed properties. Every getter passes a fallback (empty string, false or 0), so a key that was
 * never written reads as that default. Every setter writes one key through apply(). apply()
 * updates the in-memory values at once and saves to disk in the background, so a read right after
 * a write already sees the new value.
 */
package tech.selrilin.greenbee.utils

import android.content.Context
import tech.selrilin.greenbee.App

object PreferencesManager {
    /**
     * The object is initialized on first use, so App.applicationContext() has to return a context
     * by then. Both vals are created once and shared by every property.
     */
    private val context = App.applicationContext()
    /**
     * MODE_PRIVATE keeps the file readable only by this app; all properties below go through this
     * one instance.
     */
    private val prefs = context.getSharedPreferences("gbee", Context.MODE_PRIVATE)

    /**
     * Reads an empty string when the key was never saved; the !! only asserts that getString
     * returned non-null.
     */
    var accessToken: String
        get() = prefs.getString("accessToken", "")!!
        set(value) {
            // Each setter opens its own editor, so setting two properties in a row causes two
            // separate apply() saves rather than one batch.
            val editor = prefs.edit()
            editor.putString("accessToken", value)
            editor.apply()
        }

    var refreshToken: String
        get() = prefs.getString("refreshToken", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("refreshToken", value)
            editor.apply()
        }

    var phone: String
        get() = prefs.getString("phone", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("phone", value)
            editor.apply()
        }

    var smsCode: String
        get() = prefs.getString("smsCode", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("smsCode", value)
            editor.apply()
        }

    var deviceId: String
        get() = prefs.getString("deviceId", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("deviceId", value)
            editor.apply()
        }

    var deviceModel: String
        get() = prefs.getString("deviceModel", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("deviceModel", value)
            editor.apply()
        }

    var idFromServer: String
        get() = prefs.getString("idFromServer", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("idFromServer", value)
            editor.apply()
        }

    /**
     * Reads false until true has been saved, and the value survives app restarts.
     */
    var deviceRegistered: Boolean
        get() = prefs.getBoolean("deviceRegistered", false)
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("deviceRegistered", value)
            editor.apply()
        }

    var isTokenValid: Boolean
        get() = prefs.getBoolean("isTokenValid", false)
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("isTokenValid", value)
            editor.apply()
        }

    var tariffId: String
        get() = prefs.getString("tariffId", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("tariffId", value)
            editor.apply()
        }

    var rideId: String
        get() = prefs.getString("rideId", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("rideId", value)
            editor.apply()
        }

    var vehicleId: String
        get() = prefs.getString("vehicleId", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("vehicleId", value)
            editor.apply()
        }

    /**
     * Int positions default to 0 when never saved, so a stored 0 cannot be told apart from no
     * value at all.
     */
    var focusPosition: Int
        get() = prefs.getInt("focusPosition", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("focusPosition", value)
            editor.apply()
        }

    var previousPosition: Int
        get() = prefs.getInt("previousPosition", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("previousPosition", value)
            editor.apply()
        }

    /**
     * Like every property here, this persists across restarts, so a saved true stays until
     * something assigns false.
     */
    var isClicked: Boolean
        get() = prefs.getBoolean("isClicked", false)
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("isClicked", value)
            editor.apply()
        }

    var fcmToken: String
        get() = prefs.getString("fcmToken", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("fcmToken", value)
            editor.apply()
        }

    var userPaymentMethod: String
        get() = prefs.getString("userPaymentMethod", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("userPaymentMethod", value)
            editor.apply()
        }

    var publicId: String
        get() = prefs.getString("publicId", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("publicId", value)
            editor.apply()
        }

    /**
     * Written with the same plain putString call as the other strings and reads as an empty string
     * until set.
     */
    var secretKey: String
        get() = prefs.getString("secretKey", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("secretKey", value)
            editor.apply()
        }

}
