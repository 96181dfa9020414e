/*
 * Presents the saved credit card list. setupWith stores a checkout flag and a mode, then loads
 * cards from the interactor. showAccounts marks a card as selected when its hash matches the
 * interactor's selected payment method hash, keeps those cards for later lookup, and asks the
 * view's delegate to turn the list into data models for display. deleteCreditCard finds a kept
 * card by uuid, posts a sticky delete event, deletes the card and reloads through the same
 * showAccounts path, with every subscription added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import app.component.CreditCardComponent
import app.component.ListComponent
import app.component.OfferComponent
import app.domain.result.ApiError
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.payments.DeleteCreditCartEvent as DeleteCreditCardEvent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CreditCardListPresenter(interactor: CreditCardListUseCaseImpl) :
    BasePresenter2<CreditCardListView, CreditCardListInteractor>(interactor),
    CreditCardListContract {

    private var isInitiatedFromCheckout: Boolean = false
    private var mode: String? = null
    /**
     * Despite its name this is a list, holding only the CreditCardComponent entries of the last
     * shown list; deleteCreditCard searches it by uuid.
     */
    private val domainModelsMap = mutableListOf<CreditCardComponent>()

    private fun getCreditCards() {
        interactor.getCreditCards(mode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showListLoading()
            }
            .doAfterTerminate {
                view?.dismissListLoading()
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.showEmptyState()
                    view?.onError(it.message)
                },
                onSuccess = { showAccounts(it) },
            )
            .addTo(compositeDisposable)
    }

    private fun showAccounts(
        component: OfferComponent,
    ) {
        // Cleared first so cards from an earlier load can no longer be matched by deleteCreditCard
        // after a reload.
        domainModelsMap.clear()
        // fire commands from events
        component.events?.init?.let {
            view?.executeCommands(CommandsContextWrapper(tag, it))
        }
        // show account list page
        interactor
            .let {
                // A component that is not a ListComponent passes through unchanged and records no
                // cards, so later deletes find nothing; non-card elements of a list are kept as
                // they are.
                val newComponent = (component as? ListComponent)?.copy(
                    componentList = component.componentList?.map { element ->
                        if (element is CreditCardComponent) {
                            // A card is selected only when this hash equals its hashcode, so with
                            // the hash "a" only the card whose hashcode is "a" gets isSelected
                            // true.
                            val selectedHash = interactor.getSelectedPaymentMethodHash()
                            element
                                .copy(
                                    creditCard = element.creditCard.copy(
                                        isSelected = selectedHash == element.creditCard.hashcode,
                                        isInitiatedFromCheckout = isInitiatedFromCheckout,
                                    )
                                )
                                .also { domainModelsMap.add(it) }
                        } else {
                            element
                        }
                    }
                ) ?: component
                // Wrapping the component in ApiPayloadError lets the view delegate's converter
                // build the data models; if the view or its delegate is gone, the thrown exception
                // ends up in the onError logger below.
                Single.just(ApiError.ApiPayloadError(newComponent))
                    .flatMap { apiError ->
                        view?.delegateForViewCallbacks
                            ?.getComponentsDataModelObservable(apiError)
                            ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not fetch components on Component List Drawer")
                },
                onSuccess = { componentsList: List<ComponentDataModel> ->
                    if (componentsList.isEmpty()) {
                        // An empty data model list shows the empty state instead of an empty list.
                        view?.showEmptyState()
                    } else {
                        view?.showComponents(
                            componentsList,
                        )
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun deleteCreditCard(uuid: String) {
        // An unknown uuid does nothing: no event is posted and no request is made.
        domainModelsMap.firstOrNull { it.uuid == uuid }?.let {
            // Posted before the delete request, so the sticky event goes out even if deletion
            // fails.
            EventBus.getDefault().postSticky(DeleteCreditCardEvent(it.creditCard))
            // A null id or hashcode is sent as an empty string.
            interactor
                .deleteCreditCard(it.creditCard.id.orEmpty(), it.creditCard.hashcode.orEmpty())
                .flatMap {
                    // After deletion the whole list is fetched again in the same mode; an error in
                    // either step shows the empty state and the error message.
                    interactor.getCreditCards(mode)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                    onError = {
                        view?.showEmptyState()
                        view?.onError(it.message)
                    },
                    onSuccess = { showAccounts(it) },
                )
                .addTo(compositeDisposable)
        }
    }

    override fun overrideCommands(commands: List<Command>): List<Command>? =
        super.overrideCommands(commands)

    /**
     * Both fields are stored before loading because getCreditCards reads mode and showAccounts
     * reads isInitiatedFromCheckout.
     */
    override fun setupWith(isInitiatedFromCheckout: Boolean, mode: String?) {
        this.isInitiatedFromCheckout = isInitiatedFromCheckout
        this.mode = mode

        getCreditCards()
    }
}
