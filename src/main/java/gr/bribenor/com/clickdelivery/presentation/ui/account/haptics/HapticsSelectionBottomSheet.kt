/*
 * Shows a bottom sheet with a radio group for turning haptics on or off. The group starts on the
 * option matching the stored setting, and the sheet closes once the user picks an option. The
 * initial check is applied before the change listener is attached, so opening the sheet never
 * writes the setting or dismisses by itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.haptics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.HapticsSelectionBottomSheetBinding
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.HapticsSettings

class HapticsSelectionBottomSheet : BaseBottomSheet2<HapticsSelectionBottomSheetBinding>() {
    companion object {
        fun newInstance(): HapticsSelectionBottomSheet {
            return HapticsSelectionBottomSheet()
        }
    }

    override val paddingTop: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, nothing is selected and no listener is attached.
        binding?.hapticsRadioGroup?.apply {
            // This runs before the listener is set, so it cannot trigger the save-and-dismiss
            // path.
            check(
                if (HapticsSettings.INSTANCE.areHapticsEnabled())
                    ViewIds.haptics_enabled_radio_button
                else ViewIds.haptics_disabled_radio_button
            )

            // Any checked id other than the enabled button is stored as false.
            setOnCheckedChangeListener { _, checkedId ->
                HapticsSettings.INSTANCE.setHapticsState(
                    checkedId == ViewIds.haptics_enabled_radio_button
                )
                // The sheet closes right after each stored change.
                onSafeDismiss()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): HapticsSelectionBottomSheetBinding =
        HapticsSelectionBottomSheetBinding.inflate(inflater)
}
