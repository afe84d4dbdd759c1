/*
 * Checks that the app keeps its session working by watching MapViewModel's vehicle list fill from
 * the backend. Tests move backend.clock two hours ahead so that stored access tokens count as
 * expired. They check that a refresh replaces the token and repeats the call, that a rejected
 * refresh ends further refresh attempts, and that calls made while offline go through once the
 * network is back. A local runUntil advances the looper one step on every poll of waitFor.
 */
package tech.selrilin.greenbee

import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.MapViewModel

/** Session upkeep, seen through the map's vehicle list. */
class SessionTest : MenuScreenTest() {

    /**
     * Builds and sets up a fresh MapsActivity and returns its view model, whose loading begins
     * with the activity.
     */
    private fun mapData(): MapViewModel =
        ViewModelProvider(Robolectric.buildActivity(MapsActivity::class.java).setup().get())[MapViewModel::class.java]

    /** Runs the main looper, its clock moving [step] at a time, until [done] holds. */
    private fun runUntil(what: String, step: Duration = Duration.ofMillis(500), done: () -> Boolean) =
        waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(step); done() }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRepeated() {
        signedIn()
        val expired = PreferencesManager.accessToken
        // Two hours ahead of wall time puts the stored token's expiry in the past for the backend.
        backend.clock = { System.currentTimeMillis() + 2 * 60 * 60 * 1000L }
        val map = mapData()
        runUntil("the vehicles") { map.vehicles.value != null }
        assertEquals(backend.vehicles.size, map.vehicles.value!!.items.size)
        val fresh = PreferencesManager.accessToken
        assertNotEquals(expired, fresh)
        // The new token must be one the backend issued and that is still valid under the shifted
        // clock.
        assertTrue(synchronized(backend) { backend.accessTokens.getValue(fresh).expiresAt > backend.clock() })
    }

    @Test
    fun aRejectedRefreshEndsTheRetries() {
        signedIn()
        // A refresh token the test expects the backend to refuse.
        PreferencesManager.refreshToken = "rejected"
        backend.clock = { System.currentTimeMillis() + 2 * 60 * 60 * 1000L }
        openMenu()
        val refreshes = { listOf("MapViewModel", "PaymentViewModel", "UserViewModel")
            .map { tag -> ShadowLog.getLogsForTag(tag).count { it.msg.startsWith("Error refresh") } } }
        val seconds = { n: Int -> repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(200) } }
        // Waits until all three view models have failed a refresh at least once.
        runUntil("the refreshes") { refreshes().all { it > 0 } }
        seconds(3)
        val settled = refreshes()
        seconds(3)
        // Two three-second windows with equal counts show that the failures stopped instead of
        // being retried without end.
        assertEquals(settled, refreshes())
    }

    @Test
    fun offlineCallsAreRetriedOnceBackOnline() {
        signedIn()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With no active network, the calls must not complete.
        connectivity.setDefaultNetworkActive(false)
        val map = mapData()
        // Each condition is already true, so these three calls only move looper time on by one
        // second each.
        repeat(3) { runUntil("a retry", Duration.ofSeconds(1)) { true } }
        assertNull(map.vehicles.value)
        connectivity.setDefaultNetworkActive(true)
        // Turning the network on must bring the retry with no new request from the test.
        runUntil("the vehicles") { map.vehicles.value != null }
        assertEquals(backend.vehicles.size, map.vehicles.value!!.items.size)
    }
}
