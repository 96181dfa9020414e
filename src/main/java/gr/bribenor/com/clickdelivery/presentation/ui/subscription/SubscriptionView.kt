package gr.bribenor.com.clickdelivery.presentation.ui.subscription

import android.net.Uri
import app.navigation.CommandsContextWrapper
import com.bribenor.domain.model.component.SubscriptionComponent
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import subscription.SubscriptionType

/**
 * Written from its callers (missing from the tree): the subscription host screen as
 * SubscriptionPresenter2 drives it. SubscriptionActivity implements it; loading and commands come
 * from its base activity.
 */
interface SubscriptionView : MvpView {
    fun showLoading()

    fun dismissLoading()

    fun executeCommands(commandsContextWrapper: CommandsContextWrapper)

    fun createSubscription(withCreditCard: Boolean)

    fun dismissGenericInfoBottomSheet()

    fun finishSubscription()

    fun openDeepLink(uri: Uri)

    fun openGenericErrorBottomSheet(data: ErrorData?)

    fun openPlanSelectionBottomSheet(
        plans: List<SubscriptionComponent.Plan>,
        status: SubscriptionComponent.SubscriptionStatus,
        tracking: SubscriptionComponent.Tracking,
        title: String,
        subtitle: String,
        eventOrigin: String?,
        from: SubscriptionType
    )

    fun openSimpleWebView(url: String?, title: String?)

    fun selectPaymentMethod()

    fun showErrorBottomSheet(title: String?, subtitle: String? = null)

    fun updatePlans(plans: List<SubscriptionComponent.Plan>)
}
