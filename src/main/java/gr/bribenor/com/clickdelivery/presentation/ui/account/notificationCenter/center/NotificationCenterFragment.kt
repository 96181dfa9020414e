package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NotificationCenterBinding
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

/**
 * Missing from the tree; written from its caller (UserAccountActivity opens newInstance()) and its
 * neighbours: NotificationCenterPresenter2 sorts the content cards into the list items and asks for
 * the empty state, NotificationCenterAdapter draws them, NotificationDetailsFragment shows one
 * message, and the binding holds the back button, the titles, the list and the empty state. Cards
 * come from the Braze content cards feed while the screen is started; leaving the screen marks the
 * shown cards read.
 */
@AndroidEntryPoint
class NotificationCenterFragment :
    Hilt_NotificationCenterFragment<NotificationCenterBinding, NotificationCenterView, NotificationCenterInteractor, NotificationCenterPresenter2>(),
    NotificationCenterView {
    override val screenType: String
        get() = "notification_center"

    companion object {
        fun newInstance(): NotificationCenterFragment = NotificationCenterFragment()
    }

    private val adapter = NotificationCenterAdapter { card -> onCardClicked(card) }

    private val contentCardsSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
        activity?.runOnUiThread { presenter?.setupCards(event.allCards) }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = NotificationCenterBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            notificationCenterTextviewTitleHeader.setText(StringResourceIds.drawer_notification_center)
            notificationCenterTextviewTitleToolbar.setText(StringResourceIds.drawer_notification_center)
            notificationCenterButtonBack.singleClick { activity?.onBackPressed() }
            notificationsList.layoutManager = LinearLayoutManager(context)
            notificationsList.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            Braze.getInstance(it).subscribeToContentCardsUpdates(contentCardsSubscriber)
            Braze.getInstance(it).requestContentCardsRefresh()
        }
    }

    override fun onStop() {
        presenter?.markAllCardsAsRead()
        context?.let {
            Braze.getInstance(it).removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
        }
        super.onStop()
    }

    override fun updateCardsList(listItems: List<NotificationCenterAdapter.ListItem>) {
        adapter.setItems(listItems)
    }

    override fun emptyInboxStateVisible(visible: Boolean) {
        binding?.layoutEmptyState?.root.visible(visible)
        binding?.notificationsList.visible(!visible)
    }

    /**
     * A card with text opens its details; an image-only card goes straight to its uri.
     */
    private fun onCardClicked(card: Card) {
        card.logClick()
        when (card) {
            is CaptionedImageCard -> openDetails(card, card.title, card.description, card.imageUrl, card.domain)
            is ShortNewsCard -> openDetails(card, card.title, card.description, card.imageUrl, card.domain)
            is TextAnnouncementCard -> openDetails(card, card.title, card.description, null, card.domain)
            else -> {
                presenter?.sendOnCardClickedEvent("", card.cardType)
                presenter?.onCardClickedWithUri(card.url)
            }
        }
    }

    private fun openDetails(card: Card, title: String?, description: String?, imageUrl: String?, linkText: String?) {
        presenter?.sendOnCardClickedEvent(title ?: "", card.cardType)
        openFragment(
            NotificationDetailsFragment.newInstance(title, description, imageUrl, card.created, card.url, linkText),
            addToBackStack = true
        )
    }
}
