// Stand-in for the Play Store in-app update API's availability codes (see AppUpdateManagerFactory).
package com.google.android.play.core.install.model

object UpdateAvailability {
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
}
