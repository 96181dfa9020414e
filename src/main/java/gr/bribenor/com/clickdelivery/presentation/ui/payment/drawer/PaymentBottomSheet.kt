/*
 * Shows a bottom sheet listing payment methods. newInstance packs the method list, an optional
 * order attribute id and a selected value into the arguments, and onViewCreated reads them back.
 * If there are no methods or no listener, the sheet dismisses itself; otherwise it posts a page
 * type event and fills a RecyclerView adapter with the methods, listener and attribute data. The
 * listener is found in onAttach and cleared in onDetach, and the tip info text appears only when
 * an order attribute id was given.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaymentMethodsBottomSheetBinding
import com.bribenor.domain.model.configuration.OrderAttribute
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class PaymentBottomSheet : BaseBottomSheet2<PaymentMethodsBottomSheetBinding>() {
    companion object {
        private const val ARGS_PAYMENT_METHODS = "args_payment_methods"

        fun newInstance(
            viewPaymentMethods: List<PaymentMethodsAdapter.ViewPaymentMethod>,
            orderAttributeId: String? = null,
            selectedValue: OrderAttribute.Value? = null,
        ): PaymentBottomSheet {
            val fm = PaymentBottomSheet()
            val args = Bundle().also { bundle ->
                bundle.putParcelableArray(
                    ARGS_PAYMENT_METHODS,
                    viewPaymentMethods.toTypedArray()
                )
                // These two keys are literals repeated in readArguments, so a change here must be
                // matched there.
                bundle.putString("args_order_attribute_id", orderAttributeId)
                bundle.putParcelable("args_order_attribute_selected_value", selectedValue)
            }
            fm.arguments = args
            return fm
        }
    }

    private var viewPaymentMethods: List<PaymentMethodsAdapter.ViewPaymentMethod> = emptyList()
    private var paymentMethodsListener: PaymentMethodsAdapter.PaymentMethodListener? = null
    private var orderAttributeId: String? = null
    private var selectedValue: OrderAttribute.Value? = null
    override val shouldShowShadow: Boolean = true

    override fun inflate(
        layoutInflater: LayoutInflater
    ): PaymentMethodsBottomSheetBinding = PaymentMethodsBottomSheetBinding.inflate(layoutInflater)

    override val paddingTop: Int = AppUtils.convertDpToPixel(22)

    override val contentMatchParent: Boolean = true

    override val isHalfScreen: Boolean = false

    private fun readArguments() {
        // If the array is missing or holds no payment methods, this falls back to an empty list,
        // and onViewCreated then dismisses the sheet.
        viewPaymentMethods = arguments
            ?.getParcelableArray(ARGS_PAYMENT_METHODS)
            ?.filterIsInstance<PaymentMethodsAdapter.ViewPaymentMethod>()
            ?: emptyList()

        // Missing arguments leave the id and the selected value null, which hides the tip info.
        orderAttributeId = arguments?.getString("args_order_attribute_id")
        // The untyped getParcelable call is deprecated on newer Android APIs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        selectedValue =
            arguments?.getParcelable("args_order_attribute_selected_value")
    }

    private fun setupPaymentMethodsRecyclerView() {
        // The adapter receives a mutable copy, so the list read from the arguments is not changed
        // through it.
        val paymentMethodsAdapter =
            PaymentMethodsAdapter(paymentMethodsListener, orderAttributeId, selectedValue).apply {
                set(viewPaymentMethods.toMutableList())
            }
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.apply {
            paymentRecyclerView.apply {
                layoutManager = linearLayoutManager
                // A zero change duration makes item updates, such as a new selection, redraw at
                // once instead of cross-fading.
                itemAnimator?.changeDuration = 0
                adapter = paymentMethodsAdapter
            }
        }
    }

    private fun setupTipInfo() {
        binding?.apply {
            // The binding exposes this view as nullable, so the line does nothing when the layout
            // lacks it.
            this.tipInfoTextView?.isVisible = orderAttributeId != null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is tried first, and a listening parent fragment then replaces it, so
        // the parent fragment wins when both listen.
        paymentMethodsListener = context as? PaymentMethodsAdapter.PaymentMethodListener
        (parentFragment as? PaymentMethodsAdapter.PaymentMethodListener)?.let {
            paymentMethodsListener = it
        }
    }

    override fun onDetach() {
        super.onDetach()
        paymentMethodsListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        if (viewPaymentMethods.isEmpty() || paymentMethodsListener == null) {
            // Dismissing without state loss checks avoids an exception if the state has already
            // been saved.
            dismissAllowingStateLoss()
            return
        }

        // The page type event is posted only once the sheet is known to show content.
        EventBus.getDefault().post(PageTypeHolder("checkout_payment_methods"))

        setupPaymentMethodsRecyclerView()
        setupTipInfo()
    }
}
