/*
 * Shows an order's address in a bottom sheet, with a submit button that runs a caller-supplied
 * action and then dismisses the sheet. newInstance stores the address view model as a Parcelable
 * in the fragment arguments, and onViewCreated reads it back to fill the address view. The
 * callback exists only in an instance field set through setCallback and is not in the arguments,
 * so an instance without it simply dismisses on submit.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.BottomSheetEditAddressPinBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView

class EditAddressPinBottomSheet : BaseBottomSheet2<BottomSheetEditAddressPinBinding>() {

    private var callback: (() -> Unit)? = null

    companion object {
        private const val ORDER_INFO_VIEW_MODEL = "order_info_view_model"

        fun newInstance(
            orderInfoItemViewViewModel: OrderInfoItemView.ViewModel
        ): EditAddressPinBottomSheet {
            val fragment = EditAddressPinBottomSheet()
            val args = Bundle().apply {
                // Stored under the same key that setupOrderAddress reads back.
                putParcelable(
                    ORDER_INFO_VIEW_MODEL,
                    orderInfoItemViewViewModel
                )
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun init() {
        setupOrderAddress()
        setupListeners()
    }

    private fun setupListeners() {
        setupSubmitButtonListener()
    }

    private fun setupOrderAddress() {
        // If the arguments or the entry are missing, the address view is left unset rather than
        // failing.
        val viewModel =
            arguments?.getParcelable<OrderInfoItemView.ViewModel>(ORDER_INFO_VIEW_MODEL)
        viewModel?.run {
            binding?.orderInfoAddress?.setViewModel(viewModel)
        }
    }

    private fun setupSubmitButtonListener() {
        binding?.submitButton?.setOnClickListener {
            // Runs the caller's action first, then dismisses; with no callback set, only the
            // dismissal happens.
            callback?.invoke()
            onSafeDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetEditAddressPinBinding {
        return BottomSheetEditAddressPinBinding.inflate(inflater)
    }
}
