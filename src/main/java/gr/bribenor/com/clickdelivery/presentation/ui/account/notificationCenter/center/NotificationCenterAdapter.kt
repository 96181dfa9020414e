/*
 * Shows a notification center list in a RecyclerView, mixing Braze content cards with section
 * headers. Callers pass a flat list of ListItem values to setItems. getItemViewType picks a view
 * type for each item, onCreateViewHolder inflates a matching binding, and onBindViewHolder passes
 * the item to that holder's bind. Card holders fill in title, message, date and image according to
 * the card subtype. A tap reaches the constructor callback only when the card has a non-blank URL
 * or message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import app.binding.CaptionedImageCardBinding
import app.binding.NotificationCenterHeaderBinding
import app.binding.NotificationCenterHeaderOldBinding
import app.binding.ShortNewsCardBinding
import app.binding.TextAnnouncementCardBinding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.Date

/**
 * The default callback does nothing, so cards can be shown without handling taps.
 */
class NotificationCenterAdapter(
    private val onNotificationCardClicked: (card: Card) -> Unit = {}
) : RecyclerView.Adapter<NotificationCenterAdapter.BaseViewHolder>() {

    // Banner images have their own type constant but reuse the captioned image layout in
    // onCreateViewHolder.
    companion object {
        const val TYPE_HEADER_NEW = 0
        const val TYPE_HEADER_OLD = 1
        const val TYPE_CAPTIONED_IMAGE = 2
        const val TYPE_SHORT_NEWS = 3
        const val TYPE_TEXT_ANNOUNCEMENT = 4
        const val TYPE_BANNER_IMAGE = 5
    }

    private val items = arrayListOf<ListItem>()

    override fun getItemCount(): Int = items.size

    // getOrNull means a position out of range gives the text announcement type instead of
    // throwing. Card subclasses that are not matched also fall back to that type.
    override fun getItemViewType(position: Int): Int =
        when (val item = items.getOrNull(position)) {
            is HeaderNewItem -> TYPE_HEADER_NEW
            is HeaderOldItem -> TYPE_HEADER_OLD
            is CardItem -> {
                when (item.card) {
                    is ImageOnlyCard -> TYPE_BANNER_IMAGE
                    is TextAnnouncementCard -> TYPE_TEXT_ANNOUNCEMENT
                    is CaptionedImageCard -> TYPE_CAPTIONED_IMAGE
                    is ShortNewsCard -> TYPE_SHORT_NEWS
                    else -> TYPE_TEXT_ANNOUNCEMENT
                }
            }
            else -> TYPE_TEXT_ANNOUNCEMENT
        }

    // The caller's elements are copied into the adapter's own list, so later changes to the
    // caller's list are not shown until setItems is called again. notifyDataSetChanged then
    // redraws every row.
    fun setItems(items: List<ListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_HEADER_NEW -> HeaderNewViewHolder(NotificationCenterHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_HEADER_OLD -> HeaderOldViewHolder(NotificationCenterHeaderOldBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_SHORT_NEWS -> CardViewHolder(ShortNewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // Both types use CaptionedImageCardBinding, which is why the ImageOnlyCard branch in
            // bind casts to that binding.
            TYPE_CAPTIONED_IMAGE, TYPE_BANNER_IMAGE -> CardViewHolder(CaptionedImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> CardViewHolder(TextAnnouncementCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    // Holders are inner classes so CardViewHolder can reach onNotificationCardClicked.
    abstract inner class BaseViewHolder(itemViewBinding: ViewBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {

        abstract fun bind(item: ListItem)
    }

    inner class HeaderNewViewHolder(private val itemViewBinding: NotificationCenterHeaderBinding) : BaseViewHolder(itemViewBinding) {

        override fun bind(item: ListItem) {
            with(itemViewBinding) {
                // If the item does not match, the title is cleared so old text from a recycled
                // view does not stay on screen.
                if (item is HeaderNewItem) {
                    headerTitle.text = itemView.context.getString(item.title)
                    notificationsBadge.setTotal(item.count)
                } else headerTitle.text = ""
            }
        }
    }

    inner class HeaderOldViewHolder(private val itemViewBinding: NotificationCenterHeaderOldBinding) : BaseViewHolder(itemViewBinding) {

        override fun bind(item: ListItem) {
            with(itemViewBinding) {
                if (item is HeaderOldItem) headerTitle.text = itemView.context.getString(item.title)
                else headerTitle.text = ""
            }
        }
    }

    inner class CardViewHolder(private var itemViewBinding: ViewBinding) : BaseViewHolder(itemViewBinding) {

        override fun bind(item: ListItem) {
            // Non-card items return early and leave the view as it was.
            val cardItem = (item as? CardItem) ?: return

            when (val card = cardItem.card) {
                is TextAnnouncementCard -> {
                    // A safe cast means a binding of the wrong type becomes null, and every view
                    // update below is then skipped through the safe calls. Card types that bind
                    // has no branch for get no updates at all.
                    val binding = itemViewBinding as? TextAnnouncementCardBinding
                    // When there is no text, all four views are hidden. The listener then gets a
                    // null URL and an empty message, so a tap never calls the callback.
                    if (card.title.isNullOrEmpty() && card.description.isEmpty()) {
                        binding?.cardTitle?.visibility = View.GONE
                        binding?.cardMessage?.visibility = View.GONE
                        binding?.cardDate?.visibility = View.GONE
                        binding?.cardDivider?.visibility = View.GONE
                        setupClickListener(itemViewBinding.root, null, "", card)
                    } else {
                        setupTitle(binding?.cardTitle, card.title ?: "")
                        setupMessage(binding?.cardMessage, card.description)
                        setupDate(binding?.cardDate, card.created)
                        // Date and divider are made visible again because a recycled holder may
                        // have hidden them in the empty branch.
                        binding?.cardDate?.visibility = View.VISIBLE
                        binding?.cardDivider?.visibility = View.VISIBLE
                        setupClickListener(itemViewBinding.root, card.url, card.description, card)
                    }
                }
                is CaptionedImageCard -> {
                    val binding = itemViewBinding as? CaptionedImageCardBinding
                    setupTitle(binding?.cardTitle, card.title)
                    setupMessage(binding?.cardMessage, card.description)
                    setupDate(binding?.cardDate, card.created)
                    setupImage(binding?.cardImage, card.imageUrl)
                    setupClickListener(itemViewBinding.root, card.url, card.description, card)
                }
                is ShortNewsCard -> {
                    val binding = itemViewBinding as? ShortNewsCardBinding
                    setupTitle(binding?.cardTitle, card.title ?: "")
                    setupMessage(binding?.cardMessage, card.description)
                    setupDate(binding?.cardDate, card.created)
                    setupImage(binding?.cardImage, card.imageUrl)
                    setupClickListener(itemViewBinding.root, card.url, card.description, card)
                }
                is ImageOnlyCard -> {
                    val binding = itemViewBinding as? CaptionedImageCardBinding
                    setupDate(binding?.cardDate, card.created)
                    setupImage(binding?.cardImage, card.imageUrl)
                    // Only the title and message are hidden. The date is still filled in, and its
                    // visibility is left as it was.
                    hideTextViews(binding?.cardTitle, binding?.cardMessage)
                    setupClickListener(itemViewBinding.root, card.url, "", card)
                }
            }
        }

        private fun hideTextViews(title: TextView?, message: TextView?) {
            title?.visibility = View.GONE
            message?.visibility = View.GONE
        }

        private fun setupTitle(view: TextView?, title: String) {
            view?.let {
                // isBlank also treats whitespace-only text, such as "  ", as empty and hides the
                // view.
                if (title.isBlank()) {
                    it.visibility = View.GONE
                } else {
                    it.text = title
                    it.visibility = View.VISIBLE
                }
            }
        }

        private fun setupMessage(view: TextView?, message: String) {
            view?.let {
                if (message.isBlank()) {
                    it.visibility = View.GONE
                } else {
                    it.text = message
                    it.visibility = View.VISIBLE
                }
            }
        }

        private fun setupImage(imageView: ImageView?, imageUrl: String?) {
            // Only a null URL hides the image. Any non-null string, including an empty one, is
            // passed to loadRectImage.
            if (null != imageUrl) {
                imageView?.loadRectImage(imageUrl)
                imageView?.visibility = View.VISIBLE
            } else imageView?.visibility = View.GONE
        }

        // The card's creation time is given in seconds
        private fun setupDate(view: TextView?, createdSeconds: Long) {
            // The time is multiplied by 1000 because Date takes milliseconds. For example, 86400
            // seconds becomes 86,400,000 ms, one day after the Unix epoch, shown in the device's
            // time zone as dd/MM/yyyy.
            view?.text = DateFormat.format("dd/MM/yyyy", Date(createdSeconds * 1000))
        }

        /**
         * The condition is checked when the tap happens, not when the view is bound. For example,
         * an image-only card passes an empty message, so it calls the callback only if its URL is
         * not blank.
         */
        private fun setupClickListener(view: View?, url: String?, message: String, card: Card) {
            view?.singleClick {
                if (!url.isNullOrBlank() || message.isNotBlank())
                    onNotificationCardClicked(card)
            }
        }
    }

    // Marker type that lets headers and cards share one list.
    interface ListItem
    // title is a string resource id, resolved in the holder with getString. count goes to the
    // badge through setTotal.
    data class HeaderNewItem(@StringRes val title: Int, val count: Int): ListItem
    data class HeaderOldItem(@StringRes val title: Int): ListItem
    data class CardItem(val card: Card) : ListItem
}
