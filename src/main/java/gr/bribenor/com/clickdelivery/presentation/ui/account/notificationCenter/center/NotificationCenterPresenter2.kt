/*
 * Turns the analytics library's content cards into the notification inbox list. setupCards drops
 * cards that can't be shown and keeps the rest in allCards. It then splits them into unviewed and
 * viewed, and on the main thread either hands the view a two-section list or shows the empty-inbox
 * state. markAllCardsAsRead works on allCards, so it does nothing until setupCards has run. Deep
 * links and click events are passed on unchanged to the interactor, and the subscription is tied
 * to the base presenter's compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import com.braze.enums.CardType
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class NotificationCenterPresenter2(
    interactor: NotificationCenterInteractor2,
) : BasePresenter2<NotificationCenterView, NotificationCenterInteractor>(interactor),
    NotificationCenterPresenterContract {

    /**
     * Null until the first setupCards call; afterwards holds only cards that passed isValid,
     * replaced wholesale on each call.
     */
    private var allCards: List<Card>? = null

    /**
     * Each section is added only when its list is non-empty, so no header is ever shown over an
     * empty section. For example, 2 unviewed and 0 viewed cards give a new-messages header
     * carrying the count 2, then two CardItems, and no previous-messages header.
     */
    private fun generateAdapterItems(unviewedCards: List<Card>, viewedCards: List<Card>): List<NotificationCenterAdapter.ListItem> {
        val listItems = ArrayList<NotificationCenterAdapter.ListItem>()
        if (unviewedCards.isNotEmpty()) {
            listItems.add(NotificationCenterAdapter.HeaderNewItem(StringResourceIds.new_messages_header_title, unviewedCards.size))
            for (card in unviewedCards.sortedWith(NewCardsComparator())) {
                listItems.add(NotificationCenterAdapter.CardItem(card))
            }
        }

        if (viewedCards.isNotEmpty()) {
            listItems.add(NotificationCenterAdapter.HeaderOldItem(StringResourceIds.previous_messages_header_title))
            for (card in viewedCards.sortedWith(PreviousCardsComparator())) {
                listItems.add(NotificationCenterAdapter.CardItem(card))
            }
        }

        return listItems
    }

    /**
     * A card is kept only if it has a positive creation time and something visible to render; any
     * card type not listed here is rejected. Titles on TextAnnouncementCard and ShortNewsCard are
     * checked null-safely, so a null title falls back to the description.
     */
    private fun isValid(card: Card): Boolean {
        val isValid = when(card) {
            is CaptionedImageCard -> {
                card.created > 0 && (card.title.isNotEmpty() || card.description.isNotEmpty())
            }
            is ImageOnlyCard -> {
                card.created > 0 && card.imageUrl.isNotEmpty()
            }
            is TextAnnouncementCard -> {
                card.created > 0 && ((card.title?.isNotEmpty() == true) || card.description.isNotEmpty())
            }
            is ShortNewsCard -> {
                card.created > 0 && ((card.title?.isNotEmpty() == true) || card.description.isNotEmpty())
            }
            else -> {
                false
            }
        }

        return isValid
    }

    override fun markAllCardsAsRead() {
        // Logs an impression only for cards not yet viewed; the list shown on screen is not
        // rebuilt here.
        allCards?.filterNot { it.viewed }?.forEach {
            it.logImpression()
        }
    }

    override fun onCardClickedWithUri(uri: String?) {
        interactor.handleDeepLink(uri)
    }

    override fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType) {
        interactor.sendOnCardClickedEvent(cardTitle, cardType)
    }

    override fun setupCards(cards: List<Card>) {
        val filteredCards = ArrayList<Card>()
        for (card in cards) {
            if (isValid(card)) {
                filteredCards.add(card)
            }
        }
        allCards = filteredCards
        // Single.just emits the already-filtered list at once; observeOn makes sure the view calls
        // below run on the main thread.
        Single.just(filteredCards)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { safeCards ->

                    val unviewedCards = ArrayList<Card>()
                    for (card in safeCards) {
                        if (!card.viewed) {
                            unviewedCards.add(card)
                        }
                    }
                    val viewedCards = ArrayList<Card>()
                    for (card in safeCards) {
                        if (card.viewed) {
                            viewedCards.add(card)
                        }
                    }
                    if (safeCards.isEmpty()) {
                        view?.apply {
                            emptyInboxStateVisible(visible = true)
                        }
                    } else {
                        val listItems: List<NotificationCenterAdapter.ListItem> = generateAdapterItems(unviewedCards, viewedCards)
                        view?.apply {
                            updateCardsList(listItems)
                            emptyInboxStateVisible(visible = false)
                        }
                    }
                }
            ).addTo(compositeDisposable)
    }


    // Newest cards first
    class NewCardsComparator : Comparator<Card> {
        /**
         * Arguments are swapped, so a larger created value sorts first: cards created at 200 and
         * 100 come out as 200, then 100.
         */
        override fun compare(o1: Card, o2: Card): Int = o2.created compareTo o1.created
    }

    // Newest cards first
    class PreviousCardsComparator : Comparator<Card> {
        override fun compare(o1: Card, o2: Card): Int = o2.created compareTo o1.created
    }
}
