package app.domain.catalog

/**
 * What the shop's bottom panel shows: nothing, the cart, or why ordering is not possible (closed,
 * no or empty addresses, not serving, or closed together with one of those). Written from its
 * callers (cart extensions, bottom panel mapper).
 */
enum class RestaurantPanelState {
    NONE,
    CART,
    CLOSED,
    NO_ADDRESS,
    EMPTY_ADDRESSES,
    NOT_SERVING,
    CLOSED_AND_NO_ADDRESS,
    CLOSED_AND_EMPTY_ADDRESSES,
    CLOSED_AND_NOT_SERVING
}
