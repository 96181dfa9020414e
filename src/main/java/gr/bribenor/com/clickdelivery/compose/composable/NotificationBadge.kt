/*
 * Draws a fixed-size circle filled with the theme's primary colour, with the title centred inside
 * as one bold line that is cut to a few characters.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Default cap on how many characters of the title the badge shows.
 */
private const val TITLE_MAX_LENGTH = 2

@Composable
fun NotificationBadge(
    title: String,
    modifier: Modifier = Modifier,
    maxLength: Int = TITLE_MAX_LENGTH
) {
    Box(
        modifier = modifier
            .size(Dimens.SmallIconDimens.size)
            .background(MaterialTheme.colorScheme.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // take keeps only the first maxLength characters, so a long title is cut rather than
        // overflowing the circle; maxLength must not be negative, since take throws for negative
        // counts.
        Text(
            text = title.take(maxLength),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Bold,
                lineHeight = Dimens.TextSizeDimens.large,
                lineHeightStyle = LineHeightStyle.Default.copy(trim = LineHeightStyle.Trim.FirstLineTop)
            )
        )
    }
}

@Composable
@Preview
private fun NotificationBadgePreview() {
    AppTheme(true) {
        // With the default cap of 2, "Inbox" shows as "In".
        NotificationBadge(title = "Inbox")
    }
}
