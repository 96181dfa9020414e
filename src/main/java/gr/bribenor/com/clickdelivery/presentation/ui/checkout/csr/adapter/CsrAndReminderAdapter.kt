/*
 * Shows checkout items of two kinds, CSR entries and reminders, in a RecyclerView, each kind with
 * its own view holder and layout, and forwards taps to onItemClicked. Both holders read their item
 * by position from the private data list. update() swaps that list's contents and reports the
 * changes through a DiffUtil diff. A spacing decoration is added when the adapter is attached and
 * removed when it is detached. When isShopGrid is true, the holders also set start margins,
 * picking dimensions by a remote-config layout flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CsrItemBinding
import app.binding.LayoutCartReminderBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags.GroceriesSearchResultImageLayout
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutItem
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

/**
 * isTop only decides whether the first item gets extra top spacing. isShopGrid is nullable, and
 * only true enables the grid margins, so null behaves like false.
 */
class CsrAndReminderAdapter(
    checkItems: List<CheckoutItem> = listOf(),
    private val isTop: Boolean,
    private val isShopGrid: Boolean?,
    private val onItemClicked: (CheckoutItem) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // toMutableList makes a new list, so later changes to the caller's list do not reach the
    // adapter. Only update() changes it after construction.
    private val data = checkItems.toMutableList()
    // The instance is kept so that onDetachedFromRecyclerView removes the same decoration object
    // that was added.
    private var itemDecorator: SpacingItemDecoration? = null
    companion object {
        private const val TYPE_CSR = 0
        private const val TYPE_REMINDER = 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The decoration is built here because reading its spacing dimensions needs a Context,
        // which is first available from the RecyclerView.
        itemDecorator = SpacingItemDecoration(recyclerView.context, isTop)
        itemDecorator?.let { recyclerView.addItemDecoration(it) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class matches the view type that getItemViewType returned, and each bind
        // looks its item up in data by position.
        when (holder) {
            is CsrViewHolder -> holder.bind(position)
            is ReminderViewHolder -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than TYPE_CSR inflates the reminder layout.
            TYPE_CSR -> CsrViewHolder(
                CsrItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ReminderViewHolder(
                LayoutCartReminderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new CheckoutItem subtype needs a branch here before
        // this compiles.
        return when (data[position]) {
            is CheckoutItem.CsrItem -> TYPE_CSR
            is CheckoutItem.ReminderItem -> TYPE_REMINDER
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemDecorator?.let { recyclerView.removeItemDecoration(it) }
    }

    fun update(checkItems: List<CheckoutItem>) {
        // A snapshot is needed because data is cleared below. Without it, the diff callback would
        // compare against an emptied list.
        val previousData = data.toList()
        val resultDiff =
            DiffUtil.calculateDiff(CheckoutItemDiffCallback(previousData, checkItems))
        data.clear()
        data.addAll(checkItems)
        // Updates are dispatched only after data holds the new items, so the counts and binds the
        // RecyclerView asks for match the new list. Example: old [csr 1, reminder 2] and new
        // [reminder 2] give one removal at position 0.
        resultDiff.dispatchUpdatesTo(this)
    }

    private inner class CsrViewHolder(private val itemViewBinding: CsrItemBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(position: Int) {
            // If the item at this position is not a CsrItem, binding stops here and the views keep
            // what they showed before.
            val item = data[position] as? CheckoutItem.CsrItem ?: return
            with(itemViewBinding) {
                csrItemLogo.loadRectImage(item.csr.logo)
                csrItemTitle.setHtml(item.csr.subtitle)
                // The listener captures the item as of this bind, so a rebind is what refreshes
                // it.
                root.setOnClickListener { onItemClicked(item) }
            }

            // isShopGrid is fixed for the adapter, so either every holder gets the grid margins or
            // none does.
            if (isShopGrid == true) {
                setLayoutParamsForGridShops()
            }
            itemViewBinding.plusImageView.setImageResource(DrawableResources.ic_icon_cart_icon_add_selcted)
        }

        fun setLayoutParamsForGridShops() {
            // Both margins read the same flag. VARIANT selects the variant dimensions, and every
            // other value selects the control ones.
            itemViewBinding.root.context?.let { context ->
                val imageMarginStart =
                    if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                        context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_logo_grid_shop_margin_start_variant)
                    } else context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_logo_grid_shop_margin_start_control)

                val titleMarginStart =
                    if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                        context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_title_grid_shop_margin_start_variant)
                    } else context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_title_grid_shop_margin_start_control)

                (itemViewBinding.csrItemLogo.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = imageMarginStart
                }

                (itemViewBinding.csrItemTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = titleMarginStart
                }
            }
        }
    }

    private inner class ReminderViewHolder(private val itemViewBinding: LayoutCartReminderBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(position: Int) {
            val item = data[position] as? CheckoutItem.ReminderItem ?: return
            with(itemViewBinding) {
                reminderLogo.loadRectImage(item.reminder.logo)
                reminderTitle.text = item.reminder.title
                reminderSubtitle.text = item.reminder.subtitle
                // Reminders use singleClick, while CSR rows use a plain click listener. Both call
                // the same callback with the bound item.
                root.singleClick { onItemClicked(item) }
            }
            if (isShopGrid == true) {
                setLayoutParamsForGridShops()
            }
            itemViewBinding.plusImageView.setImageResource(DrawableResources.ic_icon_cart_icon_add_selcted)
        }

        fun setLayoutParamsForGridShops() {
            itemViewBinding.root.context?.let { context ->
                val imageMarginStart =
                    if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                        context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_logo_grid_shop_margin_start_variant)
                    } else context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_logo_grid_shop_margin_start_control)

                val titleMarginStart =
                    if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                        context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_title_grid_shop_margin_start_variant)
                    } else context.resources.getDimensionPixelSize(ClickDeliveryDimens.csr_and_reminder_title_grid_shop_margin_start_control)

                (itemViewBinding.reminderLogo.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = imageMarginStart
                }
                (itemViewBinding.reminderInfoContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = titleMarginStart
                }
            }
        }
    }

    // Compares two fixed list snapshots. The adapter's own list is never read here.
    private class CheckoutItemDiffCallback(
        private val oldCheckItems: List<CheckoutItem>,
        private val newCheckItems: List<CheckoutItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldCheckItems.size
        }

        override fun getNewListSize(): Int {
            return newCheckItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The old item's type picks the comparison. If the new item at that position has a
            // different type, the cast yields null and the items count as different.
            return when (val checkItem = oldCheckItems[oldItemPosition]) {
                is CheckoutItem.CsrItem -> areCsrItemsTheSame(
                    checkItem,
                    newCheckItems[newItemPosition] as? CheckoutItem.CsrItem
                )

                is CheckoutItem.ReminderItem -> areReminderItemsTheSame(
                    checkItem,
                    newCheckItems[newItemPosition] as? CheckoutItem.ReminderItem
                )
            }
        }

        // Items only match when the old item has an id equal to the new item's id
        private fun areCsrItemsTheSame(
            oldCsrItem: CheckoutItem.CsrItem?,
            newCsrItem: CheckoutItem.CsrItem?,
        ): Boolean {
            // Because a null old id always gives false, two CSR items that both lack an id are
            // reported as removal plus insertion, never as the same item.
            return oldCsrItem?.csr?.id != null && oldCsrItem.csr.id == newCsrItem?.csr?.id
        }

        private fun areReminderItemsTheSame(
            oldReminderItem: CheckoutItem.ReminderItem?,
            newReminderItem: CheckoutItem.ReminderItem?,
        ): Boolean {
            // This follows the same id rule as CSR items. Example: old reminder id 7 and new
            // reminder id 7 match, and old id null never matches.
            return oldReminderItem?.reminder?.id != null && oldReminderItem.reminder.id == newReminderItem?.reminder?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This is called only for pairs that areItemsTheSame matched. It relies on
            // CheckoutItem equality, and a false result makes that position rebind.
            return oldCheckItems[oldItemPosition] == newCheckItems[newItemPosition]
        }
    }

    private class SpacingItemDecoration(
        context: Context,
        private val isTop: Boolean,
        private val topSpace: Int = context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing),
        private val bottomSpace: Int = context.resources.getDimensionPixelSize(ClickDeliveryDimens.checkout_csr_reminder_small_vertical_spacing),
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view whose adapter position
            // is unknown, so such a view gets no top spacing.
            if (isTop && parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpace
            }
            // Every item gets the bottom spacing, the last one included.
            outRect.bottom = bottomSpace
        }
    }
}
