/*
 * Renders one shop row for a list: a circular logo beside the shop name, a line with the rating
 * and cuisine, dotted description tags and an optional badge, with a divider across the bottom.
 * All content comes from a single ShopItemComposeModel. Whether the shop is open changes the logo
 * tint, the logo's accessibility text and the rating accent. Tapping the row passes the model id
 * to onItemClick. Two previews build a sample model through a shared helper, one with a badge and
 * one without.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.graphics.Color as ComposeColor
import app.badge.BadgeModel
import app.badge.BadgeState
import app.badge.ShopItemComposeModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.CircleImage
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.utils.toPx
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * The caller's modifier goes on the inner Row, ahead of the width, background, click and padding
 * modifiers, so any padding it adds lies outside the clickable surface; onItemClick defaults to
 * doing nothing.
 */
@Composable
fun ShopItem(
    model: ShopItemComposeModel,
    modifier: Modifier = Modifier,
    onItemClick: (shopId: Long) -> Unit = {}
) {
    val logoDimens = Dimens.LogoDimens
    val spacingDimens = Dimens.SpacingDimens
    Box(
        modifier = Modifier,
    ) {
        // Padding is applied after singleClick, so the padded area around the content also
        // responds to taps.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = logoDimens.minHeight)
                .background(MaterialTheme.colorScheme.surface)
                .singleClick { onItemClick(model.id) }
                .padding(spacingDimens.medium),
        ) {
            Box(modifier = Modifier) {
                // The logo is requested at the pixel size of logoSize and laid out at the same
                // size in dp. Closed shops get a tinted logo and a spoken closed label, while open
                // shops get a null description.
                CircleImage(
                    url = model.logoUrl,
                    width = logoDimens.logoSize.toPx(),
                    height = logoDimens.logoSize.toPx(),
                    modifier = Modifier
                        .size(logoDimens.logoSize)
                        .background(MaterialTheme.colorScheme.surface, CircleShape)
                        .clip(CircleShape),
                    tinted = !model.isOpen,
                    blurHash = model.logoBlurHash,
                    contentDescription = if (!model.isOpen) {
                        stringResource(id = R.string.restaurant_closed_accessibility)
                    } else {
                        null
                    }
                )
            }
            Column(modifier = Modifier.padding(start = spacingDimens.horizontalLarge)) {
                // Long names are cut to one line with an ellipsis.
                Text(
                    text = model.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                Row(
                    modifier = Modifier.padding(top = spacingDimens.verticalExtraSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The rating accent is on only when the shop is open.
                    InlineRating(
                        ratingResource = model.ratingResource,
                        reviewCount = model.totalRatings,
                        displayReviewCount = model.showTotalRatings,
                        accentColor = model.isOpen
                    )
                    Text(
                        text = model.cuisineName,
                        modifier = Modifier.padding(start = spacingDimens.verticalExtraSmall),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                    )
                }
                // Description tags wrap to at most two lines.
                DottedText(
                    model.descriptionTags,
                    Modifier.padding(top = spacingDimens.verticalExtraSmall),
                    maxLines = 2,
                    MaterialTheme.typography.labelMedium,
                    MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The badge is drawn only when the model carries one. Its colour strings go
                // through Color.parseColor, which throws IllegalArgumentException for text it
                // cannot parse.
                model.badge?.let { badgeModel ->
                    Badge(
                        modifier = Modifier.padding(top = spacingDimens.verticalSmall),
                        badgeType = BadgeState.Dynamic(
                            backgroundColor = ComposeColor(Color.parseColor(badgeModel.backgroundColor)),
                            textColor = ComposeColor(Color.parseColor(badgeModel.fontColor)),
                            text = badgeModel.title,
                            iconUrl = badgeModel.iconUrl,
                            tag = badgeModel.tag,
                            iconWidth = badgeModel.iconWidth
                        )
                    )
                }
            }
        }
        // The divider is drawn over the bottom edge of the Box and inset from the start by
        // horizontalMedium, so it does not span the full width.
        Divider(
            modifier = Modifier
                .padding(start = spacingDimens.horizontalMedium)
                .align(Alignment.BottomCenter),
        )
    }
}

/**
 * Preview with a badge whose colours are hex strings that parseColor accepts.
 */
@Preview
@Composable
private fun ShopItemWithBadgePreview() {
    AppTheme(true) {
        PreviewShopItem(
            badge = BadgeModel(
                backgroundColor = "#FFFFFF",
                fontColor = "#000000",
                title = "Preview",
                tag = "Save"
            )
        )
    }
}

@Preview
@Composable
private fun ShopItemPreview() {
    AppTheme(true) {
        PreviewShopItem()
    }
}

@Composable
private fun PreviewShopItem(badge: BadgeModel? = null) {
    // The overlong name exercises the ellipsis, and three tags feed the dotted description.
    ShopItem(
        model = ShopItemComposeModel(
            1L,
            "Cookies burger with very large name",
            null,
            null,
            ViewTextString("3.4"),
            200,
            true,
            "Burgers",
            listOf(
                ViewTextString("10'"),
                ViewTextString("Ελάχιστη 4€"),
                ViewTextString("Takeaway")
            ),
            true,
            true,
            badge
        )
    )
}
