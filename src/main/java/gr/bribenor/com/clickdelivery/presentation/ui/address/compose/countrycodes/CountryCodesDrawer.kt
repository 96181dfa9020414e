/*
 * Shows a full-screen drawer where the user searches for and picks a country dialing code.
 * CountryCodesDrawer passes the incoming list to a Hilt-provided CountryCodesViewModel, collects
 * its uiState, and renders that state's countryCodes through CountryCodesDrawerContent. That
 * content is a lazy list with a pinned search field above rows of CountryCodeItem. Each query
 * change goes back to the view model as a FilterAppliedIntent, so filtering happens there and the
 * list recomposes from the new state. Choosing a row or closing the drawer first hides the sheet,
 * then calls the caller's callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.FullScreenDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FullscreenDrawerDefaultTopBar
import gr.bribenor.com.clickdelivery.compose.composable.Search
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import kotlinx.coroutines.launch
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * One row with the flag, the dialing code and the country name; a tap, handled through
 * singleClick, passes the whole code object to onSelected.
 */
@Composable
fun CountryCodeItem(
    code: DomainCountryCode,
    modifier: Modifier = Modifier,
    onSelected: (DomainCountryCode) -> Unit = {},
) {
    Row(
        modifier = modifier
            .singleClick {
                onSelected(code)
            }
            .padding(
                start = Dimens.Spacing.horizontalLarge,
                top = Dimens.Spacing.verticalMedium,
            )
    ) {
        Text(
            text = code.countryFlag,
            modifier = Modifier.size(
                Dimens.CountryCodes.flagWidth,
                Dimens.CountryCodes.flagHeight,
            ),
        )
        // The minimum width gives every code the same starting width, so names line up across rows
        // whether a code is short or long, such as "+1" or "+357".
        Text(
            text = code.countryCode,
            modifier = Modifier
                .padding(start = Dimens.Spacing.horizontalMedium)
                .widthIn(min = Dimens.CountryCodes.codeWidthMin),
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
        )
        Column(
            modifier = Modifier
                .padding(start = Dimens.Spacing.horizontalMedium),
        ) {
            // Long names wrap to at most two lines, and anything after that is cut off.
            Text(
                text = code.countryName,
                modifier = Modifier
                    .padding(end = Dimens.Spacing.horizontalMedium),
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The divider sits inside the name column, so it starts under the name rather than
            // under the flag.
            Divider(
                modifier = Modifier
                    .padding(top = Dimens.Spacing.verticalMedium),
            )
        }
    }
}

/**
 * Preview of a single row with sample data, wrapped in the app theme and a Surface.
 */
@Composable
private fun CountryCodeItemPreview() {
    AppTheme(true) {
        Surface {
            CountryCodeItem(
                code = DomainCountryCode(
                    countryName = "Run",
                    countryCode = "+01",
                    countryFlag = "\uD83C\uDDF0",
                ),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountryCodesDrawer(
    items: List<DomainCountryCode>,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onSelected: (DomainCountryCode) -> Unit = {},
) {

    val viewModel : CountryCodesViewModel = hiltViewModel()
    // This runs on every recomposition of CountryCodesDrawer, so the view model receives the items
    // list again each time.
    viewModel.processIntent(CountryCodesIntent(items))

    // With skipPartiallyExpanded set to false, the sheet may rest half open as well as fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // This scope lets the click callbacks below call the suspending sheetState.hide().
    val scope = rememberCoroutineScope()

    // Collection follows the lifecycle, so state updates stop while the screen is not at least
    // started.
    val currentState by viewModel.uiState.collectAsStateWithLifecycle()

    FullScreenDrawer(
        modifier = modifier
            .fillMaxSize(),
        state = sheetState,
        onClose = onDismissRequest,
        content = {
            FullscreenDrawerDefaultTopBar(
                title = stringResource(StringResourceIds.country_codes_title),
                onClose = {
                    scope.launch {
                        // hide() suspends until the closing animation ends, so the caller is told
                        // to dismiss only after the sheet is off screen.
                        sheetState.hide()
                        onDismissRequest.invoke()
                    }
                },
            )
        },
        drawerContent = {
        CountryCodesDrawerContent(
            items = currentState.countryCodes,

            onSelected = { code ->
                scope.launch {
                    // The sheet is hidden before the selection is reported, which gives the same
                    // animate-then-notify order as the close button.
                    sheetState.hide()
                    onSelected.invoke(code)
                }
            },
            onQueryChanged = { query ->
                viewModel.processIntent(
                    FilterAppliedIntent(query),
                )
            },
        )
    })
}

@Composable
private fun CountryCodesDrawerContent(
    items: List<DomainCountryCode>,
    modifier: Modifier = Modifier,
    onSelected: (DomainCountryCode) -> Unit = {},
    onQueryChanged: (query: String) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The search field stays pinned at the top while the list scrolls beneath it, and its
        // background keeps rows from showing through.
        stickyHeader {
            Search(
                false,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.Spacing.horizontalMedium,
                        top = Dimens.Spacing.verticalLarge,
                        end = Dimens.Spacing.horizontalMedium,
                        bottom = Dimens.Spacing.verticalMedium,
                    ),
                text = stringResource(StringResourceIds.country_codes_title),
                onTermChange = onQueryChanged,
            )
        }
        // Rows are keyed by each item's hashCode, so Compose can match rows between the full list
        // and a filtered one.
        items(
            count = items.size,
            key = {
                items[it].hashCode()
            },
        ) { index ->
            CountryCodeItem(items[index], onSelected = onSelected)
        }
    }
}
