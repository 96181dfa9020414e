/*
 * Shows one order-rating comment: the comment text and, when a date is given, a localized date
 * line. The layout is inflated once in the constructor, and setViewModel fills it from a
 * CommentViewModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.OrderRatingCommentBinding
import date.format.DateFormatter
import gr.bribenor.com.clickdelivery.StringResourceIds
import java.util.Date

class OrderRatingCommentView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        OrderRatingCommentBinding.inflate(LayoutInflater.from(context), this, true)

    // The pattern gives the day without zero padding, the full month name and a four-digit year.
    private val dateFormat = DateFormatter.dateFormat("d MMMM yyyy")

    data class CommentViewModel(val comment: String, val date: Date?) {
        override fun toString(): String = "ViewOrderRatingComment(comment=$comment, date=$date)"
    }

    fun setViewModel(viewModel: CommentViewModel) {
        binding.orderRatingTextViewCommentTitle.text = viewModel.comment

        // A null date skips this block, so the date text view keeps whatever text it held before.
        viewModel.date?.apply {
            binding.orderRatingTextViewCommentDate.text =
                context.getString(StringResourceIds.user_order_rating_comment_date, dateFormat.format(this))
        }
    }
}
