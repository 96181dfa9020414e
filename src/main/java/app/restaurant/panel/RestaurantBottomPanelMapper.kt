/*
 * Maps a restaurant bottom panel's state to the CartViewState the screen renders, and a groceries
 * cart update to an optional snack message. The public toRestaurantBottomPanelViewModel switches
 * on restaurantPanelState and hands each case to a private builder that pairs an info text with a
 * button text. The closed, no-address, empty-addresses and not-serving cases each have a closed
 * variant that differs only in its info text. The CART case picks a minimum-order warning, a
 * recent-order title or the plain cart view, and all three get their cart info from
 * toViewCartInfo.
 */
package app.restaurant.panel

import app.domain.catalog.RestaurantBottomPanel
import app.domain.catalog.RestaurantPanelState
import cart.CartErrorState
import com.bribenor.domain.model.models_from_main_project.TargetProgress
import com.bribenor.domain.model.order.recent.DomainUserRecentOrder
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate
import gr.bribenor.com.clickdelivery.presentation.views.MapModel
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.shouldShowSof
import app.incentive.TierIncentive
import zenrorio.toJalnetecViewModel

/**
 * Returns null only for CartErrorState.NONE; both quantity errors build the same two texts, so the
 * message does not tell which limit was hit.
 */
fun GroceriesCartInfoUpdate.getSnackViewText(): ViewText? {
    // A missing quantityLimit is shown as zero, so a null limit gives the argument "0".
    val limit = quantityLimit ?: 0
    return when (cartErrorState) {
        CartErrorState.NONE -> null
        CartErrorState.CART_MAXIMUM_QUANTITY -> {
            // An empty productName picks the one-argument text; otherwise the offer text takes the
            // limit first and the product name second, in that order.
            if (productName.isEmpty())
                ViewTextStringResource(textRes = StringResourceIds.groceries_product_details_maximum_quantity_info, arguments = listOf("$limit"))
            else
                ViewTextStringResource(textRes = StringResourceIds.groceries_product_details_maximum_quantity_info_offer, arguments = listOf(limit.toString(), productName))
        }

        // Mirrors the cart maximum branch exactly, using the same resources and arguments.
        CartErrorState.PRODUCT_MAXIMUM_QUANTITY -> {
            if (productName.isEmpty())
                ViewTextStringResource(textRes = StringResourceIds.groceries_product_details_maximum_quantity_info, arguments = listOf("$limit"))
            else
                ViewTextStringResource(textRes = StringResourceIds.groceries_product_details_maximum_quantity_info_offer, arguments = listOf(limit.toString(), productName))
        }
    }
}

/**
 * Cart info here is null when the cart has no products (see toViewCartInfo), so UpdateCart can
 * carry only the jalnetec state.
 */
private fun RestaurantBottomPanel.toCartViewModel(
    cartManager: CartManager,
    jalnetecState: TierIncentive,
    forCheckout: Boolean
) = CartViewState.UpdateCart(
    cartInfoMapModel = toViewCartInfo(cartManager, forCheckout),
    jalnetecState = jalnetecState.toJalnetecViewModel()
)

/**
 * Shares its button text with the open empty-addresses builder and swaps in the closed info text.
 */
private fun toClosedAndEmptyAddressesViewModel() = CartViewState.EmptyAddresses(
    infoText = ViewTextStringResource(textRes = StringResourceIds.closed_and_no_address_info_text),
    buttonText = ViewTextStringResource(textRes = StringResourceIds.restaurant_choose_address)
)

private fun toClosedAndNoAddressSelectedViewModel() = CartViewState.NoAddressSelected(
    infoText = ViewTextStringResource(textRes = StringResourceIds.closed_and_no_address_info_text),
    buttonText = ViewTextStringResource(textRes = StringResourceIds.restaurant_choose_address)
)

/**
 * A null restaurantBasicInfo or a null chain flag counts as not a chain. For chains, the chain
 * name and selected address each fall back to an empty string.
 */
private fun RestaurantBottomPanel.toClosedAndNotServingViewModel() =
    CartViewState.NotServing(
        infoText = if (restaurantBasicInfo?.restaurantIsChain == true)
            ViewTextStringResource(
                textRes = StringResourceIds.chain_closed_and_is_not_serving,
                arguments = listOf(restaurantBasicInfo?.chainName ?: "", restaurantBasicInfo?.selectedAddress ?: "")
            )
        else
            ViewTextStringResource(textRes = StringResourceIds.closed_and_no_serving_info_text),
        buttonText = ViewTextStringResource(textRes = StringResourceIds.suggested_restaurants_view)
    )

/**
 * A non-empty closedReason is shown as given; a null or empty reason falls back to the generic
 * closed text resource.
 */
private fun toClosedViewModel(closedReason: String?) =
    CartViewState.Closed(
        infoText = if (!closedReason.isNullOrEmpty()) ViewTextString(closedReason) else ViewTextStringResource(textRes = StringResourceIds.menu_item_restaurant_closed),
        btnText = ViewTextStringResource(textRes = StringResourceIds.suggested_restaurants_view)
    )

private fun toDismissAllViewModel() = CartViewState.Hidden

private fun toEmptyAddressesViewModel() = CartViewState.EmptyAddresses(
    infoText = ViewTextStringResource(textRes = StringResourceIds.cart_select_address),
    buttonText = ViewTextStringResource(textRes = StringResourceIds.restaurant_choose_address)
)

