/*
 * Builds a Compose screen where the user gives each order rating option a thumbs up or thumbs down
 * and then submits. OptionalReviewScreen connects OptionalReviewViewModel to the UI. It reads
 * uiState, sends each toggle and the submit tap as an intent through processIntent, and passes the
 * view model's SubmitReviewPressed events on to the caller. OptionalReviewScreenContent chooses
 * between an error drawer and the list. OptionalReviewScreenList stacks the header, one
 * OptionalReviewItem per option, and the submit button. Previews and a dummy-data generator let
 * the layouts render without a view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import androidx.compose.foundation.layout.statusBarsPadding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import rating.compose.ComposeOrderRatingLike
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Modifier order matters here. The first padding sits outside the clipped surface background, so a
 * small strip of the list's surfaceContainer color shows below the header. The second padding sits
 * inside the background and insets the title.
 */
@Composable
private fun Header() {
    val title = stringResource(id = StringResourceIds.rating_tell_us_more)
    ListHeader(
        modifier = Modifier
            .padding(bottom = Dimens.SpacingDimens.small)
            .clip(RoundedCornerShape(bottomStart = Dimens.radiusMedium, bottomEnd = Dimens.radiusMedium))
            .background(MaterialTheme.colorScheme.surface)
            .padding(
                start = Dimens.SpacingDimens.horizontalMedium,
                end = Dimens.SpacingDimens.horizontalMedium,
                top = Dimens.SpacingDimens.verticalSmall,
                bottom = Dimens.SpacingDimens.verticalExtraLarge
            ),
        title = title
    )
}

@Composable
fun OptionalReviewItem(
    title: String,
    subtitle: String?,
    onThumbsUpToggled: () -> Unit,
    onThumbsDownToggled: () -> Unit,
    isThumbsUpSelected: Boolean,
    isThumbsDownSelected: Boolean,
    index: Int
) {
    // Only the first item of the list gets rounded top corners
    val topShape = RoundedCornerShape(topStart = Dimens.radiusMedium, topEnd = Dimens.radiusMedium)
    // Clip comes before background, so the surface color itself gets the rounded top corners.
    // Padding comes after background, so the color spans the full width while the content is
    // inset.
    ConstraintLayout(
        modifier = (if (index == 0) Modifier.clip(topShape) else Modifier)
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(start = Dimens.SpacingDimens.medium, end = Dimens.SpacingDimens.medium)
    ) {
        // The title column fills the space from the left edge to the start of the thumbs row,
        // using fillToConstraints. A long title therefore ellipsizes on one line instead of
        // running under the buttons.
        val (titleRef, thumbsRef, dividerRef) = createRefs()

        Column(
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                bottom.linkTo(dividerRef.top)
                start.linkTo(parent.start)
                end.linkTo(thumbsRef.start)
                width = Dimension.fillToConstraints
            }
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .wrapContentHeight(Alignment.Bottom)
                    .paddingFromBaseline(bottom = Dimens.SpacingDimens.extraSmall)
                    .align(Alignment.Start),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null or empty subtitle adds no second Text, so the column holds only the title.
            // Both previews below render this item with and without a subtitle.
            subtitle?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(end = Dimens.ReviewDimens.spacingBetween),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }

        // Linking both top and bottom to the parent centres the thumbs row vertically in the item,
        // whatever height the text column takes.
        Row(
            modifier = Modifier.constrainAs(thumbsRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }
        ) {
            // Selection only swaps the drawable; the button keeps no state of its own. The caller
            // must recompose with new isThumbsUpSelected and isThumbsDownSelected values for the
            // icon to change.
            ThumbsToggleButton(
                icon = if (isThumbsUpSelected) DrawableResources.ic_thumbs_up_selected
                else DrawableResources.ic_thumbs_up,
                contentDescription = R.string.review_thumbs_up_accessibility,
                onToggle = onThumbsUpToggled
            )
            Spacer(modifier = Modifier.width(Dimens.SpacingDimens.small))
            ThumbsToggleButton(
                icon = if (isThumbsDownSelected) DrawableResources.ic_thumbs_down_selected
                else DrawableResources.ic_thumbs_down,
                contentDescription = R.string.review_thumbs_down_accessibility,
                onToggle = onThumbsDownToggled
            )
        }

        // The divider is anchored to the bottom of the title column and spans the full item width,
        // which separates consecutive items.
        Divider(modifier = Modifier.constrainAs(dividerRef) {
            top.linkTo(titleRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        })
    }
}

