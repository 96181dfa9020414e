/*
 * Holds one reusable lazy-list item lambda that renders ListTitle, so every use shares the same
 * lambda instance instead of building a new one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// region ItemReplacementSelectionScreenKt
internal object ItemReplacementSelectionComposables {

    internal val listTitleItem: @Composable LazyItemScope.() -> Unit = {
        ListTitle()
    }
}
// endregion ItemReplacementSelectionScreenKt
