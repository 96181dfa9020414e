package app.product

/**
 * A product's tags as the server sends them (value); each shown tag gets its icon and label.
 */
enum class ProductTag(val value: String) {
    BIO("bio"),
    GLUTEN_FREE("gluten_free"),
    WEIGH("weigh"),
    HOUSEHOLD_CART("household_cart"),
    SPONSORED("sponsored"),
    REDUCED_PRICE("reduced_price"),
    INITIATIVE_1000("initiative_1000"),
}
