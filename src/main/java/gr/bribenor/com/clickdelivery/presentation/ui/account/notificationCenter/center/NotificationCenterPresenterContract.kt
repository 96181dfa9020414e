package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import com.braze.enums.CardType
import com.braze.models.cards.Card
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Presenter side of the notification center (NotificationCenterPresenter2): the fragment hands over
 * the content cards, marks them read and reports card taps. Written from its implementer.
 */
interface NotificationCenterPresenterContract : BasePresenter {
    fun markAllCardsAsRead()
    fun onCardClickedWithUri(uri: String?)
    fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType)
    fun setupCards(cards: List<Card>)
}
