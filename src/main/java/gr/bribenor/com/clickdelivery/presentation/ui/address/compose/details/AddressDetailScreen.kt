/*
 * Renders the address details form in compose. AddressDetailScreen links a view model to the
 * stateless AddressDetailsScreenContent and overlays the country code drawer, a loading dialog and
 * an error drawer while uiState holds them. Edits and taps become intents sent through
 * processIntent, and the view model's one-shot events are collected by a single LaunchedEffect
 * into the navigation callbacks. The content is a scrolling column with a fixed-height map
 * preview, the street line, floor, doorbell, country code and phone inputs, a comment field and
 * address type chips, above a continue button that stays outside the scroll.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.AddressDetailsErrors
import address.AddressDetailsForm
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.address.ui.AddressTypes
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.CommentTextField
import gr.bribenor.com.clickdelivery.compose.composable.CustomInput
import gr.bribenor.com.clickdelivery.compose.composable.EditPinPill
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ErrorState
import gr.bribenor.com.clickdelivery.compose.composable.FixedMapPin
import gr.bribenor.com.clickdelivery.compose.composable.InputType
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import ui.theme.AppTheme
import ui.theme.Dimens.SpacingDimens

/**
 * The address details screen (missing from the tree; written from AddressComposeActivity's call,
 * AddressDetailsViewModel, AddressDetailsEventsCollection and the previews in
 * AddressDetailsScreenSingletons, laid out as its sibling AddressVerificationScreen and as the older
 * AddressDetailsFragment shows the same fields). The view model's events map to the callbacks as
 * AddressDetailsEventsCollection names them: a saved address is confirmed, an edit-pin click edits
 * the address, a delivery-address click reaches onEditPin, and a dismissed flow goes back. Tapping
 * the map preview opens navigation to the shown point, as the older fragment's map did.
 */
@Composable
fun AddressDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressDetailsViewModel = viewModel(),
    onAddressConfirmed: (DomainAddress) -> Unit = {},
    onEditAddress: (DomainAddress) -> Unit = {},
    onEditPin: () -> Unit = {},
    onNavigate: (ViewLocation) -> Unit = {},
    onBack: () -> Unit = {},
) {
    AppTheme {
        // Keyed on Unit, so collection starts once when the screen enters composition, is not
        // restarted on recomposition and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            AddressDetailsEventsCollection(
                viewModel = viewModel,
                onAddressSaved = onAddressConfirmed,
                onEditPinClicked = onEditAddress,
                onDeliveryAddressClicked = onEditPin,
                onBackClicked = onBack,
            )
        }

        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED; each
        // new uiState recomposes this function.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Field values come from the view model's form object; only the errors, the map config and
        // the two flags are taken from uiState.
        AddressDetailsScreenContent(
            viewModel.form,
            uiState.formErrors,
            uiState.mapConfig,
            uiState.showEditPin,
            uiState.checkoutFlow,
            modifier = modifier,
            onIntent = { viewModel.processIntent(it) },
            onNavigate = onNavigate,
            onBack = onBack,
        )

        // The drawer is composed only while uiState carries a list, so it closes only when the
        // view model sets that list back to null after a dismiss or a selection intent.
        uiState.countryCodesDrawer?.let { codes ->
            CountryCodesDrawer(
                items = codes,
                onDismissRequest = { viewModel.processIntent(CountryCodesDismissed.INSTANCE) },
                onSelected = { viewModel.processIntent(CountryCodeSelected(it)) },
            )
        }

        // The dialog is dismissible; cancelling it is reported as LoadingDismissed rather than
        // closing it locally.
        if (uiState.loading) {
            LoadingDialog(dismissible = true, onDismiss = { viewModel.processIntent(LoadingDismissed.INSTANCE) })
        }

        // The drawer state carries string resource ids, which are resolved here for the title and
        // the message.
        uiState.errorDrawer?.let { drawer ->
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(ErrorDrawerDismissed.INSTANCE) },
                title = stringResource(drawer.titleRes),
                message = stringResource(drawer.messageRes),
            )
        }
    }
}

/**
 * [showEditPin] shows the edit-pin pill on the map; [checkoutFlow] shows the delivery indicator
 * tooltip above the pin.
 */
