// Stand-in for the checkout SDK's TokenizeInteractor interface and TokenizeResult, which the
// project's own TokenizeInteractorImpl implements and returns.
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeParams
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizedPayment

interface TokenizeInteractor {
    suspend fun tokenize(params: TokenizeParams): TokenizeResult
}

sealed class TokenizeResult {
    class Success(val payment: TokenizedPayment) : TokenizeResult()
    class Error(val error: Throwable) : TokenizeResult()
    /** The user must sign in to the wallet before this amount can be charged. */
    class ChargeRequired(val charge: Amount) : TokenizeResult()
}
