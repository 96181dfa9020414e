/*
 * Builds the screen where a user scores several rating items and then continues. State flows one
 * way. AddReviewScreen reads uiState from AddReviewViewModel and renders a header plus one
 * RatingContent per rating. It turns each score change and the continue tap into an intent passed
 * to processIntent. Results come back through the uiEvent stream, which the screen forwards to
 * onScaleReviewAdded with the event's attributes. RatingContent only draws one item and reports
 * the raw score to its caller, which attaches the item's id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.rating.RatingBar
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel.RatingInfo
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel.UiEvent
import ui.theme.AppTheme
import ui.theme.Dimens
import ui.theme.Dimens.SpacingDimens
import mapper.toString

/**
 * Hosts the whole review form: the caller supplies back navigation through onBack and receives the
 * finished scale ratings through onScaleReviewAdded, while the view model holds every score.
 */
@Composable
fun AddReviewScreen(
    modifier: Modifier = Modifier,
    viewModel: AddReviewViewModel = viewModel(),
    onBack: () -> Unit = {},
    onScaleReviewAdded: (List<DomainOrderRatingLikertScale>) -> Unit = {},
) {
    AppTheme {
        // Shared by the LazyColumn and the scroll check below, so the toolbar reacts to the same
        // list the user scrolls.
        val lazyListState = rememberLazyListState()
        // True once the list has scrolled away from its very top
        val isScrolled by remember {
            // Wrapping the check in derivedStateOf makes readers recompose only when the Boolean
            // flips, not on every pixel of scroll; for example index 0 with offset 12 gives true,
            // and further scrolling keeps it true without new recompositions.
            derivedStateOf {
                lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
            }
        }
        val context = LocalContext.current
        // Resources are needed because title and subtitle are resolved through the mapper's
        // toString(resources) extension rather than through stringResource.
        val resources = context.resources

        // Keyed on Unit, so the collector starts once when the screen enters composition and is
        // cancelled when it leaves; recomposition does not restart it.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is UiEvent.ScaleReviewAdded -> onScaleReviewAdded(event.attributes)
                }
            }
        }

        // Lifecycle-aware collection stops reading uiState while the screen is below the started
        // state.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        // A null title in the state shows as an empty string in both the toolbar and the list
        // header, so the screen still lays out before any text is available.
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                StaticToolbar(
                    title = state.title?.toString(resources = resources) ?: "",
                    isScrolled,
                    Modifier.statusBarsPadding(),
                    onBackClick = onBack
                )
            },
            containerColor = MaterialTheme.colorScheme.surface,
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues = paddingValues),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // weight(1f, false) lets the list take only the height its items need, up to
                    // the space left, so the continue button stays visible below it; with
                    // SpaceBetween a short list leaves the button at the bottom of the screen.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surfaceContainer)
                            .weight(1f, false),
                        state = lazyListState,
                    ) {
                        // The header is the list's first item, so it scrolls away with the
                        // ratings, and moving past it is what turns isScrolled true.
                        item {
                            ListHeader(
                                modifier = Modifier
                                    .padding(bottom = SpacingDimens.small)
                                    .clip(
                                        RoundedCornerShape(
                                            bottomStart = Dimens.radiusMedium,
                                            bottomEnd = Dimens.radiusMedium,
                                        )
                                    )
                                    .background(MaterialTheme.colorScheme.surface)
                                    .padding(
                                        horizontal = SpacingDimens.horizontalMedium,
                                        vertical = SpacingDimens.verticalSmall,
                                    ),
                                title = state.title?.toString(resources = resources) ?: "",
                                subtitle = state.subtitle?.toString(resources = resources) ?: "",
                            )
                        }

                        // Keys come from each rating's id, so ids must be unique within
                        // state.ratings because Compose rejects duplicate keys; stable keys also
                        // keep each row's remembered state attached to its rating when the list
                        // changes.
                        itemsIndexed(
                            items = state.ratings,
                            key = { _, item -> item.id },
                            itemContent = { index, ratingInfo ->
                                RatingContent(
                                    index = index,
                                    ratingInfo = ratingInfo,
                                ) {
                                    // RatingContent reports only the new score; the id captured
                                    // from this item tells the view model which rating to update.
                                    viewModel.processIntent(
                                        intent = RatingUpdated(id = ratingInfo.id, score = it)
                                    )
                                }
                            }
                        )
                    }

                    // The click sends the continue intent even when isFormValid is false; validity
                    // only changes the colors below, and whether an incomplete form is accepted is
                    // left to processIntent.
                    MainButton(
                        title = stringResource(id = R.string._continue),
                        onClick = {
                            viewModel.processIntent(
                                intent = ContinueClickedAction.INSTANCE
                            )
                        },
                        spacing = ItemSpacing.SPACING_WITH_BORDER,
                        backgroundColor = if (state.isFormValid) {
                            // Valid form: a filled primary button with onPrimary text.
                            MaterialTheme.colorScheme.primary
                        } else {
                            // Invalid form: the button takes the list's background color and muted
                            // outlineVariant text.
                            MaterialTheme.colorScheme.surfaceContainer
                        },
                        contentColor = if (state.isFormValid) {
                            MaterialTheme.colorScheme.onPrimary
                        } else {
                            MaterialTheme.colorScheme.outlineVariant
                        },
                    )
                }
            }
        )
    }
}

