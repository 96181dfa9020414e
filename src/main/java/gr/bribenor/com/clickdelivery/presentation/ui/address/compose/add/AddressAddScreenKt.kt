/*
 * Builds the address-entry screen: a partial bottom sheet laid over a rider animation. When
 * collapsed, the sheet offers a search field and a find-location button. When expanded, it offers
 * a search field, a current-location row, the suggestion list and a manual-entry row.
 * AddressAddScreen is the only non-private function; it reads suggestions from the view model's UI
 * state and turns each user action from the private composables into a processIntent call, so
 * those composables hold no screen state and receive only lambdas. Results come back as one-off UI
 * events, which the entry point maps onto its own navigation callbacks, while
 * AddressAddScreenContent measures the collapsed sheet to size the animation above it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.address.Address
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing as MainButtonType
import gr.bribenor.com.clickdelivery.compose.composable.PartialBottomSheetScaffold
import gr.bribenor.com.clickdelivery.compose.composable.RoundedButton
import gr.bribenor.com.clickdelivery.compose.composable.Search
import gr.bribenor.com.clickdelivery.compose.composable.extension.ClicksConsumer
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateTotalScreenHeight
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.utils.extensions.removeTrailingCharacter
import kotlinx.coroutines.flow.collectLatest
import app.lottie.LottieResources
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Connects the view model to the stateless content: state flows down as the suggestion list, and
 * each content callback becomes one intent object passed to processIntent. Navigation happens only
 * through the uiEvent flow, never directly from a click, so the view model decides whether a click
 * leads to a selected address or to manual input.
 */
@Composable
fun AddressAddScreen(
    showBack: Boolean,
    modifier: Modifier = Modifier,
    viewModel: AddressAddViewModel = viewModel(),
    onManualInput: () -> Unit = {},
    onAddressSelected: (DomainAddress?) -> Unit = { },
    onBack: () -> Unit = {},
    onUserAccountClick: () -> Unit = {},
) {
    // The event collector and the state read sit inside the theme so that everything the content
    // draws uses the theme's colors and typography.
    AppTheme {
        // Keyed on Unit, so the collector starts once when the screen enters composition and is
        // not restarted by recomposition; it is cancelled when the screen leaves composition.
        LaunchedEffect(Unit) {
            // AddressSelected forwards its address, which may be null, to onAddressSelected; any
            // other event type falls into the else branch and calls onManualInput.
            viewModel.uiEvent.collectLatest { event ->
                when (event) {
                    is AddressAddViewModel.UiEvent.AddressSelected -> onAddressSelected(event.address)
                    else -> onManualInput()
                }
            }
        }

        // Collection follows the lifecycle, so state updates are not gathered while the screen is
        // below the started state, and each new state recomposes the suggestion list.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Each lambda below wraps a single intent; ItemClicked carries the suggestion id, and the
        // search intents carry the typed or completed term.
        AddressAddScreenContent(
            showBack = showBack,
            suggestions = state.suggestions,
            modifier = modifier,
            onBack = onBack,
            onDetect = {
                viewModel.processIntent(DetectLocationClicked.INSTANCE)
            },
            onSearchCompleted = {
                viewModel.processIntent(SearchCompleted(it))
            },
            onItemClicked = {
                viewModel.processIntent(ItemClicked(it))
            },
            onSearchTermChanged = {
                viewModel.processIntent(SearchTermChanged(it))
            },
            onManualInput = {
                viewModel.processIntent(ManualInputClicked.INSTANCE)
            },
            onUserAccountClick = onUserAccountClick,
            onSearch = {
                viewModel.processIntent(SearchClicked.INSTANCE)
            }
        )
    }
}

/**
 * Screen content for AddressAddScreen.
 *
 * This composable displays a partial bottom sheet scaffold. The top content contains a Lottie
 * animation together with either a back button or a user account button, and the sheet content
 * allows for address entry and suggestions.
 *
 * @param showBack    If true, displays the back button; otherwise, displays the user account button.
 * @param suggestions The list of address suggestions.
 * @param modifier    [Modifier] applied to the container.
 */
