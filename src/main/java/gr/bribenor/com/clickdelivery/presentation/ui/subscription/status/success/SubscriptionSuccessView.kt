package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Written from SubscriptionSuccessPresenter and SubscriptionSuccessFragment (missing from the
 * tree): the subscription success screen, which shows the server's components.
 */
interface SubscriptionSuccessView : MvpView, ComponentsDelegate.ComponentsCallbacks {
    fun showComponents(components: List<ComponentDataModel>)
}