@Composable
fun OptionalReviewScreen(
    modifier: Modifier = Modifier,
    model: OptionalReviewViewModel = viewModel(),
    onBack: () -> Unit = {},
    onSubmit: (List<DomainOrderRatingLike>) -> Unit = {}
) {
    AppTheme {
        val listState = rememberLazyListState()

        // The toolbar divider is shown once the list has been scrolled
        val showToolbarDivider by remember {
            derivedStateOf {
                // derivedStateOf reads the scroll position on every frame but only triggers
                // recomposition when the boolean flips. At the very top, index 0 with offset 0
                // gives false. Scrolling one pixel makes the offset greater than 0, which gives
                // true. Once the header has scrolled out, the index is greater than 0, and it
                // stays true.
                listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0
            }
        }

        // Keyed on Unit, so this effect starts once and keeps collecting for as long as the screen
        // is composed. Each SubmitReviewPressed (the user pressed submit) goes to onSubmit with
        // the selected options. Because the key never changes, it keeps the onSubmit lambda from
        // the first composition even if the caller later passes a new one.
        LaunchedEffect(Unit) {
            model.uiEvent.collect { event ->
                when (event) {
                    is OptionalReviewViewModel.UiEvent.SubmitReviewPressed -> onSubmit(event.ratingOptions)
                }
            }
        }

        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
        // resumes with the latest state afterwards.
        val uiState by model.uiState.collectAsStateWithLifecycle()
        // The submit button does not call the caller's onSubmit directly. It only sends
        // SubmitReviewAction. The caller hears about a submit only when the view model emits
        // SubmitReviewPressed, collected in the effect above. Dismissing any error drawer also
        // calls onBack.
        OptionalReviewScreenContent(
            modifier = modifier,
            uiState = uiState,
            listState = listState,
            showToolbarDivider = showToolbarDivider,
            onSubmit = { model.processIntent(SubmitReviewAction.INSTANCE) },
            onBack = onBack,
            onErrorAction = onBack,
            onThumbsUpToggled = {
                model.processIntent(
                    OnThumbsUpToggled(
                        it
                    )
                )
            },
            onThumbsDownToggled = {
                model.processIntent(
                    OnThumbsDownToggled(
                        it
                    )
                )
            }
        )
    }
}

