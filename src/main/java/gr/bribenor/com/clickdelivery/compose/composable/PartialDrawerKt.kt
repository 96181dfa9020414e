/*
 * Shows caller content inside a modal bottom sheet that has a white container, no drag handle, and
 * a round close button pinned to its top end above a card with rounded top corners. A dismiss can
 * come from the sheet itself, through its own onDismissRequest, or from the close button. The
 * button first animates the shared sheet state to hidden in a coroutine and then calls the same
 * callback. By default the sheet state skips the partially expanded stop, so the sheet is either
 * hidden or fully open.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import kotlinx.coroutines.launch
import ui.theme.Dimens

/**
 * The caller may pass its own sheetState so it can show or hide the sheet; the close button below
 * acts on that same state object.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartialDrawer(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The scope is tied to this composition and is needed because hide() suspends while click
    // handlers do not; a hide still running when the composable leaves the composition is
    // cancelled.
    val coroutineScope = rememberCoroutineScope()

    // A null dragHandle drops the default grip, so the close button and the sheet's own dismiss
    // paths are the ways out.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier,
        sheetState = sheetState,
        containerColor = Color.White,
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null,
    ) {
        // Children are centred here; the close image opts out with align(End) to sit at the right
        // edge.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Modifier order matters: size fixes the circle, shadow and clip come before
            // background so the fill is round, and the click modifier sits before padding so the
            // padded area is part of the tap target.
            Image(
                painter = painterResource(DrawableResources.ic_close_drawer),
                contentDescription = stringResource(StringResourceIds.accessibility_close),
                modifier = Modifier
                    .size(Dimens.CancelDimens.cancelButtonSize)
                    .align(Alignment.End)
                    .shadow(
                        elevation = Dimens.elevation,
                        shape = CircleShape,
                    )
                    .clip(CircleShape)
                    .background(
                        color = MaterialTheme.colorScheme.surface
                    )
                    .singleClick(
                        onClick = {
                            coroutineScope.launch {
                                // If the coroutine is cancelled while hide() is suspended, the
                                // callback on the next line is never reached.
                                sheetState.hide() // ✅ Ensure hiding completes before calling onDismissRequest
                                onDismissRequest() // ✅ Dismiss only after animation finishes
                            }
                        })
                    .padding(Dimens.CancelDimens.cancelButtonPadding),
                contentScale = ContentScale.Crop,
            )
            // The shadow and the clip use identical rounded-top shapes so the shadow outline
            // matches the clipped surface.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.SpacingDimens.verticalExtraLarge)
                    .shadow(
                        Dimens.elevation,
                        RoundedCornerShape(
                            topStart = Dimens.radiusLarge,
                            topEnd = Dimens.radiusLarge,
                        ),
                    )
                    .clip(
                        RoundedCornerShape(
                            topStart = Dimens.radiusLarge,
                            topEnd = Dimens.radiusLarge,
                        ),
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                    ),

                horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                // The caller's modifier is applied only to this Box around the content, not to the
                // sheet.
                Box(modifier = modifier) {
                    content() // ✅ Your custom drawer content
                }
            }
        }

    }
}
