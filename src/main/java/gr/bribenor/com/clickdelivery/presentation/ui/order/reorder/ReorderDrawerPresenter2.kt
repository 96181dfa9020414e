/*
 * Drives the reorder screen: it loads the past order's entries through the interactor, keeps the
 * add button in step with item quantities, and adds the chosen products to the cart. Results go to
 * the attached view, which may be null, so every view call is optional.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import app.domain.catalog.MaxQuantityInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.navigation.Action2
import app.navigation.Command
import app.navigation.TriggerCommand
import app.shop.ShopItem

class ReorderDrawerPresenter2(interactor: ReorderDrawerPresenter) : BasePresenter2<LauncherView, ReorderDrawerContract>(interactor), ReorderDrawerView {

    override fun init(orderId: Long) {
        // Results are observed on the Android main thread. The loader shows on subscribe and hides
        // after success or error, and an empty list is handled the same way as a failure. The
        // subscription joins compositeDisposable so that it is disposed with the presenter.
        interactor.getReorder(orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onSuccess = {
                    if (it.isNotEmpty()) {
                        view?.setupAdapter(it)
                        view?.updateAddButton(interactor.hasItemsWithQuantity())
                    } else {
                        view?.onReorderError()
                    }
                },
                onError = {
                    view?.onReorderError()
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Only a TriggerCommand carrying a QuantityUpdated action is handled. The product is updated
     * if present, otherwise the offer; for example, a quantity of 3 replaces the stored item with
     * a copy whose quantity is 3. The add button is refreshed even when neither was set.
     */
    override fun onExecuteCommand(command: Command) {
        val action = (command as? TriggerCommand)?.action
        if (action is Action2.QuantityUpdated) {
            action.cartProduct?.let {
                interactor.updateCartProduct(
                    cartProduct = it.copy(
                        quantity = action.quantity
                    )
                )
            } ?: let {
                action.cartOffer?.let {
                    interactor.updateCartOffer(
                        cartOffer = it.copy(
                            quantity = action.quantity
                        )
                    )
                }
            }
            view?.updateAddButton(interactor.hasItemsWithQuantity())
        }
    }

    override fun onAddButtonClicked() {
        interactor.addReorderProductsToCart()
        // The view is told the cart was updated as soon as the add call returns.
        view?.onSuccessfullyCartUpdated()
    }

    override fun getFlowable(item: ShopItem?, position: Int): Flowable<MaxQuantityInfo>? = interactor.getFlowable(item, position)

    override fun removeFlowable(item: ShopItem?, position: Int) {
        interactor.removeFlowable(item, position)
    }
}
