/*
 * Renders the saved-addresses screen in Compose. AddressListScreen reads the view model's UI state
 * and one-shot events: user actions go back to the view model as intents, and events are forwarded
 * to the caller's callbacks. AddressListScreenContent picks one body from the state flags, in
 * order: empty, loading, error drawer, list, and empty again as the fallback. The list is a
 * swipeable list with a header, one row per address, edit and delete swipe actions, and an add
 * button pinned below it. Deleting goes through a confirmation drawer that is shown while the
 * state carries a confirmationDrawerId.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import androidx.compose.ui.platform.LocalContext
import mapper.toString
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.StateFeedback
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeableList
import gr.bribenor.com.clickdelivery.compose.composable.extension.disableSplitMotionEvents
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.composable.shimmer.AddressShimmer
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable.AddressDeleteConfirmationDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable.AddressItem
import app.compose.address.ComposeListAddress
import app.lottie.LottieResources
import ui.theme.AppTheme
import ui.theme.Dimens.IconSizes
import ui.theme.Dimens.SpacingDimens

import com.bribenor.domain.model.address.DomainAddress

/**
 * Entry point for the screen. Navigation is left to the caller: selection and edit arrive as
 * view-model events, while back and add call the given lambdas directly without going through the
 * view model.
 */
@Composable
fun AddressListScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressListViewModel = viewModel(),
    onAddressSelected: (DomainAddress) -> Unit = {},
    onAddClick: () -> Unit = {},
    onEditAddressClicked: (DomainAddress) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    AppTheme {
        // The list state is held at screen level so the toolbar flag and the list read the same
        // scroll position.
        val scrollState = rememberLazyListState()
        // True once the list is scrolled away from its very top.
        val inServingMode by remember {
            // derivedStateOf recomposes readers only when the boolean flips, not on every scrolled
            // pixel. For example, index 0 with offset 0 gives false, and index 0 with offset 12
            // gives true.
            derivedStateOf { scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > 0 }
        }

        // Keyed on Unit, so collection starts once when the screen enters composition and runs
        // until it leaves.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is AddressListViewModel.AddressUiEvent.AddressSelected -> onAddressSelected(event.address)
                    is AddressListViewModel.AddressUiEvent.EditAddress -> onEditAddressClicked(event.address)
                }
            }
        }

        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Each row-level callback wraps the row's Long id in an intent, and the view model decides
        // the resulting state or event.
        AddressListScreenContent(
            uiState = uiState,
            inServingMode = inServingMode,
            modifier = modifier,
            scrollState = scrollState,
            onBackClick = onBackClick,
            onAddClick = onAddClick,
            onItemClick = { viewModel.processIntent(ItemClicked(it)) },
            onEditClick = { viewModel.processIntent(EditClicked(it)) },
            onDeleteClick = { viewModel.processIntent(DeleteClicked(it)) },
            onSwipeStarted = { viewModel.processIntent(SwipeStarted(it)) },
            onSwipeEnded = { viewModel.processIntent(SwipeEnded(it)) },
            onErrorDismissed = { viewModel.processIntent(ErrorDismissed.INSTANCE) },
            onSettingsClick = { viewModel.processIntent(SettingsClicked(it)) },
        )

        // The drawer exists only while the state holds a non-null id. The same id is handed to the
        // drawer and captured for the DeleteConfirmed intent. Dismissing the drawer and pressing
        // cancel both send DeleteCancelled.
        uiState.confirmationDrawerId?.let { confirmationDrawerId ->
            AddressDeleteConfirmationDrawer(
                confirmationDrawerId,
                onConfirmClicked = {
                    // Close the drawer, then delete the address it was opened for.
                    viewModel.processIntent(DeleteCancelled.INSTANCE)
                    viewModel.processIntent(DeleteConfirmed(confirmationDrawerId))
                },
                onDismiss = { viewModel.processIntent(DeleteCancelled.INSTANCE) },
                onCancelClicked = { viewModel.processIntent(DeleteCancelled.INSTANCE) },
            )
        }
    }
}

/**
 * Preview renders only the dark theme with empty content.
 */
@Composable
@Preview
private fun AddressListScreenPreview() {
    AppTheme(darkTheme = true) {}
}

/**
 * Stateless body of the screen. The toolbar uses the scroll-derived inServingMode argument, while
 * the list rows get uiState.inServingMode from the state.
 */
@Composable
private fun AddressListScreenContent(
    uiState: AddressListViewModel.UiState,
    inServingMode: Boolean,
    modifier: Modifier = Modifier,
    scrollState: LazyListState = rememberLazyListState(),
    onBackClick: () -> Unit = {},
    onAddClick: () -> Unit = {},
    onItemClick: (Long) -> Unit = {},
    onEditClick: (Long) -> Unit = {},
    onDeleteClick: (Long) -> Unit = {},
    onSwipeStarted: (Long) -> Unit = {},
    onSwipeEnded: (Long) -> Unit = {},
    onErrorDismissed: () -> Unit = {},
    onSettingsClick: (Long) -> Unit = {},
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            StaticToolbar(
                title = stringResource(R.string.addresses),
                isVisible = inServingMode,
                modifier = Modifier.statusBarsPadding(),
                onBackClick = onBackClick,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->

        when {
            // The first matching branch wins, so emptyState outranks loading. If emptyState and
            // loading are both true, the empty illustration is shown rather than the shimmer.
            uiState.emptyState -> EmptyContent(modifier = Modifier.padding(paddingValues))
            uiState.loading -> {
                AddressShimmer(Modifier.padding(paddingValues))
            }

            // While errorDrawer is set, only the drawer is composed and no list or placeholder is
            // drawn behind it.
            uiState.errorDrawer -> ErrorDrawer(onDismissRequest = onErrorDismissed)
            // The list is shown only when no earlier flag matched and at least one address exists.
            // Otherwise the else branch falls back to the empty content.
            uiState.addresses.isNotEmpty() ->
                AddressList(
                    inServingMode = uiState.inServingMode,
                    addresses = uiState.addresses,
                    modifier = modifier,
                    scrollState = scrollState,
                    contentPadding = paddingValues,
                    onItemClick = onItemClick,
                    onEditClick = onEditClick,
                    onDeleteClick = onDeleteClick,
                    onSwipeStarted = onSwipeStarted,
                    onSwipeEnded = onSwipeEnded,
                    onAddClick = onAddClick,
                    onSettingsClick = onSettingsClick,
                )

            else -> EmptyContent(modifier = Modifier.padding(paddingValues))
        }

    }
}

