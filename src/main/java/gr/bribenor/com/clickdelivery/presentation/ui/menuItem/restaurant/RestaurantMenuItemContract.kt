/*
 * Declares what the product details screen can ask of its presenter: one setupWith call with the
 * product and shop context, then handlers for user actions such as tier and attribute choices,
 * comment edits, quantity changes and add-to-cart. It also extends
 * ComponentsDelegate.ComponentsPresenter, so the same object also serves the screen's component
 * list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.product.ProductTier
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Presenter side of the product details screen, as ProductDetailsFragment calls it. Written from
 * its implementation, RestaurantMenuItemPresenter. setupWith: the fragment passes the first ten
 * arguments; the later ones default to none.
 */
interface RestaurantMenuItemContract : BasePresenter, ComponentsDelegate.ComponentsPresenter {

    /**
     * Among the first ten parameters, only uuid, isMerchantAvailable and
     * showBottomComponentsForGrid are non-nullable. The two replacement flags default to false and
     * tags defaults to an empty list rather than null.
     */
    fun setupWith(
        uuid: String,
        productCode: String?,
        productName: String?,
        product: CartProduct?,
        merchantId: Long?,
        availableFrom: String?,
        isClosed: Boolean?,
        shopCode: String?,
        isMerchantAvailable: Boolean,
        showBottomComponentsForGrid: Boolean,
        rid: Long? = null,
        offerUuid: String? = null,
        menuCode: String? = null,
        isInItemReplacementMode: Boolean = false,
        isAlreadySelectedReplacement: Boolean = false,
        tags: List<String> = emptyList(),
        searchQuery: String? = null,
        searchLogInfo: SearchLogInfo? = null
    )

    fun onCartItemsClicked()

    fun onCommentsChanged(comments: String?)

    fun onDescriptionClicked()

    fun onReportViewClicked()

    fun onTierClicked(code: String)

    fun onAttributeSelected(itemCode: String)

    fun onAttributesCarouselSwiped()

    fun onAttributesVariationSwiped(trackingVariant: String)

    /**
     * selectedOptions is a list, so a single call can hand one tier several option codes at once.
     */
    fun addTierSelectedOptionToMap(tier: ProductTier, selectedOptions: List<String>, fromServedMerchant: Boolean)

    fun addToCartClicked()

    fun observeOnViewingShop()

    fun updateBottomView()

    fun refresh()

    fun updateQuantity(quantity: Int)

    fun postItemCommentViewClicked(isFromSearch: Boolean)
}
