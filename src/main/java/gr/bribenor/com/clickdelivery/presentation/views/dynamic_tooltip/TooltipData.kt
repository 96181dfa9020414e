/*
 * Immutable description of one tooltip: its anchor and root view ids, auto-hide duration, vertical
 * and horizontal gravity with offsets and margin, full-screen flag and an optional dismissal
 * callback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import androidx.annotation.IdRes
import androidx.annotation.Px

data class TooltipData(
    val id: String,
    val data: Any?,
    @IdRes val anchorViewId: Int,
    val durationInMillis: Long,
    val verticalGravity: Int,
    val verticalOffsetInPixels: Int,
    val horizontalGravity: Int,
    val horizontalOffsetInPixels: Int,
    @Px val horizontalMarginInPixels: Int,
    val applyHorizontalOffsetWhenCentered: Boolean,
    val isFullScreen: Boolean,
    internal val onTooltipDismissed: ((TooltipData) -> Unit)?,
    @IdRes val viewRootIdRes: Int,
)
