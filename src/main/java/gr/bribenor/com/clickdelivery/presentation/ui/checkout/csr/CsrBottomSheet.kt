/*
 * Shows a bottom sheet offering a donation described by a Provisioning.Csr, which newInstance
 * stores in the fragment arguments. onAttach picks the callback from the host, and onViewCreated
 * reads the Csr back, posts a page-type event and fills the logo, texts and donate button.
 * Pressing donate writes the first amount into selectedAmount, passes the Csr to the callback and
 * closes the sheet. The close button only dismisses.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bribenor.domain.model.configuration.Provisioning
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.binding.CsrBottomSheetBinding
import app.callbacks.CsrDonateListener
import org.greenrobot.eventbus.EventBus

class CsrBottomSheet : BaseBottomSheet<CsrBottomSheetBinding>() {

    companion object {

        fun newInstance(provisionCsr: Provisioning.Csr): CsrBottomSheet {
            return CsrBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_CSR, provisionCsr)
                }
            }
        }

        private const val ARGS_CSR = "args_csr"
    }

    private var csrCallBack: CsrDonateListener? = null
    private var provisionCsr: Provisioning.Csr? = null

    // UI handlers
    private fun initCsrView() {
        // Set the donate button
        val csr = provisionCsr
        // Only the first configured amount is offered. With amounts [2.0, 5.0] the label is built
        // from 2.0, and a null or empty list falls back to the plain label below.
        val amount = csr?.amounts?.firstOrNull()
        // Stays false when the Csr, the amount, the context or the binding is missing, so one of
        // the two branches always sets the label.
        var donate = false
        if (csr != null && amount != null) {
            context?.let {
                val title = UiHelper.formatPriceWithPrefix(it, amount, StringResourceIds.order_completed_donation)
                binding?.run {
                    csrConsentDonateBtn?.setText(title)
                    donate = true
                }
            }
        }

        if (!donate) {
            binding?.run {
                csrConsentDonateBtn?.setText(StringResourceIds.order_completed_donation)
            }
        }

        // Set Info
        binding?.run {
            csrConsentLogo.loadRectImage(csr?.logo)
            csrConsentTitle.text = csr?.infoTitle
            csrConsentSubtitle.text = csr?.infoSubtitle
        }
    }

    // Data resolution
    private fun readArguments() {
        provisionCsr = arguments?.getParcelable(ARGS_CSR)
    }

    // Base Methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, and a parent fragment that implements the listener replaces
        // it, so a hosting fragment takes precedence over its activity.
        csrCallBack = context as? CsrDonateListener
        val fragment = parentFragment
        if (fragment is CsrDonateListener) {
            csrCallBack = fragment
        }
    }

    override fun onDetach() {
        super.onDetach()
        csrCallBack = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the check below and initCsrView, because both read provisionCsr.
        readArguments()
        EventBus.getDefault().post(PageTypeHolder("checkout_csr"))

        if (csrCallBack == null || provisionCsr == null) dismissAllowingStateLoss()

        initCsrView()
        binding?.csrConsentDonateBtn?.setOnClickListener {
            // set selected Amount default (first amount)
            provisionCsr?.selectedAmount = provisionCsr?.amounts?.firstOrNull() ?: 0.0
            // Always reports false as the second argument, while the manual amount sheet passes
            // whether a nonzero amount was already selected.
            csrCallBack?.onCsrDonateButtonClicked(
                provisionCsr,
                false
            )
            dismissAllowingStateLoss()
        }
        binding?.csrConsentCloseBtn?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun inflate(inflater: LayoutInflater): CsrBottomSheetBinding = CsrBottomSheetBinding.inflate(inflater)
}
