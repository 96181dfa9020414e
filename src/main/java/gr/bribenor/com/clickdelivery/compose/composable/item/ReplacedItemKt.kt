/*
 * Draws one replaced cart item as a bordered row: an image when the data has a URL, then a column
 * with the quantity and title on one line of text and an optional badge under them. The caller's
 * modifier is applied first, so outside sizing such as weight or fillMaxHeight sets the bounds
 * that the border and inner padding then sit inside. The previews render it alone, with a long
 * title, and as two items side by side sharing width and height.
 */
@file:JvmName("ReplacedItemKt")

package gr.bribenor.com.clickdelivery.compose.composable.item

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cart.replacement.ReplacedItemData
import gr.bribenor.com.clickdelivery.compose.composable.Badge
import gr.bribenor.com.clickdelivery.compose.media.RectImage
import gr.bribenor.com.clickdelivery.utils.toPx
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The border is added before the padding, so the padding lies inside the border line rather than
 * outside it.
 */
@Composable
fun ReplacedItem(
    data: ReplacedItemData,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .border(
                width = Dimens.ReplacementDimens.replacedItemBorderWidth,
                color = MaterialTheme.colorScheme.surfaceContainer,
                shape = MaterialTheme.shapes.small
            )
            .padding(
                start = Dimens.SpacingDimens.horizontalExtraSmall,
                top = Dimens.SpacingDimens.verticalSmall,
                end = Dimens.SpacingDimens.horizontalSmall,
                bottom = Dimens.SpacingDimens.verticalSmall
            ),
        verticalAlignment = Alignment.Top,
    ) {
        // With a null imageUrl no image slot is laid out, and the text column starts right after
        // the row's start padding. The image size is passed to RectImage in pixels, while the
        // modifier sizes the same box in dp; the padding inside that size shrinks the visible,
        // clipped image within the box.
        data.imageUrl?.let { img ->
            RectImage(
                url = img,
                width = Dimens.ReplacementDimens.replacedItemImageSize.toPx(),
                height = Dimens.ReplacementDimens.replacedItemImageSize.toPx(),
                modifier = Modifier
                    .size(Dimens.ReplacementDimens.replacedItemImageSize)
                    .padding(
                        vertical = Dimens.SpacingDimens.horizontalExtraSmall,
                        horizontal = Dimens.SpacingDimens.horizontalExtraSmall
                    )
                    .clip(MaterialTheme.shapes.small)
            )
        }

        // This start padding applies whether or not an image is present.
        Column(
            modifier = Modifier.padding(start = Dimens.SpacingDimens.horizontalSmall)
        ) {
            // Quantity and title share one line of text, each with its own weight
            Text(
                text = buildAnnotatedString {
                    // No separator is added between the two spans, so any space between quantity
                    // and title must already be in the string from getDisplayQuantity.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(data.getDisplayQuantity())
                    }
                    // The Bold and Medium spans override the SemiBold base style, so that base
                    // weight shows in neither part.
                    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                        append(data.title)
                    }
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
            )

            // The top padding keeps the badge apart from the text, which can run to two lines
            // before being cut with an ellipsis.
            if (data.badgeType != null) {
                Badge(
                    data.badgeType,
                    Modifier.padding(top = Dimens.SpacingDimens.verticalExtraSmall)
                )
            }
        }
    }
}

@Preview
@Composable
private fun ReplacedItemPreview() {
    AppTheme(
        true,
        content =  {
            ReplacedItem(
                data = previewReplacementData,
            )
        }
    )
}

@Preview
@Composable
private fun ReplacedItemWithLongTitlePreview() {
    AppTheme(true) {
        ReplacedItem(
            data = previewWLongTitleReplacementData,
        )
    }
}

@Preview(showBackground = true, heightDp = 160)
@Composable
private fun ReplacedItemPreviewWeightable() {
    AppTheme(true) {
        // Max intrinsic height makes the row as tall as its tallest child, so both items use
        // fillMaxHeight to match each other's height.
        Row(
            modifier = Modifier
                .height(intrinsicSize = IntrinsicSize.Max)
        ) {
            // Both items have weight 0.5f, so they split the width left after the spacer equally.
            ReplacedItem(
                data = previewReplacementData,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight()
                    .weight(0.5f)
            )

            // An 8 dp gap separates the two items and is taken out before the weighted split.
            Spacer(modifier = Modifier.width(8.dp))

            ReplacedItem(
                data = previewAnotherReplacementData,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight()
                    .weight(0.5f)
            )
        }
    }
}

@Preview
@Composable
private fun ReplacedItemWithoutImagePreview() {
    AppTheme(true) {
        ReplacedItem(
            data = previewReplacementData,
        )
    }
}
