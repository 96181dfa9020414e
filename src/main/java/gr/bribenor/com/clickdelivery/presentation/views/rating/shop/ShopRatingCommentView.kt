/*
 * Shows one shop rating entry: shop name, quality and service lines, an overall rating average, an
 * optional delivery time, an optional comment and the creation date. setViewModel sets the padding
 * and the fixed texts directly. It then passes each remaining part to a private helper that sets
 * both its content and its visibility. Because of that, a reused view hides the comment or
 * delivery time when the new model lacks them.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import app.binding.ShopRatingItemBinding
import date.format.DateFormatter
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingComment
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import java.util.Date

class ShopRatingCommentView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        ShopRatingItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val dateFormat = DateFormatter.dateFormat("d MMMM yyyy")

    private fun setupComment(comment: String?) {
        with(binding.ratingCommentView) {
            // Both null and an empty string hide the comment view.
            if (comment.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }

            text = comment
            visibility = View.VISIBLE
        }
    }

    // The date is always shown, because the model's created date is passed in as non-null.
    private fun setupDate(date: Date) {
        with(binding.ratingDateView) {
            visibility = View.VISIBLE
            text = context.getString(StringResourceIds.user_rating_order_date, dateFormat.format(date))
        }
    }

    private fun setupDeliveryTime(showDeliveryTime: Boolean, deliveryTime: Int?) {
        with(binding.ratingSpeedView) {
            // Both conditions are needed. showDeliveryTime true with a null deliveryTime gives
            // GONE. The HTML text is set inside the branch before VISIBLE is returned.
            visibility = if (showDeliveryTime && deliveryTime != null) {
                setHtml(resources.getString(StringResourceIds.user_rating_speed, deliveryTime))
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setupRatingView(overallDecimal: Double) {
        with(binding.ratingView) {
            // The average comes from the model's decimal overall value, not from the quality or
            // service values shown beside it.
            setRatingAverage(overallDecimal, false)
            hideRatingNum()
        }
    }

    fun setViewModel(viewModel: ViewShopRatingComment) {
        // The same small spacing is applied to top and bottom. updatePadding leaves the left and
        // right padding as they were.
        val minVerticalSpacing = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)

        with(binding) {
            ratingRoot.updatePadding(top = minVerticalSpacing, bottom = minVerticalSpacing)
            ratingNameView.text = viewModel.shopName
            ratingQualityView.setHtml(resources.getString(StringResourceIds.user_rating_quality, viewModel.quality))
            ratingServiceView.setHtml(resources.getString(StringResourceIds.user_rating_service, viewModel.service))

            setupRatingView(viewModel.overallDecimal)
            setupDeliveryTime(viewModel.showDeliveryTime, viewModel.deliveryTime)
            setupComment(viewModel.comment)
            setupDate(viewModel.created)
        }
    }
}
