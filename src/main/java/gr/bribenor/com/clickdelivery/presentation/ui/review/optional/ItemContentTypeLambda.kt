package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import rating.compose.ComposeOrderRatingLike

class ItemContentTypeLambda(
    private val items: List<ComposeOrderRatingLike>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is given to the items.
        items[index]
        return null
    }

}
