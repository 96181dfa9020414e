package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Written from SubscriptionSuccessPresenter and SubscriptionSuccessFragment (missing from the
 * tree): the success screen starts its presenter with init; the presenter also serves the
 * screen's ComponentsDelegate.
 */
interface SubscriptionSuccessPresenterContract : ComponentsDelegate.ComponentsPresenter {
    fun init()
}
