/*
 * Shows an error in a modal bottom sheet whose own container is transparent, so only a round close
 * button and a rounded card beneath it are drawn. The card holds either caller-supplied content or
 * a default Lottie animation, then a centered title, a message and a confirm button. The close
 * button and the confirm button both hide the sheet in a coroutine and only then call
 * onDismissRequest. Swiping the sheet away or tapping the scrim goes through ModalBottomSheet,
 * which calls onDismissRequest directly.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import kotlinx.coroutines.launch
import ui.theme.Dimens

/**
 * Default visual for the card, declared on ColumnScope so it can center itself horizontally inside
 * the card's Start-aligned column.
 */
@Composable
private fun ColumnScope.DefaultErrorAsset() {
    DynamicLottie(
        R.raw.generic_error,
        Modifier
            .padding(
                top = Dimens.SpacingDimens.verticalExtraLarge,
            )
            .size(Dimens.CancelDimens.lottieSize)
            .align(Alignment.CenterHorizontally),
    )
}

/**
 * Passing true to rememberModalBottomSheetState skips the partially expanded state, so the sheet
 * opens fully or not at all. Title, message and button text default to string resources, and a
 * null content falls back to the default animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorDrawer(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.failure),
    message: String = stringResource(R.string.generic_error),
    sheetState: SheetState = rememberModalBottomSheetState(true),
    buttonText: String = stringResource(R.string.ok),
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Supplies the coroutine for sheetState.hide(), a suspend function that the plain click
    // lambdas below cannot call directly.
    val scope = rememberCoroutineScope()

    // With a transparent container and no drag handle, the gap between the close button and the
    // card shows the scrim rather than a sheet background.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            // Modifier order matters here: shadow and clip come before background so the fill is a
            // circle, and singleClick comes before padding so the whole circle reacts to taps
            // while the icon is inset.
            Image(
                painter = painterResource(R.drawable.ic_close_drawer),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.CancelDimens.cancelButtonSize)
                    .align(Alignment.CenterHorizontally)
                    .shadow(Dimens.elevation, CircleShape)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface)
                    .singleClick(
                        onClick = {
                            scope.launch {
                                // hide suspends until the closing animation ends, so
                                // onDismissRequest runs only after the sheet is off screen.
                                sheetState.hide()
                                onDismissRequest()
                            }
                        },
                    )
                    .padding(Dimens.CancelDimens.cancelButtonPadding),
                contentScale = ContentScale.Crop,
            )

            // Only the top corners are rounded, because the card's bottom edge sits at the bottom
            // of the sheet.
            val sheetShape = RoundedCornerShape(
                topStart = Dimens.radiusLarge,
                topEnd = Dimens.radiusLarge,
            )

            // The top padding comes before shadow and clip, so it opens a transparent gap above
            // the card instead of adding space inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.SpacingDimens.verticalExtraLarge)
                    .shadow(Dimens.elevation, sheetShape)
                    .clip(sheetShape)
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.Start,
            ) {
                // Without custom content the default error animation is shown
                content?.invoke(this) ?: DefaultErrorAsset()

                // The title sits below the asset, centered across the full width with horizontal
                // insets and bolded on top of headlineSmall.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.SpacingDimens.horizontalMedium,
                            top = Dimens.SpacingDimens.verticalLarge,
                            end = Dimens.SpacingDimens.horizontalMedium,
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                    ),
                )

                // No maxLines is set, so the ellipsis appears only when the available height cuts
                // the message short.
                Text(
                    text = message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Dimens.SpacingDimens.horizontalMedium,
                            top = Dimens.SpacingDimens.verticalSmall,
                            end = Dimens.SpacingDimens.horizontalMedium,
                        ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                )

                // The confirm button dismisses the sheet the same way the close button does,
                // hiding it first and then calling onDismissRequest.
                MainButton(
                    buttonText,
                    {
                        scope.launch {
                            sheetState.hide()
                            onDismissRequest()
                        }
                    },
                    Modifier.padding(top = Dimens.SpacingDimens.verticalLarge),
                    ItemSpacing.SPACING_WITH_BORDER,
                )
            }

        }
    }
}
