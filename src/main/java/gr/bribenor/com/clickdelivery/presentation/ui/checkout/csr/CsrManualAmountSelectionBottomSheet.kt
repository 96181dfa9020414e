/*
 * Lets the user pick a donation amount from a list built from a Provisioning.Csr passed in the
 * arguments. The sheet is its CsrAdapter's CsrAmountListener, so a tapped amount comes back
 * through onClickedCsrAmount. That method updates selectedAmount on the shared Csr, notifies the
 * host's CsrDonateListener and dismisses. The sheet also listens to its own resizing so it can
 * show the cart title and update the adapter header at full screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribenor.domain.model.configuration.Provisioning
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter.CsrAdapter
import app.binding.CsrManualAmountBottomSheetBinding
import app.callbacks.CsrAmountListener
import app.callbacks.CsrDonateListener
import java.lang.ref.WeakReference

class CsrManualAmountSelectionBottomSheet :
    BaseBottomSheet<CsrManualAmountBottomSheetBinding>(),
    BaseBottomSheet.OnBottomSheetResizeListener,
    CsrAmountListener {

    companion object {

        fun newInstance(csr: Provisioning.Csr): CsrManualAmountSelectionBottomSheet {
            return CsrManualAmountSelectionBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_CSR, csr)
                }
            }
        }

        private const val ARGS_CSR = "args_csr"
    }

    private var csr: Provisioning.Csr? = null
    /**
     * Held weakly and cleared in onDetach, so the sheet keeps no strong reference to its host.
     */
    private var listenerWeakRef: WeakReference<CsrDonateListener>? = null

    /**
     * Built on first access with whatever csr holds at that moment, so readArguments must run
     * before initRecyclerView touches it.
     */
    private val adapter: CsrAdapter by lazy { CsrAdapter(csr, this) }

    // UI Handlers
    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.apply {
            layoutManager = linearLayoutManager
            // A zero change duration turns off the change animation when rows are rebound.
            itemAnimator?.changeDuration = 0
            adapter = this@CsrManualAmountSelectionBottomSheet.adapter
        }
    }

    // Data Resolution
    private fun readArguments() {
        csr = arguments?.getParcelable(ARGS_CSR)
    }

    // Base Methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listenerWeakRef = (context as? CsrDonateListener)?.let { WeakReference(it) }
        val fragment = parentFragment
        if (fragment is CsrDonateListener) {
            listenerWeakRef = WeakReference(fragment)
        }

    }

    override fun onClickedCsrAmount(amount: Double) {
        // Tapping the amount that is already selected only closes the sheet and does not notify
        // the listener.
        if (csr?.selectedAmount == amount) dismissAllowingStateLoss()
        else {
            // Going from 0.0 to 5.0 reports false, and going from 2.0 to 5.0 reports true. A null
            // csr also gives true, because null differs from 0.0.
            val hadPreviousAmount = csr?.selectedAmount != 0.0
            csr?.selectedAmount = amount
            listenerWeakRef?.get()
                ?.onCsrDonateButtonClicked(csr, hadPreviousAmount)
            dismissAllowingStateLoss()
        }

    }

    override fun onDetach() {
        super.onDetach()
        listenerWeakRef?.clear()
        listenerWeakRef = null
    }

    override fun onFullScreen() {
        // Falls back to an empty title when the Csr or its cart title is null.
        val title = csr?.cartTitle ?: ""
        setToolbarTitle(title)
        adapter.updateHeaderViewOnFullScreen()
    }

    override fun onHalfScreen() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        setBottomSheetResizeListener(this)
        initRecyclerView()

        // A missing Csr or amount list gives the adapter an empty list.
        val data = csr?.amounts ?: emptyList()
        adapter.appendData(data)

    }

    override fun inflate(inflater: LayoutInflater): CsrManualAmountBottomSheetBinding =
        CsrManualAmountBottomSheetBinding.inflate(inflater)
}
