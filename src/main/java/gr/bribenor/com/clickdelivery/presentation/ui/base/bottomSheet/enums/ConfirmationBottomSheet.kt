/*
 * Shows a confirmation bottom sheet with a title, a description and an optional Lottie animation,
 * and reports accept or reject taps to a listener. `newInstance` packs the three values into the
 * fragment arguments. `onViewCreated` reads them back, sets up the animation, fills the texts and
 * wires the clicks. A listener must be given through `setConfirmationListener` or `mListener`;
 * until then, button taps do nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.ConfirmationBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ConfirmationBottomSheet : BaseBottomSheet<ConfirmationBottomSheetBinding>() {

    /**
     * Stays empty when the arguments are missing or lack this key.
     */
    private var title: String = ""
    private var description: String = ""

    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates starts
     * with no listener until one is set again.
     */
    var mListener: ConfirmationListener? = null

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_DESCRIPTION = "args_description"
        private const val ARGS_IMAGE = "args_image"

        /**
         * `image` is passed to `setAnimation` as an animation resource id; -1 is the value that
         * hides the animation view.
         */
        fun newInstance(title: String, description: String, image: Int): ConfirmationBottomSheet {
            val fragment = ConfirmationBottomSheet()
            val bundle = Bundle()
            bundle.putString(ARGS_TITLE, title)
            bundle.putString(ARGS_DESCRIPTION, description)
            bundle.putInt(ARGS_IMAGE, image)

            fragment.arguments = bundle
            return fragment
        }
    }

    interface ConfirmationListener {
        fun onAcceptClick()
        fun onRejectClick()
    }

    private fun readArguments() {
        // `getString` with a default covers a missing key, and the elvis operator covers absent
        // arguments, so the field keeps its current value in both cases.
        title = arguments?.getString(ARGS_TITLE, title) ?: title
        description = arguments?.getString(ARGS_DESCRIPTION, description) ?: description
    }

    private fun setupLottie() {
        // Gives -1 when there are no arguments or no image key, which takes the hidden branch
        // below.
        val image = arguments?.getInt(ARGS_IMAGE, -1) ?: -1
        binding?.lottieImage?.apply {
            if (image != -1) {
                visible(true)
                setAnimation(image)
                playAnimation()
            } else {
                visible(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the texts are set below, or the empty defaults would be shown.
        readArguments()
        setupLottie()
        binding?.apply {
            dialogTitle.text = title
            dialogBody.text = description

            rejectButton.setOnClickListener {
                mListener?.onRejectClick()
            }
            acceptButton.setOnClickListener {
                mListener?.onAcceptClick()
            }
            // Tapping the animation replays it from the current resource.
            lottieImage.setOnClickListener {
                lottieImage.playAnimation()
            }
        }
    }

    fun setConfirmationListener(listener: ConfirmationListener) {
        mListener = listener
    }

    override fun inflate(inflater: LayoutInflater) = ConfirmationBottomSheetBinding.inflate(inflater)
}
