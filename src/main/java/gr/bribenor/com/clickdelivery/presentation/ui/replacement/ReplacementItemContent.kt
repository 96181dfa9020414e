/*
 * Draws one row of a lazy list. invoke looks up the item by index and renders it with
 * ItemForReplacement, with the order number hidden. The three id callbacks are passed through
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.compose.composable.item.ItemForReplacement
import cart.replacement.ReplacementItemData

class ReplacementItemContent(
    private val items: List<ReplacementItemData>,
    private val onRefundClicked: (String) -> Unit,
    private val onEditClicked: (String) -> Unit,
    private val onReplaceClicked: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be in range for items, or this throws, so the list's count must equal
        // items.size.
        val item = items[index]
        ItemForReplacement(item = item,
            showOrderNumber = false,
            refundClick = onRefundClicked,
            editClick = onEditClicked,
            addReplacement = onReplaceClicked)
    }
}