@Composable
private fun AddressAddScreenContent(
    showBack: Boolean,
    suggestions: List<Address>,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onDetect: () -> Unit = {},
    onSearchCompleted: (String) -> Unit = {},
    onItemClicked: (String) -> Unit = {},
    onSearchTermChanged: (String) -> Unit = {},
    onManualInput: () -> Unit = { },
    onUserAccountClick: () -> Unit = { },
    onSearch: () -> Unit = { }
) {
    // Starts at zero until the collapsed sheet reports its measured height through
    // onGloballyPositioned.
    var collapsedHeight by remember { mutableStateOf(0.dp) }
    // Full screen height in dp, which is the upper bound for the animation before the sheet has
    // been measured.
    val totalScreenHeight = calculateTotalScreenHeight().dp
    // Starts at the full screen height so the animation fills the screen before the first
    // measurement; remember keeps it across recompositions.
    var lottieHeight by remember { mutableStateOf(totalScreenHeight) }

    // The animation fills the space left above the collapsed sheet
    LaunchedEffect(collapsedHeight) {
        // Skips the initial 0.dp value so the animation keeps the full height until a real
        // measurement arrives.
        if (collapsedHeight > 0.dp) {
            // The spacing term lets the animation extend slightly under the sheet's top edge. With
            // a total of 800.dp, a measured sheet of 300.dp and a spacing of 16.dp, the height
            // becomes 516.dp.
            lottieHeight = totalScreenHeight - collapsedHeight + Dimens.Spacing.verticalMedium
        }
    }

    // The scaffold passes onExpand to the collapsed slot and onCollapse to the expanded slot, so
    // each sheet state can switch to the other.
    PartialBottomSheetScaffold(
        modifier = modifier,
        mainContent = {
            MainContent(
                showBack = showBack,
                lottieHeight = lottieHeight,
                onBack = onBack,
                onUserAccountClick = onUserAccountClick
            )
        },
        collapsedContent = { onExpand ->
            val density = LocalDensity.current
            CollapsedContent(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    collapsedHeight = with(density) { coordinates.size.height.toDp() }
                },
                onSearch = {
                    onSearch()
                    onExpand()
                },
                onFindLocation = onDetect
            )
        },
        expandedContent = { onCollapse ->
            ClicksConsumer()
            ExpandedContent(
                suggestions = suggestions,
                onCollapse = onCollapse,
                onItemClicked = onItemClicked,
                onSearchTermChanged = onSearchTermChanged,
                onSearchCompleted = onSearchCompleted,
                onDetect = onDetect,
                onManualInput = onManualInput
            )
        }
    )
}

/**
 * Shows one suggestion as an icon and one or two lines of text; a click reports only the address
 * id, leaving the view model to find the full address.
 */
