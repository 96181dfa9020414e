/*
 * Renders one rating attribute row: the binding inflates a title, value and divider layout into
 * this frame at construction, and setViewModel fills them from a LikertScoreAttribute. The value
 * text is a dash for a zero score, otherwise the float as is or rounded to a whole number.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.attribute

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.RatingScoreAttributeBinding
import kotlin.math.roundToInt

class RatingLikertScoreAttributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        RatingScoreAttributeBinding.inflate(
            LayoutInflater.from(getContext()),
            this,
            true
        )

    init {
        // Each instance gets its own generated id, so rows added in code stay distinguishable.
        id = generateViewId()
    }

    fun setViewModel(viewModel: LikertScoreAttribute) {
        binding.ratingScoreAttributeTextViewTitle.text = viewModel.title
        // Exactly 0f wins before showDecimal is checked; e.g. 3.6 gives "3.6" with showDecimal
        // true and "4" with it false.
        val score = when {
            viewModel.score == 0f -> "-"
            viewModel.showDecimal -> viewModel.score.toString()
            else -> viewModel.score.roundToInt().toString()
        }
        binding.ratingScoreAttributeTextViewValue.text = score
        binding.ratingScoreAttributeDivider.isVisible = viewModel.showDivider
    }

    data class LikertScoreAttribute(
        val title: String,
        val score: Float,
        val showDecimal: Boolean,
        val showDivider: Boolean = true
    ) {
        override fun toString(): String =
            "ViewRatingLikertScaleAttribute(title=$title, score=$score, showDecimal=$showDecimal, showDivider=$showDivider)"
    }
}
