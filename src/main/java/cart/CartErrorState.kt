package cart

/**
 * Which quantity limit a cart update hit, if any. Written from its callers (bottom panel mapper,
 * groceries cart update event).
 */
enum class CartErrorState {
    NONE,
    CART_MAXIMUM_QUANTITY,
    PRODUCT_MAXIMUM_QUANTITY
}
