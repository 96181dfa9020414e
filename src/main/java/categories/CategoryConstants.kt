package categories

/**
 * Missing from the tree; written from its callers (OffersViewHolder, GroceriesExplorePresenter): the
 * codes of the two synthetic shop categories, the offers row and the reorder row, compared with a
 * category code. OFFERS is "offers" as RestaurantMenuSearchFragment's OFFERS_CATEGORY_CODE;
 * REORDER's string is a guess.
 */
object CategoryConstants {
    const val OFFERS = "offers"
    const val REORDER = "reorder"
}
