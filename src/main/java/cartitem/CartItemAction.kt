package cartitem

/**
 * What was done to a cart row (the cart adapter reports it to CartItemCallbacks). Missing from the
 * tree; written from its users: the four constants they name, and value, which CheckoutActivity
 * sends as the tracked cart interaction type (here the constant's name in lower case).
 */
enum class CartItemAction(val value: String) {
    COPY("copy"),
    DELETE("delete"),
    DELETE_FROM_QUICK_ADD_VIEW("delete_from_quick_add_view"),
    EDIT("edit")
}
