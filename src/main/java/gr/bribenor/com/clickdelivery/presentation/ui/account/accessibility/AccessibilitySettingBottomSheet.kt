/*
 * Shows a bottom sheet whose accessibility-settings container dismisses the sheet and then reports
 * the click to a listener. The listener is resolved in onAttach from the host context or,
 * preferably, the parent fragment, and is cleared in onDetach, so later clicks reach no one. Click
 * handling is wired in onViewCreated only when a context is present.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.accessibility

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.AccessibilitySettingsBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class AccessibilitySettingBottomSheet:
    BaseBottomSheet2<AccessibilitySettingsBottomSheetBinding>() {

    private fun setOnClickListener(){
        this.binding?.accessibilitySettingsContainer?.singleClick {
            onSafeDismiss()
            // The listener is read when the click happens, so a null listener silently drops the
            // event after the sheet has already been dismissed.
            listener?.onAccessibilitySettingsClicked()
        }
    }
    private var listener: OnAccessibilitySettingsClickListener? = null
    interface OnAccessibilitySettingsClickListener {
        fun onAccessibilitySettingsClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnAccessibilitySettingsClickListener

        // A listening parent fragment takes precedence over the host context
        val parent = parentFragment
        if (parent is OnAccessibilitySettingsClickListener) {
            listener = parent
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override var paddingTop: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context the sheet closes without saving state and never wires the click
        // handler.
        if (context == null) {
            dismissAllowingStateLoss()
            return
        }
        setOnClickListener()

    }

    companion object {
        fun newInstance() = AccessibilitySettingBottomSheet()
    }

    override fun inflate(layoutInflater: LayoutInflater): AccessibilitySettingsBottomSheetBinding =
        AccessibilitySettingsBottomSheetBinding.inflate(layoutInflater)


}
