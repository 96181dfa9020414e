/*
 * Renders the item-replacement screen from one UiState collected from ItemsReplacementViewModel,
 * and turns each user gesture into an intent object passed to processIntent. The root shows
 * exactly one of three views: the error drawer first, then the loading shimmer, then the item
 * list, with an optional replacement-selection sheet composed after the list. State flows down as
 * plain values and lambdas, and no composable here changes state itself, so every visible change
 * waits for the view model to emit a new UiState. Error drawers take their artwork from the
 * UiError's dynamic asset first, then its static icon, else none.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement

import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.CloseButton
import gr.bribenor.com.clickdelivery.compose.composable.DynamicAsset
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.LazyColumnWithToolbar
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing as MainButtonSpacing
import gr.bribenor.com.clickdelivery.compose.composable.TimerToolbar
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.composable.item.ItemForReplacement
import gr.bribenor.com.clickdelivery.compose.composable.shimmer.ItemsReplacementScreenShimmer
import gr.bribenor.com.clickdelivery.compose.composable.snack.SnackMessage
import gr.bribenor.com.clickdelivery.compose.composable.snack.SnackViewContainer
import gr.bribenor.com.clickdelivery.compose.media.CircleImage
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel.UiState
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.selection.ItemReplacementSelectionBottomSheet
import gr.bribenor.com.clickdelivery.utils.toPx
import app.badge.MediaSource
import ui.theme.AppTheme
import ui.theme.Dimens
import theme.errorFixed
import mapper.toString

@Composable
fun ItemReplacementScreen(
    modifier: Modifier = Modifier,
    viewModel: ItemsReplacementViewModel = viewModel()
) {
    // Remembered above the branch, so the same scroll state is reused when the screen switches
    // into the error or loading view and back, for as long as this composable stays composed.
    val listState = rememberLazyListState()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // emissions made in the background show up once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The error check comes before loading, so a failure during loading replaces the shimmer
    // instead of being hidden behind it; while an error drawer is set, the list is not composed at
    // all.
    if (uiState.errorDrawer != null) {
        ErrorScreen(uiState, viewModel)
    } else if (uiState.loading) {
        // Closing during loading sends the same close intent as the toolbar and header close
        // buttons in the content view.
        LoadingView(
            onBack = { viewModel.processIntent(OnCloseClickedAction.INSTANCE) }
        )
    } else {
        // Each lambda only wraps its argument, an item or suggestion id string or the dismissed
        // SnackMessage, into the matching intent; the content composables never reach the view
        // model directly.
        ScreenContent(
            modifier = modifier,
            listState = listState,
            uiState = uiState,
            onRefundClick = { viewModel.processIntent(RefundClicked(it)) },
            onEditClick = { viewModel.processIntent(EditClicked(it)) },
            onReplaceClick = { viewModel.processIntent(ReplaceClicked(it)) },
            onSubmitClick = { viewModel.processIntent(SubmitClickedAction.INSTANCE) },
            onSnackBarDismiss = { viewModel.processIntent(OnSnackBarDismiss(it)) },
            onReplacementDismiss = { viewModel.processIntent(ReplacementDismissedAction.INSTANCE) },
            onReplacementSelected = { id -> viewModel.processIntent(ReplacementSelected(id)) },
            onReplacementClick = { id -> viewModel.processIntent(ReplacementClicked(id)) },
            onBack = { viewModel.processIntent(OnCloseClickedAction.INSTANCE) }
        )
    }
}

@Composable
private fun ErrorScreen(uiState: UiState, viewModel: ItemsReplacementViewModel) {
    // let binds the non-null drawer once, so the sheet content and the dismiss branch below read
    // the same value.
    uiState.errorDrawer?.let { errorDrawer ->
        ErrorBottomSheet(
            uiError = errorDrawer.uiError,
            onDismiss = {
                // each drawer type reports its own dismiss intent
                when (errorDrawer) {
                    // The two drawer kinds send different dismiss intents, so the view model can
                    // tell a technical-error dismissal from a timeout dismissal.
                    ItemsReplacementViewModel.ReplacementError.TechnicalError -> viewModel.processIntent(ErrorDrawerDismissedAction.INSTANCE)
                    ItemsReplacementViewModel.ReplacementError.Timeout -> viewModel.processIntent(TimeoutDrawerDismissedAction.INSTANCE)
                }
            }
        )
    }
}

@Composable
private fun LoadingView(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
) {
    // The shimmer keeps a working close action, so the user can leave before any data arrives.
    ItemsReplacementScreenShimmer(
        modifier,
        onClosePressed = onBack
    )
}

@Composable
private fun ScreenContent(
    modifier: Modifier,
    listState: LazyListState,
    uiState: UiState,
    onRefundClick: (String) -> Unit = {},
    onEditClick: (String) -> Unit = {},
    onReplaceClick: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onSnackBarDismiss: (SnackMessage) -> Unit = {},
    onReplacementDismiss: () -> Unit = {},
    onReplacementSelected: (String) -> Unit = {},
    onReplacementClick: (String) -> Unit = {},
    onBack: () -> Unit = {}
) {
    // The list is always composed here; the selection sheet is added after it only while
    // replacementSelection is non-null, and it disappears once the view model clears that field.
    ItemReplacementList(
        modifier = modifier,
        listState = listState,
        uiState = uiState,
        onRefundClick = onRefundClick,
        onEditClick = onEditClick,
        onReplaceClick = onReplaceClick,
        onSubmitClick = onSubmitClick,
        onSnackBarDismiss = onSnackBarDismiss,
        onBack = onBack
    )

    // The sheet gets the same remainingTime as the toolbar and header, so all three countdown
    // texts come from one value.
    uiState.replacementSelection?.let { selection ->
        ItemReplacementSelectionBottomSheet(
            selection.suggestions,
            uiState.remainingTime,
            onReplacementDismiss,
            { id -> onReplacementSelected(id) },
            { id -> onReplacementClick(id) }
        )
    }
}

@Composable
private fun ItemReplacementList(
    modifier: Modifier,
    listState: LazyListState,
    uiState: UiState,
    onRefundClick: (String) -> Unit = {},
    onEditClick: (String) -> Unit = {},
    onReplaceClick: (String) -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onSnackBarDismiss: (SnackMessage) -> Unit = {},
    onBack: () -> Unit = {}
) {
    // Column measures unweighted children first, so MainButton gets its height before the weighted
    // Box takes what is left, and the button stays pinned under the list.
    Column(modifier = modifier.fillMaxSize()) {
        Box(modifier = modifier.fillMaxSize().weight(1f, fill = false)) {
            LazyColumnWithToolbar(
                Modifier
                    .background(MaterialTheme.colorScheme.surfaceDim)
                    .padding(bottom = Dimens.Spacing.verticalSmall)
                    .fillMaxSize(),
                1.2f,
                listState,
                Arrangement.spacedBy(Dimens.Spacing.verticalSmall),
                {
                    // The collapsed toolbar repeats the title and timer that the scrolling header
                    // shows, so the countdown stays visible after the header scrolls away.
                    TimerToolbar(
                        stringResource(R.string.item_replacement_screen_title),
                        stringResource(R.string.item_replacement_timer, uiState.remainingTime),
                        Modifier.height(Dimens.Sizes.topBarHeight),
                        onBack
                    )
                }
            ) {
                // The header is the first list item, not a fixed view, so it scrolls out together
                // with the items.
                item {
                    ItemReplacementHeader(
                        stringResource(R.string.item_replacement_timer, uiState.remainingTime),
                        uiState.shopLogo,
                        onClose = onBack
                    )
                }

                // Keying by id ties each row's composition state to its item when the list changes
                // order; two items with the same id would make the lazy list throw, because keys
                // must be unique.
                items(
                    uiState.itemsToReplace,
                    key = { it.id }
                ) { item ->
                    ItemForReplacement(
                        data = item,
                        inReplacementMode = false,
                        onRefundClicked = onRefundClick,
                        onEditClicked = onEditClick,
                        onReplaceClicked = onReplaceClick
                    )
                }
            }

            // Composed after the list inside the Box, so the snack is drawn over the list's bottom
            // edge and appears only while snackMessage is non-null.
            uiState.snackMessage?.let { snackMessage ->
                val resources = LocalContext.current.resources
                // The click handler that does nothing lets the snack area take taps itself, so
                // they do not reach the list rows drawn beneath it.
                SnackViewContainer(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(Dimens.Sizes.snackBarHeight)
                        .focusable(true)
                        .singleClick(useRipple = false) {},
                    snackText = snackMessage.text.toString(resources),
                    snackType = snackMessage.type,
                    onDismiss = { onSnackBarDismiss(snackMessage) }
                )
            }
        }

        // onSubmitClick is passed unchanged in both states; only the colours below follow
        // mainCtaEnabled.
        MainButton(
            title = stringResource(R.string.item_replacement_finish_button),
            onClick = onSubmitClick,
            spacing = MainButtonSpacing.SPACING_WITH_BORDER,
            backgroundColor = if (uiState.mainCtaEnabled) {
                MaterialTheme.colorScheme.secondary
            } else {
                MaterialTheme.colorScheme.surfaceContainerLow
            },
            contentColor = if (uiState.mainCtaEnabled) {
                MaterialTheme.colorScheme.onSecondaryContainer
            } else {
                MaterialTheme.colorScheme.scrim
            }
        )
    }
}

/**
 * Draws the header card: a cover image with a close button over it, then the title, description
 * and timer text on the left and the shop logo on the right.
 */
