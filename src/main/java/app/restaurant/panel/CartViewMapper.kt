/*
 * Maps a cart's domain model into the view model for the cart button and its target progress bar.
 * The public toViewModel picks a price form, derives a minimum-order block flag from CartManager,
 * and turns the TargetProgress state into a ProgressAction through one of three private builders.
 * toViewModelForCheckout calls toViewModel with the checkout title and, for Google Pay or Revolut,
 * rewraps its progress fields in a payment-specific model. Every bar built here has a max of 100.
 */
package app.restaurant.panel

import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.views.MapModel
import gr.bribenor.com.clickdelivery.presentation.views.PriceInfo
import gr.bribenor.com.clickdelivery.presentation.views.ProgressAction
import gr.bribenor.com.clickdelivery.presentation.views.ViewTargetProgressModel
import gr.bribenor.com.clickdelivery.utils.extensions.asMoneyEuroFormatted
import com.bribenor.domain.model.models_from_main_project.CartInfoMapModel
import com.bribenor.domain.model.models_from_main_project.TargetProgress
import com.bribenor.domain.model.payments.DomainPaymentMethod
import mapper.toViewModel

private const val ZERO = 0.0

private fun generateDeliveryCostTargetViewModel(
    cartInfo: CartInfoMapModel,
    isMinimumOrderBlocked: Boolean?
): ViewTargetProgressModel {
    // A progress message from the server wins; the local texts below are built only when it is
    // null.
    var viewTxt: ViewText? = cartInfo.basketBasedDeliveryCost?.progressMessage?.toViewModel()

    // The threshold is the amount still to go. When nextDeliveryCost and remainderForNextTier are
    // both zero or missing, the gap to free transport is used, so a minimum of 15 with 10 in the
    // cart gives 5; otherwise the tier remainder is used.
    val targetThreshold: Double =
        if (cartInfo.basketBasedDeliveryCost?.nextDeliveryCost ?: ZERO == ZERO) {
            if (cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: ZERO == ZERO)
                cartInfo.minimumChargeForFreeTransport - cartInfo.currentAmountForFreeTransport
            else
                cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: ZERO
        } else
            cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: ZERO

    // With no next-tier cost the text shows the free-delivery threshold; otherwise it shows the
    // tier remainder and the saving, current cost minus next cost, so 3 and 1 give 2.
    viewTxt = viewTxt ?: if (cartInfo.basketBasedDeliveryCost?.nextDeliveryCost ?: ZERO == ZERO) ViewTextStringResource(
        StringResourceIds.delivery_minimum_free_delivery_cost_info,
        listOf(
            targetThreshold.asMoneyEuroFormatted()
        )
    ) else
        ViewTextStringResource(
            StringResourceIds.delivery_cost_target_info, listOf(
                (cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: ZERO)
                    .asMoneyEuroFormatted(), ((cartInfo.basketBasedDeliveryCost?.currentDeliveryCost
                    ?: ZERO) - (cartInfo.basketBasedDeliveryCost?.nextDeliveryCost ?: ZERO))
                    .asMoneyEuroFormatted()
            )
        )

    // The fill is current / (current + threshold), floored at 0.05 by Math.max,
    // then scaled against the max of 100. toInt truncates, so 10 / (10 + 5) gives 66.
    val t0t1 =
        (Math.max(
            0.05,
            cartInfo.currentAmountForFreeTransport / (cartInfo.currentAmountForFreeTransport + targetThreshold)
        ) * 100).toInt()

    // The blocked flag is passed through unchanged for the view to use.
    return ViewTargetProgressModel(
        viewTxt,
        100,
        t0t1,
        isMinimumOrderBlocked
    )
}

/**
 * The fill is current / (current + remaining), floored at 0.05 and scaled to 100, so 8 in the cart
 * with 2 remaining gives 80; it reuses currentAmountForFreeTransport as the cart amount.
 */
private fun generateMinimumOrderTargetViewModel(
    cartInfo: CartInfoMapModel,
    isMinimumOrderBlocked: Boolean?
): ViewTargetProgressModel {
    return ViewTargetProgressModel(
        ViewTextStringResource(
            StringResourceIds.delivery_minimum_order_cost_info,
            listOf(cartInfo.remainingAmountToReachMinimumOrder.asMoneyEuroFormatted())
        ),
        100,
        (Math.max(
            0.05,
            (cartInfo.currentAmountForFreeTransport)
                    / (cartInfo.currentAmountForFreeTransport + cartInfo.remainingAmountToReachMinimumOrder)
        ) * 100).toInt(),
        isMinimumOrderBlocked
    )
}

/**
 * The server supplies both message and percentage; a missing progressBar gives an empty text and a
 * fill of 0, and no blocked flag is passed.
 */
