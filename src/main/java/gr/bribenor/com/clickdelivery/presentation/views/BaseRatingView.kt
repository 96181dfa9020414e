/*
 * Holds shared rating display helpers that subclasses apply to their own text and image views. It
 * parses and shows the average, shows the number of ratings and sets the star state, resolving
 * colors from the view's theme.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.setRating

abstract class BaseRatingView
@JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    open fun increaseRatingTextSize(averageView: TextView, numView: TextView) {
        averageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    // A null or unparsable value becomes 0.0, so "4.5" shows 4.5 and "n/a" shows 0.0. The Double
    // overload then does the work.
    open fun setRatingAverage(averageView: TextView, numView: TextView, value: String?, hideRatingBar: Boolean) {
        val ratingValue:Double? = value?.toDoubleOrNull()
        val rating: Double = ratingValue ?: 0.0
        setRatingAverage(averageView, numView, rating, hideRatingBar)
    }

    open fun setRatingNumber(numberView: TextView, ratingNumberValue: String?) {
        numberView.text = ratingNumberValue ?: "0"
    }

    // Active picks the filled star and colorCTASecondary; inactive picks the inactive star and
    // colorIconSecondary. The color is applied to the average text, not to the star image.
    open fun setRatingStarColorActive(barView: ImageView, averageView: TextView, isActive: Boolean) {
        val colorAttr: Int
        val iconRes: Int

        if(isActive) {
            colorAttr = AttrIds.colorCTASecondary
            iconRes = DrawableResources.ic_rating_star
        }
        else {
            colorAttr = AttrIds.colorIconSecondary
            iconRes = DrawableResources.ic_rating_star_inactive
        }

        barView.setImageResource(iconRes)
        averageView.setTextColor(with(ThemeHelper) { context.getThemeColor(colorAttr) })
    }

    open fun setRatingAverage(averageView: TextView, numView: TextView, rating: Double?, hideRatingBar: Boolean) {
        averageView.setRating(rating, hideRatingBar)
        // The count is hidden only when the rating is zero or null and the bar is to be hidden. A
        // rating of 0.0 with hideRatingBar true hides it, while 0.0 with false, or 3.8 with true,
        // keeps it shown.
        val shouldAnnotateRatingNumber = !((rating ?: 0.0) == 0.0 && hideRatingBar)
        numView.isVisible = shouldAnnotateRatingNumber
    }
}
