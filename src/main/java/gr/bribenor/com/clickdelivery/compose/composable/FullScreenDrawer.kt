/*
 * Shows a full-screen modal bottom sheet whose body sits under a floating round close button, with
 * a top bar laid over it that fades in as the sheet nears full expansion. FullScreenDrawer reads
 * the sheet's offset through the offset() extension and turns it into a percentage expanded
 * against the screen height in pixels. It then maps that percentage to an alpha, which
 * DrawerTopBar reads. FullscreenDrawerDefaultTopBar is a titled bar with its own close button,
 * which callers can pass as the top-bar content.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.extension.offset
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.Dimens
import ui.theme.Dimens.AvatarDimens
import ui.theme.Dimens.BannerDimens
import ui.theme.Dimens.CancelDimens
import ui.theme.Dimens.PaddingDimens
import ui.theme.Dimens.SpacingDimens
import ui.theme.Dimens.TextSizeDimens
import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenDrawer(
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    topBarPadding: Dp = BannerDimens.height,
    scrimColor: Color = MaterialTheme.colorScheme.scrim,
    onClose: () -> Unit = {},
    drawerContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // remember has no keys, so the pixel height is worked out on the first composition and kept
    // from then on.
    val screenHeight = remember { calculateHeight(configuration, density) }
    val alpha = remember { mutableFloatStateOf(0f) }
    // Reading the offset here makes it the effect key below, so the alpha is recomputed each time
    // the sheet moves.
    val offsetValue = state.offset()

    // Example: with a screen height of 2000px and an offset of 100px, the sheet is 95% expanded
    // and the alpha is 0.5. An offset of 300px gives 85%, which clamps to 0.
    LaunchedEffect(offsetValue) {
        alpha.floatValue =
            calculateAlphaBasedOnScroll(calculateExpandedPercentage(screenHeight, state.offset()))
    }

    // The sheet's own color and shape are made invisible and it has no drag handle, so all visible
    // surfaces are drawn by DrawerContent. The area around the close button stays see-through.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onClose,
        containerColor = Color.Transparent,
        sheetState = state,
        shape = RectangleShape,
        scrimColor = scrimColor,
        dragHandle = null,
    ) {
        // Box stacks its children in order, so the top bar is drawn over the drawer body rather
        // than pushing it down.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Note that `content` feeds the top bar and `drawerContent` feeds the body, the
            // reverse of what the names might suggest.
            DrawerContent(containerColor, onClose, modifier, drawerContent)
            DrawerTopBar(alpha.floatValue, containerColor, topBarPadding, content)
        }
    }
}

@Composable
private fun DrawerContent(
    containerColor: Color,
    onClose: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Column {
        // The shadow is applied before the clip so it falls outside the circle. The padding comes
        // last so it insets the icon inside the circular background.
        Image(
            modifier = Modifier
                .size(CancelDimens.cancelButtonSize)
                .align(Alignment.End)
                .shadow(
                    elevation = Dimens.elevation,
                    shape = CircleShape,
                )
                .clip(CircleShape)
                .background(color = containerColor)
                .singleClick(onClick = onClose)
                .padding(CancelDimens.cancelButtonPadding),
            contentScale = ContentScale.Crop,
            painter = painterResource(DrawableResources.ic_close_drawer),
            contentDescription = stringResource(StringResourceIds.accessibility_close),
        )
        val shape = RoundedCornerShape(
            topStart = Dimens.radiusLarge,
            topEnd = Dimens.radiusLarge,
        )
        // The top padding comes before the shadow and background, so the gap below the close
        // button stays transparent and the rounded surface starts under it.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = SpacingDimens.verticalExtraLarge)
                .shadow(
                    elevation = Dimens.elevation,
                    shape = shape,
                )
                .clip(shape)
                .background(color = containerColor),
        ) {
            content()
        }
    }
}

@Composable
private fun DrawerTopBar(
    alpha: Float,
    containerColor: Color,
    topBarPadding: Dp,
    content: @Composable () -> Unit,
) {
    // At alpha 0 the bar is invisible but still composed and still takes its full height at the
    // top of the sheet.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .height(topBarPadding)
            .background(containerColor),
    ) {
        content()
    }
}

@Composable
fun FullscreenDrawerDefaultTopBar(
    title: String,
    modifier: Modifier = Modifier,
    elevated: Boolean = false,
    onClose: () -> Unit = {},
) {
    // The shadow is drawn only when the caller asks for it, for example once the content beneath
    // has scrolled.
    val elevation = if(elevated.not()) { 0.dp } else { PaddingDimens.elevation }

    // fillMaxSize fills whatever height DrawerTopBar gives it. The background comes before
    // statusBarsPadding, so the surface extends behind the status bar while the title and button
    // sit below it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .shadow(elevation = elevation, clip = false)
            .background(color = MaterialTheme.colorScheme.surface)
            .statusBarsPadding(),
    ) {
        // The horizontal padding is applied on both sides, so the centered title is cut with an
        // ellipsis before it can run under the close button.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = SpacingDimens.horizontalHuge),
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = TextSizeDimens.large,
                fontWeight = FontWeight.Bold,
            ),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The end padding is applied before the background, so the circle is inset from the edge.
        // singleClick with a ripple calls onClose.
        Box(
            modifier = Modifier
                .size(AvatarDimens.size)
                .align(Alignment.CenterEnd)
                .padding(end = SpacingDimens.horizontalMedium)
                .background(color = MaterialTheme.colorScheme.surfaceVariant, shape = CircleShape)
                .singleClick(useRipple = true, onClick = onClose),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                modifier = Modifier.size(AvatarDimens.internalPadding),
                tint = MaterialTheme.colorScheme.onSurface,
                painter = painterResource(DrawableResources.ic_close_drawer),
                contentDescription = stringResource(StringResourceIds.accessibility_close),
            )
        }
    }
}

// Fades in over the last 10% of expansion: 90% maps to 0, 100% maps to 1.
private fun calculateAlphaBasedOnScroll(value: Float): Float {
    // The inner max floors values below 90% at 0, and min caps anything above 100% at 1. For
    // example, 95% gives 1 - 5/10 = 0.5.
    return min(
        max(1 - (100 - value) / 10, 0f),
        1f,
    )
}

/**
 * An offset of 0 gives 100%, an offset equal to the screen height gives 0%, and half the height
 * gives 50%.
 */
private fun calculateExpandedPercentage(screenHeight: Float, offset: Float): Float = (1 - offset / screenHeight) * 100

/**
 * Converts the configuration's screen height from dp to pixels so it shares units with the sheet
 * offset.
 */
private fun calculateHeight(configuration: Configuration, density: Density): Float = with(density) {
    configuration.screenHeightDp.dp.toPx()
}
