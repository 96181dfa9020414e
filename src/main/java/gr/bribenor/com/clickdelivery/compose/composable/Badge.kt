/*
 * Renders a small rounded label for menu options, availability, restaurant and address-serving
 * states. Badge picks the text and two colors for each BadgeState and hands them to BadgeInternal.
 * BadgeInternal draws one Row with a background shape, an optional remote icon and a bold label.
 * Only the Dynamic state supplies its own text, colors, icon URL and icon width. Every other state
 * takes its text from string resources and its colors from the current MaterialTheme color scheme,
 * and the preview functions at the end render those fixed states inside AppTheme.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.badge.BadgeState
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.media.RectImage
import gr.bribenor.com.clickdelivery.utils.extensions.isTransparent
import gr.bribenor.com.clickdelivery.utils.toPx
import ui.theme.AppTheme
import ui.theme.Dimens

/**
 * Public entry point; the given modifier is passed unchanged to BadgeInternal, so callers control
 * outer size and placement.
 */
@Composable
fun Badge(
    badgeType: BadgeState,
    modifier: Modifier = Modifier
) {
    // Several states share a label but differ in colors: Required, RequiredUnavailable and Error
    // all show the required-option text, and Error alone uses the error and onError colors.
    // Dynamic is read through a smart cast, which is what makes its own fields reachable in that
    // branch.
    when (badgeType) {
        is BadgeState.Required ->
            BadgeInternal(
                text = stringResource(StringResourceIds.menu_item_required_option_label),
                backgroundColor = MaterialTheme.colorScheme.surfaceContainerLow,
                textColor = MaterialTheme.colorScheme.primary,
                modifier = modifier
            )

        is BadgeState.RequiredUnavailable ->
            BadgeInternal(
                text = stringResource(StringResourceIds.menu_item_required_option_label),
                backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                textColor = MaterialTheme.colorScheme.outlineVariant,
                modifier = modifier
            )

        is BadgeState.Optional ->
            BadgeInternal(
                text = stringResource(StringResourceIds.menu_item_optional_option_label),
                backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                textColor = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = modifier
            )

        is BadgeState.Unavailable ->
            BadgeInternal(
                text = stringResource(StringResourceIds.not_available),
                backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                textColor = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = modifier
            )

        is BadgeState.Error ->
            BadgeInternal(
                text = stringResource(StringResourceIds.menu_item_required_option_label),
                backgroundColor = MaterialTheme.colorScheme.error,
                textColor = MaterialTheme.colorScheme.onError,
                modifier = modifier
            )

        is BadgeState.Closed ->
            BadgeInternal(
                text = stringResource(StringResourceIds.restaurant_closed),
                backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                textColor = MaterialTheme.colorScheme.outlineVariant,
                modifier = modifier
            )

        is BadgeState.Dynamic ->
            BadgeInternal(
                text = badgeType.text,
                backgroundColor = badgeType.backgroundColor,
                textColor = badgeType.textColor,
                modifier = modifier,
                iconUrl = badgeType.iconUrl,
                iconWidth = badgeType.iconWidth,
            )

        is BadgeState.Serving ->
            BadgeInternal(
                text = stringResource(StringResourceIds.address_is_serving),
                backgroundColor = MaterialTheme.colorScheme.surfaceContainerLow,
                textColor = MaterialTheme.colorScheme.primary,
                modifier = modifier
            )
        is BadgeState.NotServing ->
            BadgeInternal(
                text = stringResource(StringResourceIds.address_is_not_serving),
                backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                textColor = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = modifier
            )
    }
}

/**
 * iconUrl and iconWidth default to null, so every non-Dynamic call renders text only.
 */
@Composable
private fun BadgeInternal(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    iconWidth: Int? = null
) {
    // With an icon, the row's start padding is dropped and the icon supplies its own start inset
    // instead, so the left spacing is not doubled. Without an icon (null or empty URL), the text
    // gets horizontalSmall on both sides.
    val horizontalPadding = if (iconUrl.isNullOrEmpty()) Dimens.SpacingDimens.horizontalSmall else 0.dp

    // background comes before padding in the modifier chain, so the colored shape spans the padded
    // area and not only the content.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = MaterialTheme.shapes.extraSmall
            )
            .padding(
                start = horizontalPadding,
                end = Dimens.SpacingDimens.horizontalSmall,
                top = Dimens.SpacingDimens.verticalExtraSmall,
                bottom = Dimens.SpacingDimens.verticalExtraSmall
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Runs only for a non-empty iconUrl.
        iconUrl?.takeIf { it.isNotEmpty() }?.let {
            // On a transparent background there is no visible shape to inset from, so the icon
            // sits flush at the start edge; otherwise it is inset by horizontalSmall.
            val adjustedStart = if (backgroundColor.isTransparent()) 0.dp else Dimens.SpacingDimens.horizontalSmall
            // The same iconWidth is used as dp for layout here, and converted to pixels for the
            // image request below. For example, 24 gives a 24.dp box and a load 24.dp wide in pixels.
            val iconWidthSize = iconWidth?.dp ?: Dimens.ChevronDimens.iconSize
            val iconWidthWithUnit = iconWidthSize.toPx()

            // The image is requested square, with width and height both taken from the icon width.
            // Because padding follows size, the start and end insets sit inside the iconWidthSize
            // box, leaving less than iconWidthSize for the image itself.
            RectImage(
                url = it,
                width = iconWidthWithUnit,
                height = iconWidthWithUnit,
                modifier = Modifier
                    .size(iconWidthSize)
                    .padding(
                        start = adjustedStart,
                        end = Dimens.SpacingDimens.horizontalExtraSmall
                    )
                    .align(Alignment.CenterVertically)
            )
        }
        // copy keeps the rest of labelSmall and overrides only color and weight, so every badge
        // label is bold in the state's textColor.
        Text(
            text = text,
            style = MaterialTheme.typography.labelSmall.copy(color = textColor, fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * Each preview renders one fixed state under AppTheme(true); Dynamic is not previewed here.
 */
@Composable
@UiPreview
private fun BadgeRequiredPreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.Required)
}

@Composable
@UiPreview
private fun BadgeRequiredUnavailablePreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.RequiredUnavailable)
}

@Composable
@UiPreview
private fun BadgeOptionalPreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.Optional)
}

@Composable
@UiPreview
private fun BadgeUnavailablePreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.Unavailable)
}

@Composable
@UiPreview
private fun BadgeErrorPreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.Error)
}

@Composable
@UiPreview
private fun BadgeClosedPreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.Closed)
}

@Composable
@UiPreview
private fun BadgeServingPreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.Serving)
}

/**
 * NotServing shares surfaceContainer and onSurfaceVariant with Optional and Unavailable, differing
 * only in its text.
 */
@Composable
@UiPreview
private fun BadgeNotServingPreview() = AppTheme(true) {
    Badge(badgeType = BadgeState.NotServing)
}
