/*
 * Declares payment operations in three groups: per-method availability checks returning an
 * AvailabilityStatus, RxJava Single calls, and two suspend calls. Every Single here emits an
 * ApiError rather than a payload, so their outcome reaches callers only as that type. The suspend
 * calls instead return Kotlin Result values carrying an OfferComponent or a list of
 * DomainCreditCard.
 */
package payment

import app.availability.AvailabilityStatus
import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo
import io.reactivex.rxjava3.core.Single
import app.component.OfferComponent
import com.bribenor.domain.model.payments.DomainCreditCard

interface PaymentMethodsService {
    fun paypalIsEnabled(paymentMethodsInfo: DomainPaymentMethodsInfo): AvailabilityStatus
    fun creditCardIsEnabled(paymentMethodsInfo: DomainPaymentMethodsInfo): AvailabilityStatus
    fun cashIsEnabled(paymentMethodsInfo: DomainPaymentMethodsInfo): AvailabilityStatus
    fun revolutIsEnabled(paymentMethodsInfo: DomainPaymentMethodsInfo): AvailabilityStatus
    fun googlePayIsEnabled(paymentMethodsInfo: DomainPaymentMethodsInfo): AvailabilityStatus
    /**
     * Input and output share the DomainPaymentMethodsInfo type, so the result can be passed
     * straight back into the availability checks.
     */
    fun getAvailablePaymentMethods(paymentMethods: DomainPaymentMethodsInfo): DomainPaymentMethodsInfo

    /**
     * The ticket parameter defaults to null, so callers may omit it.
     */
    fun getCreditCardTicket(ticket: String? = null): Single<ApiError>
    fun getPayPalTicketURLForVault(forVault: Boolean = false): Single<ApiError>
    fun getPayPalTokenForOneTimePayment(): Single<ApiError>
    fun getCreditCardsComponents(cardId: String): Single<ApiError>
    fun addPayPalAccountWithNonce(nonce: String): Single<ApiError>
    fun getCreditCards(): Single<ApiError>
    fun getPayPalAccounts(): Single<ApiError>
    fun deleteCreditCard(cardId: String): Single<ApiError>
    fun deletePayPalAccount(accountId: String): Single<ApiError>

    /**
     * Reports failure through Result instead of the ApiError used by the Single calls.
     */
    suspend fun getCreditCardsComponentsSuspend(cardId: String): Result<OfferComponent>
    suspend fun getCreditCardsSuspend(): Result<List<DomainCreditCard>>

    fun getPaymentMethods(): Single<ApiError>

}
