/*
 * Shows a searchable list of region names and turns user actions into view-model intents.
 * RegionSelectScreen collects the view model's state, resolves the title and hint string
 * resources, and passes plain values to RegionSelectScreenContent, which draws a toolbar with a
 * search field above a lazy list of Region rows. Row taps and search edits go back to the view
 * model as RegionPickedIntent and SearchTermChanged. The caller's onRegionSelected hears only from
 * SelectedRegion effects on uiEvent, while onBackClicked is called both by DismissFlow effects and
 * directly by the toolbar back button.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.Search
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.UiPreview
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import ui.theme.AppTheme
import ui.theme.Dimens.SpacingDimens

/**
 * Draws one region row and hands its own text to onRegionSelected when tapped.
 */
@Composable
internal fun Region(
    text: String,
    modifier: Modifier = Modifier,
    onRegionSelected: (String) -> Unit = { }
) {
    // clickable comes before padding in the chain, so the touch area includes the top spacing and
    // the divider below the text.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable { onRegionSelected.invoke(text) }
                .padding(top = SpacingDimens.verticalMedium)
    ) {
        Row {
            // The icon is decorative, so it has a null description and accessibility reads only
            // the region text.
            Icon(
                painter = painterResource(DrawableResources.ic_location_pin),
                contentDescription = null,
                modifier = Modifier.padding(start = SpacingDimens.horizontalMedium),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // weight(1f) lets the text take whatever width the icon leaves, so long names wrap
            // instead of pushing the row wider.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = SpacingDimens.horizontalMedium).weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Divider(modifier = Modifier.padding(top = SpacingDimens.verticalMedium))
    }
}

@Composable
internal fun RegionSelectScreen(
    modifier: Modifier = Modifier,
    viewModel: RegionSelectViewModel =
        viewModel(),
    onRegionSelected: (type: RegionType, value: String) -> Unit = { _, _ -> },
    onBackClicked: () -> Unit = { }
) {
    AppTheme {
        // Keyed on Unit, this collection starts once when the screen enters composition, keeps
        // running across recompositions, and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { effect ->
                when (effect) {
                    is RegionSelectViewModel.UiEffect.DismissFlow -> onBackClicked()
                    is RegionSelectViewModel.UiEffect.SelectedRegion ->
                        onRegionSelected(effect.type, effect.value)
                }
            }
        }
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // stringResource can only run inside composition, so resources are resolved here. A null
        // resource id becomes an empty title or hint rather than a failure.
        val title = uiState.titleRes?.let { stringResource(it) } ?: ""
        val hint = uiState.hintRes?.let { stringResource(it) } ?: ""

        RegionSelectScreenContent(
            title = title,
            hint = hint,
            regions = uiState.regions,
            modifier = modifier,
            onRegionSelected = { viewModel.processIntent(RegionPickedIntent(it)) },
            onSearchTermChanged = { viewModel.processIntent(SearchTermChanged(it)) },
            onBackClicked = onBackClicked
        )
    }
}

@Composable
internal fun RegionSelectScreenContent(
    title: String,
    hint: String,
    regions: List<String>,
    modifier: Modifier = Modifier,
    onRegionSelected: (String) -> Unit = { },
    onSearchTermChanged: (String) -> Unit = { },
    onBackClicked: () -> Unit = { }
) {
    val listState = rememberLazyListState()
    // The toolbar divider is shown once the list has been scrolled away from the top.
    val showDivider by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // pixel. For example, index 0 with offset 12 gives true, and index 0 with offset 0 gives
        // false.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        topBar = {
            StaticToolbar(
                title,
                true,
                Modifier.statusBarsPadding(),
                showDivider,
                onBackClicked
            ) {
                Search(
                    false,
                    modifier =
                        Modifier
                            .padding(
                                bottom = SpacingDimens.verticalMedium,
                                start = SpacingDimens.horizontalMedium,
                                end = SpacingDimens.verticalMedium
                            ),
                    text = hint,
                    requestFocus = false,
                    onTermChange = onSearchTermChanged
                )
            }
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues), state = listState) {
            // Region names serve as item keys, so each name must appear only once in the list. The
            // null content type puts every row in one reuse pool.
            items(regions, contentType = { null }, key = { it }) { region ->
                Region(text = region, onRegionSelected = onRegionSelected)
            }
        }
    }
}

@UiPreview
@Composable
private fun RegionSelectScreenContentPreview() {
    AppTheme(
        darkTheme = true
    ) {
    }
}
