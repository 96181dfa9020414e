package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ui.theme.Dimens

/**
 * The app's horizontal divider: Dimens.divider thick by default. Written in Kotlin from
 * DividerKt.java, the compiled form of this function, which Kotlin callers cannot call and which
 * stays out of the build. Its default color is read from the color scheme through a renamed getter
 * that cannot be told apart; Material's divider color is used.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    thickness: Dp = Dimens.divider,
    color: Color = DividerDefaults.color,
) {
    HorizontalDivider(modifier, thickness, color)
}
