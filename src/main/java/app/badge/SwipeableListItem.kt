/*
 * Models rows of a swipeable shop list: a header with plural-aware text or a content row wrapping
 * a shop item. Both rebuild themselves through a three-flag copy, so swipe code can change swiped,
 * swipeable and snap state without knowing the row type.
 */
package app.badge

import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeableItem
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextPluralsResource

sealed class SwipeableListItem(
    override val id: Long,
    override val swiped: Boolean = false,
    override val swipeable : Boolean = false
) : SwipeableItem {

    /**
     * Declared abstract here because the base constructor has no snap parameter; each variant
     * supplies it, defaulting to true.
     */
    override abstract val shouldSnap : Boolean

    abstract override fun copy(
        swiped: Boolean,
        swipeable : Boolean,
        shouldSnap : Boolean
    ): SwipeableItem

    data class Header(
        override val id: Long,
        override val swiped: Boolean = false,
        override val swipeable : Boolean = false,
        override val shouldSnap : Boolean = true,
        val viewText: ViewTextPluralsResource
    ) : SwipeableListItem(
        id = id
    ) {

        override fun copy(
            swiped: Boolean,
            swipeable : Boolean,
            shouldSnap : Boolean
        ): SwipeableItem {
            // Resolves to the generated data-class copy, a different overload because it also
            // takes id and viewText, so this does not recurse and keeps those fields.
            return copy(
                id = id,
                swiped = swiped,
                swipeable = swipeable,
                shouldSnap = shouldSnap,
                viewText = viewText
            )
        }

    }

    data class Content(
        override val id: Long,
        override val swiped: Boolean = false,
        override val swipeable : Boolean = true,
        override val shouldSnap : Boolean = true,
        val shopItem: ShopItemComposeModel
    ) : SwipeableListItem(
        id = id,
        swiped = swiped
    ) {

        override fun copy(
            swiped: Boolean,
            swipeable : Boolean,
            shouldSnap : Boolean
        ): SwipeableItem {
            return copy(
                id = id,
                swiped = swiped,
                swipeable = swipeable,
                shouldSnap = shouldSnap,
                shopItem = shopItem
            )
        }
    }

}
