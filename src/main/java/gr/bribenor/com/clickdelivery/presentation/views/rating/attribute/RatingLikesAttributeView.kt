/*
 * Shows one likes row: a title, a divider and either an up-vote label, a down-vote label or an
 * up-vote percentage. setViewModel sets the title and divider, then setupLikes branches on the
 * nullable state. UP and DOWN show only the matching label with no drawable padding. UNKNOWN hides
 * the whole row, and null computes a percentage from the vote counts. Only the UNKNOWN branch
 * touches the root view's own visibility.
 */
package gr.bribenor.com.clickdelivery.presentation.views.rating.attribute

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import app.binding.ViewRatingLikeAttributeBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import kotlin.math.roundToInt

class RatingLikesAttributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewRatingLikeAttributeBinding.inflate(
            LayoutInflater.from(getContext()),
            this,
            true
        )

    init {
        id = generateViewId()
    }

    private fun setupLikes(likes: LikesAttribute) {
        when (likes.state) {
            DomainOrderRatingLike.DomainOrderRatingLikeType.UP -> setupUpVote()
            DomainOrderRatingLike.DomainOrderRatingLikeType.DOWN -> setupDownVtoe()
            DomainOrderRatingLike.DomainOrderRatingLikeType.UNKNOWN -> hideLikes()
            // A null state, unlike UNKNOWN, means the row shows the aggregate counts instead of a
            // single vote.
            null -> setupPercentageBasedRating(likes.upVotes, likes.downVotes)
        }
    }

    /**
     * The down label is always hidden here and the up label carries the percentage. For example, 3
     * up and 1 down gives 3/4*100 = 75, and 2 up and 1 down gives 66.67, which rounds to 67.
     */
    private fun setupPercentageBasedRating(upVotes: Int, downVotes: Int) {
        val spacingSize =
            resources.getDimensionPixelOffset(ClickDeliveryDimens.generic_extra_small_spacing)
        with(binding.ratingLikeAttributeTextViewDownvotes) {
            isGone = true
        }
        with(binding.ratingLikeAttributeTextViewUpvotes) {
            compoundDrawablePadding = spacingSize
            val totalVotes = upVotes + downVotes
            // With no votes at all there is no percentage to show.
            isVisible = totalVotes > 0
            if (totalVotes > 0) text = resources.getString(
                StringResourceIds.shop_attribute_rating_percentage,
                (upVotes.toFloat() / totalVotes * 100).roundToInt()
            )
        }
    }

    private fun setupUpVote() {
        with(binding.ratingLikeAttributeTextViewUpvotes) {
            isVisible = true
            // Padding is reset to 0 because the percentage branch sets it on this label, and a
            // rebound view would otherwise keep that spacing.
            compoundDrawablePadding = 0
        }
        with(binding.ratingLikeAttributeTextViewDownvotes) {
            isGone = true
        }
    }

    private fun setupDownVtoe() {
        with(binding.ratingLikeAttributeTextViewDownvotes) {
            isVisible = true
            // Same zero padding as the up branch, so a single vote label looks alike either way.
            compoundDrawablePadding = 0
        }
        with(binding.ratingLikeAttributeTextViewUpvotes) {
            isGone = true
        }
    }

    private fun hideLikes() {
        // This hides the whole row, including the title and divider, not just the vote labels.
        isGone = true
    }

    fun setViewModel(viewModel: LikesAttribute) {
        binding.ratingLikeAttributeTextViewTitle.text = viewModel.title
        binding.ratingLikeAttributeViewDivider.isVisible = viewModel.showDivider
        setupLikes(viewModel)
    }

    data class LikesAttribute(
        val title: String,
        val state: DomainOrderRatingLike.DomainOrderRatingLikeType?,
        val upVotes: Int,
        val downVotes: Int,
        val showDivider: Boolean = true
    ) {
        override fun toString(): String =
            "ViewRatingLikeAttribute(title=$title, state=$state, upVotes=$upVotes, downVotes=$downVotes, showDivider=$showDivider)"
    }
}
