/*
 * Draws a loading placeholder for an items-replacement screen: shimmering blocks stand in for a
 * cover image, three header text lines, a round header image, a list of product cards and a bottom
 * button. ItemsReplacementScreenShimmer places all of these in one ConstraintLayout. It reuses
 * ShimmerBlockText for the header lines and calls ShimmerComponentListProduct once for each list
 * row. The only input it acts on is the close button, which forwards taps through singleClick to
 * onClosePressed. Sizes and spacings come from Dimens, so changing those values reshapes the
 * placeholder without touching the layout links.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import gr.bribenor.com.clickdelivery.compose.composable.CloseButton
import gr.bribenor.com.clickdelivery.compose.composable.extension.shimmerEffect
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.Dimens
import ui.theme.Dimens.IconSizes
import ui.theme.Dimens.ReplacementDimens
import ui.theme.Dimens.SpacingDimens

/**
 * Renders the screen with three list rows instead of the default six.
 */
@Preview
@Composable
fun DefaultPreviewOfShimmerScreen() {
    ItemsReplacementScreenShimmer(itemsCount = 3)
}

/**
 * itemsCount sets how many product placeholders are stacked, and zero or a negative count leaves
 * the list column empty because repeat then runs no times. onClosePressed defaults to doing
 * nothing.
 */
@Composable
fun ItemsReplacementScreenShimmer(
    modifier: Modifier = Modifier,
    itemsCount: Int = 6,
    onClosePressed: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceDim),
    ) {
        // All refs are created up front because some constraints point at siblings declared
        // further down. For example, headersBackground links to shimmerHeader3, and
        // shimmerListItems links to button.
        val (
            blockImageCover,
            closeButton,
            shimmerHeader1,
            shimmerHeader2,
            shimmerHeader3,
            headerImage,
            shimmerListItems,
            headersBackground,
            button,
        ) = createRefs()

        // The cover spans the full width at a fixed height, and the header panel, header lines and
        // header image all hang off its bottom edge.
        Box(
            modifier = Modifier
                .constrainAs(blockImageCover) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .height(ReplacementDimens.coverImageHeight)
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .shimmerEffect(),
        )

        // Background behind the header texts, with square top corners
        Box(
            modifier = Modifier
                .constrainAs(headersBackground) {
                    // With both dimensions set to fillToConstraints, the panel's height is derived
                    // from its links: it starts at the cover's bottom and ends relative to the
                    // third header line's bottom, offset by the negated large spacing. The panel
                    // therefore grows or shrinks as the header line heights and gaps change.
                    top.linkTo(blockImageCover.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(shimmerHeader3.bottom, margin = -SpacingDimens.large)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(
                    MaterialTheme.colorScheme.surfaceContainerHigh,
                    MaterialTheme.shapes.medium.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp)),
                ),
        )

        // The button sits at the top end of the parent, over the cover. statusBarsPadding keeps
        // its content clear of the status bar inset, while the cover itself starts at the very top
        // edge.
        CloseButton(
            modifier = Modifier
                .constrainAs(closeButton) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end, margin = SpacingDimens.small)
                }
                .statusBarsPadding()
                .singleClick(isIconButton = true, onClick = { onClosePressed() }),
        )

        // The three header lines stack down from the cover. Each starts a medium spacing in from
        // the start edge and a small spacing below the line above, with widths of small, big and
        // medium in that order.
        ShimmerBlockText(
            modifier = Modifier
                .constrainAs(shimmerHeader1) {
                    top.linkTo(blockImageCover.bottom, margin = SpacingDimens.medium)
                    start.linkTo(parent.start, margin = SpacingDimens.medium)
                }
                .width(ReplacementDimens.shimmerTextWidthSmall)
                .height(ReplacementDimens.shimmerTextHeightSmall),
        )

        ShimmerBlockText(
            modifier = Modifier
                .constrainAs(shimmerHeader2) {
                    top.linkTo(shimmerHeader1.bottom, margin = SpacingDimens.small)
                    start.linkTo(parent.start, margin = SpacingDimens.medium)
                }
                .width(ReplacementDimens.shimmerTextWidthBig)
                .height(ReplacementDimens.shimmerTextHeightMedium),
        )

        ShimmerBlockText(
            modifier = Modifier
                .constrainAs(shimmerHeader3) {
                    top.linkTo(shimmerHeader2.bottom, margin = SpacingDimens.small)
                    start.linkTo(parent.start, margin = SpacingDimens.medium)
                }
                .width(ReplacementDimens.shimmerTextWidthMedium)
                .height(ReplacementDimens.shimmerTextHeightSmall),
        )

        // The round image lines up with the top of the first header line at the opposite edge.
        // clip comes before background and shimmerEffect, so both the fill and the shimmer are
        // drawn inside the circle.
        Box(
            modifier = Modifier
                .constrainAs(headerImage) {
                    top.linkTo(shimmerHeader1.top)
                    end.linkTo(parent.end, margin = SpacingDimens.medium)
                }
                .size(ReplacementDimens.replacementItemHeaderImageSize)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .shimmerEffect(),
        )

        // Shimmer list
        Column(
            modifier = Modifier
                .constrainAs(shimmerListItems) {
                    // The list is linked between the header panel and the bottom button, and its
                    // height fills whatever space remains between them. How many rows fit on
                    // screen therefore depends on the screen height, since the Column has no
                    // scroll modifier.
                    top.linkTo(headersBackground.bottom, margin = SpacingDimens.small)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(button.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            repeat(itemsCount) { index ->
                ShimmerComponentListProduct()
                // A spacer is added only between rows. For itemsCount = 3, rows 0 and 1 each get
                // one and row 2 does not, which gives two gaps.
                if (index < itemsCount - 1) {
                    Spacer(modifier = Modifier.height(SpacingDimens.small))
                }
            }
        }

        // Shimmer for button
        Box(
            modifier = Modifier
                .constrainAs(button) {
                    // The button bar is linked between the list's bottom and the parent's bottom.
                    // Its height comes from the padded inner box, and the list takes the rest of
                    // the space.
                    top.linkTo(shimmerListItems.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .padding(horizontal = SpacingDimens.horizontalMedium, vertical = SpacingDimens.verticalSmall)
                .shimmerEffect(),
        ) {
            // The inner rounded block is the button face at Dimens.minHeight. It shimmers in
            // addition to the outer bar, which has its own shimmerEffect.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.minHeight)
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.small)
                    .shimmerEffect(),
            )
        }
    }
}

