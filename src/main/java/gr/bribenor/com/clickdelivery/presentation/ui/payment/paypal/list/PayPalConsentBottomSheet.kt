/*
 * Shows a bottom sheet asking the user to accept or deny PayPal consent and reports the choice as
 * a Boolean to a BottomSheetSelectionListener. The listener is chosen in onAttach and cleared in
 * onDetach; onViewCreated dismisses the sheet at once when none was found, otherwise it wires the
 * accept and deny buttons, each reporting its value and then dismissing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.PayPalConsentBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.AppUtils

class PayPalConsentBottomSheet : BaseBottomSheet2<PayPalConsentBottomSheetBinding>() {

    interface BottomSheetSelectionListener {
        fun onBottomSheetSelection(acceptedUserConsent: Boolean)
    }

    companion object {
        fun newInstance() = PayPalConsentBottomSheet()
    }

    private var listener: BottomSheetSelectionListener? = null

    override val shouldShowShadow: Boolean = true
    /**
     * Top padding is given in dp and converted to pixels once, when the sheet instance is
     * constructed.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)
    override val contentMatchParent: Boolean = true
    override val isHalfScreen: Boolean = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is BottomSheetSelectionListener) {
            context
        } else null

        // Checked after the context, so when both the host activity and the parent fragment
        // implement the interface, the parent fragment wins.
        if (parentFragment is BottomSheetSelectionListener) {
            listener = parentFragment as BottomSheetSelectionListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Not showing the dialog if listener is null as there is nobody to report the selection to.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }

        // The choice is reported before onSafeDismiss runs, so listener is still set when it is
        // sent; accept sends true, deny sends false.
        binding?.payPalConsentAcceptBtn?.setOnClickListener {
            listener?.onBottomSheetSelection(true)
            onSafeDismiss()
        }
        binding?.payPalConsentDenyBtn?.setOnClickListener {
            listener?.onBottomSheetSelection(false)
            onSafeDismiss()
        }
    }

    override fun inflate(inflater: LayoutInflater): PayPalConsentBottomSheetBinding = PayPalConsentBottomSheetBinding.inflate(inflater)
}
