package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.screen

import app.navigation.Command
import com.bribenor.domain.model.component.SubscriptionComponent
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import subscription.SubscriptionType

/**
 * Written from its callers (missing from the tree): the subscription status screen as
 * SubscriptionStatusPresenter drives it, implemented by SubscriptionStatusFragment and
 * SubscriptionStatusBottomSheet (they import it under the name they use). The subscription actions
 * come from status.SubscriptionStatusView, the part of this interface the tree kept; component
 * lookups and commands go to the screen's ComponentsDelegate unless the screen overrides them.
 */
interface SubscriptionStatusView :
    gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusView,
    MvpView,
    ComponentsDelegate.ComponentsCallbacks {

    override val delegateForViewCallbacks: ComponentsDelegate

    override fun hasComponentsWithUuid(componentUuid: String?): Boolean =
        componentUuid != null && delegateForViewCallbacks.hasComponentsWithUuid(componentUuid)

    override fun handleCommand(command: Command?) {
        command?.let { delegateForViewCallbacks.onCommandReceived(it) }
    }

    fun contentLoaded() {}

    fun showLoading()

    fun dismissLoading()

    fun showShimmerView()

    fun hideShimmerView()

    fun goBack()

    fun refresh(origin: String? = null)

    fun updateToolbar(navigation: SubscriptionComponent.Navigation?)

    fun updateProceedButton(isVisible: Boolean, text: ViewText?)

    fun updatePlans(plans: List<SubscriptionComponent.Plan>)

    fun startPlanSelection(origin: String?)

    fun openPlanSelectionBottomSheet(
        plans: List<SubscriptionComponent.Plan>,
        status: SubscriptionComponent.SubscriptionStatus,
        tracking: SubscriptionComponent.Tracking,
        title: String,
        subtitle: String,
        origin: String?,
        mode: SubscriptionType,
    )

    fun openSubscriptionSuccess(title: String, planType: String, state: String)

    fun openSubscriptionCancelConfirmation(subscriptionType: String, subscriptionState: String)
}
