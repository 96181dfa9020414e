/*
 * Offers a choice between logging in and registering in a bottom sheet, and reports the choice to
 * a listener. The listener is picked in onAttach and cleared in onDetach. Each button first
 * notifies the listener and then dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.LoginRegisterBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class LoginRegisterBottomSheet :
    BaseBottomSheet<LoginRegisterBottomSheetBinding>() {

    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is the fallback listener; the check below replaces it with the parent
        // fragment when that fragment implements Callbacks, so a hosting fragment wins over its
        // activity.
        callbacks = if (context is Callbacks) context else null
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the sheet from calling into a host it is no longer attached
        // to.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.loginDrawerButton?.singleClick {
            // The listener is notified before onSafeDismiss, so the host acts while the sheet is
            // still attached; if no host implements Callbacks, the click only dismisses.
            callbacks?.onLoginRegisterBottomSheetLoginClicked()
            onSafeDismiss()
        }

        binding?.registerDrawerButton?.singleClick {
            callbacks?.onLoginRegisterBottomSheetRegisterClicked()
            onSafeDismiss()
        }
    }

    override fun inflate(inflater: LayoutInflater): LoginRegisterBottomSheetBinding {
        return LoginRegisterBottomSheetBinding.inflate(inflater)
    }

    interface Callbacks {

        fun onLoginRegisterBottomSheetLoginClicked()

        fun onLoginRegisterBottomSheetRegisterClicked()
    }

    companion object {

        /**
         * Takes no arguments, so a fresh sheet is created for every show.
         */
        fun newInstance(): LoginRegisterBottomSheet {
            return LoginRegisterBottomSheet()
        }
    }
}
