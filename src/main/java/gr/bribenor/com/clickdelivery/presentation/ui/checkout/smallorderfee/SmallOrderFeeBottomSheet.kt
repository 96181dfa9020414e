/*
 * Bottom sheet that shows a small order fee breakdown and lets the user pay or go back to add more
 * products. Callers build it with newInstance, which packs a parcelable ViewModel into the
 * arguments. Once the view exists, parseExtras fills the order total, fee, payment total and pay
 * controls, and then listeners are attached. Button presses go to a Callbacks host that is
 * resolved in onAttach and cleared in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.binding.SmallOrderFeeBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import kotlinx.parcelize.Parcelize

class SmallOrderFeeBottomSheet : BaseBottomSheet2<SmallOrderFeeBinding>() {

    interface Callbacks {
        fun onPayButtonClicked()
        fun onAddMoreButtonClicked()
    }

    /**
     * Holds every value the sheet displays; it is Parcelable so it can travel in the fragment
     * arguments, which are restored when the fragment is recreated.
     */
    @Parcelize
    data class ViewModel(
        val orderTotal: Double,
        val smallOrderFee: Double,
        val paymentTotal: Double,
        val productsTotal: Int,
        val googlePayEnabled: Boolean
    ) : Parcelable

    private var callbacks: Callbacks? = null

    private fun parseExtras() {
        val extras = arguments
        // Without a view model the sheet dismisses itself, allowing state loss so this also works
        // after state has been saved, and no field is filled.
        val viewModelExtra = extras?.getParcelable<ViewModel>(ARG_VIEW_MODEL) ?: run {
            dismissAllowingStateLoss()
            return
        }

        setupOrderTotal(viewModelExtra.orderTotal)
        setupSmallOrderFee(viewModelExtra.smallOrderFee)
        setupPaymentTotal(viewModelExtra.paymentTotal)
        setupPayButton(viewModelExtra.productsTotal, viewModelExtra.paymentTotal, viewModelExtra.googlePayEnabled)
    }

    private fun setupAddMoreButtonListener() {
        binding?.addMoreButton?.setOnClickListener {
            callbacks?.onAddMoreButtonClicked()
            // Only the add-more path closes the sheet itself, using the REJECT state; pay presses
            // just notify the callbacks.
            onSafeDismiss(BottomSheetDismissState.REJECT)
        }
    }

    private fun setupGooglePayButtonListener() {
        binding?.googlePayButton?.googlePayButtonLayout?.singleClick{ callbacks?.onPayButtonClicked() }
    }

    private fun setupListeners() {
        setupPayButtonListener()
        setupGooglePayButtonListener()
        setupAddMoreButtonListener()
    }

    private fun setupOrderTotal(orderTotal: Double) {
        binding?.orderTotalView?.setPrice(orderTotal)
    }

    private fun setupPayButton(productsTotal: Int, paymentTotal: Double, googlePayEnabled: Boolean) {
        // Google Pay and the regular pay button are alternatives: only the chosen one is made
        // visible, and only the regular button gets the product count and payment total.
        if (googlePayEnabled) {
            binding?.googlePayContainer?.visibility = View.VISIBLE
        } else {
            binding?.payButton?.let {payButtonView ->
                payButtonView.setProductsCount(productsTotal.toString())
                payButtonView.setPrice(paymentTotal)
                payButtonView.visibility = View.VISIBLE
            }
        }
    }

    private fun setupPayButtonListener() {
        binding?.payButton?.singleClick{ callbacks?.onPayButtonClicked() }
    }

    private fun setupPaymentTotal(paymentTotal: Double) {
        binding?.paymentTotalView?.setPrice(paymentTotal)
    }

    private fun setupSmallOrderFee(smallOrderFee: Double) {
        binding?.smallOrderFeeView?.setPrice(smallOrderFee, "+")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is the fallback host; a parent fragment that implements Callbacks takes
        // precedence, and if neither does, presses are dropped.
        callbacks = context as? Callbacks
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    companion object {
        private const val ARG_VIEW_MODEL = "arg_view_model"

        fun newInstance(viewModel: ViewModel): SmallOrderFeeBottomSheet {
            return SmallOrderFeeBottomSheet().apply { arguments = bundleOf(ARG_VIEW_MODEL to viewModel) }
        }
    }

    override fun inflate(inflater: LayoutInflater): SmallOrderFeeBinding =
        SmallOrderFeeBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached even when parseExtras has dismissed the sheet, and both pay
        // controls get one whichever of them is visible.
        parseExtras()
        setupListeners()
    }
}
