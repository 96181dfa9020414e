package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (NotificationCenterFragment.kt implements it, NotificationCenterPresenter2.kt calls it);
 * members are the calls found there.
 */
interface NotificationCenterView : MvpView {
    fun updateCardsList(listItems: List<NotificationCenterAdapter.ListItem>)
    fun emptyInboxStateVisible(visible: Boolean)
}
