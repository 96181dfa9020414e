/*
 * Handles the shop screen's user events by asking the interactor for data and telling the attached
 * display what to show. Offer clicks go through a lazily created offer delegate bound to the view.
 * Product clicks resolve an upsell type and then open a reorder sheet, product details or quick
 * add, and cart updates may show the weighted-items notice. Rx results are observed on the Android
 * main thread, and their subscriptions go into the presenter's composite disposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.shop.ShopItem
import timber.log.Timber

class ShopPresenter(
    interactor: ShopInteractor
) : BasePresenter2<ShopDisplay, ShopInteractorContract>(
    interactor
), ShopView {

    override fun clearViewingShop() {
        (interactor as ShopInteractorContract).clearViewingShop()
    }

    override fun getFlowable(item: ShopItem, position: Int): Flowable<MaxQuantityInfo> =
        (interactor as ShopInteractorContract).getFlowable(item, position)

    override fun onOfferClicked(offer: Offer, addItemPromoFrom: String?, searchLogInfo: SearchLogInfo?) {
        offerSelectionDelegate.onOfferSelected(
            offer = offer,
            addItemPromoFrom = addItemPromoFrom,
            searchLogInfo = searchLogInfo
        )
    }

    override fun onProductClicked(
        product: Product,
        reminder: Reminder?,
        animated: Boolean,
        searchLogInfo: SearchLogInfo?
    ) {
        // A product click drops any waiting subscription offer, so a later showDeferredOffer shows
        // nothing.
        offerSelectionDelegate.clearSelection()
        (interactor as ShopInteractorContract).getSuggestedProductType(product, reminder)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "Could not handle suggested product") },
                onSuccess = { type: UpsellReminderType ->
                    if (type is UpsellReminderType.ProductDetails) {
                        // Quick add applies only to a reminder other than the shop profile and the
                        // top reorder swimlane; without it, recent cart products open the reorder
                        // sheet instead of details.
                        val showQuickAdd = reminder != null &&
                            reminder.id != "shop_profile" &&
                            reminder.id != "top_reorder_swimlane"
                        val products: List<CartProduct> = (interactor as ShopInteractorContract).getRecentCartProducts(type.code)
                        if (!showQuickAdd && products.isNotEmpty()) {
                            // A positive maximum caps the sheet, for example 3 of 5 recent
                            // products; zero or less shows all of them.
                            val maxItems = RemoteConfigFlags.instance.getItemReorderMaxItems().toInt()
                            if (maxItems > 0)
                                view?.showItemReorderBottomSheet(products.take(maxItems))
                            else
                                view?.showItemReorderBottomSheet(products)

                        } else {
                            // The copy adds the product's tags and ad id before navigating, since
                            // the interactor's non-grid details branch sets neither.
                            val updatedType = type.copy(
                                tags = product.tags,
                                nmrAdId = product.tracking?.nmrAdId
                            )
                            view?.goToProductDetails(updatedType, showQuickAdd, animated, searchLogInfo)
                        }
                    } else if (type is UpsellReminderType.QuickAdd) {
                        view?.goToQuickAdd(type)
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * The notice is shown only when the interactor answers true; errors are only logged.
     */
    override fun onProductItemCartUpdated() {
        (interactor as ShopInteractorContract).getShouldShowWeightedItemsDialog()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    if (it) {
                        view?.showWeightedItemsInfoDialog()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Drops the waiting offer, so a following showDeferredOffer shows nothing.
     */
    fun onSubscriptionReject() {
        offerSelectionDelegate.clearSelection()
    }

    override fun removeFlowable(item: ShopItem, position: Int) {
        (interactor as ShopInteractorContract).removeFlowable(item, position)
    }

    override fun shopActivityResumed() {
        (interactor as ShopInteractorContract).setShopProfileOrderStep()
    }

    // Shows the quick-subscription offer kept back by the delegate, if any.
    fun showDeferredOffer() {
        offerSelectionDelegate.showDeferredOffer()
    }

    /**
     * Created on first use with the view value at that moment, which the delegate then keeps for
     * its whole life.
     */
    private val offerSelectionDelegate by lazy { OfferSelectionDelegate(view) }

}
