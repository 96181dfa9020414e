/*
 * Lays a bottom sheet over full-screen main content and switches the sheet between a collapsed and
 * an expanded body. The public scaffold owns the expanded flag, which rememberSaveable keeps
 * across recreation. It gives each content slot a callback that flips the flag, and the private
 * sheet only renders from that flag. Pressing back collapses an expanded sheet, and tapping the
 * sheet's own surface toggles it only when enabled is true.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.Dimens

@Composable
fun PartialBottomSheetScaffold(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit,
    collapsedContent: @Composable (onClick: () -> Unit) -> Unit,
    expandedContent: @Composable (onClick: () -> Unit) -> Unit,
) {
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Back is intercepted only while expanded, so on a collapsed sheet it passes on to the screen
    // underneath.
    BackHandler(enabled = isExpanded) {
        isExpanded = false
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {

        // Declared before the sheet, so the sheet is drawn on top of it in the Box.
        mainContent()

        // The collapsed body gets a callback that expands the sheet and the expanded body gets one
        // that collapses it, so each body can offer its own toggle control.
        PartialScreenBottomSheet(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            isExpanded = isExpanded,
            onExpandedClick = { isExpanded = true },
            onCollapsedClick = { isExpanded = false },
            collapsedContent = {
                collapsedContent { isExpanded = true }
            },
            expandedContent = {
                expandedContent { isExpanded = false }
            },
        )
    }
}

@Composable
private fun PartialScreenBottomSheet(
    isExpanded: Boolean,
    onExpandedClick: () -> Unit,
    onCollapsedClick: () -> Unit,
    collapsedContent: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    // Clicking the sheet collapses it when expanded and expands it otherwise.
    val sheetModifier = if (enabled) {
        modifier.singleClick {
            if (isExpanded) {
                onCollapsedClick.invoke()
            } else {
                onExpandedClick.invoke()
            }
        }
    } else {
        modifier
    }

    val radius = Dimens.radiusMedium
    // Only the top corners are rounded, so the sheet sits flush against the bottom edge.
    val shape = RoundedCornerShape(
        topStart = radius,
        topEnd = radius,
        bottomStart = 0.dp,
        bottomEnd = 0.dp,
    )

    // The shadow comes before clip so the clip does not cut it away, and animateContentSize
    // animates the height change when the body switches.
    Box(
        modifier = sheetModifier
            .fillMaxWidth()
            .shadow(Dimens.elevation, shape)
            .clip(shape)
            .background(MaterialTheme.colorScheme.background)
            .animateContentSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        if (isExpanded) {
            // fillMaxSize lets the expanded body grow to the full scaffold height, while the
            // collapsed Box only wraps its content.
            Box(modifier = Modifier.fillMaxSize()) {
                expandedContent()
            }
        } else {
            Box {
                collapsedContent()
            }
        }
    }
}
