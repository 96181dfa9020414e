package gr.bribenor.com.clickdelivery.presentation.ui.account.nightMode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.binding.NightModeSelectionBottomSheetBinding
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.NightModeHelper.NightMode

/**
 * Radio-button sheet for the app theme (light, dark, high contrast, follow the system), opened
 * from the account menu and the auth screen. A new choice is saved and applied through
 * NightModeHelper, and the host (Callbacks) restarts so the theme takes effect.
 * Written from its callers, in the style of HapticsSelectionBottomSheet.
 */
class NightModeSelectionBottomSheet : BaseBottomSheet2<NightModeSelectionBottomSheetBinding>() {

    interface Callbacks {
        fun onNightModeSelected()
    }

    companion object {
        private const val ARG_SCREEN_NAME = "arg_screen_name"

        fun newInstance(screenName: String?): NightModeSelectionBottomSheet {
            return NightModeSelectionBottomSheet().apply {
                arguments = bundleOf(ARG_SCREEN_NAME to screenName)
            }
        }
    }

    private var callbacks: Callbacks? = null

    override val paddingTop: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        binding?.nightModeRadioGroup?.apply {
            // Checked before the listener is attached, so showing the stored state does not count
            // as a new choice.
            check(
                when (NightModeHelper.getSavedNightModeState(context)) {
                    NightMode.Light -> ViewIds.light_mode_radio_button
                    NightMode.Night -> ViewIds.night_mode_radio_button
                    NightMode.HighContrast -> ViewIds.high_contrast_mode_radio_button
                    NightMode.SystemFollow -> ViewIds.system_follow_radio_button
                }
            )

            setOnCheckedChangeListener { _, checkedId ->
                val nightMode = when (checkedId) {
                    ViewIds.light_mode_radio_button -> NightMode.Light
                    ViewIds.night_mode_radio_button -> NightMode.Night
                    ViewIds.high_contrast_mode_radio_button -> NightMode.HighContrast
                    else -> NightMode.SystemFollow
                }
                NightModeHelper.setNightModeState(context, nightMode)
                onSafeDismiss(BottomSheetDismissState.ACCEPT)
                callbacks?.onNightModeSelected()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): NightModeSelectionBottomSheetBinding =
        NightModeSelectionBottomSheetBinding.inflate(inflater)
}
