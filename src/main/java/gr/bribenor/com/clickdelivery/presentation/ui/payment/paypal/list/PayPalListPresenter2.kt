/*
 * Drives the PayPal accounts screen: it loads saved accounts, starts a vault or one-time add,
 * handles the Braintree nonce that comes back, and deletes or selects accounts. Each request goes
 * through the interactor, is observed on the Android main thread, shows a loading indicator while
 * it runs, and is added to compositeDisposable. showAccounts keeps domainModelsMap in step with
 * the rows shown, so view callbacks that pass only a uuid can be resolved back to domain accounts.
 * setupWith should run first, because its checkout flag decides the add flow, where the nonce goes
 * and what the empty state does.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import app.availability.DomainPayPalAccount
import com.braintreepayments.api.PayPalAccountNonce
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventC
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import payments.mapping.toDomainModel
import payments.mapping.toViewModel
import timber.log.Timber

class PayPalListPresenter2 constructor(
    interactor: PayPalAccountsInteractorImpl,
) : BasePresenter2<PayPalListView, PayPalAccountsInteractor>(interactor),
    PayPalListPresenter {

    /**
     * Maps each shown row's uuid to its domain account; showAccounts rebuilds it, so after a
     * refresh only uuids from the new list resolve.
     */
    private val domainModelsMap: MutableMap<String, DomainPayPalAccount> = mutableMapOf()

    private var isInitiatedFromCheckout = false
    /**
     * Records which add flow was started, so onPaymentMethodNonceCreated can route the returned
     * nonce.
     */
    private var isVault = false

    override fun setupWith(isInitiatedFromCheckout: Boolean) {
        this.isInitiatedFromCheckout = isInitiatedFromCheckout
        getPayPalAccounts()
    }

    /**
     * A vault add fetches a vault token. A non-vault add fetches a one-time token only when the
     * screen was opened from checkout; otherwise nothing is requested.
     */
    override fun prepareForAddAccount(isVault: Boolean) {
        this.isVault = isVault
        if (isVault) {
            getPayPalVaultToken()
        } else if (isInitiatedFromCheckout) {
            getPayPalOneTimeToken()
        }
    }

    /**
     * Uses the list loading indicator, while every other request uses the general one.
     */
    private fun getPayPalAccounts() {
        val single = interactor.getPayPalAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showListLoading()
            }
            .doAfterTerminate {
                view?.dismissListLoading()
            }
        single.subscribeBy(
            onError = {
                Timber.e(it)
                view?.onPayPalError()
            },
            onSuccess = {
                showAccounts(it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * The one-time token goes to the same view callback as the vault token, but with the cart
     * price attached; the vault flow passes null for the price.
     */
    private fun getPayPalOneTimeToken() {
        val single = interactor.getPayPalOneTimeToken()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }

        single.subscribeBy(
            onError = {
                Timber.e(it)
                view?.onPayPalError()
            },
            onSuccess = {
                view?.onPayPalVaultToken(token = it, interactor.getPrice())
            }
        ).addTo(compositeDisposable)
    }

    private fun getPayPalVaultToken() {
        val single = interactor.getPayPalVaultToken()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }

        single.subscribeBy(
            onError = {
                Timber.e(it)
                view?.onPayPalError()
            },
            onSuccess = {
                view?.onPayPalVaultToken(token = it, price = null)
            }
        ).addTo(compositeDisposable)
    }

    private fun savePayPalAccount(nonce: String) {
        val single = interactor.savePayPalAccount(nonce)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }

        single.subscribeBy(
            onError = {
                Timber.e(it)
                view?.onPayPalError()
            },
            onSuccess = {
                showAccounts(it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * An unknown uuid is ignored. The stored account's id and hash are sent so the interactor can
     * reset the cart choice if this was the selected account.
     */
    override fun deletePayPalAccount(uuid: String) {
        domainModelsMap[uuid]?.let {
            val single = interactor.deletePayPalAccount(id = it.id, hashCode = it.hashcode ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showLoading()
                }
                .doAfterTerminate {
                    view?.dismissLoading()
                }

            single.subscribeBy(
                onError = {
                    view?.onPayPalError()
                },
                onSuccess = {
                    showAccounts(it)
                }
            ).addTo(compositeDisposable)
        }
    }

    override fun onPayPalAccountSelected(uuid: String) {
        domainModelsMap[uuid]?.let {
            selectPayPalAccount(it)
        }
    }

    /**
     * A null nonce is ignored. In the vault flow the nonce id is saved as a new account. A
     * one-time flow from checkout selects the account directly without saving it. Any other case
     * just returns.
     */
    override fun onPaymentMethodNonceCreated(nonce: PayPalAccountNonce?) {
        nonce?.toDomainModel()?.let {
            if (isVault) {
                savePayPalAccount(it.id)
            } else if (isInitiatedFromCheckout) {
                selectPayPalAccount(it)
            } else {
                view?.goBack()
            }
        }
    }

    /**
     * Stores the choice in the cart, then posts the matching payment-method event and a tracker
     * event on the default EventBus before telling the view. The event type follows
     * account.isVault, just as the method stored by the interactor does.
     */
    private fun selectPayPalAccount(account: DomainPayPalAccount) {
        interactor.selectPayPalAccount(account)
        if (account.isVault) {
            EventBus.getDefault()
                .post(PaymentMethodParams(DomainPaymentMethod.PAYPAL_VAULT))
        } else {
            EventBus.getDefault()
                .post(PaymentMethodParams(DomainPaymentMethod.PAYPAL))
        }
        EventBus.getDefault()
            .post(EmptyTrackerEventC())
        view?.selectedPayPalAccount()
    }

    /**
     * Clearing first means an empty result leaves no stale uuids behind. An empty list from
     * checkout also opens the consent bottom sheet.
     */
    private fun showAccounts(list: List<DomainPayPalAccount>) {
        domainModelsMap.clear()

        if (list.isEmpty()) {
            view?.showEmptyState()
            if (isInitiatedFromCheckout) {
                view?.openPayPalConsentBottomSheet()
            }
        } else {
            view?.showAccounts(
                list.map {
                    // Each row is marked against the cart's currently selected hash, which is read
                    // once per account.
                    val viewDataModel = it.toViewModel(
                        interactor.selectedPaymentMethodHash,
                        isInitiatedFromCheckout
                    )
                    domainModelsMap[viewDataModel.uuid] = it
                    viewDataModel
                }
            )
        }
    }
}
