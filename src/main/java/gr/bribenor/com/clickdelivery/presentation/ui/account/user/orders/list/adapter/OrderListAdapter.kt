/*
 * Renders a user's order list in a RecyclerView, with a header row at position 0, the data rows
 * shifted down by one, and a loading footer after the last row. getItemViewType maps each position
 * to a view type, and createItemViewHolder builds the matching holder. onBindViewHolder converts
 * the adapter position back to a data index before binding. Order rows pass clicks and rating
 * requests to the listener through a weak reference. set lets callers replace one order in place,
 * matched by its id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HeaderUserOrdersBinding
import app.binding.ListItemShimmerUserOrdersBinding
import app.binding.LoadMoreFooterBinding
import app.binding.RestaurantSectionHeaderBinding
import app.binding.UserOrderItemBinding
import app.category.CategoryTitleEntry
import app.category.EntryWrapper
import app.category.ListItem
import app.order.summary.OrderProductSummary
import com.bribenor.domain.model.order.DomainUserOrder
import date.format.DateFormatter
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2.BaseViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.LoadingSkeletonAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

/**
 * The listener is held only weakly, so the adapter does not keep it alive; once it is collected,
 * clicks are silently ignored.
 */
class OrderListAdapter(listener: OrderActionListener) : LoadingSkeletonAdapter<ListItem>() {

    companion object {
        /**
         * These must not equal the base class's VIEW_LOADING_SKELETON, VIEW_LOADING or VIEW_ITEM
         * values, or the when in createItemViewHolder would build the wrong holder.
         */
        private const val HEADER_VIEW_TYPE = 10
        private const val TITLE_VIEW_TYPE = 20
    }

    interface OrderActionListener {
        fun onOrderClicked(order: DomainUserOrder)
        fun onAddRatingClicked(order: DomainUserOrder)
    }

    /**
     * Formats submission dates as two-digit day, month and year, e.g. 05/03/24; one instance is
     * shared by every order row.
     */
    private val orderDateFormat: SimpleDateFormat = DateFormatter.dateFormat("dd/MM/yy")

    private val listenerWeakRef = WeakReference(listener)