/**
 * Renders the screen from a state value and callbacks alone, which lets the previews use it
 * without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionalReviewScreenContent(
    modifier: Modifier = Modifier,
    uiState: OptionalReviewViewModel.UiState,
    listState: LazyListState,
    showToolbarDivider: Boolean,
    onSubmit: () -> Unit = {},
    onBack: () -> Unit = {},
    onErrorAction: () -> Unit = {},
    onThumbsUpToggled: (String) -> Unit = {},
    onThumbsDownToggled: (String) -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
        topBar = {
            StaticToolbar(
                title = stringResource(id = StringResourceIds.rating_tell_us_more),
                isVisible = showToolbarDivider,
                modifier = Modifier.statusBarsPadding(),
                onBackClick = onBack
            )
        }
    ) { paddingValues ->

        when {
            // The error is checked first, so an error hides the list even when ratingOptions is
            // non-empty. Its title and message come from the resource ids it carries.
            uiState.error != null -> {
                ErrorDrawer(
                    onDismissRequest = onErrorAction,
                    modifier = Modifier.padding(paddingValues),
                    title = stringResource(id = uiState.error.titleRes),
                    message = stringResource(id = uiState.error.messageRes)
                )
            }

            uiState.ratingOptions.isNotEmpty() -> {
                OptionalReviewScreenList(
                    options = uiState.ratingOptions,
                    modifier = Modifier.padding(paddingValues),
                    onThumbsUpToggled = onThumbsUpToggled,
                    onThumbsDownToggled = onThumbsDownToggled,
                    onSubmit = onSubmit,
                    listState = listState
                )
            }

            else -> {
                // Reached when there is no error and the option list is empty, such as
                // createDummyComposeOrderRatingLikes(0). This drawer gets no title or message
                // arguments.
                ErrorDrawer(
                    onDismissRequest = onErrorAction,
                    modifier = Modifier.padding(paddingValues)
                )
            }
        }
    }
}

@Composable
fun OptionalReviewScreenList(
    options: List<ComposeOrderRatingLike>,
    modifier: Modifier = Modifier,
    onThumbsUpToggled: (String) -> Unit = {},
    onThumbsDownToggled: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
    listState: LazyListState,
) {
    // SpaceBetween, together with weight(1f, fill = false), lets the list shrink to its content
    // when short. When long, the list takes only the height left over, so MainButton stays at the
    // bottom and visible in both cases.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .fillMaxWidth()
                .weight(1f, fill = false),
            state = listState
        ) {
            // The header is list item 0, which is why the scroll check above treats any index
            // above 0 as scrolled. itemsIndexed counts from 0 on its own, so the first option
            // still gets index 0 and its rounded top corners.
            item { Header() }

            // Option ids become LazyColumn keys. Compose rejects duplicate keys, so each id must
            // be unique within the list. Stable keys keep item state and scroll position tied to
            // the option rather than its position when the list changes.
            itemsIndexed(
                items = options,
                key = { _, it -> it.id }
            ) { index, option ->
                OptionalReviewItem(
                    title = option.title,
                    subtitle = option.subtitle,
                    onThumbsUpToggled = { onThumbsUpToggled(option.id) },
                    onThumbsDownToggled = { onThumbsDownToggled(option.id) },
                    isThumbsUpSelected = option.type == DomainOrderRatingLike.DomainOrderRatingLikeType.UP,
                    isThumbsDownSelected = option.type == DomainOrderRatingLike.DomainOrderRatingLikeType.DOWN,
                    index = index
                )
            }
        }

        MainButton(
            title = stringResource(id = StringResourceIds.user_order_rating_new),
            onClick = onSubmit,
            spacing = ItemSpacing.SPACING_WITH_BORDER
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewOptionalReviewItem() {
    // PreviewLightDark renders this preview in both light and dark configurations. Index 0 shows
    // the rounded top corners of a first item.
    AppTheme(true) {
        OptionalReviewItem(
            title = "Item",
            subtitle = "Details",
            onThumbsUpToggled = {},
            onThumbsDownToggled = {},
            isThumbsUpSelected = false,
            isThumbsDownSelected = false,
            index = 0
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewOptionalReviewItemNoSubtitle() {
    AppTheme(true) {
        OptionalReviewItem(
            title = "Item",
            subtitle = null,
            onThumbsUpToggled = {},
            onThumbsDownToggled = {},
            isThumbsUpSelected = false,
            isThumbsDownSelected = false,
            index = 0
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewOptionalReviewScreenContent() {
    AppTheme(true) {
        // Renders whichever branch the default UiState selects: the error drawer or the list.
        OptionalReviewScreenContent(
            uiState = OptionalReviewViewModel.UiState(),
            listState = rememberLazyListState(),
            showToolbarDivider = false,
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewOptionalReviewScreenContentManyItems() {
    AppTheme(true) {
        // Twenty generated options give a list taller than a typical preview, which shows the list
        // taking the leftover height above the button.
        OptionalReviewScreenContent(
            uiState = OptionalReviewViewModel.UiState(
                ratingOptions = createDummyComposeOrderRatingLikes()
            ),
            listState = rememberLazyListState(),
            showToolbarDivider = false,
        )
    }
}

@Composable
fun ThumbsToggleButton(
    @DrawableRes icon: Int,
    @StringRes contentDescription: Int,
    modifier: Modifier = Modifier,
    onToggle: () -> Unit,
) {
    // Clipping to CircleShape gives the clickable area a circle shape. The click handler is given
    // a throttle of 0 ms and no ripple, so the changing icon is what shows the tap.
    Box(
        modifier = modifier
            .size(Dimens.ReviewDimens.toggleSize)
            .clip(CircleShape)
            .background(Color.Transparent, CircleShape)
            .singleClick(throttleDurationMillis = 0L, useRipple = false) { onToggle() },
        contentAlignment = Alignment.Center
    ) {
        // Color.Unspecified applies no tint, so the drawable keeps its own colors. This matters
        // because the selected and unselected variants are told apart by the drawable alone.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(contentDescription),
            tint = Color.Unspecified,
            modifier = Modifier.size(Dimens.ReviewDimens.toggleSize)
        )
    }
}

/**
 * Ids run from like_0 to like_{count-1} and are unique, as the list keys require. Even indices get
 * a subtitle. Multiples of 3 are UP, and all others are DOWN. For example, index 0 is UP with a
 * subtitle, 1 is DOWN without one, 3 is UP without one, and 6 is UP with one.
 */
fun createDummyComposeOrderRatingLikes(count: Int = 20): List<ComposeOrderRatingLike> {
    return List(count) { index ->
        ComposeOrderRatingLike(
            id = "like_$index",
            title = "Item $index",
            subtitle = if (index % 2 == 0) "Details for item $index" else null,
            type = if (index % 3 == 0) DomainOrderRatingLike.DomainOrderRatingLikeType.UP else DomainOrderRatingLike.DomainOrderRatingLikeType.DOWN
        )
    }
}
