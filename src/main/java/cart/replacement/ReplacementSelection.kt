/*
 * Models the user's choice for a replaced cart item: no choice, a refund, or a chosen replacement
 * paired with the original.
 */
package cart.replacement

sealed class ReplacementSelection {
    data object None : ReplacementSelection()
    data object Refund : ReplacementSelection()
    data class Item(
        val selectedItem: ReplacementItemData,
        val replacedItem: ReplacedItemData
    ) : ReplacementSelection()
}
