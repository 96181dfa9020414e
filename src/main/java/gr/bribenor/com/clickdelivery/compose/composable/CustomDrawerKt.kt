/*
 * Shows caller content in a modal bottom sheet with no drag handle and a transparent container, so
 * only a round close button and a rounded card below it draw the surface colour. The sheet's
 * visibility is driven by the caller's sheetState, and both a sheet dismissal and a tap on the
 * button go through the same onDismissRequest callback.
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
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import ui.theme.Dimens

/**
 * Bottom sheet without drag handle: a close button on top of a rounded content area.
 */
@Composable
fun CustomDrawer(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The caller's modifier is not passed here; it reaches only the Box that wraps content.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null,
    ) {
        Column {
            // Modifier order matters: the shadow comes before the clip so it stays visible outside
            // the circle, the background fills the clipped circle, and the padding comes last so
            // the icon is inset inside it while the click area still covers the full button size.
            Image(
                painter = painterResource(R.drawable.ic_close_drawer),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.CancelDimens.cancelButtonSize)
                    .align(Alignment.CenterHorizontally)
                    .shadow(Dimens.elevation, CircleShape)
                    .clip(CircleShape)
                    .background(color = MaterialTheme.colorScheme.surface)
                    .singleClick {
                        // This only invokes the callback; with the default empty lambda the sheet
                        // stays open unless the caller hides it or removes it from composition.
                        onDismissRequest()
                    }
                    .padding(Dimens.CancelDimens.cancelButtonPadding),
                contentScale = ContentScale.Crop
            )
            val contentShape = RoundedCornerShape(
                topStart = Dimens.radiusLarge,
                topEnd = Dimens.radiusLarge,
            )
            // The top padding is applied before the shadow and clip, so the gap under the button
            // stays transparent and the card's rounded top edge starts below it.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingDimens.verticalExtraLarge)
                .shadow(Dimens.elevation, contentShape)
                .clip(contentShape)
                .background(color = MaterialTheme.colorScheme.surface)) {
                Box(
                    modifier = modifier
                ) {
                    content()
                }
            }
        }
    }
}
