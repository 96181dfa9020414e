/*
 * Shows a bottom sheet about a product shortage that loops an animation on tap and offers accept
 * or reject. Reject closes through onSafeDismiss with the REJECT state. Accept dismisses and then
 * calls the listener given to setOnProductShortageListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState as DismissType
import app.lottie.LottieResources as AnimationAssets
import app.binding.ProductShortageBinding

class ProductShortageBottomSheet : BaseBottomSheet<ProductShortageBinding>() {

    /**
     * Stays null until setOnProductShortageListener is called, in which case accepting only
     * dismisses.
     */
    private var mListener: OnProductShortageListener? = null

    companion object {
        fun newInstance(): ProductShortageBottomSheet = ProductShortageBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If binding is null, the animation and both button handlers are skipped.
        binding?.run {
            lottieImage.apply {
                setAnimation(AnimationAssets.getORDER_TIME_OUT_LOTTIE())
                playAnimation()
                setOnClickListener {
                    playAnimation()
                }
            }

            rejectButton.setOnClickListener {
                // Reject does not call mListener.
                onSafeDismiss(DismissType.REJECT)
            }

            acceptButton.setOnClickListener {
                // Dismissal is requested before the listener is notified.
                dismiss()
                mListener?.onAcceptClick()
            }
        }
    }

    fun setOnProductShortageListener(listener: OnProductShortageListener) {
        mListener = listener
    }

    interface OnProductShortageListener {
        fun onAcceptClick()
    }

    override fun inflate(inflater: LayoutInflater): ProductShortageBinding {
        return ProductShortageBinding.inflate(inflater)
    }
}
