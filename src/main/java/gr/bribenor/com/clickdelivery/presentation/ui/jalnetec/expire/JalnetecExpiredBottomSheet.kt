/*
 * Shows a bottom sheet for the expired state. It supplies its view binding through inflate.
 * onViewCreated wires the button to dismiss the sheet and then sets the image from the remote
 * colour palette flag. Every view access goes through the nullable binding, so it does nothing
 * while that binding is null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.JalnetecExpiredBottomSheetBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet

class JalnetecExpiredBottomSheet : BaseBottomSheet<JalnetecExpiredBottomSheetBinding>() {
    companion object {

        fun newInstance(): JalnetecExpiredBottomSheet {
            return JalnetecExpiredBottomSheet()
        }
    }


    /**
     * Only the CONTROL palette shows the piniata image; any other palette value gets the variation
     * image.
     */
    private fun configureImageABTest() {

        val drawableRes = if (RemoteConfigFlags.instance.getJalnetecColorPalette() == RemoteConfigFlags.JalnetecColorPalette.CONTROL) {
            DrawableResources.ic_piniata_expired
        } else {
            DrawableResources.ic_jalnetec_expired_variation
        }

        binding?.jalnetecImageView?.setImageResource(drawableRes)
    }

    override fun inflate(layoutInflater: LayoutInflater): JalnetecExpiredBottomSheetBinding {
        return JalnetecExpiredBottomSheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            jalnetecExpiredBtn.setOnClickListener {
                onSafeDismiss()
            }
        }

        // This runs after super.onViewCreated, so the binding from inflate is already in place
        // when the image is set.
        configureImageABTest()
    }
}
