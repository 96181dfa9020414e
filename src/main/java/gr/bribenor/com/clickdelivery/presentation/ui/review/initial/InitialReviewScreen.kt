/*
 * Shows the first rating step for an order: a full-screen Lottie animation sits behind a rounded
 * bottom sheet that holds a title, an optional shop logo, the order details and two rating
 * buttons, with a back button on top. InitialReviewScreen wraps the stateless InitialReviewContent
 * in AppTheme and feeds it bottomContainerInfo collected from the view model's uiState, passing
 * the click callbacks straight through. Inside the content, the sheet reports its measured height
 * and a LaunchedEffect then shrinks the animation to the space above it. The animation therefore
 * first draws at full screen height and is resized once that measurement arrives.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.DottedText
import gr.bribenor.com.clickdelivery.compose.composable.ItemSpacing
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateTotalScreenHeight
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.CircleImage
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.utils.toPx
import app.lottie.LottieResources
import ui.theme.AppTheme
import ui.theme.Dimens
import ui.theme.Dimens.PaddingDimens
import ui.theme.Dimens.SpacingDimens

/**
 * Holds no rating state of its own. A null bottomContainerInfo gives no logo and no order lines,
 * and every callback defaults to a no-op, which is what the preview relies on.
 */
@Composable
fun InitialReviewContent(
    modifier: Modifier = Modifier,
    bottomContainerInfo: InitialReviewViewModel.BottomContainerInfo?,
    onRatingPerfectClick: () -> Unit = {},
    onDetailedRatingClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    val density = LocalDensity.current
    // Zero means the sheet has not been measured yet, and the effect below uses that as its guard.
    var bottomContainerHeight by remember { mutableStateOf(0.dp) }
    // calculateTotalScreenHeight gives the height as a dp number.
    val totalScreenHeight = calculateTotalScreenHeight().dp
    // The initializer runs only on first composition. Later changes to totalScreenHeight reach
    // lottieHeight only through the effect, which is keyed on bottomContainerHeight alone.
    var lottieHeight by remember {
        mutableStateOf(totalScreenHeight)
    }

    // Once the bottom container is measured, the animation takes the space above it
    LaunchedEffect(bottomContainerHeight) {
        if (bottomContainerHeight > 0.dp) {
            // For example, an 800 dp screen with a 300 dp sheet gives 500 dp plus
            // initialReviewLottiePadding. A positive padding lets the animation run under the
            // sheet's rounded top, because the sheet is drawn after it in the Box.
            lottieHeight =
                totalScreenHeight - bottomContainerHeight + Dimens.ReviewDimens.initialReviewLottiePadding
        }
    }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // As the first child of the Box it is painted underneath the sheet and the back button.
        // Crop fills the computed height without letterboxing.
        DynamicLottie(
            rawRes = LottieResources.getINITIAL_REVIEW_LOTTIE(),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(lottieHeight),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Coming first in the chain, this reports the sheet's full outer size,
                    // including its top padding, converted from pixels to dp. A new height
                    // relaunches the effect above.
                    bottomContainerHeight = with(density) { it.size.height.toDp() }
                }
                .clip(
                    RoundedCornerShape(
                        topStart = Dimens.radiusMedium,
                        topEnd = Dimens.radiusMedium
                    )
                )
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    top = SpacingDimens.extraLarge
                )
                .align(Alignment.BottomCenter)
        ) {
            // The title takes weight(1f), so long text wraps while the logo keeps its fixed size
            // at the end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.ReviewDimens.initialReviewHorizontalPadding),
                verticalAlignment = CenterVertically
            ) {
                Text(
                    text = stringResource(StringResourceIds.initial_review_title),
                    modifier = Modifier
                        .padding(end = SpacingDimens.medium)
                        .weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )

                // The logo appears only when both the info and its URL are non-null; otherwise the
                // title spans the whole row. The image is given the same size in pixels as the
                // modifier size in dp.
                bottomContainerInfo?.shopLogoUrl?.let { logoUrl ->
                    CircleImage(
                        url = logoUrl,
                        width = Dimens.ReviewDimens.shopLogoImageSize.toPx(),
                        height = Dimens.ReviewDimens.shopLogoImageSize.toPx(),
                        modifier = Modifier
                            .size(Dimens.ReviewDimens.shopLogoImageSize)
                            .background(MaterialTheme.colorScheme.onSurface, CircleShape)
                            .clip(CircleShape)
                    )
                }
            }

            // A missing orderInfo becomes an empty list, so the view still composes before uiState
            // has data. Output is capped at four lines.
            DottedText(
                textResources = bottomContainerInfo?.orderInfo ?: emptyList(),
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.ReviewDimens.initialReviewHorizontalPadding,
                        vertical = SpacingDimens.verticalSmall
                    ),
                maxLines = 4,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // Both buttons only forward to the caller's callbacks, so what a perfect or a detailed
            // rating leads to is decided outside this function.
            MainButton(
                modifier = Modifier.padding(top = SpacingDimens.verticalMedium),
                title = stringResource(StringResourceIds.rating_perfect),
                spacing = ItemSpacing.SPACING_WITH_BORDER,
                onClick = {
                    onRatingPerfectClick()
                })

            MainButton(
                title = stringResource(StringResourceIds.detailed_rating),
                spacing = ItemSpacing.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onSurface,
                onClick = {
                    onDetailedRatingClick()
                })
        }

        // Declared last so it draws above the animation. statusBarsPadding keeps it clear of the
        // status bar before the extra top padding is applied.
        BackButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(
                    start = SpacingDimens.small,
                    top = PaddingDimens.topPadding
                )
                .singleClick(useRipple = false) {
                    onBackClick()
                }
        )
    }
}

/**
 * viewModel() resolves the model from the nearest ViewModelStoreOwner unless one is passed in.
 * collectAsStateWithLifecycle collects uiState only while the lifecycle is at least STARTED.
 */
@Composable
fun InitialReviewScreen(
    modifier: Modifier = Modifier,
    model: InitialReviewViewModel = viewModel(),
    onRatingPerfectClick: () -> Unit = {},
    onDetailedRatingClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    AppTheme {
        val uiState by model.uiState.collectAsStateWithLifecycle()

        InitialReviewContent(
            modifier = modifier,
            bottomContainerInfo = uiState.bottomContainerInfo,
            onRatingPerfectClick = onRatingPerfectClick,
            onDetailedRatingClick = onDetailedRatingClick,
            onBackClick = onBackClick
        )
    }
}

/**
 * Passes null info so the layout can be previewed without a view model, shown with the dark theme.
 */
@Preview
@Composable
fun InitialReviewScreenPreview() {
    AppTheme(darkTheme = true) {
        InitialReviewContent(bottomContainerInfo = null)
    }
}
