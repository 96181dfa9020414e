/*
 * Shows a bottom-sheet list of cart products and keeps its action button in step with cart
 * validation. init builds the adapter entries, with every product's quantity set to zero and a
 * new-choice entry at the end, and then subscribes to the interactor's cart stream. The SUCCESS,
 * FAILED, LOADING and ERROR_PRODUCTS states each trigger a one-shot fetch of the bottom panel
 * data. That data's map model supplies a ButtonState stream, whose states are passed to the view
 * on the main thread. All subscriptions are added to the base presenter's compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import android.annotation.SuppressLint
import app.domain.catalog.CartValidationState
import com.bribenor.domain.model.models_from_main_project.CartProduct
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.NewChoiceViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.MapModel
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.shop.ShopItem
import timber.log.Timber

class MenuItemBottomSheetPresenter(
    interactor: BottomPanelInteractor
) : BasePresenter2<ItemReorderView, BottomPanelContract>(interactor), CartItemsPresenter {

    /**
     * Holds the first button-state stream that was subscribed. Once it is non-null, streams from
     * later panel refreshes are ignored, so the view never gets a second subscription to button
     * states.
     */
    private var targetActionObservable: Observable<ButtonState>? = null


    override fun init(cartProducts: MutableList<CartProduct>) {
        // Rows are built from copies with quantity 0, so a product with quantity 3 shows as a row
        // with quantity 0.
        view?.setupAdapter(getEntries(cartProducts.map { it.copy(quantity = 0) }))
        // This runs on every init call, so each call adds another cart subscription to
        // compositeDisposable.
        observeCart()
    }

    @SuppressLint("CheckResult")
    private fun observeCart() {
        interactor
            .observeCart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    when (it) {
                        // ERROR_PRODUCTS, SUCCESS, FAILED and LOADING all lead to the same
                        // refresh. Any other state is ignored.
                        CartValidationState.ERROR_PRODUCTS -> {
                            refreshBottomPanel()
                        }
                        else -> {
                            when (it) {
                                CartValidationState.SUCCESS, CartValidationState.FAILED -> {
                                    refreshBottomPanel()
                                }
                                CartValidationState.LOADING -> {
                                    refreshBottomPanel()
                                }
                                else -> Unit
                            }
                        }
                    }
                },
                onError = { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun refreshBottomPanel() {
        // This is consumed as a single value (onSuccess) with no observeOn, so the callback runs
        // on the source's thread. The view is only reached later, through
        // listenForTargetActionUpdates, which switches to the main thread.
        interactor.bottomPanelData
            .subscribeBy(
                onSuccess = { cartViewState ->
                    val cartInfoMapModel: MapModel? =
                        when (cartViewState) {
                            is CartViewState.UpdateCart -> {
                                // Only these three cart states carry a map model. Any other state
                                // gives null, and the refresh then does nothing.
                                cartViewState.cartInfoMapModel
                            }
                            is CartViewState.ShowMinimumOrderNotReached -> {
                                cartViewState.cartInfoMapModel
                            }
                            is CartViewState.ShowRecentOrderAndCartInfo -> {
                                cartViewState.cartInfoMapModel
                            }
                            else -> null
                        }

                    if (cartInfoMapModel != null) {
                        // This when is used as an expression with no else branch, so any new
                        // MapModel subtype needs a branch here before the code compiles.
                        listenForTargetActionUpdates(
                            when (cartInfoMapModel) {
                                is MapModel.ViewCartInfoMapModel -> {
                                    cartInfoMapModel.targetActionObservable
                                }
                                is MapModel.GooglePayMapModel -> {
                                    cartInfoMapModel.targetActionObservable
                                }
                                is MapModel.RevolutMapModel -> {
                                    cartInfoMapModel.targetActionObservable
                                }
                            }
                        )
                    }
                },
                onError = { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun listenForTargetActionUpdates(
        targetActionObservable: Observable<ButtonState>
    ) {
        // Guards against subscribing again. The field is never cleared here, so only the first
        // stream's button states reach the view.
        if (this.targetActionObservable != null) {
            return
        }
        this.targetActionObservable = targetActionObservable
        // An error on this stream is logged at debug level and ends the subscription. Because the
        // field stays set, no later stream replaces it.
        targetActionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    view?.handleTargetEvents(it)

                },
                onError = { Timber.d(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun getEntries(items: List<CartProduct>): MutableList<ComponentDataModel> {

        val cartInstance = CartManager.getInstance()
        // The quick-add flag is read once from the CartManager singleton and shared by every row.
        val isQuickAddEnabled = cartInstance.isQuickAddEnabled()

        val itemsComponents = items.map {
            // Each row wraps a copy of the product with the same maxQuantity.
            MenuItemView.DataModel(
                item= ShopItem.CartProductItem(
                    cartProduct= it.copy(
                        maxQuantity = it.maxQuantity
                    ),
                    quickAddIsEnabled = isQuickAddEnabled
                )
            )
        }.toMutableList<ComponentDataModel>()
        // The new-choice entry always comes last, so n products give n+1 entries, and an empty
        // list gives just this entry.
        itemsComponents.add(
            NewChoiceViewHolder.DataModel()
        )
        return itemsComponents
    }
}
