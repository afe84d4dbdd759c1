// Stand-in for the checkout SDK's checkoutParameters (Amount, PaymentParameters,
// PaymentMethodType, SavePaymentMethod): what the app passes to Checkout.createTokenizeIntent.
// Serializable, so the parameters travel to the stand-in tokenize screen in its intent.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.io.Serializable
import java.math.BigDecimal
import java.util.Currency

class Amount(val value: BigDecimal, val currency: Currency) : Serializable {
    override fun toString() = "$value ${currency.currencyCode}"
}

enum class PaymentMethodType { BANK_CARD }

enum class SavePaymentMethod { ON }

/**
 * The stand-in screen shows title, subtitle and amount, offers a bank card when
 * paymentMethodTypes holds BANK_CARD and saves it when savePaymentMethod is ON. The keys and ids
 * are carried only.
 */
class PaymentParameters(
    val amount: Amount,
    val title: String,
    val subtitle: String,
    val clientApplicationKey: String,
    val shopId: String,
    val savePaymentMethod: SavePaymentMethod,
    val paymentMethodTypes: Set<PaymentMethodType>,
    val authCenterClientId: String
) : Serializable
