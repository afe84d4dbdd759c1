/*
 * Checks that a debt on the backend appears on the map as a problem card, and that the card's
 * button gets the debt paid. Each test signs in, then adds a default card and a debt in the given
 * status under the backend's lock. It then opens the map and polls with runUntil until the problem
 * fragment appears or goes away.
 */
package tech.selrilin.greenbee

import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.ui.FragmentProblem

/** Problems, here a debt for a ride that could not be charged. */
class ProblemTest : RideAppTest() {

    /** A signed-in user with a main card and a debt in [status]. */
    private fun debt(status: String): BackendServer.Debt {
        signedIn()
        return synchronized(backend) {
            // single() fails the test if sign-in left anything but exactly one user.
            val user = backend.users.values.single()
            backend.paymentMethods += BackendServer.PaymentMethod("method-1", user.id, "YOOKASSA", "card", null, "token", "account-1")
                .apply { this.status = "default" }
            // The status is set after construction, and the debt is returned so the test can watch
            // its paid flag.
            BackendServer.Debt("debt-1", user.id, "ride-1", 12000, backend.clock()).apply { this.status = status }.also { backend.debts += it }
        }
    }

    @Test
    fun debtIsShownAndItsButtonPaysIt() {
        val debt = debt("active")
        // The expected texts come from the same API the app calls, so the views are compared with
        // the server's strings rather than with fixed ones.
        val problem = Gson().fromJson(api("problems"), JsonObject::class.java).getAsJsonArray("problems")[0].asJsonObject
        val map = openMap()
        runUntil("the problem") { map.shown<FragmentProblem>() != null }
        val view = map.shown<FragmentProblem>()!!.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        assertEquals(problem.get("title").asString, text(R.id.title))
        assertEquals(problem.get("text").asString, text(R.id.text))
        assertEquals(problem.get("actionButton").asString, text(R.id.general_button))
        view.findViewById<TextView>(R.id.general_button)!!.performClick()
        // Both must hold: the backend marks the debt paid, and the app then drops the problem
        // card.
        runUntil("the paid debt") { synchronized(backend) { debt.paid } && map.shown<FragmentProblem>() == null }
    }

    @Test
    fun problemBeingPaidIsAskedForAgainUntilItIsGone() {
        val debt = debt("inProgress")
        val map = openMap()
        runUntil("the problem") { map.shown<FragmentProblem>() != null }
        // The payment goes through on the server's side.
        synchronized(backend) { debt.paid = true }
        runUntil("the problem to go") { map.shown<FragmentProblem>() == null }
    }
}
