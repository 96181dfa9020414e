/*
 * Sets the collapsed peek height of the accepted-order bottom sheet from the laid-out height of
 * the view it listens to. It stores the value on both the fragment and the behavior. It then pads
 * the order Lottie and moves the direction button so they line up with the collapsed sheet. The
 * listener detaches itself on its first layout pass, so the work runs at most once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import kotlin.math.roundToInt

internal class PeekHeightLayoutListener(
    private val recyclerView: RecyclerView,
    private val fragment: AcceptedOrderFragment,
    private val behavior: BottomSheetBehavior<*>
):View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed before any checks, so a first pass with zero height leaves the peek height
        // untouched and is never retried.
        v.removeOnLayoutChangeListener(this)
        val height = v.height

        if (height > 0) {
            val padding = recyclerView.resources.getDimensionPixelOffset(
                ClickDeliveryDimens.spacing_normal
            )

            // The collapsed sheet shows 70% of the laid-out view plus the normal spacing
            fragment.peekHeight = (padding + height * 0.7f).roundToInt()
            // For example, a 1000 px view with 32 px spacing gives 32 + 700 = 732 px. Both the
            // fragment and the behavior hold this value.
            behavior.peekHeight = fragment.peekHeight

            fragment.binding?.acceptedOrderLottie?.run {
                // Bottom padding is peek minus status bar minus spacing, e.g. 732 − 24 − 32 = 676
                // px.
                setPadding(
                    0,
                    0,
                    0,
                    fragment.peekHeight - getStatusBarHeight() - padding
                )
            }

            fragment.binding?.directionButton?.run {
                // Bottom margin is peek plus spacing, e.g. 732 + 32 = 764 px, which places the
                // button above the collapsed sheet.
                setMargins(
                    0,
                    0,
                    0,
                    fragment.peekHeight + padding
                )
            }
        }
    }
}
