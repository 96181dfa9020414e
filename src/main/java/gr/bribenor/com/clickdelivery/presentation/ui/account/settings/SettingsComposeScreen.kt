/*
 * Renders the settings list by collecting the view model's UI state and handing its items, a fixed
 * title, a fresh list scroll state, the two click callbacks and a version string to SettingsList;
 * the preview draws it inside AppTheme with the default no-op callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.SettingsList
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import ui.theme.AppTheme

@Composable
fun SettingsComposeScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onItemClick: (UserAccountMenuItem) -> Unit = {},
    viewModel: SettingsViewModel = viewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and each
    // new items list recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    SettingsList(
        stringResource(R.string.drawer_language_and_settings),
        uiState.items,
        rememberLazyListState(),
        onBackClick,
        onItemClick,
        modifier,
        viewModel.getVersionText(context)
    )
}

@Preview(showBackground = true)
@Composable
private fun SettingsScreenPreview() {
    AppTheme(true) {
        SettingsComposeScreen()
    }
}
