package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.AppTheme
import ui.theme.Dimens
import ui.theme.Dimens.ButtonDimens
import ui.theme.Dimens.IconSizes
import ui.theme.Dimens.SpacingDimens
import theme.shapes

@Composable
fun Coupon(
    modifier: Modifier = Modifier,
    code: String = "",
    alignment: Alignment = Alignment.Center,
    count: Int? = null,
    onClick: (String) -> Unit = {},
) {
    // The outer Box has no modifier, so it wraps the button exactly. This lets the badge align to
    // the button's top end corner and be drawn past its bounds.
    Box {
        // Clipping comes before the border and background so both follow the rounded shape. The
        // caller's modifier sizes this button, not the outer wrapper. A tap passes the current
        // code, which may be blank.
        Box(
            modifier = modifier
                .height(ButtonDimens.height)
                .widthIn(min = ButtonDimens.minWidth)
                .clip(shapes.small)
                .border(Dimens.divider, MaterialTheme.colorScheme.surfaceContainer, MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surface)
                .singleClick { onClick(code) }
        ) {
            // A blank code, including one of only whitespace, shows the add prompt. The alignment
            // parameter only affects this layout, because the code layout is always anchored at
            // the start.
            if (code.isBlank()) {
                Row(
                    modifier = Modifier
                        .align(alignment)
                        .padding(horizontal = SpacingDimens.horizontalMedium),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_add_24dp),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        text = stringResource(R.string.coupon),
                        modifier = Modifier.padding(start = SpacingDimens.horizontalExtraSmall),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            } else {
                Column(Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = SpacingDimens.horizontalMedium)) {
                    Text(
                        text = stringResource(R.string.coupon),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // One line with an ellipsis stops a long code from growing past the fixed
                    // button height.
                    Text(
                        text = code,
                        modifier = Modifier.padding(top = SpacingDimens.verticalExtraSmall),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Black,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // A null, zero or negative count shows no badge.
        if (count != null && count > 0) {
            val badgeSize = IconSizes.default
            // Shifts the badge so that it overlaps the top end corner of the button
            val badgeOffset = badgeSize / 2 - SpacingDimens.extraSmall
            // The offset moves the badge's center from badgeSize / 2 inside each edge to
            // SpacingDimens.extraSmall inside. For a 24dp badge and 4dp spacing, it shifts 8dp
            // right and 8dp up.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(badgeOffset, -badgeOffset)
                    .size(badgeSize)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = count.toString(),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

//region Previews

@Preview
@Composable
private fun EmptyCouponPreview() {
    AppTheme(true) {
        Coupon(
            modifier = Modifier,
        )
    }
}

@Preview
@Composable
private fun CouponCodePreview() {
    AppTheme(true) {
        Coupon(
            code = "SummerHolidaysOf2023"
        )
    }
}

@Preview
@Composable
private fun CouponCounterPreview() {
    AppTheme(true) {
        Coupon(
            code = "SummerHolidaysOf2023",
            count = 2,
        )
    }
}

//endregion
