/*
 * Describes a product offered as a replacement for a cart item. Each display getter returns the
 * chosen item's value when selectedReplacement is Item, and this object's own field for None or
 * Refund.
 */
package cart.replacement

import com.bribenor.domain.model.models_from_main_project.CartItem

data class ReplacementItemData(
    val id: String,
    val title: String,
    val price: String,
    val description: String?,
    val quantityLabel: String = "",
    val quantity: Int = 0,
    val imageUrl: String? = null,
    val selectedReplacement: ReplacementSelection = ReplacementSelection.None,
    val showDiscount: Boolean,
    val initialPrice: String? = null,
    val isSelectedAsReplacement: Boolean = false,
    val metricUnit: CartItem.ProductMeasurementType = CartItem.ProductMeasurementType.Units
) {
    fun getDisplayTitle(): String {
        // The nested item's plain fields are read, not its getters, so only one level of selection
        // applies even if the nested item has a selection of its own.
        return when (selectedReplacement) {
            is ReplacementSelection.Item -> selectedReplacement.selectedItem.title
            else -> title
        }
    }

    fun getDisplayPrice(): String {
        return when (selectedReplacement) {
            is ReplacementSelection.Item -> selectedReplacement.selectedItem.price
            else -> price
        }
    }

    fun getDisplayDescription(): String? {
        return when (selectedReplacement) {
            is ReplacementSelection.Item -> selectedReplacement.selectedItem.description
            else -> description
        }
    }

    fun getDisplayInitialPrice(): String? {
        return when (selectedReplacement) {
            is ReplacementSelection.Item -> selectedReplacement.selectedItem.initialPrice
            else -> initialPrice
        }
    }

    fun getShouldShowDiscount(): Boolean {
        return when (selectedReplacement) {
            is ReplacementSelection.Item -> selectedReplacement.selectedItem.showDiscount
            else -> showDiscount
        }
    }

    /**
     * Returns the text quantityLabel rather than the numeric quantity, so for example quantity 3
     * with an empty label shows as an empty string.
     */
    fun getDisplayQuantity(): String {
        return when (selectedReplacement) {
            is ReplacementSelection.Item -> selectedReplacement.selectedItem.quantityLabel
            else -> quantityLabel
        }
    }

    fun getDisplayImage(): String? {
        return when (selectedReplacement) {
            is ReplacementSelection.Item -> selectedReplacement.selectedItem.imageUrl
            else -> imageUrl
        }
    }
}
