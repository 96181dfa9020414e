/*
 * Carries quantity limits for a product, where Int.MAX_VALUE defaults leave the limits effectively
 * unbounded.
 */
package app.domain.catalog

data class MaxQuantityInfo(
    val quantity: Int = 0,
    val hasVariations: Boolean = false,
    val maxQuantity: Int = Int.MAX_VALUE,
    val maxQuantitySnackView: Int = Int.MAX_VALUE,
    val maxQuantityProductName: String = ""
)
