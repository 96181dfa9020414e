/*
 * Converts cart items into replacement data and turns the user's replacement choices back into
 * replaced-item pairs. Products and offers become ReplacementItemData with euro-formatted prices
 * and a dot-joined size and metric text, and each one starts with no selection. Other item kinds
 * are dropped. Only items whose choice is a concrete replacement item become a ReplacedItem, which
 * pairs the original id with the chosen item's id. ReplacedItemData is a separate, smaller view
 * that carries the badge type and whether the metric unit is weightable.
 */
package app.soltatro

import app.badge.toBadgeType
import cart.replacement.ReplacedItemData
import cart.replacement.ReplacementItemData
import cart.replacement.ReplacementSelection
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import gr.bribenor.com.clickdelivery.utils.extensions.asMoneyEuroFormatted
import com.bribenor.domain.extensions.joinWithDot
import replacement.ItemsReplacement
import replacement.ReplacedItem

/**
 * Items with no selection or a refund choice are dropped, so the result can be shorter than the
 * input.
 */
fun List<ReplacementItemData>.toReplacedItemsData(): List<ReplacedItem> = mapNotNull { it.toReplacedItem() }
/**
 * Cart items that are neither products nor offers are left out.
 */
fun List<CartItem>.toReplacementItemData(): List<ReplacementItemData> = mapNotNull { it.toReplacementItemData() }
/**
 * Reads the cart item of each entry in items, and leaves out entries whose item is not a product
 * or an offer.
 */
fun ItemsReplacement.toReplacementItems(): List<ReplacementItemData> = items.mapNotNull { it.item.toReplacementItemData() }

private fun ReplacementItemData.toReplacedItem() =
        when (selectedReplacement) {
            is ReplacementSelection.None -> null
            // Refund, like None, yields no pair. Only an Item choice produces a ReplacedItem.
            ReplacementSelection.Refund -> null
            is ReplacementSelection.Item -> ReplacedItem(id, selectedReplacement.selectedItem.id)
        }

/**
 * This returns null for any item other than a product or an offer. A missing size or metric text
 * becomes an empty string before joining. Each result starts with None. For an offer with
 * no offer object, the id is the string "null" and the title is empty.
 */
fun CartItem.toReplacementItemData(): ReplacementItemData? {
    // Both branches format totalPrice and priceWithoutDiscount the same way, and take quantity,
    // discount and metric unit from the cart item itself, not from the offer.
    return when (this) {
        is CartProduct -> ReplacementItemData(
                productId,
                name,
                totalPrice.asMoneyEuroFormatted(),
                joinWithDot(listOf(sizeInfo ?: "", metricDescription ?: ""), false),
                getQuantityPerMetricUnit(),
                quantity,
                image,
                ReplacementSelection.None,
                showDiscount,
                priceWithoutDiscount.asMoneyEuroFormatted(),
                metricUnit = metricUnit
        )
        is CartOffer -> ReplacementItemData(
                offer?.id.toString(),
                offer?.title ?: "",
                totalPrice.asMoneyEuroFormatted(),
                joinWithDot(listOf(offer?.sizeInfo ?: "", offer?.metricUnitDescription ?: ""), false),
                getQuantityPerMetricUnit(),
                quantity,
                offer?.menuImageUrl,
                ReplacementSelection.None,
                showDiscount,
                priceWithoutDiscount.asMoneyEuroFormatted(),
                metricUnit = metricUnit
        )
        else -> null
    }
}

/**
 * Returns null for kinds other than product or offer. An offer with no offer object gets an empty
 * title, a null badge and a null image. Weightability always comes from the cart item's own metric
 * unit.
 */
fun CartItem.toReplacedItemData(): ReplacedItemData? = when (this) {
    is CartProduct -> ReplacedItemData(
            name,
            getQuantityPerMetricUnit(),
            badge?.toBadgeType(),
            image,
            metricUnit.isWeightable
    )
    is CartOffer -> ReplacedItemData(
            offer?.title ?: "",
            getQuantityPerMetricUnit(),
            offer?.badge?.toBadgeType(),
            offer?.menuImageUrl,
            metricUnit.isWeightable
    )
    else -> null
}
