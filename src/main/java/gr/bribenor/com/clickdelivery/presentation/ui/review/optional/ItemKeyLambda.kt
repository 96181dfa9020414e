/*
 * Turns an (index, item) key function into an index-only one by looking up the item in the list on
 * each call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import rating.compose.ComposeOrderRatingLike

class ItemKeyLambda(
    private val key: (index: Int, item: ComposeOrderRatingLike) -> Any,
    private val items: List<ComposeOrderRatingLike>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }

}
