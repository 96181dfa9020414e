package app.product

import com.bribenor.domain.model.shop.product.ProductTier
import com.bribenor.domain.model.shop.product.ProductTierOption
import com.bribenor.domain.model.shop.product.TierType

/**
 * Represents a single product tier selection.
 *
 * @property selectedCodes The current selected codes.
 * @property tier The [tier] to select an option from.
 * @property shouldShowPrice Whether the price of the tier options should be displayed or not.
 * @property shouldHideUnavailableTiers Whether unavailable tier options should be hidden or not.
 * @property tracking The tracking properties.
 */
data class TierObject(
    val selectedCodes: List<String>,
    val tier: ProductTier,
    val shouldShowPrice: Boolean,
    val shouldHideUnavailableTiers: Boolean,
    val tracking: Tracking? = null,
) {

    /** Represents the tracking properties */
    data class Tracking(
        val eventOrigin: String,
        val productId: String,
        val productName: String,
        val productCategory: String,
    )

    /**
     * Whether the number of selection has reached its maximum.
     *
     * @param selectedCodes The codes that were selected.
     * @return True if the maximum is reached, otherwise false.
     */
    fun hasMaximumSelectionReached(selectedCodes: List<String>): Boolean {
        /**
         * A maximumSelections of zero or less means no cap, so the result is then always false.
         * Checks the argument, not the selectedCodes property; e.g. maximum 2 with 2 codes gives
         * true.
         */
        return tier.maximumSelections > 0 && selectedCodes.size >= tier.maximumSelections
    }

    /** The selected codes that belong to one of this tier's options. */
    val selectedTierOptionCodes: List<String>
        get() = selectedCodes.filter { code ->
            tier.options.any { option -> option.code == code }
        }

    /**
     * Filters options based on their availability.
     *
     * @return A list of all available options, including or not the unavailable ones based on the
     * value of `shouldHideUnavailableTiers`.
     * @see ProductTierOption.canBeEnabled
     */
    val allAvailableOptions: List<ProductTierOption>
        get() = tier.options.run {
            // Without hiding, options that canBeEnabled would reject are still returned. Hiding
            // checks each option against the whole selectedCodes list, codes of other tiers
            // included.
            if (!shouldHideUnavailableTiers) this
            else filter { it.canBeEnabled(selectedCodes) }
        }

    /** Whether the tier is optional. */
    val isOptional: Boolean get() = tier.type == TierType.CHECKBOX
}
