/*
 * Backs the shop ratings list in a RecyclerView. Static content models sit at the top, comment
 * models follow below them when comments are shown, and a PlaceholderModel at the end acts as a
 * loading footer. Every comment received is kept in commentList, so toggling visibility can remove
 * and re-append comments without fetching them again, while ratingList holds what is actually
 * displayed. Each model class maps to a fixed view-type code, which onCreateViewHolder turns into
 * a matching layout and holder. Each change to ratingList is paired with a notify call so adapter
 * positions stay in sync.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pnikosis.materialishprogress.ProgressWheel

import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.ModelMarker
import gr.bribenor.com.clickdelivery.data.model.PlaceholderModel
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingComment
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingHeader
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingLastOrder
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingRatings
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingReview
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingCommentView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingLastOrderView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingRatingsView
import gr.bribenor.com.clickdelivery.presentation.views.rating.shop.ShopRatingReviewView

class RatingsAdapter(private val showDeliveryTime: Boolean, private val onClick: () -> Unit) : RecyclerView.Adapter<RatingsAdapter.RatingViewHolder>() {

    /**
     * The rows currently displayed; item count, view types and binding all read from this list.
     */
    private val ratingList: MutableList<ModelMarker> = mutableListOf()
    /**
     * A set, so a comment equal to one already received is stored only once; it keeps comments
     * while they are hidden.
     */
    private val commentList: MutableSet<ModelMarker> = mutableSetOf()
    private var showComments = false

    override fun getItemCount(): Int = ratingList.size

    /**
     * The id is derived from the model's hashCode, so two equal models produce the same id.
     */
    override fun getItemId(position: Int): Long = ratingList[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        // Codes 0 to 4 match the static and comment model classes. Everything else, such as the
        // PlaceholderModel footer, becomes 5 and gets a FooterViewHolder.
        return when(ratingList[position]) {
            is ViewShopRatingHeader -> 0
            is ViewShopRatingLastOrder -> 1
            is ViewShopRatingRatings -> 2
            is ViewShopRatingReview -> 3
            is ViewShopRatingComment -> 4
            else -> 5
        }
    }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        holder.bind(ratingList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        return when(viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_header, parent, false)
                HeaderViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_last_order, parent, false)
                LastOrderViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_ratings, parent, false)
                RatingsViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_review, parent, false)
                ReviewViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_comment, parent, false)
                CommentViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_holder_shop_rating_footer, parent, false)
                FooterViewHolder(view)
            }
        }
    }

    /**
     * Comments are always remembered, but they are appended to the screen only while comments are
     * shown. contains() skips rows already displayed, and each insert is reported at the new last
     * position.
     */
    fun addComments(comments: List<ModelMarker>) {
        commentList.addAll(comments)
        if(showComments) {
            comments.forEach {
                if(!ratingList.contains(it)) {
                    ratingList.add(it)
                    notifyItemInserted(itemCount - 1)
                }
            }
        }
    }

    fun addStaticContent(viewModels: List<ModelMarker>) {
        // Inserting at index 0 keeps static content ahead of any rows already present.
        ratingList.addAll(0, viewModels)
        notifyDataSetChanged()
    }

    fun clear() {
        ratingList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first comment row, or -1 when no comment is displayed.
     */
    fun getFirstCommentPosition(): Int {
        ratingList.forEachIndexed { index, marker ->
            if(marker is ViewShopRatingComment) {
                return index
            }
        }
        return -1
    }

    private fun hideFooter() {
        // Only the first placeholder found is removed.
        val position = ratingList.indexOfFirst { it is PlaceholderModel }
        if(position != -1) {
            ratingList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun setCommentsVisibility(showComments: Boolean) {
        this.showComments = showComments
        if(showComments) {
            // Example: with 3 rows shown and 5 stored comments, the comments land at positions 3
            // to 7, and the range notification covers those 5.
            val currentSize = itemCount
            ratingList.addAll(commentList)
            notifyItemRangeInserted(currentSize, commentList.size)
        } else {
            // Comments are located and removed one at a time, so each notifyItemRemoved uses the
            // index that is valid after the previous removal; comments not on screen are skipped.
            commentList.forEach {
                val index = ratingList.indexOf(it)
                if(index != -1) {
                    ratingList.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
    }

    fun setFooterVisibility(visible: Boolean) {
        if(visible) {
            showFooter()
        } else {
            hideFooter()
        }
    }

    private fun showFooter() {
        val lastViewModel = ratingList.lastOrNull()
        if(lastViewModel != null && lastViewModel is PlaceholderModel) {
            // Footer already added. No need to add again
            return
        }

        // Only the last row is checked, so a placeholder elsewhere in the list does not stop
        // another one from being added.
        ratingList.add(PlaceholderModel())
        notifyItemInserted(itemCount - 1)
    }

    inner class HeaderViewHolder(itemView: View) : RatingViewHolder(itemView) {
        private val shopRatingHeaderView = itemView.findViewById<ShopRatingHeaderView>(ViewIds.shop_rating_header)

        override fun bind(viewModel: ModelMarker) {
            if (viewModel is ViewShopRatingHeader) {
                shopRatingHeaderView?.setViewModel(viewModel)
            }
        }
    }

    inner class LastOrderViewHolder(itemView: View) : RatingViewHolder(itemView) {

        private val shopRatingLastOrderView = itemView.findViewById<ShopRatingLastOrderView>(ViewIds.shop_rating_last_order)

        override fun bind(viewModel: ModelMarker) {
            if (viewModel is ViewShopRatingLastOrder) {
                // Clicks on the last-order view are forwarded to the adapter's onClick callback.
                shopRatingLastOrderView?.setViewModel(viewModel) { onClick() }
            }
        }
    }

    inner class RatingsViewHolder(itemView: View) : RatingViewHolder(itemView) {

        private val ratingsView = itemView.findViewById<ShopRatingRatingsView>(ViewIds.shop_rating_ratings)

        override fun bind(viewModel: ModelMarker) {

            // True when no last-order row is listed; the ratings card then keeps its rounded corners.
            val hasLastOrder = ratingList.firstOrNull { it is ViewShopRatingLastOrder } == null

            if (viewModel is ViewShopRatingRatings) {
                // The list is scanned again on every bind, so the corner flag reflects the rows
                // present at bind time rather than a value stored in the model.
                ratingsView?.setViewModel(viewModel.copy(hasRoundedCorners = hasLastOrder))
            }
        }
    }

    inner class ReviewViewHolder(itemView: View) : RatingViewHolder(itemView) {

        private val reviewView = itemView.findViewById<ShopRatingReviewView>(ViewIds.shop_rating_review)

        override fun bind(viewModel: ModelMarker) {
            if (viewModel is ViewShopRatingReview) {
                reviewView?.setViewModel(viewModel)
            }
        }
    }

    inner class CommentViewHolder(itemView: View) : RatingViewHolder(itemView) {

        private val shopRatingCommentView = itemView.findViewById<ShopRatingCommentView>(ViewIds.shop_rating_comment)

        override fun bind(viewModel: ModelMarker) {
            (viewModel as? ViewShopRatingComment)?.let {
                // The adapter-wide showDeliveryTime flag overrides the value carried by each
                // comment model.
                shopRatingCommentView?.setViewModel(it.copy(showDeliveryTime = showDeliveryTime))
            }
        }
    }

    inner class FooterViewHolder(itemView: View) : RatingViewHolder(itemView) {

        private val shopRatingsLoader = itemView.findViewById<ProgressWheel>(ViewIds.shop_rating_footer_loader)

        override fun bind(viewModel: ModelMarker) {
            // The loader shows only for a PlaceholderModel; any other model that falls into the
            // footer type gets a footer with the loader hidden.
            shopRatingsLoader?.visibility = if (viewModel is PlaceholderModel) View.VISIBLE else View.GONE
        }
    }

    abstract inner class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each holder checks the model's class itself before applying it to its view.
         */
        abstract fun bind(viewModel: ModelMarker)
    }
}
