/*
 * Lets the user adjust an address location by panning a map under a pin that stays fixed in place,
 * then confirm it. EditPinScreen connects the screen to EditPinViewModel: it turns camera,
 * position, confirm and drawer-dismiss callbacks into intents, reads uiState with lifecycle
 * awareness, and reacts to one-off uiEvent values by calling the caller's navigation callbacks.
 * EditPinScreenContent does not use the view model; its only local state is whether the tooltip
 * above the pin is shown, which drives the tooltip's animated alpha and scale while the camera
 * moves.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.bribenor.domain.model.address.DomainAddress

import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FixedMapPin
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.MapTooltip
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer

import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun EditPinScreen(
    modifier: Modifier = Modifier,
    viewModel: EditPinViewModel = viewModel(),
    onPinVerified: (DomainAddress) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    AppTheme {
        // Keyed on Unit, so collection starts once when the screen enters composition and is not
        // restarted by recomposition. The callbacks it invokes are the ones captured at that first
        // composition.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { intent ->
                when (intent) {
                    is EditPinViewModel.ViewIntent.VerifiedPin -> onPinVerified(intent.address)
                    is EditPinViewModel.ViewIntent.DismissFlow -> onBackClicked()
                }
            }
        }

        // Every read of uiState below comes from this snapshot, so a new mapConfig or errorDrawer
        // value triggers recomposition of the content and the drawer.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        EditPinScreenContent(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            mapConfig = uiState.mapConfig,
            onBackClicked = onBackClicked,
            onCameraMoveStarted = { viewModel.processIntent(CameraMoveStarted.INSTANCE) },
            onConfirmClicked = { viewModel.processIntent(ConfirmClicked.INSTANCE) },
            onPositionChanged = { location -> viewModel.processIntent(PositionChanged(location)) },
        )

        // The drawer is shown for as long as the state holds a non-null errorDrawer. Dismissing it
        // only sends an intent; the drawer disappears only once the view model publishes a state
        // without it.
        uiState.errorDrawer?.let { drawer ->
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(ErrorDrawerDismissed.INSTANCE) },
                title = stringResource(drawer.titleRes),
                message = stringResource(drawer.messageRes),
            )
        }
    }
}

@Composable
internal fun EditPinScreenContent(
    modifier: Modifier = Modifier,
    mapConfig: MapConfig = MapConfig(),
    onBackClicked: () -> Unit = {},
    onCameraMoveStarted: () -> Unit = {},
    onConfirmClicked: () -> Unit = {},
    onPositionChanged: (ViewLocation) -> Unit = {},
) {
    // The tooltip hides while the camera moves and reappears once it stops
    var showTooltip by remember { mutableStateOf(true) }

    // Fades between fully visible (1) and fully transparent (0) over 300 ms whenever showTooltip
    // flips.
    val tooltipAlpha = animateFloatAsState(
        targetValue = if (showTooltip) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 300),
        label = "TooltipAlphaAnimation",
    )

    // Shrinks to 65% while hidden. The low-bouncy, low-stiffness spring makes the tooltip
    // overshoot slightly as it grows back to full size.
    val tooltipScale = animateFloatAsState(
        targetValue = if (showTooltip) 1.0f else 0.65f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow,
        ),
        label = "TooltipScaleAnimation",
    )

    Box(modifier = modifier) {
        Column {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // A camera move hides the tooltip before the move is reported to the caller.
                // Move-finished only restores the tooltip and is not forwarded. Position updates
                // pass straight through to the caller.
                MapContainer(
                    mapConfig = mapConfig,
                    modifier = Modifier.fillMaxSize(),
                    onCameraMoveStarted = {
                        showTooltip = false
                        onCameraMoveStarted()
                    },
                    onCameraMoveFinished = {
                        showTooltip = true
                    },
                    onPositionChanged = onPositionChanged,
                )

                // contentAlignment Center keeps the pin centred over the map area while the map
                // pans underneath it.
                FixedMapPin(
                    markerOffset = {
                        MapTooltip(
                            modifier = Modifier
                                .padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                                .graphicsLayer {
                                    // Reading the animated values inside graphicsLayer defers the
                                    // reads to the draw phase, so each animation frame redraws the
                                    // tooltip without recomposing it.
                                    alpha = tooltipAlpha.value
                                    scaleX = tooltipScale.value
                                    scaleY = tooltipScale.value
                                },
                        )
                    },
                )
            }

            // Placed below the map, because the map Box takes all remaining height through
            // weight(1f).
            MainButton(
                title = stringResource(StringResourceIds.address_confirm),
                onClick = onConfirmClicked,
                spacing = ItemSpacing.SPACING_WITH_BORDER,
            )
        }

        // Drawn last in the outer Box, so it sits on top of the map at the top-start corner.
        // statusBarsPadding keeps it clear of the status bar.
        BackButton(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = Dimens.PaddingDimens.topPadding)
                .singleClick(useRipple = true) {
                    onBackClicked()
                },
        )
    }
}

/**
 * Renders the content with its default empty MapConfig and no-op callbacks.
 */
@Preview
@Composable
private fun EditPinScreenContentPreview() {
    AppTheme(true) {
        EditPinScreenContent()
    }
}
