/*
 * Lazy-list item content that draws one Plan row for each index. It adds medium padding at start,
 * end and bottom, and passes a tap on the row to the view model's onPlanClicked with that plan.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.Dimens

private class LazyItemContent(
    private val items: List<Any>,
    private val viewModel: SubscriptionStatusViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry must be a PlanData; any other type throws ClassCastException.
        val plan = items[index] as SubscriptionStatusViewModel.PlanData
        Plan(
            plan,
            { viewModel.onPlanClicked(plan) },
            Modifier.padding(
                start = Dimens.SpacingDimens.medium,
                end = Dimens.SpacingDimens.medium,
                bottom = Dimens.SpacingDimens.medium
            )
        )
    }
}
