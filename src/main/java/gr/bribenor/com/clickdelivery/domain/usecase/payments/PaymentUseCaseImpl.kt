/*
 * Implements PaymentMethodsService by passing card, PayPal and payment-method requests straight to
 * PaymentTicketRepository and by working out availability locally. For most methods, availability
 * combines three inputs: the provisioning status held in AppSession, the shop's own flag in
 * DomainPaymentMethodsInfo, and the fraud flag of the cached current user.
 * getAvailablePaymentMethods reduces those statuses to booleans.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.payments

import app.availability.AvailabilityStatus
import app.component.OfferComponent
import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import payment.PaymentMethodsService
import com.bribenor.domain.model.payments.DomainCreditCard

class PaymentUseCaseImpl(
    private val appState: AppSession,
    private val paymentRepository: PaymentTicketRepository,
    private val userUseCase: UserUseCase
) : PaymentMethodsService {
    override fun addPayPalAccountWithNonce(nonce: String): Single<ApiError> = paymentRepository.addPayPalAccountWithNonce(nonce)

    /**
     * Cash depends only on the shop flag, with no provisioning or fraud check, so it can never be
     * UNAVAILABLE_FRAUDSTER. When off it gives DISABLED rather than UNAVAILABLE.
     */
    override fun cashIsEnabled(paymentMethods: DomainPaymentMethodsInfo): AvailabilityStatus = if (paymentMethods.cash) {
        AvailabilityStatus.ENABLED
    } else {
        AvailabilityStatus.DISABLED
    }

    /**
     * A missing provisioning object gives a null status, which counts as no override. A missing
     * cached user counts as not fraudulent.
     */
    override fun creditCardIsEnabled(domainPaymentMethod: DomainPaymentMethodsInfo): AvailabilityStatus {
        val showCreditCard = appState.provisioning?.isCreditCardEnabled
        val isEnabled = domainPaymentMethod?.creditCard ?: false
        return getPaymentMethodStatus(
            showCreditCard,
            isEnabled,
            userUseCase.getCurrentUserCached()?.isFraud ?: false
        )
    }

    override fun deleteCreditCard(token: String): Single<ApiError> = paymentRepository.deleteCreditCard(token)

    override fun deletePayPalAccount(token: String): Single<ApiError> = paymentRepository.deletePayPalAccount(token)

    /**
     * A method is true only when its status is exactly ENABLED, so DISABLED, UNAVAILABLE and
     * UNAVAILABLE_FRAUDSTER all become false. ticketRestaurant and posOnDelivery are copied
     * unchanged, and each gated check reads the cached user again.
     */
    override fun getAvailablePaymentMethods(paymentMethods: DomainPaymentMethodsInfo): DomainPaymentMethodsInfo =
        DomainPaymentMethodsInfo(
            creditCard = creditCardIsEnabled(paymentMethods) == AvailabilityStatus.ENABLED,
            cash = cashIsEnabled(paymentMethods) == AvailabilityStatus.ENABLED,
            paypal = paypalIsEnabled(paymentMethods) == AvailabilityStatus.ENABLED,
            googlePay = googlePayIsEnabled(paymentMethods) == AvailabilityStatus.ENABLED,
            revolut = revolutIsEnabled(paymentMethods) == AvailabilityStatus.ENABLED,
            ticketRestaurant = paymentMethods.ticketRestaurant,
            posOnDelivery = paymentMethods.posOnDelivery
        )

    override fun getCreditCardTicket(token: String?): Single<ApiError> = paymentRepository.getCreditCardTicket(token)

    override fun getCreditCards(): Single<ApiError> = paymentRepository.getCreditCards()

    override fun getCreditCardsComponents(token: String): Single<ApiError> = paymentRepository.getCreditCardsComponents(token)

    /**
     * The suspend variants return the repository's Kotlin Result instead of an Rx Single.
     */
    override suspend fun getCreditCardsSuspend(): Result<List<DomainCreditCard>> = paymentRepository.getCreditCardsSuspend()

    override suspend fun getCreditCardsComponentsSuspend(token: String): Result<OfferComponent> = paymentRepository.getCreditCardsComponentsSuspend(token)

    override fun getPayPalAccounts(): Single<ApiError> = paymentRepository.getPayPalAccounts()

    override fun getPayPalTicketURLForVault(refreshToken: Boolean): Single<ApiError> = paymentRepository.getPayPalTicketURLForVault(refreshToken)

    override fun getPayPalTokenForOneTimePayment(): Single<ApiError> = paymentRepository.getPayPalTokenForOneTimePayment()

    override fun getPaymentMethods(): Single<ApiError> = paymentRepository.getPaymentMethods()

    /**
     * Google Pay follows the same three-input rule as credit cards, using its own provisioning
     * flag.
     */
    override fun googlePayIsEnabled(domainPaymentMethod: DomainPaymentMethodsInfo): AvailabilityStatus {
        val showGooglePay = appState.provisioning?.isGooglePayEnabled
        val isEnabled = domainPaymentMethod?.googlePay ?: false
        return getPaymentMethodStatus(
            showGooglePay,
            isEnabled,
            userUseCase.getCurrentUserCached()?.isFraud ?: false
        )
    }

    override fun paypalIsEnabled(domainPaymentMethod: DomainPaymentMethodsInfo): AvailabilityStatus {
        val showPayPal = appState.provisioning?.isPaypalEnabled
        val isEnabled = domainPaymentMethod?.paypal ?: false
        return getPaymentMethodStatus(
            showPayPal,
            isEnabled,
            userUseCase.getCurrentUserCached()?.isFraud ?: false
        )
    }

    override fun revolutIsEnabled(domainPaymentMethod: DomainPaymentMethodsInfo): AvailabilityStatus {
        val showRevolut = appState.provisioning?.isRevolutEnabled
        val isEnabled = domainPaymentMethod?.revolut ?: false
        return getPaymentMethodStatus(
            showRevolut,
            isEnabled,
            userUseCase.getCurrentUserCached()?.isFraud ?: false
        )
    }

    /**
     * Fraud is checked first, then the shop flag, then provisioning. For example, if the user is
     * not a fraudster and the shop allows the method, a null provisioning status gives ENABLED and
     * a provisioned DISABLED passes through as DISABLED. If the shop disallows the method, the
     * result is UNAVAILABLE whatever provisioning says. A fraudulent user gets
     * UNAVAILABLE_FRAUDSTER even when the shop disallows the method.
     */
    private fun getPaymentMethodStatus(provisionedMethodEnable: AvailabilityStatus?, shopMethodEnabled: Boolean, isFraud: Boolean) =
        if (isFraud) {
            AvailabilityStatus.UNAVAILABLE_FRAUDSTER
        } else if (shopMethodEnabled) {
            provisionedMethodEnable ?: AvailabilityStatus.ENABLED
        } else {
            AvailabilityStatus.UNAVAILABLE
        }
}
