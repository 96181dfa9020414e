package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapScreenContent

/**
 * The delivery-location map screen (missing from the tree; written from DeliveryLocationComposeFragment,
 * DeliveryLocationViewModel and the preview in DeliveryLocationMapComposables). Each view model event
 * becomes one callback, as AddressMapScreen does: a confirmed location continues, an edit click passes
 * the order id on, and a dismissed flow goes back.
 */
@Composable
fun DeliveryLocationMapScreen(
    modifier: Modifier = Modifier,
    viewModel: DeliveryLocationViewModel = viewModel(),
    onBack: () -> Unit = {},
    onContinue: (ViewLocation) -> Unit = {},
    onEditAddress: (Long) -> Unit = {},
) {
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is DeliveryLocationViewModel.UiEvent.LocationConfirmed -> onContinue(event.location)
                is DeliveryLocationViewModel.UiEvent.LocationEditClicked -> onEditAddress(event.orderId)
                is DeliveryLocationViewModel.UiEvent.DismissFlow -> onBack()
            }
        }
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    DeliveryLocationMapScreenContent(
        title = uiState.title,
        subtitle = uiState.subtitle,
        mapConfig = uiState.mapConfig,
        modifier = modifier,
        onBackClicked = onBack,
        onConfirmClicked = { viewModel.processIntent(ConfirmClickedAction.INSTANCE) },
        onEditClicked = { viewModel.processIntent(EditPinClickedAction.INSTANCE) },
    )
}

/**
 * The same map, title, subtitle, confirm and edit buttons and back button as the address map screen.
 */
@Composable
internal fun DeliveryLocationMapScreenContent(
    title: String,
    subtitle: String,
    mapConfig: MapConfig,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit = {},
    onConfirmClicked: () -> Unit = {},
    onEditClicked: () -> Unit = {},
) {
    AddressMapScreenContent(
        title = title,
        subtitle = subtitle,
        mapConfig = mapConfig,
        modifier = modifier,
        onBackClicked = onBackClicked,
        onConfirmClicked = onConfirmClicked,
        onEditClicked = onEditClicked,
    )
}
