/*
 * Shows a developer-tools settings list built from the view model's state and sends every user
 * action back through processIntent. One-off effects from uiEvent call the restart and
 * accessibility callbacks that the caller passes in. Two optional drawers are shown only while the
 * state asks for them: an environment picker and a splash-animation picker. Choosing a custom
 * animation closes its drawer and opens the system document picker for JSON files, and the picked
 * file goes back to the view model as FileSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.RadioSelectionDrawer
import gr.bribenor.com.clickdelivery.compose.composable.SettingsList
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie.SplashLottieDrawer
import gr.bribenor.com.clickdelivery.utils.extensions.fileName
import ui.theme.AppTheme

@Composable
internal fun DeveloperToolsScreen(
    modifier: Modifier = Modifier,
    viewModel: DevToolsViewModel = viewModel(),
    onAppRestart: () -> Unit = {},
    onOpenAccessibilitySettings: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    AppTheme {
        val context = LocalContext.current
        val fileLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.OpenDocument()
        ) { uri: Uri? ->
            uri?.let {
                // Taking a persistable read grant lets the chosen document be opened again later,
                // after the picker's temporary access would otherwise lapse.
                context.contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                val name = it.fileName(context)
                viewModel.processIntent(DevToolsViewModel.DevToolsIntent.FileSelected(it, name))
            }
        }

        // Keyed on Unit, so effect collection starts once when the screen enters composition and
        // is cancelled when it leaves, and recomposition does not restart it.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { effect ->
                when (effect) {
                    is DevToolsViewModel.DevToolsEffect.RestartApp -> onAppRestart()
                    is DevToolsViewModel.DevToolsEffect.OpenAccessibilitySettings -> onOpenAccessibilitySettings()
                }
            }
        }

        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        SettingsList(
            title = stringResource(R.string.dev_tools),
            items = uiState.items,
            listState = rememberLazyListState(),
            onBackPressed = onBackClick,
            onItemSelected = { viewModel.processIntent(DevToolsViewModel.DevToolsIntent.ItemSelected(it)) },
            modifier = modifier
        )

        // The drawer exists only while environmentDrawer is non-null, so dismissing it relies on
        // the view model clearing that field.
        uiState.environmentDrawer?.let { drawer ->
            RadioSelectionDrawer(
                items = drawer,
                onDismiss = { viewModel.processIntent(DevToolsViewModel.DevToolsIntent.EnvironmentDrawerDismissed) },
                onSelected = { viewModel.processIntent(DevToolsViewModel.DevToolsIntent.EnvironmentSelected(it)) }
            )
        }

        if (uiState.showSplashLottieDrawer) {
            SplashLottieDrawer(
                onDismiss = { viewModel.processIntent(DevToolsViewModel.DevToolsIntent.LottieDrawerDismissed) },
                onSelectLottieClicked = {
                    viewModel.processIntent(DevToolsViewModel.DevToolsIntent.LottieDrawerDismissed)
                    fileLauncher.launch(arrayOf("application/json"))
                },
                onDefaultLottieClicked = { viewModel.processIntent(DevToolsViewModel.DevToolsIntent.DefaultLottieSelected) }
            )
        }
    }
}
