package tech.selrilin.greenbee

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import tech.selrilin.greenbee.stubs.BackendServer
import tech.selrilin.greenbee.ui.FragmentBonus
import tech.selrilin.greenbee.ui.FragmentHelp
import tech.selrilin.greenbee.ui.FragmentHistory
import tech.selrilin.greenbee.ui.FragmentSettings
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.ui.PaymentFragment

/** The menu's screens as the user reaches them: signed in, the map open, its menu button tapped. */
abstract class MenuScreenTest : AppTest() {
    protected lateinit var activity: MapsActivity

    protected val user: BackendServer.User get() = synchronized(backend) { backend.users.values.single() }

    /** Opens the map and its menu, then taps the menu's [item] if given. */
    protected fun openMenu(item: Int? = null) {
        activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        tap(R.id.menu_button)
        item?.let { tap(it) }
    }

    /** The screen shown in the menu's container. */
    protected val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.menu_container)

    protected fun <T : View> view(id: Int): T = (screen?.view?.findViewById<T>(id) ?: activity.findViewById<T>(id))!!

    protected fun text(id: Int) = view<TextView>(id).text.toString()

    /** Taps [id]: the button inside an included menu or green button, else the view itself. */
    protected fun tap(id: Int) {
        val view = view<View>(id)
        (view.findViewById<View>(R.id.main_menu_button) ?: view.findViewById<View>(R.id.general_button) ?: view).performClick()
        idle()
    }
}

/** The main menu. */
class MainMenuTest : MenuScreenTest() {

    @Test
    fun menuShowsTheUserAndEachButtonOpensItsScreen() {
        signedIn("+79001234567")
        synchronized(backend) { user.name = "Анна Петрова"; user.bonuses = 120 }
        openMenu()
        waitFor("the user in the menu") { text(R.id.name) == "Анна Петрова" }
        assertEquals("+79001234567", text(R.id.phone))
        assertEquals("120", view<View>(R.id.score_button).findViewById<TextView>(R.id.main_menu_score_button)!!.text.toString())

        for ((button, opens) in listOf(
            R.id.settings_button to FragmentSettings::class.java, R.id.score_button to FragmentBonus::class.java,
            R.id.payment_button to PaymentFragment::class.java, R.id.history_button to FragmentHistory::class.java,
            R.id.help_button to FragmentHelp::class.java
        )) {
            tap(button)
            assertTrue("$button opens ${opens.simpleName}", opens.isInstance(screen))
            activity.supportFragmentManager.popBackStackImmediate()
            idle()
        }
    }
}
