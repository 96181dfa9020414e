/*
 * Draws one tappable settings row with a leading icon, a title and an optional subtitle, a
 * trailing arrow and a divider underneath. SettingsItem turns each ViewText into a string with the
 * context's resources. The category value is never shown and is only passed back through onClick
 * when the row is tapped. The four previews render the row in dark theme with and without a
 * subtitle, using short and long titles.
 */
@file:JvmName("SettingsItemKt")

package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import mapper.toString
import ui.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import ui.theme.Dimens

/**
 * The default onClick does nothing, so the row reacts to taps but has no effect unless the caller
 * supplies a handler.
 */
@Composable
fun SettingsItem(
    @DrawableRes icon: Int,
    contentDescription: String?,
    title: ViewText,
    category: UserAccountMenuItem,
    modifier: Modifier = Modifier,
    subtitle: ViewText? = null,
    onClick: (UserAccountMenuItem) -> Unit = {}
) {
    // These resources go to the toString mapper, which turns the title and subtitle ViewText
    // values into displayed strings on each composition.
    val context = LocalContext.current
    val resources = context.resources
    // clickable is chained after the caller's modifier, so any padding the caller adds lies
    // outside the tap area. The divider is inside this Column and so is part of the tappable
    // region.
    Column(
        modifier = modifier
            .clickable { onClick(category) }
    ) {
        // The vertical padding sets the row's height around its content, and each child centres
        // itself vertically within that height.
        Row(
            modifier = Modifier
                .padding(vertical = Dimens.SpacingDimens.verticalLarge)
        ) {
            Icon(
                modifier = Modifier
                    .padding(start = Dimens.SpacingDimens.horizontalMedium)
                    .align(Alignment.CenterVertically)
                    .size(Dimens.TextFieldDimens.leadingIconSize),
                painter = painterResource(id = icon),
                contentDescription = contentDescription,
                tint = MaterialTheme.colorScheme.onSurface
            )

            // weight(1f) gives the text column all the width left between the two icons. This
            // keeps the arrow pinned to the end, and a long title ellipsizes instead of pushing
            // the arrow out.
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                // The title may wrap to two lines and is ellipsized after that, as the long-title
                // previews show.
                Text(
                    text = title.toString(resources),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyLarge
                )

                // With no subtitle the column holds only the title, which stays centred against
                // the icons.
                if (subtitle != null) {
                    Text(
                        modifier = Modifier,
                        text = subtitle.toString(resources),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // The arrow is decorative, and its null contentDescription keeps it out of
            // accessibility services.
            Icon(
                modifier = Modifier
                    .padding(end = Dimens.SpacingDimens.horizontalMedium)
                    .size(Dimens.TextFieldDimens.trailingIconSize)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_adapter_arrow_right),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        // The divider's start inset matches the leading icon's start padding, so the line starts
        // level with the icon rather than at the screen edge.
        Divider(
            modifier = Modifier
                .padding(start = Dimens.SpacingDimens.horizontalMedium)
        )
    }
}

@Preview
@Composable
private fun SettingsItemPreview() {
    AppTheme(
        darkTheme = true
    ) {
        SettingsItem(
            icon = R.drawable.ic_text_field_list_location_pin_outlined,
            contentDescription = "",
            title = ViewTextString(text = "You ordered (2) times"),
            category = UserAccountMenuItem.CHANGE_LANGUAGE,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Shows the subtitle as a second line in the onSurfaceVariant colour under a one-line title.
 */
@Preview
@Composable
private fun SettingsItemWithSubtitlePreview() {
    AppTheme(
        darkTheme = true
    ) {
        SettingsItem(
            icon = R.drawable.ic_text_field_list_location_pin_outlined,
            contentDescription = "",
            title = ViewTextString(text = "You ordered (2) times"),
            category = UserAccountMenuItem.CHANGE_LANGUAGE,
            modifier = Modifier.fillMaxWidth(),
            subtitle = ViewTextString(text = "Down for details about your previous orders")
        )
    }
}

/**
 * Uses a title long enough to test the two-line limit and the ellipsis.
 */
@Preview
@Composable
private fun SettingsItemWithLargeTitlePreview() {
    AppTheme(
        darkTheme = true
    ) {
        SettingsItem(
            icon = R.drawable.ic_text_field_list_location_pin_outlined,
            contentDescription = "",
            title = ViewTextString(text = "You ordered (2 2 2 2 22 2 2 2 2 2 2 2 ) times"),
            category = UserAccountMenuItem.CHANGE_LANGUAGE,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Combines the long title with a subtitle, which gives the tallest layout of the four previews.
 */
@Preview
@Composable
private fun SettingsItemWithLargeTitleAndSubtitlePreview() {
    AppTheme(
        darkTheme = true
    ) {
        SettingsItem(
            icon = R.drawable.ic_text_field_list_location_pin_outlined,
            contentDescription = "",
            title = ViewTextString(text = "You ordered (2 2 2 2 22 2 2 2 2 2 2 2 ) times"),
            category = UserAccountMenuItem.CHANGE_LANGUAGE,
            modifier = Modifier.fillMaxWidth(),
            subtitle = ViewTextString(text = "Down for details about your previous orders")
        )
    }
}
