/*
 * Connects the PayPal list screen to the payment-methods service and the cart use case. Service
 * calls return ApiError results, which the mapper objects turn into account lists or token
 * strings. Chosen accounts are written into the cart. Saving and deleting both chain a fresh
 * accounts fetch, so on success callers receive the list as it stands after the change.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import app.availability.DomainPayPalAccount
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Single
import payment.PaymentMethodsService

class PayPalAccountsInteractorImpl constructor(
    private val paymentsUseCase: PaymentMethodsService,
    private val cartUseCase: CartUseCase,
) : PayPalAccountsInteractor {

    override val selectedPaymentMethodHash: String?
        get() = cartUseCase.selectedPaymentMethodHash

    override fun selectPayPalAccount(account: DomainPayPalAccount) {
        // Vault accounts go into the cart as PAYPAL_VAULT and other accounts as plain PAYPAL, with
        // the account's id, email and hash.
        val paymentMethod =
            if (account.isVault) DomainPaymentMethod.PAYPAL_VAULT else DomainPaymentMethod.PAYPAL
        cartUseCase.setSelectedPaymentMethod(
            paymentMethod,
            account.id,
            account.email,
            account.hashcode,
            true
        )
    }

    override fun getPayPalAccounts(): Single<List<DomainPayPalAccount>> =
        paymentsUseCase.getPayPalAccounts()
            .map(PayPalAccountsMapper)

    override fun getPayPalVaultToken(): Single<String> =
        paymentsUseCase.getPayPalTicketURLForVault()
            .map(VaultTokenMapper)

    override fun getPayPalOneTimeToken(): Single<String> =
        paymentsUseCase.getPayPalTokenForOneTimePayment()
            .map(OneTimeTokenMapper)

    /**
     * The nonce is registered first and the full account list is then refetched; an error from
     * either call reaches the subscriber instead of a list.
     */
    override fun savePayPalAccount(id: String): Single<List<DomainPayPalAccount>> =
        paymentsUseCase.addPayPalAccountWithNonce(nonce = id)
            .flatMap { getPayPalAccounts() }

    /**
     * For example, if the cart's selected hash is "abc" and this account's hash is "abc", the cart
     * resets to PAYPAL with no account details; if it is "xyz", the cart is left alone. The list
     * is refetched whenever the delete call itself succeeds, whatever its data says.
     */
    override fun deletePayPalAccount(id: String, hashCode: String): Single<List<DomainPayPalAccount>> =
        paymentsUseCase.deletePayPalAccount(accountId = id)
            .map {
                if (it.data == true) {
                    // Fall back to plain PayPal when no method or the deleted account was selected
                    cartUseCase.selectedPaymentMethodHash.let { selected ->
                        if (selected == null || selected == hashCode) {
                            cartUseCase.setSelectedPaymentMethod(DomainPaymentMethod.PAYPAL, null, null, null, false)
                        }
                    }
                }
                it
            }
            .flatMap { getPayPalAccounts() }

    /**
     * Reads the cart price through getCartInfoMapModel(false) and turns it into text; the
     * presenter sends it to the view along with the one-time token.
     */
    override fun getPrice(): String = cartUseCase.getCartInfoMapModel(false).price.toString()
}
