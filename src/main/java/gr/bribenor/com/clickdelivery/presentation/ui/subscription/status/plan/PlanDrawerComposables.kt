/*
 * Renders SubscriptionPlanSelectionDrawer in the Android Studio preview, passing six empty lambdas
 * so it draws without real actions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

internal object PlanDrawerComposables {

    @Preview(name = "Plan Drawer", showBackground = true)
    @Composable
    fun PlanDrawerPreview() {
        SubscriptionPlanSelectionDrawer({}, {}, {}, {}, {}, {})
    }
}