/**
 * Uses the default parameters, so the view model comes from viewModel() and both callbacks do
 * nothing.
 */
@Preview
@Composable
fun AddReviewScreenPreview() {
    AppTheme(darkTheme = true) {
        AddReviewScreen()
    }
}

/**
 * Draws one rating card: an optional own-delivery heading, the item's title and subtitle, a
 * RatingBar and a divider. Index decides the corner shape, and onRatingUpdated receives each score
 * the bar reports.
 */
@Composable
fun RatingContent(
    index: Int,
    ratingInfo: RatingInfo,
    onRatingUpdated: (Int) -> Unit,
) {
    val shape = RoundedCornerShape(topStart = Dimens.radiusMedium, topEnd = Dimens.radiusMedium)
    // Only the first rating rounds its top corners
    Column(
        modifier = (if (index == 0) Modifier.clip(shape) else Modifier)
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // When set, a heading block on the surfaceContainer background is drawn inside the card
        // above the item's title, matching the list background so it reads as a section break.
        if (ratingInfo.showOwnDeliveryInfo) {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .padding(
                        horizontal = SpacingDimens.horizontalMedium,
                        vertical = SpacingDimens.verticalLarge,
                    )
            ) {
                Text(
                    text = stringResource(id = R.string.own_delivery_review_title),
                    modifier = Modifier.padding(bottom = SpacingDimens.small),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                )

                Text(
                    text = stringResource(id = R.string.own_delivery_speed_review_description),
                    modifier = Modifier.padding(top = SpacingDimens.extraSmall),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        Text(
            text = ratingInfo.title,
            modifier = Modifier.padding(
                start = SpacingDimens.medium,
                top = SpacingDimens.large,
                end = SpacingDimens.medium,
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )

        Text(
            text = ratingInfo.subtitle,
            modifier = Modifier.padding(
                start = SpacingDimens.medium,
                top = SpacingDimens.extraSmall,
                end = SpacingDimens.medium,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )

        // The score from ratingInfo seeds the bar; each change goes straight to onRatingUpdated
        // and is not stored here.
        RatingBar(
            modifier = Modifier.padding(
                horizontal = SpacingDimens.medium,
                vertical = SpacingDimens.large,
            ),
            initialRating = ratingInfo.score,
            onRatingChange = onRatingUpdated
        )

        // Drawn under every item, including the last one.
        Divider(
            modifier = Modifier.padding(horizontal = SpacingDimens.horizontalMedium)
        )
    }
}
