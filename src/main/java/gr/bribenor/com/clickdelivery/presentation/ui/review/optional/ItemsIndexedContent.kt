/*
 * Draws one row of a lazy rating list by reading the item at the given index and showing it as an
 * OptionalReviewItem. Thumb toggles are sent upward as that item's id, not its position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.runtime.Composable
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import androidx.compose.foundation.lazy.LazyItemScope
import rating.compose.ComposeOrderRatingLike

class ItemsIndexedContent(
    private val items: List<ComposeOrderRatingLike>,
    private val onThumbsUpToggled: (String) -> Unit,
    private val onThumbsDownToggled: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index lies outside items.
        val item = items[index]
        val title = item.title
        val subTitle = item.subtitle
        // Selection follows the item's type: UP selects thumbs-up, DOWN selects thumbs-down, and
        // any other value leaves both off, so the two are never selected together.
        val isThumbsUpSelected = item.type == DomainOrderRatingLike.DomainOrderRatingLikeType.UP
        val isThumbsDownSelected = item.type == DomainOrderRatingLike.DomainOrderRatingLikeType.DOWN
        OptionalReviewItem(
            title = title,
            subtitle = subTitle,
            onThumbsUpToggled = {
                onThumbsUpToggled(item.id)
            },
            onThumbsDownToggled = {
                onThumbsDownToggled(item.id)
            },
            isThumbsUpSelected = isThumbsUpSelected,
            isThumbsDownSelected = isThumbsDownSelected,
            index = index
        )
    }

}
