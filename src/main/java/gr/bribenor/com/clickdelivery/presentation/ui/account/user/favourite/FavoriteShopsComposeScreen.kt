/*
 * Renders the favourite shops screen by collecting the view model's UI state and choosing between
 * a loading shimmer, an error message with an animation, or a swipeable list of shops. Each user
 * action (back, shop tap, remove tap, swipe start and end) becomes an intent object passed to
 * viewModel.processIntent, carrying the shop id where there is one, so the composables keep no
 * business state. The one piece of local state is the lazy list's scroll position, which the
 * toolbar and the list share. Previews call the content composable directly with hand-built UI
 * states.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.ShopItem
import gr.bribenor.com.clickdelivery.compose.composable.StateFeedback
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.extension.disableSplitMotionEvents
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.composable.shimmer.ShopShimmerLayout
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeableList
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeDirection as SwipeLayoutDirection
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextPluralsResource
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoritesViewModel.UiState as FavoritesUiState
import app.lottie.LottieResources
import mapper.toString
import app.badge.ShopItemComposeModel
import app.badge.SwipeableListItem
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Entry point that connects the view model to the stateless content, translating each callback
 * into the matching intent.
 */
@Composable
fun FavoriteShopsComposeScreen(
    viewModel: FavoritesViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so a
    // screen in the background does not process state updates.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The list state is created here rather than inside the list so the toolbar can read the same
    // scroll position that the list updates.
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. For example, index 0 with offset 0 gives false, index 0 with offset 12 gives true,
    // and index 3 with offset 0 gives true.
    val isScrolling by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }

    // testTagsAsResourceId exposes the testTag values below as resource ids, so UI automation
    // tools can find nodes such as the list by its tag.
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            StaticToolbar(
                stringResource(R.string.drawer_favorites),
                isScrolling,
                onBackClick = {
                    viewModel.processIntent(OnBackPressedEvent.INSTANCE)
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
        content = { paddingValues ->
            FavoriteShopsContent(
                state = uiState,
                listState = listState,
                paddingValues = paddingValues,
                onShopClick = {
                    viewModel.processIntent(OnShopClicked(it))
                },
                onRemoveClick = {
                    viewModel.processIntent(OnRemoveClicked(it))
                },
                onSwipeStart = {
                    viewModel.processIntent(OnSwipeStarted(it))
                },
                onSwipeEnd = {
                    viewModel.processIntent(OnSwipeEnded(it))
                }
            )
        },
    )
}

/**
 * The branch order is a priority rule. If loading is true, the shimmer shows even when an error is
 * also set, and the list only appears when neither applies. The modifier argument reaches only the
 * list branch, while the shimmer and error branches build their own modifiers from the scaffold
 * padding.
 */
@Composable
private fun FavoriteShopsContent(
    state: FavoritesUiState,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onShopClick: (Long) -> Unit = {},
    onRemoveClick: (Long) -> Unit = {},
    onSwipeStart: (Long) -> Unit = {},
    onSwipeEnd: (Long) -> Unit = {}
) {
    when {
        state.loading -> {
            ShopShimmerLayout(Modifier.padding(paddingValues))
        }

        // The error branch shows only the error's message resource, so any other data in the error
        // object is not displayed.
        state.error != null -> {
            EmptyContent(
                modifier = Modifier.padding(paddingValues),
                messageRes = state.error.messageRes
            )
        }

        else -> {
            // An empty favoriteShops is not special-cased here and still goes to the list branch,
            // so an empty favourites state has to arrive through error to show the empty message.
            FavoritesList(
                list = state.favoriteShops,
                modifier = modifier,
                paddingValues = paddingValues,
                listState = listState,
                onShopClick = onShopClick,
                onRemoveClick = onRemoveClick,
                onSwipeStart = onSwipeStart,
                onSwipeEnd = onSwipeEnd,
            )
        }
    }
}

/**
 * Shows the screen header without the "add" subtitle, followed by a feedback block with the
 * empty-state Lottie animation and the given message.
 */
@Composable
private fun EmptyContent(
    modifier: Modifier = Modifier,
    @StringRes messageRes: Int
) {
    Column(modifier = modifier) {
        // Passing false makes Header use an empty subtitle, because suggesting the user add shops
        // is only shown above an actual list.
        Header(false)
        StateFeedback(
            stringResource(messageRes),
            LottieResources.getEMPTY_STATE_LOTTIE(),
            Modifier.padding(horizontal = Dimens.SpacingDimens.horizontalHuge)
        )
    }
}


//region previews
@Preview
@Composable
private fun EmptyStatePreview() {
    AppTheme(true) {
        EmptyContent(messageRes = R.string.user_favorites_error_empty)
    }
}

@Preview
@Composable
fun FavoriteShopsScreenErrorPreview() {
    AppTheme(true) {
        // With loading false and an error set, this preview exercises the second branch of
        // FavoriteShopsContent.
        FavoriteShopsContent(
            state = FavoritesUiState(
                loading = false,
                error = FavoritesViewModel.FavoriteError.GenericError.uiError
            )
        )
    }
}

