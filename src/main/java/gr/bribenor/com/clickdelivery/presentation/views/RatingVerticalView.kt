/*
 * A vertical rating widget that inflates its own layout and hands its rating views to the
 * BaseRatingView helpers, which do the formatting. The rating_number and rating_average XML
 * attributes are applied once at construction, and the public setters pass the same bound views
 * later, so callers never touch the binding.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.RatingVerticalBinding
import gr.bribenor.com.clickdelivery.ViewStyleableIds

class RatingVerticalView : BaseRatingView {

    private val binding: RatingVerticalBinding = RatingVerticalBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    fun init(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, ViewStyleableIds.RatingView).apply {
            try {
                val onRatingNumber = getString(ViewStyleableIds.RatingView_rating_number)
                setRatingNumber(binding.ratingNum, onRatingNumber)
                val onRatingAverage = getString(ViewStyleableIds.RatingView_rating_average)
                setRatingAverage(binding.ratingAvg, binding.ratingNum, onRatingAverage, false)
            } finally {
                recycle()
            }
        }
    }

    fun setRatingAverage(rating: Double?, isWeight: Boolean) {
        super.setRatingAverage(binding.ratingAvg, binding.ratingNum, rating, isWeight)
    }

    fun setRatingNumber(number: String?) {
        super.setRatingNumber(binding.ratingNum, number)
    }

    fun setRatingStarColorActive(isActive: Boolean) {
        super.setRatingStarColorActive(binding.ratingBar, binding.ratingAvg, isActive)
    }
}
