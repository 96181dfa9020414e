package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import com.braze.enums.CardType
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import interactor.Interactor

/**
 * Written from NotificationCenterPresenter2 (its constructor type) and the details screen's
 * NotificationDetailsDeepLinkInteractor: a card's uri goes to the deep link handler.
 */
class NotificationCenterInteractor2(
    private val deepLinkHandler: DeepLinkHandler,
) : Interactor, NotificationCenterInteractor {

    override fun handleDeepLink(uri: String?) {
        deepLinkHandler.executeDeepLink(uri)
    }

    /**
     * Stand-in: the tracking event a card tap posts is missing from the tree, so nothing is posted.
     */
    override fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType) {
    }
}
