/*
 * Shows allergen information in a bottom sheet with a link to an external allergen page and a
 * close button. When the sheet reports that it went full screen, the heading moves from the body
 * into the toolbar. The link is opened by handing the URL from string resources to the system as a
 * view intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.AllergensBottomSheetBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class AllergensBottomSheet : BaseBottomSheet<AllergensBottomSheetBinding>(),
    BaseBottomSheet.OnBottomSheetResizeListener {

    companion object {
        fun newInstance(): AllergensBottomSheet {
            return AllergensBottomSheet()
        }
    }

    /**
     * Sets the heading as the toolbar title and hides the in-body title so the heading is not
     * shown twice.
     */
    override fun onFullScreen() {
        setToolbarTitle(getString(StringResourceIds.about_allergens))
        binding?.title?.visible(false)
    }

    /**
     * Leaves the toolbar title and the hidden body title as they are.
     */
    override fun onHalfScreen() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Builds an ACTION_VIEW intent from the allergen URL string resource, so the system
            // picks an app that can open it.
            allergenInfoLink.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            context?.getString(
                                StringResourceIds.static_url_allergens_information
                            )
                        )
                    )
                )
            }

            allergensCloseBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): AllergensBottomSheetBinding =
        AllergensBottomSheetBinding.inflate(inflater)
}
