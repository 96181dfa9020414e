package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Presenter side of the notification details screen (NotificationDetailsPresenter2): the card's
 * call-to-action uri goes to the deep link handler. Written from its implementer.
 */
interface NotificationDetailsPresenterContract : BasePresenter {
    fun onCardClickedWithUri(uri: String?)
}
