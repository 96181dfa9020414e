/*
 * Builds the address-entry screen from a view model's form, error state and one-off events. The
 * stateful AddressVerificationScreen collects the view model's ui state and event stream. It turns
 * each user action into an intent object sent through processIntent. It also maps the view model's
 * events onto the caller's navigation callbacks. AddressVerificationScreenContent is stateless: it
 * draws the form fields, the error line, the label picker and the continue button from the values
 * and lambdas it is given.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import app.address.ui.AddressTypes
import app.address.ui.AddressVerificationErrors
import app.address.ui.AddressVerificationForm
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.CustomInput
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ErrorState
import gr.bribenor.com.clickdelivery.compose.composable.InputType
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import ui.theme.Dimens.SpacingDimens
import ui.theme.AppTheme

/**
 * Connects the view model to the stateless content. User input flows out as intents, and results
 * flow back either as uiState or as UiEvent values that trigger the caller's callbacks.
 */
@Composable
fun AddressVerificationScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressVerificationViewModel = viewModel(),
    onVerified: (DomainAddress) -> Unit = {},
    onSelectCityClicked: () -> Unit = {},
    onSelectAreaClicked: (String) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    AppTheme {
        // Keyed on Unit, so the collection starts once when this enters composition and is not
        // restarted on recomposition. collect suspends for as long as the effect stays in
        // composition, so every event is handled by this single coroutine.
        LaunchedEffect(Unit) {
            // Each event kind maps to exactly one callback. AreaClickedEvent carries the city,
            // which is why the content-level area click takes no argument while the screen-level
            // onSelectAreaClicked receives a String.
            viewModel.uiEvent.collect { value ->
                when (value) {
                    is AddressVerificationViewModel.UiEvent.AddressVerifiedEvent -> onVerified(value.address)
                    is AddressVerificationViewModel.UiEvent.CityClickedEvent -> onSelectCityClicked()
                    is AddressVerificationViewModel.UiEvent.AreaClickedEvent -> onSelectAreaClicked(value.city)
                }
            }
        }

        // Collects the state flow only while the lifecycle is at least STARTED, so updates pause
        // when the screen is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // The field values come from viewModel.form, while the errors and the error flag come from
        // uiState. The two sources are read separately on every recomposition.
        val form = viewModel.form
        val formErrors = uiState.formErrors
        val inErrorState = uiState.inErrorState

        // Every lambda wraps the input in an intent object. Parameterless actions reuse a shared
        // INSTANCE, and only the back press bypasses the view model.
        AddressVerificationScreenContent(
            form = form,
            errors = formErrors,
            modifier = modifier,
            inErrorState = inErrorState,
            onStreetChanged = { viewModel.processIntent(StreetChangedIntent(it)) },
            onStreetNumberChanged = { viewModel.processIntent(StreetNumberChangedIntent(it)) },
            onZipChanged = { viewModel.processIntent(ZipChangedIntent(it)) },
            onSelectCityClicked = { viewModel.processIntent(CityClicked.INSTANCE) },
            onSelectAreaClicked = { viewModel.processIntent(AreaClicked.INSTANCE) },
            onTypeSelected = { viewModel.processIntent(TypeSelectedIntent(it)) },
            onContinueClicked = { viewModel.processIntent(ContinueClicked.INSTANCE) },
            onBackClicked = onBackClicked
        )

        // The drawer is composed only while uiState holds a non-null errorDrawer. Dismissing it
        // sends an intent, so hiding it depends on the view model clearing that value.
        uiState.errorDrawer?.let { drawerError ->
            ErrorDrawer(
                title = stringResource(drawerError.titleRes),
                message = stringResource(drawerError.messageRes),
                onDismissRequest = { viewModel.processIntent(ErrorDrawerDismissedVerification.INSTANCE) },
            )
        }
    }
}

/**
 * Holds no state besides the scroll position, so it can be rendered with any form and errors, for
 * example in previews or tests.
 */