private fun generateProgressTargetViewModel(
    cartInfo: CartInfoMapModel
): ViewTargetProgressModel =
    ViewTargetProgressModel(
        ViewTextString(cartInfo.progressBar?.msg.orEmpty()),
        100,
        cartInfo.progressBar?.percentage ?: 0
    )

private fun toViewCartInfoPrice(cartInfo: CartInfoMapModel): PriceInfo {
    // Discount is chosen only when the price is strictly below the undiscounted price; equal
    // prices give Normal.
    return if (cartInfo.price < cartInfo.priceWithoutDiscount) {
        PriceInfo.Discount(cartInfo.price, cartInfo.priceWithoutDiscount)
    } else {
        PriceInfo.Normal(cartInfo.price)
    }
}

fun CartInfoMapModel.toViewModel(
    cartManager: CartManager = CartManager.getInstance(),
    showContinue: Boolean = false,
    isCheckout: Boolean
): MapModel.ViewCartInfoMapModel {

    val productsCount = productsCount
    val priceInfo = toViewCartInfoPrice(this)
    val targetProgress = targetProgress

    // Blocked when a next delivery tier still has a remainder and the hard minimum-order remainder
    // is zero; otherwise blocked exactly when sofAmount is non-zero. Missing values count as zero,
    // and all of them come from CartManager rather than the cart model.
    val isMinimumOrderBlocked =
        if ((cartManager.basketBasedDeliveryCost?.remainderForNextTier
                ?: ZERO) > ZERO && (cartManager.minimumOrderValue?.remainderForHardMov
                ?: ZERO) == ZERO
        ) true else (cartManager.minimumOrderValue?.sofAmount ?: ZERO) != ZERO

    val progressAction = targetProgress.toViewModel(this, isMinimumOrderBlocked)
    val actionObservable = cartManager.targetActionObservable

    // showContinue is checked first, so it overrides isCheckout.
    val title: ViewTextStringResource = when {
        showContinue -> ViewTextStringResource(StringResourceIds.jalnetec_continue)
        isCheckout -> ViewTextStringResource(StringResourceIds.cart_send_order)
        else -> ViewTextStringResource(StringResourceIds.my_cart)
    }

    return MapModel.ViewCartInfoMapModel(
        productsCount = productsCount,
        cartInfoPrice = priceInfo,
        targetProgress = progressAction,
        targetActionObservable = actionObservable,
        buttonText = title
    )
}

fun CartInfoMapModel.toViewModelForCheckout(cartManager: CartManager = CartManager.getInstance()): MapModel {
    // A small order fee forces the continue title on the full cart model, skipping the
    // payment-specific models.
    if (shouldShowSmallOrderFee) {
        return toViewModel(cartManager, true, true)
    }

    return when {
        // The Google Pay and Revolut models keep only the progress action and observable; count,
        // price and title are dropped.
        cartManager.selectedPaymentMethod == DomainPaymentMethod.GOOGLE_PAY -> {
            toViewModel(cartManager, false, true).run {
                MapModel.GooglePayMapModel(
                    targetProgress = targetProgress,
                    targetActionObservable = targetActionObservable
                )
            }
        }
        cartManager.selectedPaymentMethod == DomainPaymentMethod.REVOLUT -> {
            toViewModel(cartManager, false, true).run {
                MapModel.RevolutMapModel(
                    targetProgress = targetProgress,
                    targetActionObservable = targetActionObservable
                )
            }
        }
        else -> toViewModel(cartManager, false, true)

    }
}

private fun TargetProgress.toViewModel(
    cartInfo: CartInfoMapModel,
    isMinimumOrderBlocked: Boolean?
): ProgressAction {
    return when {
        // Loading is checked before the state, so a loading cart always dismisses the bar whatever
        // the target state is.
        cartInfo.isLoading -> ProgressAction.DismissProgress
        this == TargetProgress.Idle -> ProgressAction.ResetProgress

        this is TargetProgress.ShowMinimumOrderProgress -> {
            ProgressAction.ShowMinimumOrderProgress(
                generateMinimumOrderTargetViewModel(cartInfo, isMinimumOrderBlocked),
                this.event
            )
        }

        this is TargetProgress.ShowProgress -> {
            ProgressAction.ShowProgress(
                generateProgressTargetViewModel(cartInfo),
                this.event
            )
        }

        // Hidden still shows a bar: the delivery-cost progress.
        this == TargetProgress.Hidden -> ProgressAction.ShowDeliveryCostProgress(
            generateDeliveryCostTargetViewModel(cartInfo, isMinimumOrderBlocked)
        )

        else -> {
            // Any other TargetProgress state ends in this exception.
            throw NoWhenBranchMatchedException()
        }
    }
}
