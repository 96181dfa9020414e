/*
 * Forwards call-to-action clicks from the details screen to its interactor, which hands the URI to
 * the deep-link handler; this presenter keeps no state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class NotificationDetailsPresenter2(
    interactor: NotificationDetailsDeepLinkInteractor,
) : BasePresenter2<NotificationDetailsContractView, NotificationDetailsInteractor>(interactor),
    NotificationDetailsPresenterContract {

    override fun onCardClickedWithUri(uri: String?) {
        interactor.handleDeepLink(uri)
    }
}
