/*
 * Draws one saved address as a list row: a text column with a label icon, title, description,
 * optional partial details and, in serving mode, a badge, beside a settings icon, with a divider
 * underneath. The row click and the settings click both pass address.id to callbacks supplied by
 * the caller. The row click is withheld only when the list is in serving mode and the address
 * itself is not served. Two private previews show the row in the dark theme, one for each mode.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable

import app.compose.address.ComposeListAddress
import app.compose.address.toFormattedString
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.Badge
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import mapper.toString
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Serving mode is on here, so the badge is drawn and an unserved address gets no row click.
 */
@Composable
private fun AddressInServingModePreview(
    address: ComposeListAddress,
) {
    AppTheme(darkTheme = true) {
        AddressItem(
            true,
            address,
        )
    }
}

/**
 * Serving mode is off here, so the row is always clickable and no badge is drawn.
 */
@Composable
private fun AddressInNotServingModePreview(
    address: ComposeListAddress,
) {
    AppTheme(darkTheme = true) {
        AddressItem(
            false,
            address,
        )
    }
}

/**
 * The caller's modifier applies only to the outer column, and both callbacks default to no-ops.
 * Example: isServing true with address.isServing false gives a row with no click, while isServing
 * false makes the row clickable whatever the address says.
 */
@Composable
fun AddressItem(
    isServing: Boolean,
    address: ComposeListAddress,
    modifier: Modifier = Modifier,
    onItemClick: (Long) -> Unit = {},
    onSettingsClick: (Long) -> Unit = {},
) {
    // These resources turn the title and description into text through toString, and the partial
    // details through toFormattedString.
    val resources = LocalContext.current.resources

    // In serving mode an address that is not served cannot be selected
    val iconModifier =
        if (isServing && !address.isServing) modifier else modifier.singleClick { onItemClick(address.id) }

    // The click comes before background and padding in the chain, so the padded area is clickable
    // too. Only start and top padding are set: the divider gives the bottom spacing and the
    // settings icon pads its own sides.
    Column(
        modifier = iconModifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(
                start = Dimens.SpacingDimens.horizontalMedium,
                top = Dimens.SpacingDimens.verticalMedium,
            ),
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Weight 1 gives the text column all the width the settings icon does not use, so the
            // icon keeps its own size at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {

                Row {
                    // The label icon has no content description and is tinted onSurface. It is
                    // moved down by lineSpacing.
                    Image(
                        painterResource(address.labelRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = Dimens.SpacingDimens.lineSpacing)
                            .size(Dimens.IconSizes.default),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    )

                    // Long titles are cut to two lines and end in an ellipsis.
                    Text(
                        text = address.title.toString(resources),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = Dimens.SpacingDimens.horizontalSmall),
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = Dimens.TextSizeDimens.large,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }

                Text(
                    text = address.description.toString(resources),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.SpacingDimens.verticalSmall),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // The details line appears only when showDetails is set. It is one line long and
                // uses the muted onSurfaceVariant colour.
                if (address.showDetails) {
                    Text(
                        text = address.partialDetails.toFormattedString(resources),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.SpacingDimens.verticalSmall),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }

                // The badge type comes from the address, but the badge is shown only in serving
                // mode.
                if (isServing)
                    Badge(badgeType = address.badgeType, Modifier.padding(top = Dimens.SpacingDimens.verticalSmall))
            }

            // Adding the title to the accessibility text gives each row's settings button its own
            // spoken label.
            val description = stringResource(StringResourceIds.accessibility_actions) + " " + address.title.toString(resources)
            // The settings icon has its own click with a ripple, and it stays active even when the
            // row click is withheld.
            Image(
                painterResource(DrawableResources.ic_icon_settings),
                contentDescription = description,
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingDimens.horizontalMedium)
                    .singleClick(useRipple = true) { onSettingsClick(address.id) },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
            )

        }

        // The divider's top padding is the row's only bottom spacing.
        Divider(modifier = Modifier.padding(top = Dimens.SpacingDimens.verticalMedium))
    }
}
