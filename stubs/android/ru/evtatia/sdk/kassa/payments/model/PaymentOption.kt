// Stand-in for the checkout SDK's model types that tokenize.TokenizeInteractorImpl uses: payment
// options (each with an id and the amount to charge), the tokenize option, the tokenize response
// and the not-found error.
package ru.evtatia.sdk.kassa.payments.model

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/** A way to pay that the tokenize screen offers; the stand-in offers a new bank card. */
open class PaymentOption(val id: Int, val charge: Amount)

/** A wallet that only groups other options and cannot be tokenized itself. */
class AbstractWallet(id: Int, charge: Amount) : PaymentOption(id, charge)

/** A card kept in a wallet; paying with it may need the user to sign in first. */
class CardWallet(id: Int, charge: Amount) : PaymentOption(id, charge)

/** A saved payment method, confirmed with its CSC. */
class PaymentIdCscConfirmation(id: Int, charge: Amount, val paymentMethodId: String) :
    PaymentOption(id, charge)

/** How a card is tokenized; the stand-in knows only the default way. */
class DefaultTokenizeOption

sealed class TokenizeResponse {
    class Success(val data: Data) : TokenizeResponse()
    class Failure(val error: Throwable) : TokenizeResponse()

    class Data(val token: String)
}

class WalletNotFoundError(paymentOptionId: Int) :
    Exception("No payment option with id $paymentOptionId")
