/*
 * Shows a loading dialog whose content is picked each time the dialog content composes. When
 * LimitedResourcesMonitor.hasLimitedResources is true it shows a compact fixed-size box with a
 * Material circular progress indicator. Otherwise it shows a Lottie animation on a padded surface.
 * The caller's modifier goes to whichever content is shown. By default neither back press nor an
 * outside tap dismisses the dialog.
 */
@file:JvmName("LoadingDialogComposables")

package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import ui.theme.AppTheme
import ui.theme.Dimens
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme

/**
 * Background comes before padding in the chain, so the vertical padding lies inside the rounded
 * surface area. The box's size comes from that padding plus the fixed animation dimensions.
 */
@Composable
private fun Content(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = MaterialTheme.shapes.small,
                ).padding(vertical = Dimens.SpacingDimens.verticalMedium),
        contentAlignment = Alignment.Center,
    ) {
        DynamicLottie(
            rawRes = R.raw.loader,
            modifier =
                Modifier
                    .width(Dimens.ProgressDimens.width)
                    .height(Dimens.ProgressDimens.height),
        )
    }
}

/**
 * The container has a fixed size rather than padding, so its footprint does not follow the
 * indicator. With no progress value given, the indicator is indeterminate.
 */
@Composable
fun ContentLimitedResources(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .size(Dimens.ProgressDimens.compactContainerSize)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = MaterialTheme.shapes.small,
                ),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(Dimens.ProgressDimens.compactSize),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = Dimens.ProgressDimens.compactStrokeWidth,
        )
    }
}

@Composable
fun LoadingDialog(
    modifier: Modifier = Modifier,
    dismissible: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // Both dismissOnBackPress and dismissOnClickOutside follow dismissible. With the default
    // false, the dialog stays until the caller stops composing it. usePlatformDefaultWidth is
    // false so the content keeps its own width instead of the platform dialog width.
    Dialog(
        onDismissRequest = {
            onDismiss()
        },
        properties =
            DialogProperties(
                dismissOnBackPress = dismissible,
                dismissOnClickOutside = dismissible,
                usePlatformDefaultWidth = false,
            ),
    ) {
        // Only this flag decides between the compact indicator and the animation.
        if (LimitedResourcesMonitor.hasLimitedResources) {
            ContentLimitedResources(modifier)
        } else {
            Content(modifier)
        }
    }
}

@Preview
@Composable
private fun LoadingDialogPreview() {
    AppTheme(true) {
        // Uses all defaults, so the previewed dialog is not dismissible.
        LoadingDialog()
    }
}
