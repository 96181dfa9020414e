/*
 * Shows a list of RadioSelectionItem entries as radio rows in a PartialDrawer bottom sheet, each
 * with its label and a radio button set from its selected flag. Tapping a row or its radio button
 * launches a coroutine that first hides the sheet and then reports the tapped item through
 * onSelected. A dismiss request from the sheet goes to onDismiss. Every row shares one sheet state
 * and one coroutine scope, and the caller owns which item is selected.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import kotlinx.coroutines.launch
import ui.theme.Dimens

/**
 * The opt-in is required because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RadioSelectionDrawer(
    items: List<RadioSelectionItem>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onSelected: (RadioSelectionItem) -> Unit = {}
) {
    // hide() is a suspend function, so taps need a scope; this scope is cancelled when the drawer
    // leaves composition, and any pending onSelected call is cancelled with it.
    val coroutineScope = rememberCoroutineScope()

    // With skipPartiallyExpanded set, the sheet opens fully expanded and hides without stopping at
    // a half-open step.
    val bottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

    PartialDrawer(
        modifier = modifier,
        sheetState = bottomSheetState,
        content = {

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.SpacingDimens.medium)
            ) {

                // Rows are keyed by label, so labels must be unique: two items both labelled
                // "Cash" give duplicate keys, which LazyColumn rejects at runtime.
                items(
                    items.size,
                    key = { items[it].label },
                    contentType = { null }
                ) { position ->
                    val item = items[position]

                    Row(
                        modifier = Modifier
                            .singleClick(useRipple = false) {
                                // hide() suspends until the sheet's hide animation finishes, so
                                // onSelected runs only after the sheet is hidden, and never if the
                                // job is cancelled first.
                                coroutineScope.launch {
                                    bottomSheetState.hide()
                                    onSelected(item)
                                }
                            }
                            .padding(vertical = Dimens.SpacingDimens.verticalMedium)
                            .semantics(mergeDescendants = true) { },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    )
                    {

                        // Removes the minimum touch target around the radio button
                        CompositionLocalProvider(
                            LocalMinimumInteractiveComponentSize provides 0.dp
                        ) {
                            // The radio button repeats the row's hide-then-select action, so a tap
                            // on either one has the same effect.
                            RadioButton(
                                selected = item.selected,
                                onClick = {
                                    coroutineScope.launch {
                                        bottomSheetState.hide()
                                        onSelected(item)
                                    }
                                },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = MaterialTheme.colorScheme.primary,
                                    unselectedColor = MaterialTheme.colorScheme.surfaceContainerLowest
                                )
                            )
                        }

                        // The weight gives the label the row's remaining width, and the single
                        // line with ellipsis keeps a long label from pushing the button aside.
                        Text(
                            text = item.label,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    horizontal = Dimens.SpacingDimens.horizontalMedium
                                )

                        )
                    }
                }
            }
        },
        onDismissRequest = onDismiss
    )


}
