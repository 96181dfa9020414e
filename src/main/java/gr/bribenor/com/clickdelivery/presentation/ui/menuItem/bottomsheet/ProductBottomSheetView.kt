/*
 * Contract for a product bottom sheet, extending BasePresenter: init receives the product, any
 * existing cart line, and comment and report data, while the other methods change comments or
 * quantity, add to cart, watch the viewing shop and post tracking events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.product.Product

interface ProductBottomSheetView : BasePresenter{

    fun init(
        product: Product,
        cartProduct: CartProduct?,
        showComments: Boolean?,
        comments: String?,
        reportId: String?,
        offerId: Long?
    )
    fun onCommentsChanged(comments: String, shouldTriggerValidation: Boolean = false)
    fun updateProductQuantity(quantity: Int)
    fun addToCart()

    fun observeOnViewingShop()

    fun postItemCommentClickedEvent(hasCommentBeenSubmitted: Boolean)

    fun postReportItemTrackEvent(reportId: String)
}
