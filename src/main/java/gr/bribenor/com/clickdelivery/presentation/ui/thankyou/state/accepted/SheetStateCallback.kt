/*
 * Updates the accepted-order screen when its bottom sheet settles into a new state. Expanded and
 * collapsed both show the direction button only for take-away orders. Expanded shows the order
 * tracking toolbar, while collapsed hides it. Hidden removes the button, switches the tracking map
 * to full screen and installs the hidden-state back listener. Other states and slide progress are
 * ignored.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetStateCallback(private val fragment: AcceptedOrderFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op.
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {

        // Expanded state
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            with(fragment) {
                // Same outcome as the collapsed branch, written with the condition reversed:
                // visible only for take-away orders.
                binding?.directionButton?.visibility = if (isTakeAwayOrder) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                showOrderTrackingToolbar()
            }
        }

        // Collapsed state
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            with(fragment) {
                binding?.directionButton?.visibility = if (!isTakeAwayOrder) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                hideOrderTrackingToolbar()
            }
        }

        // Hidden state
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            with(fragment) {
                binding?.directionButton?.visibility = View.GONE
                // With the sheet fully hidden, the map takes the whole screen, and the back
                // listener set up next handles leaving that mode.
                binding?.acceptedOrderOrderTrackingViewMap?.setFullScreenEnabled(true)
                setupOrderTrackingHiddenBackListener()
            }
        }
    }
}
