/*
 * Shows a modal bottom sheet that asks the user to confirm deleting an address and reports the
 * choice. Both buttons first animate the sheet closed in a coroutine tied to this composition, and
 * only after that call the caller's confirm or cancel callback. The confirm callback receives the
 * same id the sheet was built with. A dismiss request from the sheet goes to onDismiss instead,
 * which does nothing by default.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.PartialDrawer
import ui.theme.AppTheme
import ui.theme.Dimens
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressDeleteConfirmationDrawer(
    id: Long,
    onConfirmClicked: (Long) -> Unit,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {}
) {
    // This scope is cancelled when the drawer leaves composition, so a pending hide and its
    // callback stop with it.
    val scope = rememberCoroutineScope()
    // Skipping the partial state makes the sheet open fully, and hide() go straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The same sheetState goes to PartialDrawer so that the buttons' hide() calls animate the
    // sheet it shows.
    PartialDrawer(modifier = modifier, sheetState = sheetState, onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingDimens.verticalExtraLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title uses the same string as the confirm button below.
            Text(
                text = stringResource(StringResourceIds.bottom_sheet_remove_address_remove_address_text),
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingDimens.horizontalMedium),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
            )

            Text(
                text = stringResource(StringResourceIds.bottom_sheet_remove_address_subtitle),
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingDimens.horizontalMedium),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            MainButton(
                title = stringResource(StringResourceIds.bottom_sheet_remove_address_remove_address_text),
                onClick = {
                    scope.launch {
                        // hide() suspends until the closing animation ends, so the caller only
                        // learns of the choice once the sheet is gone. If hide is cancelled,
                        // onConfirmClicked is never called.
                        sheetState.hide()
                        onConfirmClicked(id)
                    }
                },
                modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalMedium),
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER
            )
            // Surface-coloured background with onSurface text sets this button apart from the
            // confirm button above.
            MainButton(
                title = stringResource(StringResourceIds.cancel),
                onClick = {
                    scope.launch {
                        sheetState.hide()
                        onCancelClicked()
                    }
                },
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
@Preview(showBackground = true)
@Composable
private fun ConfirmationDrawerPreview() {
    AppTheme(true) { }
}
