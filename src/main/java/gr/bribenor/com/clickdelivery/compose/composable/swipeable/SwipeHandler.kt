/*
 * Tracks the id of the last swiped item in prevSwipedId, so that starting or toggling a swipe on
 * another item can unswipe it. Each handler finds an item by id and puts a copy with the new
 * swiped flag at the same index.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable

// Updates the given list in place as items get swiped.
@Suppress("UNCHECKED_CAST")
class SwipeHandler<T : SwipeableItem>(
    private val items: MutableList<T>,
) {
    /**
     * -1L means no item is remembered.
     */
    private var prevSwipedId: Long = -1L

    fun onSwipeStarted(itemId: Long) {
        // Starting a swipe on a different item first unswipes the remembered one, while starting
        // again on the same item changes nothing.
        if (prevSwipedId != -1L && prevSwipedId != itemId) {
            val itemState = items.find { it.id == prevSwipedId }
            if (itemState != null) {
                val replaceAt = items.indexOf(itemState)
                if (replaceAt >= 0) {
                    items[replaceAt] =
                        itemState.copy(swiped = false) as T
                    resetSwipedId()
                }
            }
        }
    }

    fun onSwipeEnded(itemId: Long) {
        val itemState = items.find { it.id == itemId }
        val prevTemp = prevSwipedId
        if (itemState != null) {
            val replaceAt = items.indexOf(itemState)
            if (replaceAt >= 0) {
                items[replaceAt] =
                    itemState.copy(swiped = true) as T

                prevSwipedId = itemId
            }
        }

        // For example, with prevSwipedId 5, ending a swipe on item 5 keeps it marked swiped but
        // resets the id to -1.
        if (prevTemp == itemId) {
            resetSwipedId()
        }
    }

    fun onToggleSwipeState(itemId: Long) {
        val itemState = items.find { it.id == itemId }
        val replaceAt = items.indexOf(itemState)

        if (itemState != null) {
            // Toggling the remembered item unswipes it and clears the id.
            if (this.prevSwipedId == itemId) {
                if (replaceAt >= 0) {
                    items[replaceAt] =
                        itemState.copy(swiped = false) as T
                    resetSwipedId()
                }
            } else {

                val prevItemState = items.find { it.id == prevSwipedId }
                if (prevItemState != null) {
                    val prevItemIndex = items.indexOf(prevItemState)

                    if (prevItemIndex >= 0) {
                        items[prevItemIndex] =
                            prevItemState.copy(swiped = false) as T
                    }
                }

                // replaceAt is non-negative here because itemState was found in items.
                items[replaceAt] =
                    itemState.copy(swiped = true, shouldSnap = false) as T

                prevSwipedId = itemId
            }

        }
    }

    fun resetSwipedId() {
        prevSwipedId = -1L
    }
}
