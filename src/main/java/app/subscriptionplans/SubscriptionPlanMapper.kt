/*
 * Converts a subscription plan into the status screen's display data, formatting prices and
 * attaching coupon details when tracking has them.
 */
package app.subscriptionplans

import com.bribenor.domain.model.component.SubscriptionComponent
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionStatusViewModel
import gr.bribenor.com.clickdelivery.utils.AppUtils

fun SubscriptionComponent.Plan.toComposePlanData(): SubscriptionStatusViewModel.PlanData {
    val benefit = tracking?.couponBenefit
    val duration = tracking?.couponDuration
    // A coupon is built only when tracking exists and both benefit and duration are non-null;
    // otherwise it is null.
    val coupon = if (benefit != null && duration != null) {
        SubscriptionStatusViewModel.CouponData(benefit = benefit, duration = duration)
    } else null
    // An empty description becomes null; priceWithoutDiscount is the formatted initial price with
    // a leading space only when finalPrice is lower (final 4, initial 5 gives a value), else an
    // empty string.
    return SubscriptionStatusViewModel.PlanData(
        description = description?.takeIf { it.isNotEmpty() },
        id = id,
        price = AppUtils.formatPrice(finalPrice),
        priceWithoutDiscount = if (finalPrice < initialPrice) " ${AppUtils.formatPrice(initialPrice)}" else "",
        period = granularity,
        label = label,
        ctaText = cta.title,
        isSelected = isSelected,
        footerLabel = footerLabel,
        subscriptionType = tracking?.subscriptionType,
        badgeLabel = badgeLabel,
        couponData = coupon
    )
}
