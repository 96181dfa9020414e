/*
 * Renders the address suggestion at a given list index and wires its click to a
 * SuggestionClickHandler. That handler hides the keyboard before it reports the id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import app.address.Address
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController

class SuggestionItemContent(
    private val items: List<Address>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onItemClicked: (String) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        AddressSuggestion(
            item = items[index],
            onClick = remember(keyboardController, onItemClicked) {
                SuggestionClickHandler(
                    keyboardController = keyboardController,
                    onItemClicked = onItemClicked
                )
            }
        )
    }
}