@Composable
private fun AddressSuggestion(
    address: Address,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {}
) {
    // clickable comes before padding, so the touch area includes the top padding; merging
    // semantics lets a screen reader read the icon and texts as one item.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onClick(address.id)
            }
            .padding(top = Dimens.Spacing.verticalMedium)
            .semantics(mergeDescendants = true) {}
    ) {
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_location_pin),
                contentDescription = null,
                modifier = Modifier.padding(start = Dimens.Spacing.horizontalExtraLarge),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Column(modifier = Modifier.padding(horizontal = Dimens.Spacing.horizontalMedium)) {
                // A blank street selects the single-line layout with area and city only; otherwise
                // street and number go on the first line and area, city and zip on a dimmer second
                // line.
                if (address.street.isBlank()) {
                    Text(
                        text = "${address.area}, ${address.city}".removeTrailingCharacter(','),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                } else {
                    // The primary line uses onSurface with bodyMedium, while the detail line below
                    // uses onSurfaceVariant with bodySmall, so street and number stand out.
                    Text(
                        text = "${address.street}, ${address.number}".removeTrailingCharacter(','),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = "${address.area}, ${address.city}, ${address.zip}"
                            .removeTrailingCharacter(','),
                        modifier = Modifier.padding(top = Dimens.Spacing.verticalExtraSmall),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        // The divider starts at the icon's start inset, so each separator lines up with the row
        // content rather than with the screen edge.
        Divider(
            modifier = Modifier.padding(
                start = Dimens.Spacing.horizontalExtraLarge,
                top = Dimens.Spacing.verticalMedium
            )
        )
    }
}

/**
 * CollapsedContent
 *
 * Displays a message, a search field and a find location button when the sheet is collapsed.
 *
 * @param modifier       [Modifier] applied to the container.
 * @param onSearch       Callback invoked when the search field is clicked.
 * @param onFindLocation Callback invoked when the find location button is clicked.
 */
@Composable
private fun CollapsedContent(
    modifier: Modifier = Modifier,
    onSearch: () -> Unit = { },
    onFindLocation: () -> Unit = { }
) {
    // Vertical padding uses the largest spacing here; the padded height is what
    // AddressAddScreenContent measures to size the animation.
    Column(
        modifier = modifier.padding(
            horizontal = Dimens.Spacing.horizontalMedium,
            vertical = Dimens.Spacing.verticalHuge
        )
    ) {
        // Merging the title and subtitle makes a screen reader announce them as one node.
        Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
            Text(
                text = stringResource(R.string.address_input_bottom_info_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                modifier = Modifier.padding(top = Dimens.Spacing.verticalExtraSmall),
                text = stringResource(R.string.initial_address_info_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Input field requests expanded state on click
        Search(
            false,
            Modifier.padding(top = Dimens.Spacing.verticalMedium),
            stringResource(R.string.address_search_placeholder),
            false,
            onClick = onSearch
        )
        // MainButtonType.NONE_WITH_DRAWABLE_START is passed together with a start icon; the button
        // calls onFindLocation directly and does not expand the sheet.
        MainButton(
            stringResource(R.string.find_location),
            onFindLocation,
            Modifier.padding(top = Dimens.Spacing.verticalLarge),
            MainButtonType.NONE_WITH_DRAWABLE_START,
            iconRes = R.drawable.ic_current_location_color_primary
        )
    }
}

/**
 * ExpandedContent
 *
 * Displays a search field, a "Current location" item and a list of searched locations when the
 * sheet is expanded.
 *
 * @param modifier    [Modifier] applied to the container.
 * @param suggestions The list of address suggestions.
 */
@Composable
private fun ExpandedContent(
    modifier: Modifier = Modifier,
    suggestions: List<Address> = emptyList(),
    onCollapse: () -> Unit = {},
    onItemClicked: (String) -> Unit = {},
    onSearchTermChanged: (String) -> Unit = {},
    onSearchCompleted: (String) -> Unit = {},
    onDetect: () -> Unit = { },
    onManualInput: () -> Unit = { }
) {
    // Nullable when no controller is available, so every hide call below uses a safe call and does
    // nothing in that case.
    val keyboardController = LocalSoftwareKeyboardController.current
    // imePadding shrinks the column above the soft keyboard, so the lower list rows and the footer
    // can still be scrolled into view while typing.
    Column(modifier = modifier.imePadding()) {
        // Back hides the keyboard before collapsing, so the keyboard does not remain open over the
        // collapsed sheet. Completion hides it and then forwards the final term; each keystroke
        // goes to onSearchTermChanged without hiding.
        Search(
            true,
            Modifier
                .statusBarsPadding()
                .padding(
                    top = Dimens.Spacing.verticalMedium,
                    start = Dimens.Spacing.horizontalMedium,
                    end = Dimens.Spacing.horizontalMedium
                ),
            stringResource(R.string.address_search_placeholder),
            true,
            onBackClick = {
                keyboardController?.hide()
                onCollapse()
            },
            onTermChange = onSearchTermChanged,
            onCompleted = {
                keyboardController?.hide()
                onSearchCompleted(it)
            }
        )
        // The header and footer are fixed items around the suggestions, so even an empty list
        // shows the current-location and manual-entry rows.
        LazyColumn {
            // "Current location" item at the top
            item {
                ExpandedHeader(
                    onClick = {
                        keyboardController?.hide()
                        onDetect()
                    }
                )
            }

            // Suggestion ids are the item keys, so they must be unique within the list, because
            // Compose's lazy list rejects duplicate keys. Stable keys also keep each row tied to
            // its address when the list is replaced after a new search term.
            items(suggestions, key = { it.id }) { item ->
                AddressSuggestion(
                    address = item,
                    onClick = {
                        keyboardController?.hide()
                        onItemClicked(it)
                    }
                )
            }

            // "Enter manually" item at the bottom
            item {
                // The footer leads to manual entry by calling onManualInput. That intent comes
                // back through uiEvent, where AddressAddScreen routes any non-AddressSelected
                // event to its onManualInput.
                ExpandedFooter(
                    onClick = {
                        keyboardController?.hide()
                        onManualInput()
                    }
                )
            }
        }
    }
}

/**
 * The current-location row at the top of the expanded list; its click is wired through singleClick
 * with the find-location string as the click label, instead of plain clickable.
 */
@Composable
private fun ExpandedHeader(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // As in AddressSuggestion, the click modifier comes before the top padding, so the padded area
    // is also clickable.
    Column(
        modifier
            .fillMaxWidth()
            .singleClick(onClickLabel = stringResource(R.string.find_location)) {
                onClick()
            }
            .padding(top = Dimens.Spacing.verticalMedium)
            .semantics(mergeDescendants = true) {}
    ) {
        // Centers the icons and label vertically on one line; the start inset matches the
        // suggestion rows so all icons share a column.
        Row(
            modifier = Modifier.padding(
                start = Dimens.Spacing.horizontalExtraLarge,
                end = Dimens.Spacing.horizontalMedium
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icons have a null content description, leaving the merged text as the
            // only spoken content.
            Icon(
                painter = painterResource(R.drawable.ic_current_location),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                modifier = Modifier.padding(start = Dimens.Spacing.horizontalMedium),
                text = stringResource(R.string.find_location),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
            )
            Icon(
                modifier = Modifier.padding(start = Dimens.Spacing.horizontalMedium),
                painter = painterResource(R.drawable.ic_arrow_right_brand_color),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
        Divider(
            modifier = Modifier.padding(
                start = Dimens.Spacing.horizontalExtraLarge,
                top = Dimens.Spacing.verticalMedium
            )
        )
    }
}

/**
 * The manual-entry row at the bottom of the expanded list, laid out like a suggestion row with a
 * plain message and a bold secondary message.
 */
@Composable
private fun ExpandedFooter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The whole row, including its top padding, is clickable and is read by a screen reader as one
    // merged node.
    Column(
        modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }
            .padding(top = Dimens.Spacing.verticalMedium)
            .semantics(mergeDescendants = true) {}
    ) {
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_location_pin),
                contentDescription = null,
                modifier = Modifier.padding(start = Dimens.Spacing.horizontalExtraLarge),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Column(modifier = Modifier.padding(horizontal = Dimens.Spacing.horizontalMedium)) {
                Text(
                    text = stringResource(R.string.address_autocomplete_footer_message),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    modifier = Modifier.padding(top = Dimens.Spacing.verticalExtraSmall),
                    text = stringResource(R.string.address_autocomplete_footer_secondary_message),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
        // Same inset divider as the other rows, so the footer closes the list with a consistent
        // separator.
        Divider(
            modifier = Modifier.padding(
                start = Dimens.Spacing.horizontalExtraLarge,
                top = Dimens.Spacing.verticalMedium
            )
        )
    }
}

/**
 * Draws the area behind the sheet: the animation with the height from AddressAddScreenContent,
 * plus one top button chosen by showBack.
 */
@Composable
private fun MainContent(
    showBack: Boolean,
    modifier: Modifier = Modifier,
    lottieHeight: Dp = 0.dp,
    onBack: () -> Unit,
    onUserAccountClick: () -> Unit
) {
    // Box stacks its children, so the button is drawn on top of the animation.
    Box(modifier = modifier) {
        // Lottie rider display
        DynamicLottie(
            LottieResources.getADDRESS_RIDER_LOTTIE(),
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(lottieHeight),
            contentScale = ContentScale.Crop
        )

        // Top left back button
        if (showBack) {
            // Both branches add status bar and toolbar padding so the button stays below the
            // system bar. The click is handled by the singleClick modifier rather than by the
            // button itself.
            BackButton(
                enabled = false,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = Dimens.Toolbar.topPadding)
                    .align(Alignment.TopStart)
                    .singleClick(useRipple = false) {
                        onBack()
                    }
            )
        } else {
            // User account button
            RoundedButton(
                icon = R.drawable.ic_profile,
                contentDescription = stringResource(R.string.drawer_toolbar_title),
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = Dimens.Toolbar.topPadding)
                    .singleClick(useRipple = false) {
                        onUserAccountClick()
                    },
                enabled = false
            )
        }
    }
}

/**
 * Renders the two-line suggestion layout with a street and number present.
 */
@Preview(showBackground = true)
@Composable
private fun AddressCompleteSuggestionPreview() {
    AppTheme(true) {
        AddressAddScreenContent(
            showBack = false,
            suggestions = listOf(
                Address(
                    id = "mockId1",
                    area = "Mock Area",
                    city = "Mock City",
                    zip = "12345",
                    street = "Mock Street",
                    number = "123",
                )
            )
        )
    }
}

/**
 * Blank street and number select the single-line area-and-city layout.
 */
@Preview(showBackground = true)
@Composable
private fun AddressSuggestionWithoutStreetPreview() {
    AppTheme(true) {
        AddressAddScreenContent(
            showBack = false,
            suggestions = listOf(
                Address(
                    id = "mockId1",
                    area = "Mock Area",
                    city = "Mock City",
                    zip = "12345",
                    street = "",
                    number = "",
                )
            )
        )
    }
}

/**
 * Renders the collapsed sheet alone, with no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun CollapsedContentPreview() {
    AppTheme(true) {
        CollapsedContent(modifier = Modifier)
    }
}

/**
 * With the default empty list, only the header and footer rows appear.
 */
@Preview(showBackground = true)
@Composable
private fun ExpandedContentPreview() {
    AppTheme(true) {
        ExpandedContent()
    }
}

/**
 * Shows the back-button variant with no suggestions.
 */
@Preview(showBackground = true)
@Composable
private fun AddressAddScreenPreview() {
    AppTheme(true) {
        AddressAddScreenContent(
            showBack = true,
            suggestions = emptyList()
        )
    }
}

/**
 * Shows the user-account button variant that is drawn when showBack is false.
 */
@Preview(showBackground = true)
@Composable
private fun AddressAddScreenWithUserAccountButtonPreview() {
    AppTheme(true) {
        AddressAddScreenContent(
            showBack = false,
            suggestions = emptyList()
        )
    }
}
