/*
 * Shows a full-screen map where the user moves the map under a fixed centre pin to pick a delivery
 * location, then confirms it. EditDeliveryLocationPinScreen connects the screen to PinViewModel.
 * It reads uiState for the map config, location validity and camera reset flag. It forwards map
 * movement, confirm taps and error-banner taps as intents, and it collects one-off uiEvent values
 * to run the navigation callbacks. EditDeliveryLocationPinScreenContent keeps one piece of local
 * state, tooltip visibility, which follows camera movement and drives the tooltip and error-banner
 * animations. Two previews render the content in its invalid and default states.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin

import app.messaging.ItemState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.FixedMapPin
import gr.bribenor.com.clickdelivery.compose.composable.MapTooltip
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun EditDeliveryLocationPinScreen(
    modifier: Modifier = Modifier,
    viewModel: PinViewModel = viewModel(),
    onBackClicked: () -> Unit,
    onLocationConfirmed: (ViewLocation, ItemState) -> Unit,
) {
    AppTheme {
        // Keyed on Unit, this coroutine starts once when the screen enters composition and keeps
        // collecting until it leaves. A LocationConfirmed event passes the location and its source
        // outward. DismissFlow reuses onBackClicked, so both ways of leaving go through the same
        // callback.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is PinViewModel.PinIntent.LocationConfirmed ->
                        onLocationConfirmed(event.location, event.source)

                    is PinViewModel.PinIntent.DismissFlow ->
                        onBackClicked()
                }
            }
        }

        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so
        // the state is not updated in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Confirm and error taps go through processIntent, and the view model answers through
        // uiEvent. The back button calls onBackClicked directly without involving the view model.
        EditDeliveryLocationPinScreenContent(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            mapConfig = uiState.mapConfig,
            isLocationValid = uiState.isLocationValid,
            resetCameraPosition = uiState.resetCameraPosition,
            onBackClicked = onBackClicked,
            onLocationErrorClicked = {
                viewModel.processIntent(PinLocationErrorClickedAction.INSTANCE)
            },
            onConfirmClicked = {
                viewModel.processIntent(PinConfirmClickedAction.INSTANCE)
            },
            onPositionChanged = { viewModel.processIntent(PositionChanged(it)) },
        )
    }
}

@Composable
@Suppress("LongMethod")
internal fun EditDeliveryLocationPinScreenContent(
    modifier: Modifier = Modifier,
    mapConfig: MapConfig = MapConfig(),
    isLocationValid: Boolean = true,
    resetCameraPosition: Boolean = false,
    onBackClicked: () -> Unit = {},
    onLocationErrorClicked: () -> Unit = {},
    onConfirmClicked: () -> Unit = {},
    onPositionChanged: (ViewLocation) -> Unit = {},
) {
    // The tooltip is hidden while the map camera is moving.
    var showTooltip by remember { mutableStateOf(true) }
    // The tooltip fades between fully visible (1) and invisible (0) over 300 ms whenever
    // showTooltip flips.
    val tooltipAlpha by animateFloatAsState(
        targetValue = if (showTooltip) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "TooltipAlphaAnimation",
    )

    // While hidden, the tooltip shrinks to 0.65 of its size. A damping ratio below 1 gives a
    // slight overshoot when it springs back to full size.
    val tooltipScale by animateFloatAsState(
        targetValue = if (!showTooltip) 0.65f else 1f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
        label = "TooltipScaleAnimation",
    )

    Box(
        modifier = modifier,
    ) {
        Column {
            // weight(1f) gives the map all the column height left after MainButton has been
            // measured.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Starting a camera move hides the tooltip, and finishing one shows it again.
                // Camera positions are passed unchanged to onPositionChanged.
                MapContainer(
                    mapConfig = mapConfig,
                    modifier = Modifier.fillMaxSize(),
                    resetCameraPosition = resetCameraPosition,
                    onCameraMoveStarted = { showTooltip = false },
                    onCameraMoveFinished = { showTooltip = true },
                    onPositionChanged = onPositionChanged,
                )

                // The pin is centred by the Box's contentAlignment, so it stays still while the
                // map moves beneath it. The map position under the pin is the chosen location.
                FixedMapPin(
                    markerOffset = {
                        MapTooltip(
                            modifier = Modifier
                                .padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                                .graphicsLayer {
                                    // Reading the animated values inside the graphicsLayer block
                                    // applies each frame in the layer phase, so the animation does
                                    // not recompose MapTooltip.
                                    alpha = tooltipAlpha
                                    scaleX = tooltipScale
                                    scaleY = tooltipScale
                                },
                            title = R.string.move_pin,
                            description = R.string.edit_delivery_location_pin_tip,
                        )
                    },
                )

                // The banner appears only when the camera is at rest and the location is invalid.
                // The lambdas `{ it }` slide it by its own full height, so it enters from and
                // leaves past the bottom edge.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showTooltip && !isLocationValid,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it },
                ) {
                    // Tapping the banner sends PinLocationErrorClickedAction to the view model.
                    LocationErrorContent(onErrorClicked = onLocationErrorClicked)
                }
            }

            // The button is turned off and shown in muted surface colours while the location is
            // invalid. With enabled false, onConfirmClicked cannot fire.
            MainButton(
                title = stringResource(R.string.send_location),
                onClick = onConfirmClicked,
                spacing = ItemSpacing.SPACING_WITH_BORDER,
                backgroundColor = if (isLocationValid) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.surfaceContainer
                },
                contentColor = if (isLocationValid) {
                    MaterialTheme.colorScheme.onPrimary
                } else {
                    MaterialTheme.colorScheme.outlineVariant
                },
                enabled = isLocationValid,
            )
        }

        // Drawn after the Column in the outer Box, the back button sits on top of the map.
        // statusBarsPadding keeps it below the system status bar.
        BackButton(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = Dimens.PaddingDimens.topPadding)
                .singleClick(isIconButton = true, onClick = { onBackClicked() }),
        )
    }
}

@Composable
private fun LocationErrorContent(
    onErrorClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the top corners are rounded because the banner is aligned to the bottom edge of the map
    // area, directly above the button.
    val shape = RoundedCornerShape(topStart = Dimens.radiusMedium, topEnd = Dimens.radiusMedium)

    // Modifier order matters here. Shadow and background come before singleClick and padding, so
    // the colour and click area cover the padded content. The Button role tells accessibility
    // services that the whole column can be tapped.
    Column(
        modifier = modifier
            .semantics { role = Role.Button }
            .fillMaxWidth()
            .shadow(elevation = Dimens.elevation, shape = shape)
            .background(MaterialTheme.colorScheme.error, shape)
            .singleClick(useRipple = false, onClick = { onErrorClicked() })
            .padding(Dimens.SpacingDimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.edit_delivery_location_pin_error),
            color = MaterialTheme.colorScheme.onError,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
        )

        Row(
            modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalExtraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.edit_delivery_location_pin_reset),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )

            // contentDescription is null because the text beside the icon already describes the
            // reset action.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_reset),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Dimens.SpacingDimens.horizontalSmall)
                    .size(Dimens.IconSizes.extraSmall),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
            )
        }
    }
}

@Preview
@Composable
private fun EditDeliveryLocationPinScreenContentErrorPreview() {
    // With isLocationValid false and showTooltip starting true, this preview shows the error
    // banner and the greyed-out button.
    AppTheme(darkTheme = true) {
        EditDeliveryLocationPinScreenContent(isLocationValid = false)
    }
}

@Preview
@Composable
private fun EditDeliveryLocationPinScreenContentPreview() {
    // With all defaults (an empty MapConfig and a valid location), this preview shows the enabled
    // button and no banner.
    AppTheme(darkTheme = true) {
        EditDeliveryLocationPinScreenContent()
    }
}
