/*
 * Shows the screen that follows a review in one of two layouts, chosen by the state in the view
 * model's UiState. ThankYouReviewScreen collects one-shot events from the view model and turns
 * them into navigation callbacks. It also collects UiState with lifecycle awareness to pick the
 * layout. The low-rating layout sends comment edits and submit taps to the view model as intents,
 * and an OnCtaClicked event then hands its comment to onReviewSubmitted. The success layout
 * measures its bottom sheet and resizes the animation to fill the space above it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.CloseButton
import gr.bribenor.com.clickdelivery.compose.composable.CommentTextField
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateTotalScreenHeight
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel.UiState
import ui.theme.AppTheme
import ui.theme.Dimens
import ui.theme.Dimens.SpacingDimens

/**
 * Stateless low-rating layout that asks the user for a comment. Every user action leaves through
 * the callbacks, and the texts, animation and hint all come from resource ids in uiState.
 */
@Composable
fun ThankYouReviewLowContent(
    modifier: Modifier = Modifier,
    uiState: ThankYouReviewViewModel.UiState,
    onCtaClicked: () -> Unit = {},
    onCommentChanged: (String) -> Unit = {},
    onBackClicked: () -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
) {
    // System back and the close button both call onBackClicked, so the two exits always behave the
    // same.
    BackHandler(onBack = { onBackClicked() })
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        // imePadding on the outer column lifts its whole content above the keyboard. The weighted
        // inner column takes whatever height is left and scrolls, so when the keyboard opens, the
        // animation and texts scroll while the button stays pinned below them.
        Column(
            Modifier.fillMaxSize().imePadding(),
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // loop = false plays the animation once rather than repeating it.
                DynamicLottie(
                    rawRes = uiState.lottieAsset,
                    modifier = Modifier
                        .statusBarsPadding()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = SpacingDimens.verticalExtraLarge),
                    loop = false,
                    contentScale = ContentScale.FillHeight,
                )
                Text(
                    text = stringResource(uiState.title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(
                            start = SpacingDimens.horizontalMedium,
                            top = SpacingDimens.verticalMedium,
                            end = SpacingDimens.horizontalMedium,
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = stringResource(uiState.description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(
                            start = SpacingDimens.horizontalMedium,
                            top = SpacingDimens.verticalExtraSmall,
                            end = SpacingDimens.horizontalMedium,
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Each edit goes straight out through onCommentChanged; this layout keeps no copy
                // of the text. maxLines = 5 limits how many lines the field shows.
                CommentTextField(
                    hint = stringResource(uiState.commentHint),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = SpacingDimens.horizontalMedium,
                            vertical = SpacingDimens.verticalLarge,
                        ),
                    maxLines = 5,
                    onValueChanged = onCommentChanged,
                )
            }
            // The button sits outside the scrolling column, so it stays visible however long the
            // content grows.
            MainButton(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(uiState.cta),
                onClick = onCtaClicked,
                spacing = ItemSpacing.SPACING_WITH_BORDER,
            )
        }
        // The button is declared after the Column in the Box, so it is drawn on top of the content
        // at the top-end corner. statusBarsPadding keeps it below the status bar.
        CloseButton(
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopEnd)
                .padding(end = SpacingDimens.medium)
                .singleClick(isIconButton = true, onClick = { onBackClicked() })
        )
    }
}

/**
 * Renders the low layout in dark theme with the angry-face animation and the submit texts.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ThankYouReviewLowContentPreview() {
    AppTheme(true) {
        ThankYouReviewLowContent(
            uiState = ThankYouReviewViewModel.UiState(
                state = ThankYouReviewState.LOW,
                lottieAsset = R.drawable.lottie_angry_face,
                title = R.string.review_low_title,
                description = R.string.review_low_description,
                cta = R.string.review_submit_button,
                commentHint = R.string.review_tell_us_more_title,
            ),
            onCtaClicked = {},
            onCommentChanged = {},
            onBackClicked = {},
        )
    }
}

/**
 * Entry point that links the view model to navigation. Only this function knows whether a close
 * means plain back (onBackClicked), leaving the low-rating flow (onSubmitReviewLowExit) or
 * submitting (onReviewSubmitted).
 */
