// Stand-in for the card SDK's CardType: tells the card's brand from its number, as the text the
// app posts as the payment method's type ("Visa", "MasterCard", "MIR", else "Unknown").
package ru.cloudpayments.sdk.card

object CardType {

    /** Reads the issuer prefix; spaces and other non-digits in the number are skipped. */
    fun getType(number: String): String {
        val digits = number.filter { it.isDigit() }
        val prefix = digits.take(4).padEnd(4, '0').toInt()
        return when {
            digits.startsWith("4") -> "Visa"
            prefix in 2200..2204 -> "MIR"
            prefix in 5100..5599 || prefix in 2221..2720 -> "MasterCard"
            else -> "Unknown"
        }
    }
}
