/*
 * A rating widget with its own layout that takes the average as a Double or a String and can
 * enlarge its text or hide the count. All formatting is done by BaseRatingView methods that
 * receive this view's bound rating views, so this class only adds the binding and the attribute
 * reading.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.RatingViewBinding
import gr.bribenor.com.clickdelivery.ViewStyleableIds

class RatingView : BaseRatingView {

    private val binding: RatingViewBinding = RatingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Creating the view from code skips init, so no rating attributes are applied and the texts
     * stay as inflated until a setter runs.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, ViewStyleableIds.RatingView).apply {
            setRatingNumber(binding.ratingNum, getString(ViewStyleableIds.RatingView_rating_number))
            setRatingAverage(binding.ratingAvg, binding.ratingNum, getString(ViewStyleableIds.RatingView_rating_average), false)
            recycle()
        }
    }

    fun setRatingAverage(rating: Double?, isWeight: Boolean) {
        super.setRatingAverage(binding.ratingAvg, binding.ratingNum, rating, isWeight)
    }

    /**
     * Kotlin picks this or the Double overload by argument type, so a bare null argument is
     * ambiguous and needs a typed value.
     */
    fun setRatingAverage(rating: String?, isWeight: Boolean) {
        super.setRatingAverage(binding.ratingAvg, binding.ratingNum, rating, isWeight)
    }

    fun setRatingNumber(number: String?) {
        super.setRatingNumber(binding.ratingNum, number)
    }

    fun setRatingStarColorActive(isActive: Boolean) {
        super.setRatingStarColorActive(binding.ratingBar, binding.ratingAvg, isActive)
    }

    fun increaseRatingTextSize() {
        super.increaseRatingTextSize(binding.ratingAvg, binding.ratingNum)
    }

    fun hideRatingNum() {
        // GONE rather than INVISIBLE, so the count stops taking layout space.
        binding.ratingNum.visibility = View.GONE
    }
}
