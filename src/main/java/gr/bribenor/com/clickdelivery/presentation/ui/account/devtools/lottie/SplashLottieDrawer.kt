/*
 * Shows a fully expanded bottom sheet with a bold title and two full-width buttons, one to pick an
 * animation and one to restore the default. Each button first animates the sheet closed in a
 * coroutine and only then calls its callback. Swiping the sheet away or tapping outside it goes to
 * onDismiss instead. The sheet state is created here and shared with PartialDrawer, which is what
 * lets the buttons close the same sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.PartialDrawer
import kotlinx.coroutines.launch
import ui.theme.Dimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashLottieDrawer(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onSelectLottieClicked: () -> Unit = {},
    onDefaultLottieClicked: () -> Unit = {}
) {
    // This scope follows the composition. It is needed because state.hide() is a suspend function
    // and cannot be called directly from onClick.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-open stop, so it opens fully
    // and hides straight to hidden.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The button paths never call onDismiss themselves, so a caller that clears its flag only in
    // onDismiss must also clear it in the other callbacks.
    PartialDrawer(
        modifier = modifier,
        sheetState = state,
        onDismissRequest = onDismiss
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingDimens.verticalExtraLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(StringResourceIds.dev_lottie),
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.SpacingDimens.horizontalMedium
                    ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
            )

            MainButton(
                title = stringResource(StringResourceIds.dev_lottie_select),
                onClick = {
                    coroutineScope.launch {
                        // hide() suspends until the closing animation ends. If the scope is
                        // cancelled before then, the callback on the next line never runs.
                        state.hide()
                        onSelectLottieClicked()
                    }
                },
                modifier = Modifier
                    .padding(
                        top = Dimens.SpacingDimens.verticalMedium
                    ),
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER
            )

            // The error background marks this as the destructive choice. Unlike the first button,
            // it has no top padding.
            MainButton(
                title = stringResource(StringResourceIds.dev_lottie_delete),
                onClick = {
                    coroutineScope.launch {
                        state.hide()
                        // The default callback keeps the same order as the select button: the
                        // sheet is hidden first, then the callback runs.
                        onDefaultLottieClicked()
                    }
                },
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        }

    }
}
