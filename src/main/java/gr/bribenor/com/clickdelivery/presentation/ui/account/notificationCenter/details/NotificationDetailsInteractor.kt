package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import interactor.Interactor

/**
 * Written from its callers (NotificationDetailsDeepLinkInteractor.kt implements it, NotificationDetailsPresenter2.kt call it);
 * members are the overrides found there.
 */
interface NotificationDetailsInteractor : Interactor {
    fun handleDeepLink(uri: String?)
}
