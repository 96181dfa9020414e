/*
 * Animated-visibility content that draws the Coupon composable from the current UI state. A
 * clicked coupon goes first to onCouponClicked and then to the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import gr.bribenor.com.clickdelivery.compose.composable.Coupon
import modifier.e_2

private class CouponContent(
    private val overriddenModifier: Modifier,
    private val onCouponClicked: (String) -> Unit,
    private val viewModel: SubscriptionStatusViewModel,
    private val stateDelegate: State<SubscriptionStatusViewModel.UiState>,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Reading the state here makes the content recompose when the UI state changes.
        val state = stateDelegate.value
        // A null coupon code is passed on as an empty string, and the third argument is chosen by
        // showPaymentMethod.
        Coupon(
            overriddenModifier,
            state.couponCode.orEmpty(),
            if (state.showPaymentMethod) e_2.a.e() else e_2.a.h(),
        ) { coupon ->
            onCouponClicked(coupon)
            viewModel.onCouponClicked(coupon)
        }
    }
}
