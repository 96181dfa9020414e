/*
 * Declares the PayPal account operations a presenter needs: listing, saving and deleting accounts
 * (both changes answer with a list of accounts), fetching vault and one-time tokens as
 * asynchronous Singles, selecting an account and reading a price string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import app.availability.DomainPayPalAccount
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * What PayPalListPresenter2 asks of PayPalAccountsInteractorImpl. Missing from the tree; written
 * from the implementation's overrides.
 */
interface PayPalAccountsInteractor : Interactor {

    val selectedPaymentMethodHash: String?

    fun selectPayPalAccount(account: DomainPayPalAccount)

    fun getPayPalAccounts(): Single<List<DomainPayPalAccount>>

    fun getPayPalVaultToken(): Single<String>

    fun getPayPalOneTimeToken(): Single<String>

    fun savePayPalAccount(id: String): Single<List<DomainPayPalAccount>>

    fun deletePayPalAccount(id: String, hashCode: String): Single<List<DomainPayPalAccount>>

    fun getPrice(): String
}