/**
 * Same texts as toEmptyAddressesViewModel, wrapped in the NoAddressSelected state instead.
 */
private fun toNoAddressSelectedViewModel() = CartViewState.NoAddressSelected(
    infoText = ViewTextStringResource(textRes = StringResourceIds.cart_select_address),
    buttonText = ViewTextStringResource(textRes = StringResourceIds.restaurant_choose_address)
)

/**
 * Same chain branching as the closed not-serving builder, but with the texts for an open
 * restaurant.
 */
private fun RestaurantBottomPanel.toNotServingViewModel() =
    CartViewState.NotServing(
        infoText = if (restaurantBasicInfo?.restaurantIsChain == true)
            ViewTextStringResource(
                textRes = StringResourceIds.chain_is_not_serving,
                arguments = listOf(restaurantBasicInfo?.chainName ?: "", restaurantBasicInfo?.selectedAddress ?: "")
            )
        else
            ViewTextStringResource(textRes = StringResourceIds.cart_restaurant_not_served),
        buttonText = ViewTextStringResource(textRes = StringResourceIds.suggested_restaurants_view)
    )

// Uses the shared CartManager instance.
fun RestaurantBottomPanel.toRestaurantBottomPanelViewModel(
    jalnetecState: TierIncentive,
    forCheckout: Boolean,
    orderDetails: DomainUserRecentOrder?
): CartViewState {
    val cartManager = CartManager.getInstance()
    return toRestaurantBottomPanelViewModel(cartManager, jalnetecState, forCheckout, orderDetails)
}

/**
 * forCheckout selects the checkout mapping; otherwise toViewModel is called with both flags false.
 */
private fun RestaurantBottomPanel.toViewCartInfo(cartManager: CartManager, forCheckout: Boolean): MapModel? {
    // Only a positive productsCount yields cart info, so a null model or a count of 0 returns
    // null.
    if ((cartInfoMapModel?.productsCount ?: 0) > 0) {
        return if (forCheckout)
            cartInfoMapModel?.toViewModelForCheckout(cartManager)
        else
            cartInfoMapModel?.toViewModel(cartManager, false, false)
    }
    return null
}

fun RestaurantBottomPanel.toRestaurantBottomPanelViewModel(
    cartManager: CartManager,
    jalnetecState: TierIncentive,
    forCheckout: Boolean,
    orderDetails: DomainUserRecentOrder?
): CartViewState {
    // The when has no else branch, so a new panel state must get its own case here.
    return when (restaurantPanelState) {
        RestaurantPanelState.NONE -> toDismissAllViewModel()
        // The closed reason comes from the shop the CartManager is viewing, not from this panel.
        RestaurantPanelState.CLOSED -> toClosedViewModel(cartManager.viewingShop?.info?.messages?.closedReason)
        RestaurantPanelState.NO_ADDRESS -> toNoAddressSelectedViewModel()
        RestaurantPanelState.EMPTY_ADDRESSES -> toEmptyAddressesViewModel()
        RestaurantPanelState.NOT_SERVING -> toNotServingViewModel()
        RestaurantPanelState.CLOSED_AND_NO_ADDRESS -> toClosedAndNoAddressSelectedViewModel()
        RestaurantPanelState.CLOSED_AND_EMPTY_ADDRESSES -> toClosedAndEmptyAddressesViewModel()
        RestaurantPanelState.CLOSED_AND_NOT_SERVING -> toClosedAndNotServingViewModel()
        RestaurantPanelState.CART -> {
            // The warning needs all three: minimum-order progress, a checkout mapping, and
            // shouldShowSof returning false for whether any tier incentive exists. The remainder
            // falls back to 0.0 when no minimum order value is known, and AppUtils.formatPrice
            // formats it.
            if (cartInfoMapModel?.targetProgress is TargetProgress.ShowMinimumOrderProgress && forCheckout && !cartManager.shouldShowSof(jalnetecState != TierIncentive.NoIncentive)) {
                CartViewState.ShowMinimumOrderNotReached(
                    text = ViewTextStringResource(textRes = StringResourceIds.cart_amount_for_minimum, arguments = listOf(AppUtils.formatPrice(cartManager.getMinimumOrderValue()?.remainderForSoftMov ?: 0.0))),
                    cartInfoMapModel = toViewCartInfo(cartManager, forCheckout),
                    jalnetecState = jalnetecState.toJalnetecViewModel()
                )
            } else {
                // Trimming first means a name such as "  Pizza " is shown as "Pizza", and an
                // all-space name is rejected by the blank check below.
                val shopName = orderDetails?.shop?.name?.trim()
                // The recent-order title needs idle target progress, no tier incentive and a shop
                // name that is not blank after trimming. Any other case falls back to the plain
                // cart view with the jalnetec.
                if (cartInfoMapModel?.targetProgress == TargetProgress.Idle && jalnetecState == TierIncentive.NoIncentive && shopName != null && !shopName.isBlank())
                    // No jalnetec state is passed, since this branch is only reached with
                    // TierIncentive.NoIncentive.
                    CartViewState.ShowRecentOrderAndCartInfo(
                        recentOrderText = ViewTextStringResource(textRes = StringResourceIds.cart_active_order, arguments = listOf(shopName)),
                        cartInfoMapModel = toViewCartInfo(cartManager, forCheckout)
                    )
                else
                    toCartViewModel(cartManager, jalnetecState, forCheckout)
            }
        }
    }
}
