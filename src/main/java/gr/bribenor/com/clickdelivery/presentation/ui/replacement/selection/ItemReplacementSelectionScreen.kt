/*
 * Shows suggested replacement items in a drawer under a countdown toolbar and reports which one
 * the user picks. The bottom-sheet composable owns the sheet state and a coroutine scope and
 * passes the suggestions to the content composable, which renders a title row followed by one row
 * per suggestion. Pressing replace on a row first hides the sheet and only then passes the row's
 * String up, while tapping the row itself forwards it at once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.FullScreenDrawer
import gr.bribenor.com.clickdelivery.compose.composable.TimerToolbar
import gr.bribenor.com.clickdelivery.compose.composable.item.ReplacementItemInReplacementMode
import cart.replacement.ReplacementItemData
import kotlinx.coroutines.launch
import ui.theme.Dimens
import theme.scrimLowTransparency

/**
 * remainingTime arrives already formatted, and every callback defaults to doing nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemReplacementSelectionBottomSheet(
    suggestions: List<ReplacementItemData>,
    remainingTime: String,
    onDismiss: () -> Unit = {},
    replaceClicked: (String) -> Unit = {},
    onReplacementClicked: (String) -> Unit = {},
) {
    // skipPartiallyExpanded = false lets the sheet rest half open; this one state object both
    // drives the drawer and is hidden later, so both uses must share it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // hide() suspends and click callbacks do not, so this composition-bound scope runs it; if the
    // composition leaves before hiding finishes, the coroutine is cancelled and replaceClicked
    // never runs.
    val scope = rememberCoroutineScope()
    // The toolbar height and topBarPadding use the same dimension, so changing one alone puts them
    // out of step. remainingTime is inserted into a string resource rather than shown raw.
    FullScreenDrawer(
        onClose = onDismiss,
        state = sheetState,
        topBarPadding = Dimens.ReplacementDimens.topBarHeight,
        scrimColor = MaterialTheme.colorScheme.scrimLowTransparency,
        content = {
            TimerToolbar(
                modifier = Modifier
                    .height(Dimens.ReplacementDimens.topBarHeight)
                    .shadow(elevation = Dimens.elevationMedium),
                title = stringResource(R.string.item_replacement_selection_screen_title),
                remainingTime = stringResource(R.string.item_replacement_timer, remainingTime),
                onClose = onDismiss
            )
        },
        drawerContent = {
            ItemReplacementSelectionContent(
                items = suggestions,
                replaceClicked = { id ->
                    // Hide the sheet first, then report the chosen item.
                    scope.launch {
                        // hide() returns only after the sheet has finished hiding, which is what
                        // delays the callback below.
                        sheetState.hide()
                        replaceClicked(id)
                    }
                },
                onReplacementClicked = onReplacementClicked
            )
        }
    )
}

@Composable
fun ItemReplacementSelectionContent(
    items: List<ReplacementItemData>,
    replaceClicked: (String) -> Unit = {},
    onReplacementClicked: (String) -> Unit = {},
) {
    // Padding comes before background, so the surface color fills only the padded inner area. Rows
    // are keyed by each item's hashCode, so Compose ties row state to that value as the list
    // changes.
    LazyColumn(
        modifier = Modifier.padding(
            top = Dimens.SpacingDimens.verticalExtraLarge,
            bottom = Dimens.SpacingDimens.verticalSmall
        ).background(MaterialTheme.colorScheme.surface).fillMaxWidth(),
        content = {
            item { ListTitle() }
            items(items, key = { it.hashCode() }) { item ->
                ReplacementItemInReplacementMode(
                    replacementItemData = item,
                    onReplaceClicked = replaceClicked,
                    onItemClicked = onReplacementClicked
                )
            }
        }
    )
}

/**
 * Emitted as the first lazy item, so the heading scrolls away with the list instead of staying
 * fixed.
 */
@Composable
internal fun ListTitle() {
    Column(
        modifier = Modifier.padding(
            start = Dimens.SpacingDimens.horizontalMedium,
            end = Dimens.SpacingDimens.horizontalLarge,
        )
    ) {
        Text(
            text = stringResource(R.string.item_replacement_selection_screen_title),
            style = MaterialTheme.typography.titleLarge.copy(fontSize = Dimens.TextSizeDimens.large),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalExtraSmall),
            text = stringResource(R.string.item_replacement_selection_screen_description),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