@Composable
internal fun ItemReplacementHeader(
    timerText: String,
    shopLogo: String?,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surfaceContainerHigh,
                MaterialTheme.shapes.medium.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.Sizes.coverImageHeight)
        ) {
            Image(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                    .matchParentSize(),
                contentScale = ContentScale.Crop,
                painter = painterResource(R.drawable.item_replacement_header),
                contentDescription = null
            )
            // Drawn after the image inside the Box, so it sits on top; statusBarsPadding pushes it
            // below the status-bar inset.
            CloseButton(
                Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(end = Dimens.Spacing.small)
                    .singleClick { onClose() }
            )
        }

        Row(
            modifier = Modifier.padding(Dimens.Spacing.medium),
            verticalAlignment = Alignment.Top
        ) {
            // As the only weighted child in the Row, this column gets all the width left after the
            // fixed-size logo, not half of it, whatever weight value is used.
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(end = Dimens.Spacing.small)
            ) {
                Text(
                    text = stringResource(R.string.item_replacement_screen_title),
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = Dimens.FontSizes.large),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    modifier = Modifier.padding(top = Dimens.Spacing.verticalExtraSmall),
                    text = stringResource(R.string.item_replacement_screen_description),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.outline
                )
                // maxLines = 1 keeps the countdown on one line, so the header height does not
                // change as the timer text changes.
                Text(
                    text = timerText,
                    modifier = Modifier
                        .padding(top = Dimens.Spacing.verticalExtraSmall)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.errorFixed,
                    maxLines = 1
                )
            }

            // The pixel width and height come from the same dp size that sets the composable's
            // size, so the requested image matches the drawn circle.
            CircleImage(
                modifier = Modifier
                    .size(Dimens.Sizes.replacementItemHeaderImageSize)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, CircleShape)
                    .clip(CircleShape),
                url = shopLogo,
                width = Dimens.Sizes.replacementItemHeaderImageSize.toPx(),
                height = Dimens.Sizes.replacementItemHeaderImageSize.toPx()
            )
        }
    }
}