@Composable
fun AddressVerificationScreenContent(
    form: AddressVerificationForm,
    errors: AddressVerificationErrors,
    modifier: Modifier = Modifier,
    inErrorState: Boolean = false,
    onStreetChanged: (String) -> Unit = {},
    onStreetNumberChanged: (String) -> Unit = {},
    onZipChanged: (String) -> Unit = {},
    onSelectCityClicked: () -> Unit = {},
    onSelectAreaClicked: () -> Unit = {},
    onTypeSelected: (DomainAddress.Label) -> Unit = {},
    onContinueClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    // Shared by the scrolling column and the toolbar, so the toolbar can react to how far the form
    // has scrolled.
    val scrollState = rememberScrollState()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            StaticToolbar(
                title = stringResource(StringResourceIds.new_address_title),
                isVisible = true,
                modifier = Modifier.statusBarsPadding(),
                isElevated = scrollState.value > 0,
                onBackClick = onBackClicked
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
            // weight(1f) gives the scrolling area all the height left over, which keeps MainButton
            // pinned below it instead of scrolling away.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(SpacingDimens.horizontalMedium)
            ) {
                // The street and number fields share one row, with weights 0.65 and 0.35 splitting
                // the width roughly two to one.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Each field pairs its own error with the shared errors.key in its ErrorState.
                    CustomInput(
                        hint = stringResource(StringResourceIds.address_street),
                        text = form.street.value,
                        onValueChanged = onStreetChanged,
                        inputType = InputType.TEXT,
                        modifier = Modifier.weight(0.65f),
                        errorState = ErrorState(errors.streetError, errors.key)
                    )

                    CustomInput(
                        hint = stringResource(StringResourceIds.address_street_no),
                        text = form.streetNumber.value,
                        onValueChanged = onStreetNumberChanged,
                        inputType = InputType.TEXT,
                        modifier = Modifier
                            .weight(0.35f)
                            .padding(start = SpacingDimens.horizontalMedium),
                        errorState = ErrorState(errors.streetNumberError, errors.key)
                    )
                }

                // City and area have no onValueChanged, so they are changed only through the
                // trailing click and the view model's later form update.
                CustomInput(
                    hint = stringResource(StringResourceIds.address_city),
                    text = form.city.value,
                    onTrailingClick = onSelectCityClicked,
                    inputType = InputType.DROP_DOWN,
                    modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                    errorState = ErrorState(errors.cityError, errors.key)
                )

                CustomInput(
                    hint = stringResource(StringResourceIds.address_area),
                    text = form.area.value,
                    onTrailingClick = onSelectAreaClicked,
                    inputType = InputType.DROP_DOWN,
                    modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                    errorState = ErrorState(errors.areaError, errors.key)
                )

                CustomInput(
                    hint = stringResource(StringResourceIds.address_zip),
                    text = form.zip.value,
                    onValueChanged = onZipChanged,
                    inputType = InputType.TEXT,
                    modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                    errorState = ErrorState(errors.zipError, errors.key)
                )

                // The error text always takes its space, but is only visible and announced in error state
                val errorText = stringResource(StringResourceIds.address_verification_error_text)
                Text(
                    text = errorText,
                    modifier = Modifier
                        .padding(top = SpacingDimens.verticalSmall)
                        .semantics {
                            // When not in error state, the invisible text is removed from the
                            // accessibility tree so screen readers skip it.
                            if (!inErrorState) {
                                hideFromAccessibility()
                            }

                            // Set in both states; it is only announced when the hide rule above
                            // does not apply.
                            contentDescription = errorText
                        },
                    color = if (inErrorState) {
                        MaterialTheme.colorScheme.error
                    } else {
                        Color.Transparent
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )

                // Shows the currently selected label from the form and reports the new choice
                // through onTypeSelected.
                AddressTypes(
                    modifier = Modifier.padding(top = SpacingDimens.verticalSmall),
                    selected = form.label.value,
                    onSelect = onTypeSelected
                )

                // The string resource contains HTML markup, which fromHtml turns into styled text.
                Text(
                    text = AnnotatedString.fromHtml(stringResource(StringResourceIds.address_more_details_later)),
                    modifier = Modifier.padding(vertical = SpacingDimens.verticalMedium),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Sits outside the scrolling column, so the continue action stays visible whatever the
            // form's length.
            MainButton(
                title = stringResource(StringResourceIds._continue),
                onClick = onContinueClicked,
                spacing = ItemSpacing.SPACING_WITH_BORDER,
            )
        }
    }
}

/**
 * Renders the full stateful screen in dark theme, using the default viewModel() and no-op
 * callbacks.
 */
@Preview
@Composable
private fun AddressVerificationScreenPreview() {
    AppTheme(darkTheme = true) {
        AddressVerificationScreen()
    }
}
