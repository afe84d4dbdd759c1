// Stand-in for the Play Store in-app update API's update types (see AppUpdateManagerFactory).
package com.google.android.play.core.install.model

object AppUpdateType {
    const val IMMEDIATE = 1
}
