/*
 * Tests choosing vehicles on the map through the MapScreenTest helpers. The first test taps v-101
 * and waits for the booking panel. It then reads the bike info fragment's charge, model and number
 * texts and the tariff rows, and picks the second tariff to check the stored tariff id and the
 * start button's price. The second test taps three vehicles in turn and compares marker bitmaps
 * pixel by pixel. Each tapped marker must show the highlighted layout with its number, while
 * markers tapped earlier are redrawn with the charge layout.
 */
package tech.selrilin.greenbee

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.selrilin.greenbee.ui.FragmentBikeInfo
import tech.selrilin.greenbee.utils.Bitmap
import tech.selrilin.greenbee.utils.PreferencesManager

/** Choosing a vehicle on the map. */
class ChooseVehicleTest : MapScreenTest() {

    @Test
    fun tappedVehicleShowsItsInfoAndTariffsAndATariffCanBeChosen() {
        signedIn()
        withCard()
        openMap()
        tapVehicle("v-101")
        val book = bookRide()
        // bookRide has already waited for the tariffs, so by now the bike info fragment sits in
        // map_container.
        val info = activity.supportFragmentManager.findFragmentById(R.id.map_container) as FragmentBikeInfo
        assertEquals("87", info.requireView().requireViewById<TextView>(R.id.charge_percent).text.toString())
        assertEquals("Хватит на 261 мин", info.requireView().requireViewById<TextView>(R.id.text_charge_left).text.toString())
        assertEquals("Bee Max", info.requireView().requireViewById<TextView>(R.id.bike_model).text.toString())
        assertEquals(listOf("100101"), items(info.requireView().requireViewById(R.id.name_recyclerview)).map { it.requireViewById<TextView>(R.id.name1).text.toString() })

        val tariffs = items(book.binding.tariffsAndButtons.tariff)
        assertEquals(listOf("Поминутный", "Эконом"), tariffs.map { it.requireViewById<TextView>(R.id.tariff_name).text.toString() })
        // The click goes to the row's inner tariff_one view, which holds the listener, not to the
        // row itself; index 1 is the second tariff listed.
        tariffs[1].requireViewById<View>(R.id.tariff_one).performClick()
        assertEquals("tariff-saver", PreferencesManager.tariffId)
        assertEquals("Начать за 30 ₽", book.binding.tariffsAndButtons.text.text.toString())
    }

    @Test
    fun eachTappedVehicleIsHighlightedAndThePreviousOneGetsItsChargeBack() {
        signedIn()
        withCard()
        openMap()
        // Vehicle markers carry the vehicle id in their snippet, which makes single find exactly
        // one marker per vehicle.
        fun icon(id: String) = map.markers.single { it.snippet == id }.descriptor!!.bitmap
        listOf("v-101", "v-103", "v-105").forEach { id ->
            tapVehicle(id)
            // runUntil advances the looper's clock, so an icon swap that is posted with a delay
            // still comes due.
            runUntil("$id highlighted") { icon(id).sameAs(Bitmap.clickedMarkerBitmap(R.layout.marked_bike_layout, vehicle(id).number, activity)) }
        }
        // Only the first two vehicles are checked: v-105 was tapped last and stays highlighted.
        assertTrue(icon("v-101").sameAs(Bitmap.getBitmap(R.layout.marker_layout, vehicle("v-101").charge, activity)))
        assertTrue(icon("v-103").sameAs(Bitmap.getBitmap(R.layout.marker_layout, vehicle("v-103").charge, activity)))
    }
}
