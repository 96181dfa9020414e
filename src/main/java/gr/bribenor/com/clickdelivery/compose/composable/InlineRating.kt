/*
 * Shows a compact rating row: a star, the rating label and, optionally, the review count in
 * brackets, with one accessibility description set on the whole row. Three flags choose the text
 * size, whether the count appears, and whether the star and label use accent colours. The two
 * previews show the small accented variant and the larger muted one.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import mapper.toString
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun InlineRating(
    modifier: Modifier = Modifier,
    ratingResource: ViewText,
    reviewCount: Int,
    displayAsSingleLabel: Boolean = true,
    displayReviewCount: Boolean = true,
    accentColor: Boolean = true
) {
    val context = LocalContext.current
    // The ViewText is turned into a plain String with the context's resources, because both the
    // visible label and the formatted description need text.
    val label = ratingResource.toString(context.resources)
    // The description is formatted from the label and reviewCount, so with "4.2" and 100 both
    // values reach the string even when displayReviewCount hides the count on screen.
    val contentDescription = stringResource(
        R.string.restaurant_rating_accessibility,
        label,
        reviewCount
    )
    // Single-label mode uses the extra-small size and the other mode uses small. Both texts then
    // set lineHeight equal to fontSize, so the lines carry no leading beyond the font size.
    val textSize = if (displayAsSingleLabel) Dimens.TextSizeDimens.extraSmall else Dimens.TextSizeDimens.small
    Row(
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star keeps its own colours when accented, otherwise it is tinted
        Image(
            painter = painterResource(R.drawable.ic_rating_star),
            contentDescription = null,
            modifier = Modifier.size(Dimens.IconSizes.extraSmall),
            colorFilter = if (!accentColor) ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant) else null
        )
        Text(
            text = label,
            modifier = Modifier.padding(
                horizontal = Dimens.SpacingDimens.horizontalExtraSmall
            ),
            color = if (accentColor) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                lineHeight = textSize
            )
        )
        if (displayReviewCount) {
            // Shows "(100)" for a count of 100, always in the muted colour and on one line,
            // whatever accentColor is.
            Text(
                text = "($reviewCount)",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = textSize,
                    lineHeight = textSize
                )
            )
        }
    }
}

@Preview
@Composable
private fun InlineRatingPreview() {
    AppTheme(true) {
        InlineRating(
            ratingResource = ViewTextString("4.2"),
            reviewCount = 100
        )
    }
}

@Preview
@Composable
private fun InlineRatingLargePreview() {
    AppTheme(true) {
        // With accentColor false, the star is tinted and the label greyed. With
        // displayAsSingleLabel false, the small text size is used instead of extra-small.
        InlineRating(
            ratingResource = ViewTextString("4.8"),
            reviewCount = 60,
            displayAsSingleLabel = false,
            accentColor = false
        )
    }
}