@Composable
fun ThankYouReviewScreen(
    modifier: Modifier = Modifier,
    viewModel: ThankYouReviewViewModel,
    onBackClicked: () -> Unit,
    onSubmitReviewLowExit: () -> Unit,
    onReviewSubmitted: (String?) -> Unit,
) {
    AppTheme {
        // The effect is keyed on Unit, so collection starts once when the screen enters
        // composition, is not restarted on recomposition, and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            // The dismiss event maps to onBackClicked, and OnCtaClicked forwards its possibly null
            // comment to onReviewSubmitted.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ThankYouReviewViewModel.ThankYouIntent.OnThankYouReviewDismissClicked -> onBackClicked()
                    is ThankYouReviewViewModel.ThankYouIntent.OnCtaClicked -> onReviewSubmitted(event.comment)
                }
            }
        }
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
        // recomposes when a new UiState arrives.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The when covers both states; in SUCCESS the only action, the CTA, simply goes back.
        when (uiState.state) {
            ThankYouReviewState.SUCCESS -> ThankYouReviewSuccessContent(
                modifier = modifier,
                uiState = uiState,
                onCtaClicked = onBackClicked
            )

            // In LOW, taps and comment edits become intents sent to the view model instead of
            // direct navigation. Back and close go to onSubmitReviewLowExit rather than
            // onBackClicked.
            ThankYouReviewState.LOW -> ThankYouReviewLowContent(
                modifier = modifier,
                uiState = uiState,
                onCtaClicked = { viewModel.processIntent(OnSubmitClickedAction.INSTANCE) },
                onCommentChanged = { comment -> viewModel.processIntent(OnReviewTextChanged(comment)) },
                onBackClicked = onSubmitReviewLowExit,
            )
        }
    }
}

/**
 * Success layout: an animation across the top, covered at its lower edge by a rounded bottom
 * container with the texts and CTA. Back, close and the CTA all call onCtaClicked.
 */
@Composable
fun ThankYouReviewSuccessContent(
    modifier: Modifier = Modifier,
    uiState: UiState,
    onCtaClicked: () -> Unit = {},
) {
    // Stays at 0.dp until onSizeChanged reports the first measurement of the bottom container.
    var bottomContainerHeight by remember {
        mutableStateOf(0.dp)
    }
    val density = LocalDensity.current
    // The result of calculateTotalScreenHeight() is used as a dp count, and it is the starting
    // point for sizing the animation.
    val screenHeight = calculateTotalScreenHeight().dp
    // remember has no key, so the initial full-screen height is taken once. Later values come only
    // from the effect below.
    var lottieHeight by remember {
        mutableStateOf(screenHeight)
    }
    val bottomContainerShape = RoundedCornerShape(
        topStart = Dimens.radiusMedium,
        topEnd = Dimens.radiusMedium,
    )

    BackHandler(onBack = { onCtaClicked() })
    // Keyed on the measured height, so the animation is resized again whenever the container
    // changes size. The > 0.dp guard skips the initial unmeasured value. Example: with an 800.dp
    // screen, a 300.dp container and verticalMedium at 16.dp, the height is 800 − 300 + 16 =
    // 516.dp. The extra 16.dp lets the animation run behind the container's rounded top.
    LaunchedEffect(bottomContainerHeight) {
        // Let the animation take the screen space left above the bottom container
        if (bottomContainerHeight > 0.dp) {
            lottieHeight = screenHeight - bottomContainerHeight + SpacingDimens.verticalMedium
        }
    }

    Box(modifier.fillMaxSize()) {
        // Crop fills the full width and the computed height, cutting off overflow instead of
        // letting it leave empty bands.
        DynamicLottie(
            rawRes = uiState.lottieAsset,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(lottieHeight),
            contentScale = ContentScale.Crop,
        )
        // Clipping comes before the background so the surface colour takes the rounded top shape.
        // The Column is declared after the animation, so it is drawn over it. onSizeChanged
        // converts the measured pixel height to dp with the current density and stores it, which
        // triggers the resizing effect above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(bottomContainerShape)
                .background(MaterialTheme.colorScheme.surface)
                .onSizeChanged { bottomContainerHeight = with(density) { it.height.toDp() } }
                .align(Alignment.BottomCenter),
        ) {
            Text(
                text = stringResource(uiState.title),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(
                        start = SpacingDimens.medium,
                        top = SpacingDimens.large,
                        end = SpacingDimens.medium,
                        bottom = SpacingDimens.extraSmall,
                    ),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            )
            Text(
                text = stringResource(uiState.description),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(horizontal = SpacingDimens.medium),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Top padding separates the CTA from the description; onClick is the same callback
            // used for back and close.
            MainButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingDimens.medium),
                title = stringResource(uiState.cta),
                onClick = onCtaClicked,
                spacing = ItemSpacing.SPACING_WITH_BORDER,
            )
        }
        // Placed last so it is drawn over both the animation and the container. The extra top
        // padding below the status bar keeps it clear of the screen edge.
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = SpacingDimens.large, end = SpacingDimens.medium)
                .singleClick(isIconButton = true, onClick = { onCtaClicked() })
        )
    }
}

/**
 * Renders the success layout in dark theme with the thank-you animation and the back-to-order CTA.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ThankYouReviewSuccessContentPreview() {
    AppTheme(true) {
        ThankYouReviewSuccessContent(
            uiState = UiState(
                state = ThankYouReviewState.SUCCESS,
                lottieAsset = R.drawable.lottie_thank_you_review,
                title = R.string.thank_you_title,
                description = R.string.thank_you_review_description,
                cta = R.string.back_to_order,
                commentHint = R.string.comment_placeholder,
            ),
            onCtaClicked = {}
        )
    }
}