@Preview
@Composable
fun FavoriteShopsScreenSuccessPreview() {
    val shop = ShopItemComposeModel(
        1L,
        "Shop 1",
        null,
        null,
        ViewTextString("rating"),
        1,
        true,
        "cuisine name",
        emptyList(),
        true,
        true,
        null
    )
    // Each Content id matches the id of its shop copy, so the swipe and remove callbacks in the
    // preview would report the same id that the item displays.
    val shops = listOf<SwipeableListItem>(
        SwipeableListItem.Content(1L, shopItem = shop),
        SwipeableListItem.Content(2L, shopItem = shop.copy(2L, "Shop 2")),
        SwipeableListItem.Content(3L, shopItem = shop.copy(3L, "Shop 3")),
    ).toMutableStateList()
    AppTheme(true) {
        FavoriteShopsContent(
            state = FavoritesUiState(
                favoriteShops = shops
            ),
            listState = rememberLazyListState(),
            paddingValues = PaddingValues(),
            onShopClick = {},
            onRemoveClick = {},
            onSwipeStart = {},
            onSwipeEnd = {}
        )
    }
}
//endregion

@Composable
private fun FavoritesList(
    list: List<SwipeableListItem>,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    listState: LazyListState = rememberLazyListState(),
    onShopClick: (Long) -> Unit = {},
    onRemoveClick: (Long) -> Unit = {},
    onSwipeStart: (Long) -> Unit = {},
    onSwipeEnd: (Long) -> Unit = {}
) {
    // Keeps the scaffold's top and side insets but uses a fixed bottom spacing
    val contentPadding = PaddingValues(
        top = paddingValues.calculateTopPadding(),
        start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
        end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
        bottom = Dimens.SpacingDimens.verticalMedium
    )
    // The arguments are, in order: the items, the shared scroll state, the modifier, the padding,
    // the swipe direction, the swipe start and end callbacks, a header slot, an item slot, and the
    // trailing lambda. The trailing lambda builds the action content for a given shop id.
    SwipeableList(
        list,
        listState,
        modifier
            .fillMaxSize()
            .disableSplitMotionEvents()
            .testTag("userFavoriteShopsList"),
        contentPadding,
        SwipeLayoutDirection.RightToLeft,
        onSwipeStart,
        onSwipeEnd,
        {
            // The header slot always uses the subtitle variant, unlike the empty state, because a
            // list is being shown.
            Header(showAdd = true)
        },
        { shop ->
            when (shop) {
                is SwipeableListItem.Header -> {
                    // Header rows hold plural-aware text, which is resolved against the current
                    // context's resources at composition. The solid background keeps the row's
                    // area opaque.
                    val viewText: ViewTextPluralsResource = shop.viewText
                    val resources = LocalContext.current.resources
                    Text(
                        text = viewText.toString(resources),
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.background)
                            .padding(Dimens.SpacingDimens.medium),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = Dimens.TextSizeDimens.large,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                is SwipeableListItem.Content -> {
                    // Content rows pass onShopClick straight through, so whichever id ShopItem
                    // reports is the id sent in OnShopClicked.
                    ShopItem(
                        shop.shopItem,
                        onItemClick = onShopClick
                    )
                }
            }
        }
    ) { shopId ->
        Action(
            shopId = shopId,
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            onRemove = onRemoveClick,
        )
    }
}

/**
 * Action content is a full-width surface strip with a trash icon pinned to the end edge. Tapping
 * the icon calls onRemove with the id this strip was built for.
 */
@Composable
private fun Action(
    shopId: Long,
    modifier: Modifier = Modifier,
    onRemove: (shopId: Long) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(Dimens.SpacingDimens.medium)
    ) {
        // singleClick with useRipple = false registers the tap without a ripple effect. The
        // content description keeps the icon-only button announced to accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_trash_with_bg),
            contentDescription = stringResource(
                R.string.menu_favorite_remove
            ),
            modifier = Modifier
                .size(Dimens.IconSizes.huge)
                .align(Alignment.CenterEnd)
                .singleClick(useRipple = false) { onRemove.invoke(shopId) }
        )
    }
}

/**
 * Shared title block for both the empty state and the list header. showAdd only changes the
 * subtitle, which becomes an empty string when it is false, while the title and padding stay the
 * same.
 */
@Composable
private fun Header(showAdd: Boolean, modifier: Modifier = Modifier) {
    ListHeader(
        modifier = modifier
            .padding(
                start = Dimens.SpacingDimens.horizontalMedium,
                top = Dimens.SpacingDimens.verticalSmall,
                end = Dimens.SpacingDimens.horizontalMedium,
                bottom = Dimens.SpacingDimens.verticalMedium
            ),
        title = stringResource(R.string.drawer_favorites),
        subtitle = if (showAdd) {
            stringResource(R.string.user_favorites_add)
        } else {
            ""
        }
    )
}
