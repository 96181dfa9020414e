/*
 * Renders an order's rating attributes in two sections: Likert-scale score rows and like-type
 * review rows. setViewModel sorts the mixed attribute list by runtime type and drops likes whose
 * type is UNKNOWN. It then rebuilds the ratings section and then the reviews section. Each rebuild
 * clears its container first, so repeated calls replace rows instead of piling them up. The
 * ratings section is told whether any reviews remain, so its last row can draw a divider that
 * separates it from the reviews group.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewOrderRatingBinding
import com.bribenor.domain.model.rating.DomainRatingAttribute
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikertScoreAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.rating.attribute.RatingLikesAttributeView

class OrderRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewOrderRatingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The title is set even when ratings is empty, so the ratings header stays visible with no
     * rows under it.
     */
    private fun setupRatings(
        ratings: List<DomainOrderRatingLikertScale>,
        hasReviews: Boolean
    ) {
        val textViewTitle = binding.orderRatingTextViewRatingsTitle
        textViewTitle.text = resources.getString(StringResourceIds.order_rating_ratings_title)

        val container = binding.orderRatingContainerRatings
        container.removeAllViews()
        ratings.forEachIndexed { index, rating ->
            container.context.apply {
                val view = RatingLikertScoreAttributeView(this)
                view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                view.setViewModel(RatingLikertScoreAttributeView.LikertScoreAttribute(
                    title = rating.title,
                    score = rating.score.toFloat(),
                    showDecimal = false,
                    showDivider = index < (ratings.size - 1) || hasReviews))

                container.addView(view)
            }
        }
    }

    private fun setupReviews(reviews: List<DomainOrderRatingLike>) {
        binding.apply {
            // The early return leaves the container's old rows in place, but the whole group is
            // hidden, so they are not seen.
            if (reviews.isEmpty()) {
                groupReviews.visibility = View.GONE
                return
            }

            groupReviews.visibility = View.VISIBLE

            val titleView = binding.orderRatingTextViewReviewsTitle
            titleView.text = resources.getString(StringResourceIds.order_rating_reviews_title)

            val container = binding.orderRatingContainerReviews
            container.removeAllViews()

            reviews.forEachIndexed { index, rating ->
                container.context.apply {
                    val view = RatingLikesAttributeView(this)
                    view.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Both 0 arguments are fixed values for every review. The divider is dropped
                    // only on the last review, since nothing follows this section.
                    view.setViewModel(
                        RatingLikesAttributeView.LikesAttribute(
                            rating.title,
                            rating.type,
                            0,
                            0,
                            index < (reviews.size - 1)))
                    container.addView(view)
                }
            }
        }
    }

    fun setViewModel(attributes: List<DomainRatingAttribute>) {
        // The safe cast with mapNotNull keeps only attributes of that subtype. Attributes of any
        // other subtype appear in neither section.
        val likertScales = attributes.mapNotNull { it as? DomainOrderRatingLikertScale }
        val likes = attributes.mapNotNull { it as? DomainOrderRatingLike }.filter {
            it.type != DomainOrderRatingLike.DomainOrderRatingLikeType.UNKNOWN
        }

        // The flag is computed after the UNKNOWN filter. A list whose likes are all UNKNOWN
        // therefore gives no divider on the last score row and a hidden reviews group.
        setupRatings(likertScales, likes.isNotEmpty())
        setupReviews(likes)
    }
}
