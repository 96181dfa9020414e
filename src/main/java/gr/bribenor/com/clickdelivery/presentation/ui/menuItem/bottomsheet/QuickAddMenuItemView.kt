/*
 * Declares the calls the quick-add product sheet receives: updates to the product info, price,
 * description, badge, report link, bottom bar and collapsed comment, plus quantity announcements,
 * button-state events, the closed-shop error and going back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView

/**
 * View side of the quick-add product sheet (QuickAddMenuItemBottomSheet), as ProductDetailsPresenter
 * calls it. Written from the presenter's calls and the sheet's overrides.
 */
interface QuickAddMenuItemView : MvpView {

    /**
     * Has an empty default body, so an implementer overrides it only if it reacts to content
     * finishing loading.
     */
    fun contentLoaded() {}

    fun announceQuantity(quantity: Int)

    fun goBack()

    fun handleTargetEvents(targetAction: ButtonState)

    fun showClosedShopError()

    /**
     * The badge is nullable, so a null value reaches the view unchanged and the implementer
     * decides how to show that there is no badge.
     */
    fun updateBadge(badge: DomainBadge?)

    fun updateBottomView(dataModel: GroceriesProductDetailsBottomView.DataModel)

    fun updateCollapsedCommentView(collapsedCommentView: ProductCommentsCollapsedView.DataModel)

    fun updateDescription(description: String, descriptionUrl: String?, isGroceryProduct: Boolean)

    fun updateProductPrice(unitPrice: Double)

    fun updateReportView(reportUrl: String)

    fun setProductInfo(product: Product, price: Double, isGroceryProduct: Boolean)
}
