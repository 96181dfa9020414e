/*
 * Items that SwipeHandler finds by id and replaces with copies carrying changed swipe flags.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable

interface SwipeableItem {
    val id: Long
    val swiped: Boolean
    val swipeable: Boolean
    val shouldSnap: Boolean

    fun copy(
        swiped: Boolean,
        swipeable: Boolean = this.swipeable,
        shouldSnap: Boolean = this.shouldSnap,
    ): SwipeableItem
}
