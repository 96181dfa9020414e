package app.animation

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Missing from the tree; written from its subclasses (ShopCardItemAnimator,
 * OrderAttributesItemAnimator) in the pattern of the sibling PriceItemAnimator: a changed item
 * keeps its holder, and the holder info recorded before layout passes through getItemHolderInfo
 * so a subclass can carry its own animation state into animateChange. Subclasses route
 * recordPostLayoutInformation through getItemHolderInfo themselves.
 */
abstract class BaseItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = true

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo = getItemHolderInfo(viewHolder, super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads))

    abstract fun getItemHolderInfo(viewHolder: RecyclerView.ViewHolder, info: ItemHolderInfo): ItemHolderInfo
}
