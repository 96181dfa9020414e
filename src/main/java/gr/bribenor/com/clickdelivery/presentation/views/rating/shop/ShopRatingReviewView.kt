/*
 * Shows a shop's rating review as a subtitle plus one row per rated attribute. setViewModel first
 * writes the subtitle from the largest vote total among the attributes, then rebuilds the
 * attribute container with one RatingLikesAttributeView per attribute. The binding is created once
 * at construction and reused by both steps.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ShopRatingReviewsBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.ViewShopRatingReview
import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikesAttributeView

class ShopRatingReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout, so
     * no separate addView is needed.
     */
    private val binding: ShopRatingReviewsBinding =
        ShopRatingReviewsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setRatingAttributes(payload: List<RatingLikesAttributeView.LikesAttribute>) {
        binding.shopRatingContainerAttributes.apply {
            // Clearing first means a repeated setViewModel replaces the rows instead of appending
            // a second set.
            removeAllViews()
            payload.forEachIndexed { index, attribute ->
                // Every attribute except the last one shows a divider
                val showDivider = index < payload.size - 1
                val attributeView = RatingLikesAttributeView(context).apply {
                    // The divider flag is set on a copy, so the caller's attribute objects are
                    // left as they were.
                    setViewModel(attribute.copy(showDivider = showDivider))
                }
                addView(
                    attributeView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    private fun setSubtitle(attributes:List<RatingLikesAttributeView.LikesAttribute>){
        // Worked example: attributes with (3 up, 1 down) and (2 up, 5 down) give 7, used both to
        // choose the plural form and as the format argument. An empty list gives null, and the
        // subtitle keeps its previous text.
        val maxVotes = attributes.maxOfOrNull { it.upVotes + it.downVotes }
        maxVotes?.let {
            binding.shopRatingAttrsTextViewSubtitle.text = resources.getQuantityString(
                StringResources.shop_rating_attrs_subtitle,
                maxVotes,
                maxVotes
            )
        }

    }

    fun setViewModel(viewModel: ViewShopRatingReview) {
        setSubtitle(viewModel.attributes)
        setRatingAttributes(viewModel.attributes)
    }
}
