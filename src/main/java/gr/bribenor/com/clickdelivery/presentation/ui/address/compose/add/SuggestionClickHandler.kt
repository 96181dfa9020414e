/*
 * Click callback for a suggestion. It hides the software keyboard when a controller is present,
 * then forwards the id to onItemClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SuggestionClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val onItemClicked: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(id: String) {
        keyboardController?.hide()
        onItemClicked.invoke(id)
    }
}
