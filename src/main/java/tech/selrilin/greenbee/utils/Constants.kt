/*
 * Holds app-wide compile-time values: the API base address and keys, store link, help number,
 * notification channel name, device type, a default amount and the strings index and ride_id.
 */
package tech.selrilin.greenbee.utils

object Constants {
  const val API_KEY = "YOUR_API_KEY"
  const val API_BASE_URL = "https://app-api.example/"
  const val MERCHANT_PUBLIC_ID = "YOUR_MERCHANT_PUBLIC_ID"

  const val TEST_TIMER = 1000L

  const val APP_LINK = "https://play.google.com/store/apps/details?id=tech.selrilin.greenbee"
  const val CALL_HELP = "+79999999999"
  const val INTERNET_ERROR = "Internet error"
  const val NOTIFICATION_CHANNEL_NAME = "Уведомления"
  const val DEVICE_TYPE = "android"
  const val INITIAL_AMOUNT = 11.11
  const val TYPE_EVTATIA = "YOOKASSA"

  const val INDEX = "index"
  const val RIDE_ID = "ride_id"

}
