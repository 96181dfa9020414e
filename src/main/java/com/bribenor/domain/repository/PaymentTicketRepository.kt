package com.bribenor.domain.repository

import app.component.OfferComponent
import app.domain.result.ApiError
import com.bribenor.domain.model.payments.DomainCreditCard
import io.reactivex.rxjava3.core.Single

/**
 * Defaults declared here (token = null, vault = false) apply to every implementation, since Kotlin
 * overrides cannot redeclare default values.
 */
interface PaymentTicketRepository {

    /**
     * getCreditCardsComponentsSuspend is the suspend form of this call, with the same id.
     */
    fun getCreditCardsComponents(id: String): Single<ApiError>

    /**
     * Use this to know all available payment methods
     */
    fun getPaymentMethods(): Single<ApiError>

    /**
     * get Credit Card Ticket
     */
    fun getCreditCardTicket(token: String? = null): Single<ApiError>

    /**
     * get all the credit cards of the user
     */
    fun getCreditCards(): Single<ApiError>

    /**
     * Delete credit card
     */
    fun deleteCreditCard(token: String): Single<ApiError>

    /**
     * Get all stored PayPal accounts of the user
     */
    fun getPayPalAccounts(): Single<ApiError>

    /**
     * delete PayPal account
     */
    fun deletePayPalAccount(token: String): Single<ApiError>

    /**
     * get a ticket url for vaulting another PayPal account or for a one time payment
     */
    fun getPayPalTicketURLForVault(vault: Boolean = false): Single<ApiError>

    /**
     * get a token for a one time payment
     */
    fun getPayPalTokenForOneTimePayment(): Single<ApiError>

    /**
     * Add a new PayPal account with its nonce
     */
    fun addPayPalAccountWithNonce(nonce: String): Single<ApiError>

    // Coroutines
    suspend fun getCreditCardsComponentsSuspend(id: String): Result<OfferComponent>

    /**
     * Suspend form of getCreditCards, returning Result instead of Single.
     */
    suspend fun getCreditCardsSuspend(): Result<List<DomainCreditCard>>

}
