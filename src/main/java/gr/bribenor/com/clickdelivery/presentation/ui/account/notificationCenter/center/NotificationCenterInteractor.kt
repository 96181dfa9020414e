package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import com.braze.enums.CardType
import interactor.Interactor

/**
 * Written from its callers (NotificationCenterInteractor2.kt implements it, NotificationCenterPresenter2.kt calls it);
 * members are the calls found there.
 */
interface NotificationCenterInteractor : Interactor {
    fun handleDeepLink(uri: String?)
    fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType)
}
