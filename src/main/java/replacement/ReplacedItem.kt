/*
 * Pairs a product id with the id of its replacement.
 */
package replacement

data class ReplacedItem(
    val productId: String,
    val replacementId: String
)
