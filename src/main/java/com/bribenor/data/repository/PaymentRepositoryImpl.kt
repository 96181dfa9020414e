/*
 * Wraps each PaymentService call for credit cards, PayPal accounts, tickets and payment methods.
 * The Rx methods hand back the result as an ApiError value, and the suspend methods return a
 * Kotlin Result. Each Rx method subscribes on the IO scheduler and maps the raw response through
 * one private handle function. The suspend methods switch to the injected dispatcher and turn
 * thrown exceptions into Result.failure. The handlers share one rule: when isSuccess is true, the
 * data goes into ApiError.ApiPayloadError; otherwise they return ApiCodedError with the server's
 * errorCode and message.
 */
package com.bribenor.data.repository

import api.PaymentService
import api.mapper.toDomainModel
import api.request.ApiCreditCardsRequest as CreditCardsRequest
import app.api.ApiResponse
import app.api.model2.PayPalToken as ApiPayPalTicketResponse
import app.api.model2.ApiTicketResponse
import app.api.model2.ComponentDataResponse
import app.api.model2.ApiItemListResponse
import app.api.model2.ApiAuthResponse as GooglePayResponse
import app.api.model2.ApiBannerListResponse as PayPalAccountListResponse
import app.component.ListComponent
import app.component.OfferComponent
import app.domain.result.ApiError
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.repository.PaymentTicketRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher is used only by the two suspend methods; the Single-returning methods rely on
 * Schedulers.io() instead, so the class holds no state beyond its two constructor values.
 */