/**
 * Preview of the header alone, with a fixed timer text and the dark-theme flag passed to AppTheme.
 */
@Preview
@Composable
private fun ItemReplacementHeaderPreview() {
    AppTheme(true) {
        ItemReplacementHeader(
            timerText = "09:59",
            shopLogo = ""
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ErrorBottomSheet(
    uiError: BaseViewModel.UiError,
    onDismiss: () -> Unit
) {
    // When the error has no mainCtaRes, the button label falls back to R.string.ok.
    ErrorDrawer(
        onDismissRequest = onDismiss,
        title = stringResource(uiError.titleRes),
        message = stringResource(uiError.messageRes),
        buttonText = stringResource(uiError.mainCtaRes ?: R.string.ok),
        content = uiError.errorBottomSheetImage()
    )
}

/**
 * Returns a slot for the drawer content, or null for no artwork. A dynamic asset wins over a
 * static icon: an error with both set shows only the dynamic asset, one with only iconRes shows
 * the static image, and one with neither gets null.
 */
@Composable
private fun BaseViewModel.UiError.errorBottomSheetImage(): (@Composable ColumnScope.() -> Unit)? {
    return when {
        iconDynamicAsset != null -> {
            {
                ErrorBottomSheetDynamicAsset(
                    titleRes = titleRes,
                    iconDynamicAsset = iconDynamicAsset
                )
            }
        }

        iconRes != null -> {
            {
                ErrorBottomSheetStaticAsset(
                    titleRes = titleRes,
                    iconRes = iconRes
                )
            }
        }

        else -> null
    }
}

@Composable
private fun ColumnScope.ErrorBottomSheetDynamicAsset(
    titleRes: Int,
    iconDynamicAsset: MediaSource
) {
    // FillBounds stretches the dynamic asset to fill the box, while the static variant crops
    // instead; the title string also serves as its content description.
    DynamicAsset(
        iconDynamicAsset,
        Modifier
            .padding(
                top = Dimens.Spacing.verticalLarge,
                start = Dimens.Spacing.verticalMedium,
                end = Dimens.Spacing.verticalMedium
            )
            .height(Dimens.Sizes.timeoutBannerHeight)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
            .clip(RoundedCornerShape(12.dp)),
        ContentScale.FillBounds,
        stringResource(titleRes)
    )
}

@Composable
private fun ColumnScope.ErrorBottomSheetStaticAsset(
    titleRes: Int,
    iconRes: Int
) {
    // Uses the same padding, height, alignment and clipping as the dynamic variant, so both kinds
    // of artwork take the same space in the drawer.
    Image(
        modifier = Modifier
            .padding(
                top = Dimens.Spacing.verticalLarge,
                start = Dimens.Spacing.verticalMedium,
                end = Dimens.Spacing.verticalMedium
            )
            .height(Dimens.Sizes.timeoutBannerHeight)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
            .clip(RoundedCornerShape(12.dp)),
        contentScale = ContentScale.Crop,
        contentDescription = stringResource(titleRes),
        painter = painterResource(iconRes)
    )
}
