package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (NotificationDetailsFragment.kt implements it, NotificationDetailsPresenter2.kt call it);
 * members are the overrides found there.
 */
interface NotificationDetailsContractView : MvpView {
}
