package tech.selrilin.greenbee.network.api.payment

import android.util.Base64
import java.util.Calendar

object CardUtils {

    /**
     * Checks the card form's fields and packs them for the payment gateway as Base64 of
     * "number|MM/YY|cvc". Spaces in the number are dropped. Null when the number is not 13 to 19
     * digits passing the Luhn check, the date is not MM/YY or its month has passed, or the code is
     * not 3 digits.
     */
    fun createCardCryptogram(number: String, expDate: String, cvc: String): String? {
        val digits = number.replace(" ", "")
        if (!digits.matches(Regex("\\d{13,19}")) || !passesLuhn(digits)) return null
        val date = Regex("(0[1-9]|1[0-2])/(\\d{2})").matchEntire(expDate) ?: return null
        val now = Calendar.getInstance()
        val expiry = (2000 + date.groupValues[2].toInt()) * 12 + date.groupValues[1].toInt()
        if (expiry < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) return null
        if (!cvc.matches(Regex("\\d{3}"))) return null
        return Base64.encodeToString("$digits|$expDate|$cvc".toByteArray(), Base64.NO_WRAP)
    }

    /** Doubles every second digit from the right; the digit sum must end in 0. */
    private fun passesLuhn(digits: String): Boolean {
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (if (d * 2 > 9) d * 2 - 9 else d * 2) else d
        }.sum()
        return sum % 10 == 0
    }
}