    /**
     * Read once when the adapter is built, so later provisioning changes are not seen; falls back
     * to 30 when the session or provisioning is missing.
     */
    private val reviewDaysThreshold: Int = AppSession.getInstance()?.provisioning?.reviewDaysThreshold ?: 30

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
        when (viewType) {
            VIEW_LOADING_SKELETON -> {
                val itemViewBinding = ListItemShimmerUserOrdersBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
                return ItemViewHolder(itemViewBinding)
            }
            VIEW_LOADING -> {
                val itemViewBinding = LoadMoreFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingViewHolder(itemViewBinding)
            }
            HEADER_VIEW_TYPE -> {
                val itemViewBinding = HeaderUserOrdersBinding.inflate(LayoutInflater.from(parent.context), parent,
                    false)
                return HeaderViewHolder(itemViewBinding)
            }
            TITLE_VIEW_TYPE -> {
                val itemViewBinding = RestaurantSectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return TitleViewHolder(itemViewBinding)
            }
            else -> {
                val itemViewBinding = UserOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return OrderViewHolder(itemViewBinding)
            }
        }
    }

    /**
     * The header and footer are counted even when data is empty, so an empty list still reports 2
     * rows.
     */
    override fun getItemCount(): Int {
        // Add 2 for Header and Loading view
        return data.size + 2
    }

    /**
     * The skeleton check runs first: while the skeleton is enabled and the adapter is empty, every
     * position gets the skeleton type. Otherwise, with 3 items, position 0 is the header, 1 to 3
     * map to data[0] to data[2], and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (getHasSkeleton() && isAdapterEmpty()) {
            return VIEW_LOADING_SKELETON
        } else if (position == 0) {
            return HEADER_VIEW_TYPE
        } else if (position == data.size + 1) {
            return VIEW_LOADING
        } else {
            // Title entries get their own view type; every other data entry is bound as an order
            // row.
            if (data[position - 1] is CategoryTitleEntry) {
                return TITLE_VIEW_TYPE
            }

            return VIEW_ITEM
        }
    }

    /**
     * Header and footer positions fall outside 1..data.size and are bound with a null item, so
     * each holder's onBindData must accept null.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ListItem>, position: Int) {
        var item: ListItem? = null
        if (position in 1..data.size) {
            item = data[position - 1]
        }

        holder.onBindData(item)
    }

    /**
     * Only an EntryWrapper holding a DomainUserOrder is accepted; anything else is ignored.
     */
    fun set(item: ListItem?) {
        // Set order based on id
        if (item !is EntryWrapper) return
        val order = item.data as? DomainUserOrder ?: return

        // Matches the first entry whose wrapped order has the same id; an order that is not found
        // is not inserted.
        val pos = data.indexOfFirst { order.id == ((it as? EntryWrapper)?.data as? DomainUserOrder)?.id }
        if (pos >= 0) {
            data[pos] = item
            // Adds 1 to the data index because the header occupies adapter position 0.
            notifyItemChanged(pos + 1)
        }
    }

    inner class HeaderViewHolder(private val itemViewBinding: HeaderUserOrdersBinding)
        : BaseViewHolder<ListItem>(itemViewBinding) {

        override fun onBindData(item: ListItem?) {
            itemViewBinding.userOrderHeader.visible(true)
            itemViewBinding.userOrderDescription.visible(true)

            // Puts the review-days threshold into the header text; the item argument is not used.
            itemViewBinding.userOrderDescription.text = itemViewBinding.root.context.getString(StringResourceIds.user_order_list_top_info_tracking_mode, reviewDaysThreshold)
        }
    }

    inner class TitleViewHolder(private val itemViewBinding: RestaurantSectionHeaderBinding)
        : BaseViewHolder<ListItem>(itemViewBinding) {

        /**
         * A string resource in titleRes takes precedence over the plain title; a null or non-title
         * item sets the text to null.
         */
        override fun onBindData(item: ListItem?) {
            itemViewBinding.space.visible(false)
            val categoryTitle = item as? CategoryTitleEntry

            val res = categoryTitle?.titleRes
            if (res != null) {
                itemViewBinding.titleTextView.setText(res)
            } else {
                itemViewBinding.titleTextView.text = categoryTitle?.title
            }
        }
    }

    inner class OrderViewHolder(private val itemViewBinding: UserOrderItemBinding) : BaseViewHolder<ListItem>(itemViewBinding) {

        /**
         * The rating view's visibility follows isRated, but the stars are only set when the rating
         * is above zero.
         */
        private fun initRatingView(isRated: Boolean, overallRating: Double) {
            itemViewBinding.ratingView.visible(isRated)
            if (isRated && overallRating > 0) {
                itemViewBinding.ratingView.setRatingAverage(overallRating, false)
                itemViewBinding.ratingView.setRatingStarColorActive(true)
                itemViewBinding.ratingView.hideRatingNum()
            }
        }

        private fun setupAddRatingView(order: DomainUserOrder?) {
            val addRatingView = itemViewBinding.addRatingView
            // The add-rating button shows only for an order that is not yet rated, can be rated
            // and cannot be tracked. Its click handler is replaced on every bind, so it always
            // refers to the order bound last.
            if (order != null && !order.isRated && order.canBeRated && !order.canBeTracked()) {
                addRatingView.visibility = View.VISIBLE
                addRatingView.singleClick {
                    listenerWeakRef.get()?.onAddRatingClicked(order)
                }
            } else {
                addRatingView.visibility = View.GONE
            }
        }

        override fun onBindData(item: ListItem?) {
            // Null when the item is not a wrapped order; each field below then falls back to an
            // empty or hidden state.
            val data = (item as? EntryWrapper)?.data as? DomainUserOrder

            itemViewBinding.logo.loadCircleImage(data?.restaurant?.logo)
            itemViewBinding.restaurant.text = data?.restaurant?.name
            initRatingView(isRated = (data?.isRated ?: false), overallRating = (data?.rating?.overallDecimal ?: 0.0))

            setupAddRatingView(data)

            itemViewBinding.orderDate.visible(data?.submissionDate != null)

            data?.let {
                itemViewBinding.orderId.apply {
                    text = itemViewBinding.root.resources?.getString(StringResourceIds.order_id_info, it.id.toString())
                    visibility = View.VISIBLE
                }

                itemViewBinding.orderIdDivider.visibility = View.VISIBLE
            } ?: apply {
                itemViewBinding.orderId.visibility = View.GONE
                itemViewBinding.orderIdDivider.visibility = View.GONE
            }

            // This depends on initRatingView having already run: when the rating view is visible,
            // the date is prefixed with " • ", e.g. " • 05/03/24".
            if (data?.submissionDate != null) {
                if (itemViewBinding.ratingView.visibility == View.VISIBLE) {
                    itemViewBinding.orderDate.text = " • ${orderDateFormat.format(data.submissionDate)}"
                } else {
                    itemViewBinding.orderDate.text = orderDateFormat.format(data.submissionDate)
                }
            }

            // The text is cleared when there are no products so a recycled row does not keep the
            // previous summary.
            if (!data?.products.isNullOrEmpty()) {
                itemViewBinding.products.text =
                    data?.products?.let { OrderProductSummary.toString(it, 3) }
            } else {
                itemViewBinding.products.text = null
            }

            // The localized title is joined directly to the comment text, with no separator added
            // here.
            if (!data?.comment.isNullOrEmpty()) {
                itemViewBinding.comments.visibility = View.VISIBLE
                itemViewBinding.comments.text =
                    itemViewBinding.comments.resources.getString(StringResourceIds.menu_item_collapsed_comment_title) +
                            data?.comment
            } else {
                itemViewBinding.comments.visibility = View.GONE
            }

            // The row click reaches the listener only when an order is bound and the listener has
            // not been collected.
            itemViewBinding.root.singleClick {
                data?.let { order ->
                    listenerWeakRef.get()?.onOrderClicked(order)
                }
            }
        }
    }
}
