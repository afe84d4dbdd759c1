/*
 * Unit checks of three helpers: TelText's input formatters on real EditText fields typed one key
 * at a time, Status.match's exact mapping from server strings, and PriceConverter.formatPrice's
 * rounding and trimming.
 */
package tech.selrilin.greenbee

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import tech.selrilin.greenbee.utils.PriceConverter
import tech.selrilin.greenbee.utils.Status
import tech.selrilin.greenbee.utils.TelText

/** The rules the sign-in, card and ride screens rest on. */
class RulesTest : AppTest() {

    /** A field with [spacing] on it, [typed] key by key. */
    private fun typed(spacing: (EditText) -> Unit, typed: String) =
        EditText(app).also { spacing(it); typed.forEach { c -> it.append(c.toString()) } }

    @Test
    fun telTextSpacesPhoneCardAndDateFields() {
        // Phone digits are grouped 3, 3, 2, 2, and a space follows even the last group once it is
        // full.
        val phone = typed(TelText::putSpaces, "9001234567")
        assertEquals("900 123 45 67 ", phone.text.toString())
        // Deleting back over a space does not put it back.
        repeat(7) { phone.text.delete(phone.length() - 1, phone.length()) }
        assertEquals("900 123", phone.text.toString())
        // Card numbers come out in groups of four with no trailing space, and the date gets a
        // slash after the month.
        assertEquals("1234 5678 9012 3456", typed(TelText::putSpacesCard, "1234567890123456").text.toString())
        assertEquals("12/27", typed(TelText::putSpacesCardDate, "1227").text.toString())
    }

    @Test
    fun statusMatchesTheServersStringsOnly() {
        // Every enum value must round-trip through its own status string.
        Status.values().forEach { assertEquals(it, Status.match(it.status)) }
        // Strings outside the enum's own set, such as these two, throw instead of mapping to a
        // default.
        assertThrows(NoSuchElementException::class.java) { Status.match("BOOKED") }
        assertThrows(NoSuchElementException::class.java) { Status.match("finished") }
    }

    @Test
    fun pricesHaveAtMostTwoDecimalsAndNoTrailingZeros() {
        // The flag is false in every case, so these results hold only for that setting.
        assertEquals("2", PriceConverter.formatPrice(2.0, false))
        assertEquals("0.6", PriceConverter.formatPrice(0.6, false))
        // 12.3456 rounds to two decimals, giving 12.35.
        assertEquals("12.35", PriceConverter.formatPrice(12.3456, false))
        assertEquals("0", PriceConverter.formatPrice(0.0, false))
    }
}
