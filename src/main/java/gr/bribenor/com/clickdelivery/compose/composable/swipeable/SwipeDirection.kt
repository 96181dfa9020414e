package gr.bribenor.com.clickdelivery.compose.composable.swipeable

/**
 * Written from its callers (missing from the tree): the way a SwipeableList row can be swiped to
 * reveal its action.
 */
enum class SwipeDirection {
    LeftToRight,
    RightToLeft
}
