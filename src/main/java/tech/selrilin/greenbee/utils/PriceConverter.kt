package tech.selrilin.greenbee.utils

import java.text.DecimalFormat

object PriceConverter {

    /**
     * The amount with at most two decimals and trailing zeros dropped (2.0 gives "2", 0.6 gives
     * "0.6"), the decimal separator following the default locale, and no currency sign: callers
     * that want "₽" append it. Every caller passes false for flag, and nothing here depends on it.
     */
    fun formatPrice(amount: Double, flag: Boolean): String {
        return DecimalFormat("#.##").format(amount)
    }
}
