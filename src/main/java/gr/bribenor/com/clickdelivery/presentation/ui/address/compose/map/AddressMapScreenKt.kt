/*
 * Shows an address on a full-size map, with a bottom card holding a title, a subtitle and confirm
 * and edit buttons, and a back button laid over the top. AddressMapScreen reads state from
 * AddressMapViewModel and sends button taps to it as intent objects. It turns the view model's
 * one-shot uiEvent emissions into the navigation callbacks. AddressMapScreenContent measures the
 * bottom card and passes its height to the map as bottom inner padding. Loading and error overlays
 * are drawn over everything when the state asks for them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer
import com.bribenor.domain.model.address.DomainAddress
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun AddressMapScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressMapViewModel = viewModel(),
    onAddressConfirmed: (DomainAddress) -> Unit = {},
    onEditAddress: (DomainAddress) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    AppTheme {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves; recomposition does not restart it. DismissFlow reuses
        // onBackClicked, so a dismissal from the view model and a tap on the back button take the
        // same navigation path.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is AddressMapViewModel.Intent2.AddressSaved -> onAddressConfirmed(event.address)
                    is AddressMapViewModel.Intent2.AddressEditClicked -> onEditAddress(event.address)
                    is AddressMapViewModel.Intent2.DismissFlow -> onBackClicked()
                }
            }
        }

        // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
        // the content below.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // The confirm and edit taps do not call onAddressConfirmed or onEditAddress directly. They
        // only send intents, and the result comes back later as an AddressSaved or
        // AddressEditClicked event.
        AddressMapScreenContent(
            title = uiState.title,
            subtitle = uiState.subtitle,
            mapConfig = uiState.mapConfig,
            modifier = modifier,
            onBackClicked = onBackClicked,
            onConfirmClicked = { viewModel.processIntent(ConfirmClicked.INSTANCE) },
            onEditClicked = { viewModel.processIntent(EditClicked.INSTANCE) }
        )

        // Dismissing the dialog only reports LoaderDismissed. The dialog stays visible until the
        // view model clears loading.
        if (uiState.loading) {
            LoadingDialog(
                onDismiss = { viewModel.processIntent(LoaderDismissed.INSTANCE) }
            )
        }
        // The error value itself is never shown; any non-null error shows the same fixed failure
        // title and save-failed message.
        if (uiState.error != null) {
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(ErrorDismissed.INSTANCE) },
                title = stringResource(id = StringResourceIds.failure),
                message = stringResource(id = StringResourceIds.address_save_failed),
            )
        }
    }
}

@Composable
internal fun AddressMapScreenContent(
    title: String,
    subtitle: String,
    mapConfig: MapConfig,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit = {},
    onConfirmClicked: () -> Unit = {},
    onEditClicked: () -> Unit = {},
) {
    // This starts at 0.dp, so the first frame gives the map no bottom padding. Once the card is
    // laid out, the callback below stores its height and recomposition applies it. For example, a
    // 600 px card at density 2.5 becomes 240.dp.
    var bottomHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Children draw in declaration order: the map first, then the card over it, then the back
    // button on top.
    Box(modifier = modifier) {
        MapContainer(
            mapConfig = mapConfig,
            modifier = Modifier.fillMaxSize(),
            innerPadding = PaddingValues(bottom = bottomHeight)
        )
        BottomContent(
            title = title,
            subtitle = subtitle,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { bottomHeight = with(density) { it.size.height.toDp() } },
            onConfirmClicked = onConfirmClicked,
            onEditClicked = onEditClicked,
        )

        // With no alignment given, the button sits at the Box's top start, and statusBarsPadding
        // keeps it below the status bar.
        BackButton(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = Dimens.TopBarDimens.topPadding)
                .singleClick(useRipple = true) { onBackClicked() })
    }
}

@Composable
private fun AddressMapScreenContentPreview() {
    // Uses placeholder strings and a default MapConfig; every callback is a no-op.
    AppTheme(true) {
        AddressMapScreenContent(
            title = "Title",
            subtitle = "Subtitle",
            mapConfig = MapConfig(),
        )
    }
}


@Composable
private fun BottomContent(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onConfirmClicked: () -> Unit = {},
    onEditClicked: () -> Unit = {},
) {
    // Only the top corners are rounded, so the card reads as a sheet rising from the screen's
    // bottom edge.
    val shape = RoundedCornerShape(
        topStart = Dimens.radiusMedium,
        topEnd = Dimens.radiusMedium
    )
    // The shadow comes before clip so it is drawn outside the clipped area with the same shape.
    // The padding comes after background, so the top gap stays filled with the surface colour.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = Dimens.elevation, shape = shape)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = Dimens.SpacingDimens.verticalExtraLarge),
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.SpacingDimens.horizontalMedium),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                )
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.SpacingDimens.horizontalMedium,
                        top = Dimens.SpacingDimens.verticalSmall,
                        end = Dimens.SpacingDimens.horizontalMedium,
                        bottom = Dimens.SpacingDimens.verticalMedium,
                    ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )

            // The confirm button keeps MainButton's default colours. The edit button below
            // overrides them with surfaceVariant and onSurface so the two actions look different.
            MainButton(
                title = stringResource(id = StringResourceIds.address_confirm),
                onClick = onConfirmClicked,
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER,
            )

            MainButton(
                title = stringResource(id = StringResourceIds.edit),
                onClick = onEditClicked,
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                contentColor = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
