/*
 * Shows a restaurant's information text in a bottom sheet that does not open at half screen and
 * draws a shadow. newInstance puts the text in the fragment arguments, and onViewCreated reads it
 * back, sets the toolbar title and makes the button dismiss the sheet. The sheet registers itself
 * as its own BottomSheetListener, so the title is hidden while the sheet is full screen and shown
 * otherwise.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.binding.InfoBottomSheetBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class InfoBottomSheet: BaseBottomSheet2<InfoBottomSheetBinding>(), BaseBottomSheet2.BottomSheetListener {

    override val isHalfScreen = false

    override val shouldShowShadow: Boolean = true

    override val paddingTop = AppUtils.convertDpToPixel(22)

    companion object {

        private const val INFO = "info"

        // The text goes through arguments, so it stays in the Bundle the fragment is recreated
        // from.
        fun newInstance(info: String): InfoBottomSheet {
            val args = Bundle()
            args.putString(INFO, info)

            val fragment = InfoBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflate(inflater: LayoutInflater): InfoBottomSheetBinding = InfoBottomSheetBinding.inflate(inflater)


    override fun setBottomViewEndY(endY: Int) {

    }

    override fun onFullScreenModeChange(fullScreen: Boolean) {
        if (fullScreen) {
            // INVISIBLE rather than GONE keeps the title's space in the layout, so the content
            // below does not shift when the title reappears.
            binding?.titleTextView?.visible(false, View.INVISIBLE)
        } else {
            binding?.titleTextView?.visible(true)
        }
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        // do nothing
    }

    override fun updateScrollBehavior(enabled: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.infoTextView?.text = arguments?.getString(INFO)

        setToolbarTitle(getString(StringResourceIds.restaurant_info))
        binding?.button?.apply {
            setOnClickListener {
                onSafeDismiss()
            }
        }
        setBottomSheetListener(this)
    }
}