/**
 * Draws a plain shimmering rectangle. The caller's modifier is applied first, so the position and
 * size it carries decide where the fill and shimmer are drawn.
 */
@Composable
fun ShimmerBlockText(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .shimmerEffect(),
    )
}

/**
 * Draws one product card placeholder: an image square, three text lines, a trailing icon and a row
 * of two equal buttons, all constrained inside a fixed-height card.
 */
@Composable
fun ShimmerComponentListProduct(modifier: Modifier = Modifier) {
    // The explicit shimmerItemHeight after wrapContentHeight fixes the card's height. The two
    // paddings come after background, so the card colour covers the whole area while the children
    // are inset from it.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, MaterialTheme.shapes.medium)
            .height(ReplacementDimens.shimmerItemHeight)
            .padding(horizontal = SpacingDimens.medium)
            .padding(top = SpacingDimens.medium, bottom = SpacingDimens.verticalSmall),
    ) {
        val (circleRef, box1Ref, box2Ref, box3Ref, iconRef, buttonsRow) = createRefs()

        // The image placeholder uses the small rounded shape for its background, and the same
        // shape is passed to shimmerEffect so the shimmer follows those corners.
        Box(
            modifier = Modifier
                .size(ReplacementDimens.replacementItemImageSize)
                .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.small)
                .shimmerEffect(shape = MaterialTheme.shapes.small)
                .constrainAs(circleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
        )

        // The first text line starts a small spacing after the image. The second and third lines
        // link their start to the line above, so all three share one left edge.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.extraSmall)
                .height(ReplacementDimens.shimmerTextHeightSmall)
                .width(ReplacementDimens.shimmerTextWidthMedium)
                .shimmerEffect()
                .constrainAs(box1Ref) {
                    top.linkTo(parent.top)
                    start.linkTo(circleRef.end, margin = SpacingDimens.small)
                },
        )

        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.extraSmall)
                .height(ReplacementDimens.shimmerTextHeightSmall)
                .width(ReplacementDimens.shimmerTextWidthSmall)
                .shimmerEffect()
                .constrainAs(box2Ref) {
                    top.linkTo(box1Ref.bottom, margin = SpacingDimens.small)
                    start.linkTo(box1Ref.start)
                },
        )

        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.extraSmall)
                .size(IconSizes.extraLarge)
                .shimmerEffect()
                .constrainAs(iconRef) {
                    // The icon's top is linked to the first line's top plus an extra-small spacing
                    // and its bottom to the second line's bottom, so it sits between them at the
                    // parent's end.
                    top.linkTo(box1Ref.top, margin = SpacingDimens.extraSmall)
                    end.linkTo(parent.end)
                    bottom.linkTo(box2Ref.bottom)
                },
        )

        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.extraSmall)
                .height(ReplacementDimens.shimmerTextHeightSmall)
                .width(ReplacementDimens.shimmerTextWidthSmall)
                .shimmerEffect()
                .constrainAs(box3Ref) {
                    top.linkTo(box2Ref.bottom, margin = SpacingDimens.small)
                    start.linkTo(box2Ref.start)
                },
        )

        Row(
            modifier = Modifier
                .constrainAs(buttonsRow) {
                    // The row is linked to both sides and both vertical edges, which places it
                    // below the third text line with the vertical-small spacing and keeps it
                    // horizontally centred in the card.
                    top.linkTo(box3Ref.bottom, margin = SpacingDimens.verticalSmall)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
            horizontalArrangement = Arrangement.spacedBy(SpacingDimens.horizontalSmall, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // The two boxes each take weight 0.5, so they split the row's width equally, with the
            // horizontalSmall spacing between them.
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.extraSmall)
                    .height(Dimens.minCompactHeight)
                    .weight(0.5f)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest, MaterialTheme.shapes.extraSmall)
                    .height(Dimens.minCompactHeight)
                    .weight(0.5f)
                    .shimmerEffect(),
            )
        }
    }
}
