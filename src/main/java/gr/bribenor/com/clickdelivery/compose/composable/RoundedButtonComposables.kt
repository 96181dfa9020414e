/*
 * Draws a round icon button face with two nested boxes. An outer transparent box of
 * Dimens.minHeight fixes the overall area. An inner circle of the avatar size holds the centered
 * icon. No click handling exists here, so any interaction comes from the caller's modifier.
 * enabled only changes the inner circle's fill, and the icon tint stays onSecondary either way.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import ui.theme.AppTheme
import ui.theme.Dimens

@Composable
fun RoundedButton(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The outer box's color is transparent, so only the inner circle is visible. The outer size
    // still reserves the larger area.
    Box(
        modifier =
            modifier
                .size(Dimens.minHeight)
                .background(
                    color = Color.Transparent,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // When enabled the circle fills with the secondary color. When disabled it is transparent,
        // leaving just the icon.
        Box(
            modifier =
                Modifier
                    .size(Dimens.AvatarDimens.size)
                    .background(
                        color =
                            if (enabled) {
                                MaterialTheme.colorScheme.secondary
                            } else {
                                Color.Transparent
                            },
                        shape = CircleShape,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier.size(Dimens.AvatarDimens.internalPadding),
                tint = MaterialTheme.colorScheme.onSecondary,
            )
        }
    }
}

@Preview
@Composable
private fun RoundedButtonPreview() {
    AppTheme(true) {
        // A platform drawable lets the preview render without an app icon resource.
        RoundedButton(icon = android.R.drawable.ic_menu_add)
    }
}
