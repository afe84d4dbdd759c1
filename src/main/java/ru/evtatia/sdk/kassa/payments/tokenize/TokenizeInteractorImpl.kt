/*
 * Tokenizes a stored payment option for the given parameters and reports the outcome as a
 * TokenizeResult. It first finds the option by id in the loaded list. For a card wallet it may
 * return ChargeRequired early when payment auth is needed. Otherwise it calls one of three
 * TokenizeRepository.tokenize overloads, chosen by the parameter type and by whether the option is
 * a PaymentIdCscConfirmation. After a completed tokenize call, successful or failed, the payment
 * auth token is cleared or kept according to savePaymentMethod.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.kassa.payments.model.AbstractWallet
import ru.evtatia.sdk.kassa.payments.model.CardWallet
import ru.evtatia.sdk.kassa.payments.model.DefaultTokenizeOption
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation
import ru.evtatia.sdk.kassa.payments.model.TokenizeResponse
import ru.evtatia.sdk.kassa.payments.model.WalletNotFoundError
import ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway
import ru.evtatia.sdk.kassa.payments.payment.LoadedPaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.payment.tokenize.CscTokenizeParams
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeParams
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRepository
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizedPayment
import ru.evtatia.sdk.kassa.payments.payment.tokenize.WalletTokenizeParams
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository

internal class TokenizeInteractorImpl(
    private val loadedPaymentOptionListRepository: LoadedPaymentOptionListRepository,
    private val tokenizeRepository: TokenizeRepository,
    private val checkPaymentAuthRequiredGateway: CheckPaymentAuthRequiredGateway,
    private val paymentAuthTokenRepository: PaymentAuthTokenRepository
) : TokenizeInteractor {

    /**
     * Tokenize payment option using given parameters: csc model tokenize and wallet model tokenize
     *
     * @param params used for tokenize optional payment option
     * @return TokenizeResult as result of tokenizing
     */
    override suspend fun tokenize(
        params: TokenizeParams
    ): TokenizeResult {
        // If no loaded option has this id, an error result is returned at once, before any
        // repository call or token change.
        val paymentOption = loadedPaymentOptionListRepository.getPaymentOptions().find {
            it.id == params.paymentOptionId
        } ?: return TokenizeResult.Error(WalletNotFoundError(params.paymentOptionId))
        // An abstract wallet throws IllegalStateException here instead of giving an error result.
        if (paymentOption is AbstractWallet) {
            error("can not tokenize abstract wallet")
        }
        if (paymentOption is CardWallet) {
            // Returning ChargeRequired here skips tokenizing and also skips the auth token update
            // at the end.
            if (checkPaymentAuthRequiredGateway.isPaymentAuthRequired()) {
                return TokenizeResult.ChargeRequired(paymentOption.charge)
            }
        }
        // This when has no else branch, so it must cover every TokenizeParams type; adding a new
        // subtype means adding a branch here.
        val response = when (params) {
            is CscTokenizeParams -> {
                // Options that confirm by payment id take their own paymentMethodId plus the
                // caller's paymentId, and pass no tokenize option or customer id.
                if (paymentOption is PaymentIdCscConfirmation) {
                    tokenizeRepository.tokenize(
                        paymentOption.charge,
                        paymentOption,
                        params.csc,
                        params.paymentSpecifics,
                        paymentOption.paymentMethodId,
                        params.paymentId
                    )
                } else {
                    // A null tokenize option is replaced by DefaultTokenizeOption.
                    tokenizeRepository.tokenize(
                        paymentOption.charge,
                        paymentOption,
                        params.tokenizeOption ?: DefaultTokenizeOption(),
                        params.csc,
                        params.customerId,
                        params.paymentSpecifics
                    )
                }
            }
            is WalletTokenizeParams -> {
                // Unlike the CSC branch, a null tokenizeOption is passed on unchanged.
                tokenizeRepository.tokenize(
                    paymentOption,
                    params.customerId,
                    paymentOption.charge,
                    params.csc,
                    params.paymentId,
                    params.tokenizeOption
                )
            }
        }
        val result = when (response) {
            is TokenizeResponse.Success -> {
                // The token is bundled with the matched option and the caller's label.
                TokenizeResult.Success(
                    TokenizedPayment(response.data.token, paymentOption, params.label)
                )
            }
            is TokenizeResponse.Failure -> TokenizeResult.Error(response.error)
        }
        // Only an explicit false clears the stored auth token; a null savePaymentMethod keeps it.
        if (params.savePaymentMethod == false) paymentAuthTokenRepository.paymentAuthToken = null
        paymentAuthTokenRepository.saveToken(params.savePaymentMethod)
        return result
    }
}
