package emptystate

/**
 * Written from its caller (missing from the tree): the animation EmptyStateView plays, chosen by
 * its emptyStateImageAnimation attribute; value is that attribute's index, in declaration order.
 */
enum class EmptyStateImageAnimation(val value: Int) {
    EMPTY_STATE(0),
    ERROR_STATE(1)
}
