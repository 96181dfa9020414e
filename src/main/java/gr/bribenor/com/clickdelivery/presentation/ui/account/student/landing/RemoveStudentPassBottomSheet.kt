/*
 * Shows a full-height confirmation sheet for removing a student pass and reports the user's
 * choice. The listener is resolved when the sheet attaches and cleared when it detaches. Both
 * buttons close the sheet through onSafeDismiss, which posts a page event under the
 * "user_student_landing" name before the base dismissal runs. The listener is only told when the
 * dismissal state is ACCEPT.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import app.binding.RemoveStudentPassBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.tracker.PageEventParams
import gr.bribenor.com.clickdelivery.utils.AppUtils

import org.greenrobot.eventbus.EventBus

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState

class RemoveStudentPassBottomSheet : BaseBottomSheet2<RemoveStudentPassBinding>() {

    interface RemovePassListener {
        fun onRemovePassConfirmed()
    }

    companion object {
        fun newInstance() = RemoveStudentPassBottomSheet()
    }

    override val isHalfScreen: Boolean = false
    override val shouldShowShadow: Boolean = true
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)
    override val contentMatchParent: Boolean = true

    /**
     * Stays null if neither the host context nor the parent fragment implements
     * RemovePassListener.
     */
    private var listener: RemovePassListener? = null

    private fun postStudentVerificationLogoutEvent(kind: PageEventParams.PageEventKind) {
        EventBus.getDefault().post(PageEventParams("user_student_landing", kind))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host context as listener.
        listener = context as? RemovePassListener
        val parent = (parentFragment as? RemovePassListener)
        if (parent != null) {
            listener = parent
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * ACCEPT posts SUBMITTED and calls the listener. Every other state posts CANCELED and skips
     * the listener.
     */
    override fun onSafeDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        if(bottomSheetDismissState == BottomSheetDismissState.ACCEPT) {
            postStudentVerificationLogoutEvent(PageEventParams.PageEventKind.SUBMITTED)
            listener?.onRemovePassConfirmed()
        } else{
            postStudentVerificationLogoutEvent(PageEventParams.PageEventKind.CANCELED)
        }
        // Runs after the event and the callback, so the listener is notified before the base
        // dismissal runs.
        super.onSafeDismiss(bottomSheetDismissState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a listener, a confirmation would have no effect, so the sheet closes at once.
        // The state-loss variant lets this happen even if state has already been saved.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }

        binding?.removePassAcceptBtn?.setOnClickListener {
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }

        binding?.removePassDenyBtn?.setOnClickListener {
            // Uses the base class default dismissal state. This reaches the listener only if that
            // default is ACCEPT.
            onSafeDismiss()
        }
    }

    override fun inflate(inflater: LayoutInflater): RemoveStudentPassBinding {
        return RemoveStudentPassBinding.inflate(inflater)
    }
}
