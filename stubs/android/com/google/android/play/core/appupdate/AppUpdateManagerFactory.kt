// Stand-in for the Play Store's in-app update API (app-update): this host has no Play Store, so the
// store answers that no update is available. Only a test sets an update available (offeredUpdateType).
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateManagerFactory {
    /** The update type (AppUpdateType) the stand-in store offers; null, the default, is no update. */
    @JvmStatic
    var offeredUpdateType: Int? = null

    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManager()
}

class AppUpdateManager internal constructor() {
    /** The store's answer, as a task completed at once. */
    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forResult(AppUpdateInfo(AppUpdateManagerFactory.offeredUpdateType))
}

class AppUpdateInfo internal constructor(private val offeredType: Int?) {
    fun updateAvailability(): Int =
        if (offeredType == null) UpdateAvailability.UPDATE_NOT_AVAILABLE else UpdateAvailability.UPDATE_AVAILABLE

    fun isUpdateTypeAllowed(type: Int): Boolean = type == offeredType
}
