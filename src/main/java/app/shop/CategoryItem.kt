package app.shop

/**
 * An entry of a catalog category: a Product or an Offer. Written from its implementers.
 */
interface CategoryItem {
    val precision: Priority2
}