/**
 * Header above an illustrated message, padded by the Scaffold's insets through the modifier.
 */
@Composable
private fun EmptyContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header()
        StateFeedback(
            text = stringResource(id = R.string.home_no_address),
            illustration = LottieResources.getEMPTY_STATE_LOTTIE(),
            modifier =
                Modifier.padding(
                    horizontal = SpacingDimens.horizontalHuge,
                ),
        )
    }
}

/**
 * The list is stacked above the add button in a column, so the button stays visible however long
 * the list is.
 */
@Composable
private fun AddressList(
    inServingMode: Boolean,
    addresses: List<ComposeListAddress>,
    modifier: Modifier = Modifier,
    scrollState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    onItemClick: (Long) -> Unit = {},
    onEditClick: (Long) -> Unit = {},
    onDeleteClick: (Long) -> Unit = {},
    onSwipeStarted: (Long) -> Unit = {},
    onSwipeEnded: (Long) -> Unit = {},
    onAddClick: () -> Unit = {},
    onSettingsClick: (Long) -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row gets edit and delete actions revealed by swiping. The id of the swiped row is
        // sent as SwipeStarted and SwipeEnded intents. Each action's accessibility text is its
        // label, a space and the row's title resolved through the current resources. If no address
        // matches the id, the title is empty, so the text is just the label and a trailing space.
        // The test tags let UI tests find the two buttons.
        SwipeableList(
            items = addresses,
            listState = scrollState,
            modifier =
                modifier
                    .weight(1f)
                    .background(MaterialTheme.colorScheme.background)
                    .disableSplitMotionEvents()
                    .semantics {
                        // Marks the list as one traversal group, so accessibility services read
                        // all of its items before moving on to the add button.
                        isTraversalGroup = true
                    },
            contentPadding = contentPadding,
            onSwipeStarted = onSwipeStarted,
            onSwipeEnded = onSwipeEnded,
            header = { Header() },
            content = { address ->
                AddressItem(
                    isServing = inServingMode,
                    address = address,
                    modifier = Modifier.fillMaxWidth(),
                    onItemClick = onItemClick,
                    onSettingsClick = onSettingsClick,
                )
            },
            actions = { id ->
                // Swipe actions are labelled with the title of the address they act on.
                val address = addresses.firstOrNull { it.id == id }
                val title = address?.title?.toString(LocalContext.current.resources).orEmpty()

                Action(
                    id = id,
                    icon = painterResource(R.drawable.ic_edit_with_bg),
                    contentDescription =
                        stringResource(R.string.list_item_address_edit_address_accessibility) + " " + title,
                    onClick = onEditClick,
                    modifier =
                        Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(horizontal = SpacingDimens.horizontalMedium)
                            .testTag("editAddressButton"),
                )

                Action(
                    id = id,
                    icon = painterResource(R.drawable.ic_trash_with_bg),
                    contentDescription =
                        stringResource(R.string.menu_favorite_remove) + " " + title,
                    onClick = onDeleteClick,
                    modifier =
                        Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(end = SpacingDimens.horizontalMedium)
                            .testTag("deleteAddressButton"),
                )
            },
        )
        // Sits outside the weighted list, so it takes its own height and is never scrolled away.
        MainButton(
            title = stringResource(R.string.home_address_add),
            onClick = onAddClick,
            spacing = ItemSpacing.SPACING_WITH_BORDER,
        )
    }
}

/**
 * Shared by the empty state and the list header slot, so both show the same title and padding.
 */
@Composable
internal fun Header(modifier: Modifier = Modifier) {
    ListHeader(
        modifier =
            modifier
                .padding(
                    start = SpacingDimens.horizontalMedium,
                    top = SpacingDimens.verticalSmall,
                    end = SpacingDimens.horizontalMedium,
                    bottom = SpacingDimens.verticalMedium,
                ),
        title = stringResource(R.string.addresses),
    )
}

/**
 * One swipe-action button. Clicking passes the row id given here, not a value from the click, to
 * onClick.
 */
@Composable
private fun Action(
    id: Long,
    icon: Painter,
    contentDescription: String,
    onClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The box fills the action slot's height. The image's own CenterEnd alignment overrides the
    // box's TopStart, so the icon sits vertically centred at the trailing edge.
    Box(
        modifier = modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // singleClick is used with the ripple turned off, so the icon's background drawable is the
        // only visual for the button.
        Image(
            painter = icon,
            contentDescription = contentDescription,
            modifier =
                Modifier
                    .size(IconSizes.huge)
                    .align(alignment = Alignment.CenterEnd)
                    .singleClick(useRipple = false) { onClick(id) },
        )
    }
}
