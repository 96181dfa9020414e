/*
 * Draws a full-width bold title with an optional smaller subtitle, merged into one accessibility
 * node. The two previews render it with and without a subtitle.
 */
@file:JvmName("ListHeaderKt")

package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Title with an optional subtitle, read out as one node by accessibility services.
 */
@Composable
fun ListHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
) {
    // Merging descendants makes screen readers announce the title and subtitle together as one
    // item.
    Column(
        modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium.merge(TextStyle(fontWeight = FontWeight.Bold)),
        )
        // With the default empty subtitle, only the title is drawn and no top spacing is added.
        if (subtitle.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalExtraSmall),
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium.merge(
                    TextStyle(
                        fontSize = Dimens.TextSizeDimens.small,
                    ),
                ),
            )
        }
    }
}

@Preview
@Composable
private fun ListHeaderPreview() {
    // Both previews pass the same argument to AppTheme, so they differ only in the subtitle.
    AppTheme(true) {
        ListHeader(
            title = "This is the list's header",
        )
    }
}

@Preview
@Composable
private fun ListHeaderWithSubtitlePreview() {
    AppTheme(true) {
        ListHeader(
            title = "This is the list's header",
            subtitle = "This is a subtext",
        )
    }
}
