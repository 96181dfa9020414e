/*
 * Declares what the offer screen's presenter can tell it: loading and error states, header, title
 * and tier views, price progress and price errors, tier item selection, the cart items and
 * takeaway-offer sheets, scrolling, and going back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.data.model.OfferTierProductModel
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState

/**
 * Missing from the tree; written from its caller (OfferPresenter2) and its implementation
 * (OfferFragment). The view side of the offer screen.
 */
interface OfferView2 : MvpView {
    fun dismissLoading()

    /**
     * notify defaults to false, so goBack() with no argument passes false.
     */
    fun goBack(notify: Boolean = false)

    fun handleTargetEvents(targetAction: ButtonState)

    /**
     * price is a Long here, while updateView and updateHeaderView take Double prices.
     */
    fun onOfferTierItemSelected(uuid: String, menuItem: Product, cartProduct: CartProduct?, price: Long)

    fun onOfferValidationStarted()

    /**
     * The throwable is nullable, so the view can be told of a price error without its cause.
     */
    fun onPriceError(throwable: Throwable?)

    fun onPriceProgressChange(progress: Boolean)

    fun onTierSelected(offerTierProductModel: OfferTierProductModel)

    fun openCartItemsBottomSheet(offerId: Long)

    fun removeCartItemsView()

    fun scrollToNextPosition(position: Int)

    /**
     * Takes a title and a description id plus whether dismissing the error should also leave the
     * screen.
     */
    fun showError(titleResId: Int, descriptionResId: Int, shouldGoBackOnDismiss: Boolean)

    fun showLoading(isGrid: Boolean)

    fun showTakeawayOfferBottomSheet(takawayOffers: List<CartOffer>, shopInfo: DomainShopInfoViewEnum)

    fun updateBottomViewWith(groceriesProductDataModel: GroceriesProductDetailsBottomView.DataModel)

    /**
     * Both prices are nullable and badge defaults to null, so a call can leave some parts of the
     * header without values.
     */
    fun updateHeaderView(price: Double?, priceWithoutDiscount: Double?, badge: ViewBadge? = null)

    fun updateSingleTierView(dataModel: ComponentDataModel)

    fun updateTiersView(offerComponentsList: List<ComponentDataModel>)

    fun updateView(title: String, price: Double, isGrid: Boolean, hasCoverImage: Boolean)
}
