/*
 * Shows a user's ratings as rows on the loading-skeleton adapter, each with restaurant logo, name,
 * star average, date and optional comment. A tap reports the row's order id through the
 * constructor callback. updateRating lets the screen change one row in place after an edit and
 * refresh only that row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribenor.domain.model.rating.DomainRating
import app.binding.UserRatingItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.LoadingSkeletonAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RatingsAdapter(private val onRatingClicked: (Long) -> Unit)
    : LoadingSkeletonAdapter<DomainRating>() {

    /**
     * Formats creation dates as day/month/year with zero-padded fields; every row uses this one
     * instance.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    /**
     * Goes before the date when the star view is visible, so both sit on one line.
     */
    private val dotDivider: String = "· "

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseAdapter2.BaseViewHolder<DomainRating> {
        val binding = UserRatingItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return RatingViewHolder(binding)
    }

    fun updateRating(orderId: Long, newRating: Float, comments: String?) {
        val rating = data.find { it?.orderId == orderId }
        if (rating != null) {
            // The float rating is stored both cut down to an int and as a double; for example, 4.5
            // gives overall 4 and overallDecimal 4.5.
            val newUserRating =
                rating.copy(comment = comments, overall = newRating.toInt(), overallDecimal = newRating.toDouble())
            val newUserRatingIndex = data.indexOf(rating)
            // Writes and refreshes only when an equal item is found at a valid index.
            if (newUserRatingIndex >= 0) {
                data[newUserRatingIndex] = newUserRating
                notifyItemChanged(newUserRatingIndex)
            }
        }
    }

    inner class RatingViewHolder(private val itemViewBinding: UserRatingItemBinding) :
        BaseAdapter2.BaseViewHolder<DomainRating>(itemViewBinding) {

        private fun setupRatingView(overallRating: Double) {
            itemViewBinding.ratingView.visible(true)
            itemViewBinding.ratingView
                .setRatingAverage(overallRating,
                    false)
            itemViewBinding.ratingView.setRatingStarColorActive(true)
            itemViewBinding.ratingView.hideRatingNum()
        }

        private fun setRatingDate(date: Date?) {
            if (date != null) {
                // setupRatingView has just shown the star view, so the text starts again from the
                // divider before the date is appended; without this, append would add to text left
                // on a recycled row.
                if (itemViewBinding.ratingView.visibility == View.VISIBLE) {
                    itemViewBinding.ratingDate.text = dotDivider
                }
                itemViewBinding.ratingDate.append(dateFormat.format(date))
                itemViewBinding.ratingDate.visible(true)
            } else {
                itemViewBinding.ratingDate.visible(false)
            }
        }

        private fun setComments(comments: String?) {
            itemViewBinding.ratingComment.run {
                if (comments.isNullOrEmpty()) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                    this.text = comments
                }
            }
        }

        override fun onBindData(data: DomainRating?) {
            itemViewBinding.restaurantLogo.loadCircleImage(
                data?.restaurant?.logo
            )
            itemViewBinding.restaurantName.text = data?.restaurant?.name
            // A missing item or decimal value is shown as a zero average.
            setupRatingView(data?.overallDecimal ?: 0.0)
            setRatingDate(data?.created)
            setComments(data?.comment)
            // The listener is set again on every bind, so a recycled row reports its current item;
            // a null item or order id makes the tap do nothing.
            itemViewBinding.ratingContainerView.setOnClickListener {
                data?.orderId?.let {
                    onRatingClicked.invoke(it)
                }
            }
        }
    }
}
