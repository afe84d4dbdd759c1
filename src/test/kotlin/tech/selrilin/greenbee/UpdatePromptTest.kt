/*
 * Checks the update prompt on the map screen. Before MapsActivity starts, a test sets the update
 * type that AppUpdateManagerFactory will offer. An immediate update shows UpdateDialog, whose OK
 * button opens Constants.APP_LINK and closes the dialog; with nothing offered, no dialog is added.
 */
package tech.selrilin.greenbee

import android.content.Intent
import android.widget.Button
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.ui.UpdateDialog
import tech.selrilin.greenbee.utils.Constants

/** The update prompt. */
class UpdatePromptTest : AppTest() {

    @After
    fun noUpdate() {
        // This setting outlives a single test, so it is reset to null (no update offered) after
        // each one.
        AppUpdateManagerFactory.offeredUpdateType = null
    }

    private fun map(): MapsActivity {
        signedIn()
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun anImmediateUpdateShowsTheDialogThatOpensTheStore() {
        AppUpdateManagerFactory.offeredUpdateType = AppUpdateType.IMMEDIATE
        val activity = map()
        val dialog = activity.supportFragmentManager.findFragmentByTag("update_dialog") as UpdateDialog
        dialog.requireDialog().findViewById<Button>(R.id.ok_button)!!.performClick()
        idle()
        // nextStartedActivity hands out started intents in order and then null, so earlier intents
        // are skipped until the first VIEW one. If none is found, first throws.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Constants.APP_LINK, started.dataString)
        // Clicking OK removes the dialog as well as opening the store.
        assertNull(activity.supportFragmentManager.findFragmentByTag("update_dialog"))
    }

    @Test
    fun noUpdateNoDialog() {
        assertNull(map().supportFragmentManager.findFragmentByTag("update_dialog"))
    }
}
