/*
 * Extension helpers that give cart items a string id, build bracketed tracking strings, work out
 * how long a replacement offer has left, and look up suggestions for a replaced item. The id from
 * getId is the key used throughout. getReplacedItem and getReplacementSuggestions match replaced
 * items by it, and getSelectedReplacementCartProduct matches suggestions by it. Suggestions are
 * turned into ReplacementItemData, and the one already chosen is flagged.
 */
package app.cart2

import app.soltatro.toReplacementItemData
import cart.replacement.ReplacementItemData
import cart.replacement.ReplacementSelection
import cart.replacement.ReplacementSelection.None as NoneSelection
import cart.replacement.ReplacementSelection.Refund as RefundSelection
import cart.replacement.ReplacementSelection.Item as SelectedReplacement
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import replacement.ItemsReplacement

/**
 * Products use productId and offers use their offer id. A null offer gives the text "null" rather
 * than null, and any other item type gives null.
 */
fun CartItem.getId(): String? {
    return when (this) {
        is CartProduct -> productId
        is CartOffer -> "${offer?.id}"
        else -> null
    }
}

/**
 * Each entry is "id;quantity;unit;;", and types other than product or offer add an empty entry.
 * For example, two products give "[p1;2;kg;;,p2;1;pc;;]".
 */
fun ItemsReplacement.getItemsForTracking(): String = items.joinToString(",", "[", "]") {
    when (val item = it.item) {
        is CartProduct -> "${item.getId()};${item.quantity};${item.metricUnit.unit};;"
        is CartOffer -> "${item.getId()};${item.quantity};${item.metricUnit.unit};;"
        else -> ""
    }
}

val ItemsReplacement.remainingTimeMillis: Long
    get() {
        // With no expiration set, no time is reported as left.
        val expiration = expirationTime ?: return 0L
        val remainingTime = expiration - System.currentTimeMillis()
        // Expirations already in the past are clamped to 0, so callers never see a negative value.
        return if (remainingTime <= 0L) 0L else remainingTime
    }

/**
 * Integer division truncates, so 1999 ms gives 1 second.
 */
val ItemsReplacement.remainingTimeInSec: Long get() = remainingTimeMillis / 1_000

fun ItemsReplacement.getReplacedItem(id: String): ItemsReplacement.Item? = items.firstOrNull { it.item.getId() == id }

fun ItemsReplacement.getReplacementSuggestions(replacement: ReplacementItemData?): List<ReplacementItemData>? {
    // A null replacement compares against a null id. The result is null when no item matches or
    // the matched item has no suggestions.
    return items.firstOrNull { it.item.getId() == replacement?.id }?.let { item ->
        item.suggestions?.toReplacementItemData()?.markAlreadySelectedReplacement(replacement?.selectedReplacement)
    }
}

fun ItemsReplacement.Item.getSelectedReplacement(replacementId: String): ReplacementItemData? {
    return getSelectedReplacementCartProduct(replacementId)?.toReplacementItemData()
}

fun ItemsReplacement.Item.getSelectedReplacementCartProduct(replacementId: String): CartItem? {
    return suggestions.firstOrNull { it.getId() == replacementId }
}

fun List<ReplacementItemData>.markAlreadySelectedReplacement(selection: ReplacementSelection?): List<ReplacementItemData> {
    // Only an Item selection flags anything. Every entry whose id equals the selected item's id is
    // copied with the flag set, and the others are returned unchanged.
    return if (selection is SelectedReplacement) {
        map { if (it.id == selection.selectedItem.id) it.copy(isSelectedAsReplacement = true) else it }
    } else {
        this
    }
}

fun List<ReplacementItemData>.getDescriptionForTracking(): String = joinToString(",", "[", "]") {
    it.getDescriptionForTracking()
}


fun ReplacementItemData.getDescriptionForTracking() = when(val selection = selectedReplacement) {
    is SelectedReplacement -> "$id;$quantity;${metricUnit.unit},${selection.selectedItem.id};${selection.selectedItem.quantityLabel};${selection.selectedItem.metricUnit.unit}"
    NoneSelection, RefundSelection -> "$id;$quantity;${metricUnit.unit}"
}
