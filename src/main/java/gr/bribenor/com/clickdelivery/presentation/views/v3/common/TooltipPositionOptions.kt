/*
 * Tooltip placement and timing, parcelable, defaulting to Gravity.BOTTOM, no horizontal gravity,
 * zero offsets and margin, not full screen, and zero duration.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import android.os.Parcelable
import android.view.Gravity
import kotlinx.parcelize.Parcelize

@Parcelize
data class TooltipPositionOptions(
    val verticalGravity: Int = Gravity.BOTTOM,
    val horizontalGravity: Int = 0,
    val verticalOffsetInPixels: Int = 0,
    val horizontalOffsetInPixels: Int = 0,
    val horizontalMarginInPixels: Int = 0,
    val applyHorizontalOffsetWhenCentered: Boolean = false,
    val isFullScreen: Boolean = false,
    val durationInMillis: Long = 0,
) : Parcelable
