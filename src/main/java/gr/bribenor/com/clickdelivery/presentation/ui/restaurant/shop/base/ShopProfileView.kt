/*
 * Declares what the shop profile presenter can ask of its screen: loading states, building the
 * menu and header, opening the cart, categories, offers and products, sheets for information and
 * fees, sharing, ratings and cart validation feedback. It extends AcceptedOrderView and the
 * components delegate's callbacks, so an implementer must satisfy both as well.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.base

import app.cartstore.StoredCart
import app.domain.catalog.CategoryModel
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.StoredCartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.AcceptedOrderView

/**
 * Missing from the tree; written from its caller (restaurant.ShopPresenter), in the package where
 * BaseShopProfileFragment names it. The view side of the shop profile (RestaurantFragment).
 */
interface ShopProfileView : AcceptedOrderView, ComponentsDelegate.ComponentsCallbacks {
    /**
     * The override restates the inherited property, and implementers supply a single
     * ComponentsDelegate value for it.
     */
    override val delegateForViewCallbacks: ComponentsDelegate

    fun showLoading()

    fun dismissLoading()

    fun showCustomLoading()

    fun dismissCustomLoading()

    /**
     * Takes everything the menu needs in one call: shop info, previous orders, categories, and the
     * header and bottom component lists. Only categoryCode may be null.
     */
    fun setupMenu(
        shopInfo: DomainShopInfo,
        previousOrders: List<DomainUserOrder>,
        categories: List<CategoryModel>,
        headerComponents: List<ComponentDataModel>,
        bottomComponents: List<ComponentDataModel>,
        categoryCode: String?
    )

    /**
     * transportMethod and deliveryMethods may be null, while the component list is required.
     */
    fun showHeaderComponents(
        components: List<ComponentDataModel>,
        transportMethod: DomainSelectedTransportMethod?,
        deliveryMethods: List<DomainDeliveryMethod>?
    )

    fun showChangeDeliveryMethodTooltip(show: Boolean)

    fun showDeliveryMethodOptionsBottomSheet()

    fun onRefreshShopAction()

    fun openCart()

    /**
     * The category code is non-null here, whereas openExploreCategoryFragment accepts a null code.
     */
    fun openCategoryListFragment(categoryCode: String, position: Int)

    fun openExploreCategoryFragment(categoryCode: String?)

    /**
     * The parameter is an app.codes.StatusCode, written by its full name because the type is not
     * imported.
     */
    fun openGridCategoryPath(category: app.codes.StatusCode)

    fun delegateOnLanguageClicked()

    fun showPendingJalnetec(jalnetec: Jalnetec, logo: String?)

    fun showStoredCartItemsBottomSheet(storedCart: StoredCart, cartItems: StoredCartItemsBottomSheet.CartItems)

    fun showOffer(offer: Offer, eventOrigin: String?)

    /**
     * fromReminder may be null, so a product can be shown without a reminder.
     */
    fun showProduct(product: Product, fromReminder: Reminder?)

    fun showShopInformationBottomSheet(information: String)

    fun showShopSearchFragment()

    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)

    fun openShareShopDialog(shopSlug: String)

    fun goToShopDetails(shopInfo: DomainShopInfo)

    fun goToShopRatings()

    fun openDuplicateOrderBottomSheet(order: DomainUserOrder)

    fun onCartValidationShowLoading()

    fun onCartValidationUpdateEvent()
}
