/*
 * Shows an info bottom sheet with a subtitle and a list of tiers. newInstance packs both values
 * into the fragment arguments. onViewCreated calls readArguments to copy them into fields, then
 * fills the subtitle and tiers view. It wires the OK button to dismiss the sheet and picks the
 * header image from the remote colour palette flag. readArguments must run before the binding is
 * filled, because the fields start empty.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bribenor.domain.model.models_from_main_project.JalnetecTier
import app.binding.JalnetecInfoBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet

class JalnetecInfoBottomSheet : BaseBottomSheet<JalnetecInfoBottomSheetBinding>() {

    companion object {

        /**
         * newInstance and readArguments share these keys, so they must stay in step for the values
         * to be found.
         */
        private const val ARGS_TIERS = "args_tiers"
        private const val ARGS_SUBTITLE_TEXT = "args_subtitle_text"

        fun newInstance(tiers: List<JalnetecTier>, jalnetecSubtitleText: String): JalnetecInfoBottomSheet {
            val bottomSheet = JalnetecInfoBottomSheet()

            val args = Bundle()
            // Tiers travel as a Parcelable array in the fragment arguments, so they survive
            // recreation. readArguments reads back their JalnetecTier elements.
            args.putParcelableArray(ARGS_TIERS, tiers.toTypedArray())
            args.putString(ARGS_SUBTITLE_TEXT, jalnetecSubtitleText)

            bottomSheet.arguments = args

            return bottomSheet
        }
    }

    /**
     * These hold an empty list and an empty string until readArguments replaces them.
     */
    private var tiers: List<JalnetecTier> = emptyList()
    private var jalnetecSubtitleText = ""

    override fun inflate(layoutInflater: LayoutInflater): JalnetecInfoBottomSheetBinding {
        return JalnetecInfoBottomSheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading first matters; without it the subtitle and tiers view would show the empty
        // defaults.
        readArguments()

        binding?.apply {
            jalnetecSubtitle.text = jalnetecSubtitleText

            jalnetecTiersView.setDataModel(tiers)

            jalnetecOkBtn.setOnClickListener {
                // The OK button passes REJECT as the dismiss state, not the no-argument dismiss
                // that the expired sheet uses.
                onSafeDismiss(BottomSheetDismissState.REJECT)
            }
        }

        configureJalnetecColorPaletteABTest()
    }

    private fun configureJalnetecColorPaletteABTest() {

        // CONTROL selects the control image, and every other palette value selects the variation
        // image.
        val drawableRes = if (RemoteConfigFlags.instance.getJalnetecColorPalette() == RemoteConfigFlags.JalnetecColorPalette.CONTROL) {
            DrawableResources.ic_jalnetec_ab_control
        } else {
            DrawableResources.ic_jalnetec_ab_variation
        }

        binding?.jalnetecInfoImageView?.setImageResource(drawableRes)
    }

    private fun readArguments() {
        // If the arguments or the key are missing, the current subtitle stays, through both the
        // default and the elvis fallback.
        jalnetecSubtitleText = arguments?.getString(ARGS_SUBTITLE_TEXT, jalnetecSubtitleText) ?: jalnetecSubtitleText
        // The lookup yields null when the key is missing or holds another type. In that case
        // the previous tiers, an empty list at first, are kept.
        val tiersArray = arguments?.getParcelableArray(ARGS_TIERS)?.filterIsInstance<JalnetecTier>()

        tiers = if (tiersArray != null) {
            tiersArray.toList()
        } else {
            tiers
        }
    }
}