@Composable
internal fun AddressDetailsScreenContent(
    form: AddressDetailsForm,
    errors: AddressDetailsErrors,
    mapConfig: MapConfig,
    showEditPin: Boolean,
    checkoutFlow: Boolean,
    modifier: Modifier = Modifier,
    onIntent: (UiIntent) -> Unit = {},
    onNavigate: (ViewLocation) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // Shared by the scrolling column and the toolbar, which is drawn elevated as soon as the
    // content scrolls past the top, that is when the value exceeds 0.
    val scrollState = rememberScrollState()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            StaticToolbar(
                title = stringResource(StringResourceIds.new_address_title),
                isVisible = true,
                modifier = Modifier.statusBarsPadding(),
                isElevated = scrollState.value > 0,
                onBackClick = onBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .navigationBarsPadding()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // weight(1f) gives the scroll area all the height the button leaves, which keeps the
            // continue button pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // A box MAP_PREVIEW_HEIGHT dp tall; contentAlignment centres the map pin over the
                // map.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MAP_PREVIEW_HEIGHT.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    MapContainer(
                        mapConfig = mapConfig,
                        modifier = Modifier.fillMaxSize(),
                    )
                    // A transparent overlay drawn above the map, so a tap on the preview lands
                    // here and sends the config's location as a ViewLocation to onNavigate.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .singleClick {
                                onNavigate(ViewLocation(mapConfig.location.latitude, mapConfig.location.longitude))
                            }
                    )
                    // In the checkout flow the marker carries the delivery indicator tooltip;
                    // otherwise an empty lambda is passed and the pin has no extra content.
                    FixedMapPin(
                        markerOffset = if (checkoutFlow) deliveryIndicatorTooltip else ({}),
                    )
                    // Drawn after the overlay, so taps on the pill reach it before the navigation
                    // overlay; it sends EditClicked.
                    if (showEditPin) {
                        EditPinPill(
                            onClick = { onIntent(EditClicked.INSTANCE) },
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = SpacingDimens.verticalMedium),
                        )
                    }
                }

                Column(modifier = Modifier.padding(SpacingDimens.horizontalMedium)) {
                    // Street and street number fill the placeholder string's format arguments;
                    // tapping the line sends DeliveryAddressClicked.
                    Text(
                        text = stringResource(
                            StringResourceIds.address_street_placeholder,
                            form.street.value,
                            form.streetNumber.value
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .singleClick { onIntent(DeliveryAddressClicked.INSTANCE) },
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // Every input's ErrorState pairs its own error with the same errors.key taken
                    // from the errors object.
                    CustomInput(
                        hint = stringResource(StringResourceIds.address_floor_hint),
                        text = form.floor.value,
                        onValueChanged = { onIntent(FloorChanged(it)) },
                        inputType = InputType.TEXT,
                        modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                        errorState = ErrorState(errors.floorError, errors.key)
                    )

                    CustomInput(
                        hint = stringResource(StringResourceIds.address_doorbell_hint),
                        text = form.doorbell.value,
                        onValueChanged = { onIntent(DoorbellChanged(it)) },
                        inputType = InputType.TEXT,
                        modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                        errorState = ErrorState(errors.doorbellError, errors.key)
                    )

                    // The hint shows flag and prefix and the text shows the prefix; no change
                    // handler or error state is given, and the trailing click sends
                    // CountryCodeClicked.
                    CustomInput(
                        hint = "${form.countryCodeFlag.value} ${form.countryCodePrefix.value}",
                        text = form.countryCodePrefix.value,
                        onTrailingClick = { onIntent(CountryCodeClicked.INSTANCE) },
                        inputType = InputType.DROP_DOWN,
                        modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                    )

                    // A numeric input whose error comes from phoneNumberError.
                    CustomInput(
                        hint = stringResource(StringResourceIds.address_phone_hint),
                        text = form.phoneNumber.value,
                        onValueChanged = { onIntent(PhoneNumberChanged(it)) },
                        inputType = InputType.NUMBER,
                        modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                        errorState = ErrorState(errors.phoneNumberError, errors.key)
                    )

                    // The comment field is given no error state, so no comment error is shown
                    // here.
                    CommentTextField(
                        hint = stringResource(StringResourceIds.hint_address_comments),
                        text = form.comment.value,
                        onValueChanged = { onIntent(CommentChanged(it)) },
                        modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                    )

                    // form.label holds the selected type; picking another sends
                    // AddressLabelChanged.
                    AddressTypes(
                        modifier = Modifier.padding(top = SpacingDimens.verticalSmall),
                        selected = form.label.value,
                        onSelect = { onIntent(AddressLabelChanged(it)) }
                    )
                }
            }

            // The button only sends ContinueClicked; no field is checked in this composable.
            MainButton(
                title = stringResource(StringResourceIds._continue),
                onClick = { onIntent(ContinueClicked.INSTANCE) },
                spacing = ItemSpacing.SPACING_WITH_BORDER,
            )
        }
    }
}

/**
 * Height of the map preview box in dp.
 */
private const val MAP_PREVIEW_HEIGHT = 200
