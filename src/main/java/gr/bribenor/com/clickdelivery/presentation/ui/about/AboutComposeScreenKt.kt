/*
 * Shows the About screen as a settings list inside a background-coloured surface. The title comes
 * from a string resource, and the rows come from the view model's UI state, which is collected
 * with lifecycle awareness. Back presses and row selections go straight to the caller's callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.SettingsList
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import ui.theme.AppTheme

@Composable
fun AboutComposeScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onItemClick: (item: UserAccountMenuItem) -> Unit = {},
    viewModel: AboutViewModel = viewModel(),
) {
    // Because the state is read through delegation, each new state the flow emits recomposes this
    // function with the new rows.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        SettingsList(
            title = stringResource(StringResourceIds.about_title),
            items = uiState.items,
            listState = rememberLazyListState(),
            onBackPressed = onBackClick,
            onItemSelected = onItemClick,
        )
    }
}

@Composable
private fun SettingsScreenPreview() {
    AppTheme(true) {
        AboutComposeScreen()
    }
}
