/*
 * Turns domain incentive data into what the jalnetec view displays. A tier-incentive state becomes
 * a dismiss or an info message with string arguments, and a domain tier becomes a JalnetecTier.
 */
package zenrorio

import com.bribenor.domain.model.models_from_main_project.JalnetecTier
import app.incentive.DomainJalnetecTier
import app.incentive.TierIncentive
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.ViewJalnetecStateNew
import gr.bribenor.com.clickdelivery.utils.AppUtils

/**
 * Maps each incentive state to what the jalnetec view shows. A NoIncentive state removes the view
 * rather than showing an empty message.
 */
fun TierIncentive.toJalnetecViewModel(): ViewJalnetecStateNew {
    // For AllTiersReached, the discount is truncated before display, so 12.7 shows as 12, and the
    // view is also flagged as having reached the maximum tier.
    return when(this) {
        TierIncentive.NoIncentive -> ViewJalnetecStateNew.Dismiss
        is TierIncentive.NextTierIncentive -> {
            // The formatted amount is the first string argument and the discount difference is the
            // second, so this order must match the placeholders in both resources.
            val formattedRemainingAmount = AppUtils.formatPrice(remainingAmountForNextTier)
            // Each discount is truncated before subtracting, so 7.9 and 5.5 give 7 minus 5, which
            // is 2.
            val formattedDiscountDiff = nextTierDiscount.toInt() - currentDiscount.toInt()
            // A negative level means no tier has been reached yet, while level 0 already counts as
            // a reached tier.
            val hasAnyTierBeenReached = this.currentTierLevel >= 0
            ViewJalnetecStateNew.ShowInfo(
                viewText = ViewTextStringResource(
                    textRes = if (hasAnyTierBeenReached) {
                        StringResourceIds.jalnetec_tier_reached_description
                    } else {
                        StringResourceIds.jalnetec_no_tier_reached_description
                    },
                    arguments = listOf(formattedRemainingAmount, formattedDiscountDiff.toString()),
                ),
            )
        }
        is TierIncentive.AllTiersReached -> ViewJalnetecStateNew.ShowInfo(
            viewText = ViewTextStringResource(
                textRes = StringResourceIds.jalnetec_final_tier_reached_description,
                arguments = listOf(discount.toInt().toString())
            ),
            hasReachedMaximumTier = true,
        )
    }
}

/**
 * isVisible is always true, whatever the domain tier holds.
 */
fun DomainJalnetecTier.toViewModel(): JalnetecTier = JalnetecTier(
    threshold = threshold,
    offer = offer,
    discount = discount,
    isVisible = true,
)