class PaymentRepositoryImpl(
    private val service: PaymentService,
    private val dispatcher: CoroutineDispatcher
) : PaymentTicketRepository {
    
    override suspend fun getCreditCardsSuspend(): Result<List<DomainCreditCard>> = withContext(dispatcher) {
        // An exception thrown by the service call lands in the catch below and comes back as a
        // failure instead of being thrown to the caller. A response with isSuccess false exits
        // early with the server message, or a fixed text when that message is null.
        return@withContext try {
            val response = service.getCreditCardsSuspend()
            if (!response.isSuccess) {
                return@withContext Result.failure(Throwable(response.message ?: "Could not fetch credit cards"))
            }
            val cards = response.data?.mapNotNull { card ->
                card.toDomainModel()
            } ?: listOf()
            
            Result.success(cards)
        } catch (err: Exception) {
            Result.failure(err)
        }
    }

    /**
     * The Single emits ApiPayloadError holding only the Boolean isSuccess, so a rejected request
     * still arrives as a normal emission with false. Errors from the service call itself reach the
     * subscriber as Single errors, because there is no onErrorReturn here.
     */
    override fun addPayPalAccountWithNonce(nonce: String): Single<ApiError> {
        return service.addPayPalAccountWithNonce(nonce)
            .subscribeOn(Schedulers.io())
            .map {
                handleBaseResponse(it)
            }
    }

    override fun deleteCreditCard(token: String): Single<ApiError> {
        return service.deleteCreditCard(token)
            .subscribeOn(Schedulers.io())
            .map {
                handleBaseResponse(it)
            }
    }

    override fun deletePayPalAccount(token: String): Single<ApiError> {
        return service.deletePayPalAccount(token)
            .subscribeOn(Schedulers.io())
            .map {
                handleBaseResponse(it)
            }
    }

    /**
     * chooseNewCard is forwarded unchanged and may be null; on success the emitted payload is the
     * ticket URL string.
     */
    override fun getCreditCardTicket(chooseNewCard: String?): Single<ApiError> {
        return service.getCreditCardTicket(chooseNewCard)
            .subscribeOn(Schedulers.io())
            .map {
                handleCreditCardTicketResponse(it)
            }
    }

    override fun getCreditCards(): Single<ApiError> {
        return service.getCreditCards()
            .subscribeOn(Schedulers.io())
            .map {
                handleCreditCardsResponse(it)
            }
    }

    /**
     * Unlike the other Rx methods, onErrorReturn turns any upstream error into ApiCodedError
     * "error_empty_data" carrying the throwable's message, so this Single never signals an error
     * to its subscriber.
     */
    override fun getCreditCardsComponents(chooseNewCard: String): Single<ApiError> {
        val req = CreditCardsRequest(CreditCardsRequest.CreditCardsEndpoint.CREDIT_CARDS.value, CreditCardsRequest.Data(chooseNewCard))
        return service.getCreditCardsComponents(req)
            .map {
                handleCreditCardsComponentsResponse(it)
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                ApiError.ApiCodedError("error_empty_data", it.message)
            }
    }

    override suspend fun getCreditCardsComponentsSuspend(chooseNewCard: String): Result<OfferComponent> {
        val req = CreditCardsRequest(CreditCardsRequest.CreditCardsEndpoint.CREDIT_CARDS.value, CreditCardsRequest.Data(chooseNewCard))
        return withContext(dispatcher) {
            try {
                val response = service.getCreditCardsComponentsSuspend(req)
                handleCreditCardsComponentsResponseResult(response)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override fun getPayPalAccounts(): Single<ApiError> {
        return service.getPayPalAccounts()
            .subscribeOn(Schedulers.io())
            .map {
                handlePayPalAccountsResponse(it)
            }
    }

    override fun getPayPalTicketURLForVault(deviceData: Boolean): Single<ApiError> {
        // The Boolean is sent as the literal "deviceData" when true and as null when false.
        return service.getPayPalTicketURLForVault(if (deviceData) "deviceData" else null)
            .subscribeOn(Schedulers.io())
            .map {
                // This reuses the credit card ticket handler, so the payload is data.ticketUrl
                // from the response.
                handleCreditCardTicketResponse(it)
            }
    }

    override fun getPayPalTokenForOneTimePayment(): Single<ApiError> {
        return service.getPayPalTokenForOneTimePayment()
            .subscribeOn(Schedulers.io())
            .map {
                handlePayPalTicketResponse(it)
            }
    }

    override fun getPaymentMethods(): Single<ApiError> {
        return service.getPaymentMethods()
            .subscribeOn(Schedulers.io())
            .map {
                handlePaymentMethodsResponse(it)
            }
    }


    private fun handleCreditCardsComponentsResponse(baseResponse: ComponentDataResponse): ApiError {
        System.err.println(baseResponse)
        return if (baseResponse.isSuccess) {
            val component = baseResponse.data?.toDomainComponent()
            if (component != null) {
                ApiError.ApiPayloadError(component)
            } else {
                ApiError.ApiPayloadError(ListComponent("", null, null, null, null, null, null, null))
            }
        } else{
            ApiError.ApiCodedError(baseResponse.errorCode, baseResponse.message)
        }
    }
    
    /**
     * Same mapping as the ApiError version, but a failure carries only the message or a fixed
     * text; errorCode is not kept in the Throwable.
     */
    private fun handleCreditCardsComponentsResponseResult(baseResponse: ComponentDataResponse): Result<OfferComponent> {
        System.err.println(baseResponse)
        return if (baseResponse.isSuccess) {
            val component = baseResponse.data?.toDomainComponent()
            if (component != null) {
                Result.success(component)
            } else {
                Result.success(ListComponent("", null, null, null, null, null, null, null))
            }
        } else{
            Result.failure(Throwable(baseResponse.message ?: "Could not fetch credit cards components"))
        }
    }

    /**
     * Only isSuccess survives, and errorCode and message are discarded. This handler serves adding
     * a PayPal account and both delete calls.
     */
    private fun handleBaseResponse(baseResponse: ApiResponse): ApiError {
        return ApiError.ApiPayloadError(baseResponse.isSuccess)
    }

    private fun handleCreditCardsResponse(baseResponse: ApiItemListResponse): ApiError {
        return if (baseResponse.isSuccess) {
            val cardsList = baseResponse.data?.mapNotNull { card ->
                card.toDomainModel()
            } ?: emptyList()
            ApiError.ApiPayloadError(cardsList)
        } else {
            ApiError.ApiCodedError(baseResponse.errorCode, baseResponse.message)
        }
    }

    /**
     * A success with no data or a null ticketUrl becomes ApiCodedError "error_empty_data" with no
     * message. It serves both the card ticket and the PayPal vault ticket.
     */
    private fun handleCreditCardTicketResponse(baseResponse: ApiTicketResponse): ApiError {
        return if (baseResponse.isSuccess) {
            baseResponse.data?.ticketUrl?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data")
        } else {
            ApiError.ApiCodedError(baseResponse.errorCode, baseResponse.message)
        }
    }


    private fun handlePaymentMethodsResponse(baseResponse: GooglePayResponse): ApiError {
        return if (baseResponse.isSuccess) {
            baseResponse.data?.toDomainModel()?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data")
        } else {
            ApiError.ApiCodedError(baseResponse.errorCode, baseResponse.message)
        }
    }

    /**
     * Same list rule as the cards handler: entries that map to null are dropped, and null data
     * becomes an empty list.
     */
    private fun handlePayPalAccountsResponse(baseResponse: PayPalAccountListResponse): ApiError {
        return if (baseResponse.isSuccess) {
            val paypalList = baseResponse.data?.mapNotNull { acc ->
                acc.toDomainModel()
            } ?: emptyList()
            ApiError.ApiPayloadError(paypalList)
        } else {
            ApiError.ApiCodedError(baseResponse.errorCode, baseResponse.message)
        }
    }

    /**
     * The payload is data.token; a missing token is reported as "error_empty_data" even though
     * isSuccess was true.
     */
    private fun handlePayPalTicketResponse(baseResponse: ApiPayPalTicketResponse): ApiError {
        return if (baseResponse.isSuccess) {
            baseResponse.data?.token?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data")
        } else {
            ApiError.ApiCodedError(baseResponse.errorCode, baseResponse.message)
        }
    }
}
