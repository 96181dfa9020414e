/*
 * Shows a bottom sheet that asks to confirm removing a cart product or offer. newInstance puts a
 * parcelable ViewModel into the fragment arguments. In onViewCreated the sheet reads it back and
 * wires the remove button; it dismisses itself if the ViewModel is missing. The callbacks holder
 * is set in onAttach from the parent fragment or the host context and cleared in onDetach. A
 * remove tap passes the stored product and offer to it and then closes the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.product

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.binding.RemoveItemBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct

class RemoveProductBottomSheet : BaseBottomSheet2<RemoveItemBottomSheetBinding>() {

    /**
     * Both fields are optional, so a caller may pass only a product, only an offer, or both.
     */
    data class ViewModel(
        val product: CartProduct? = null,
        val offer: CartOffer? = null,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order here, product then offer, must match the read order in
            // createFromParcel, or the two values would be swapped or fail to read.
            parcel.writeParcelable(product, flags)
            parcel.writeParcelable(offer, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ViewModel> {
            override fun createFromParcel(parcel: Parcel): ViewModel {
                return ViewModel(
                    parcel.readParcelable(ViewModel::class.java.classLoader),
                    parcel.readParcelable(ViewModel::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ViewModel?> {
                return arrayOfNulls(size)
            }
        }

    }

    interface ProductRemovalCallbacks {
        fun onRemoveItemButtonClicked(product: CartProduct?, offer: CartOffer?)
    }

    companion object {

        private const val ARG_VIEW_MODEL = "view_model"

        /**
         * The ViewModel goes into the fragment arguments rather than a field, so it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(
            viewModel: ViewModel
        ): RemoveProductBottomSheet = RemoveProductBottomSheet().apply {
            arguments = bundleOf(
                ARG_VIEW_MODEL to viewModel
            )
        }

    }

    private var callbacks: ProductRemovalCallbacks? = null


    private fun parseExtras() {
        // If there are no arguments or no ViewModel, the sheet closes with
        // dismissAllowingStateLoss, so it also works after the state is saved.
        arguments?.getParcelable<ViewModel>(ARG_VIEW_MODEL)?.let {
            setupRemoveProductListener(it.product, it.offer)
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    private fun setupDismissDialogListener() {
        binding?.cancelButton?.setOnClickListener {
            onSafeDismiss()
        }
    }

    private fun setupRemoveProductListener(product: CartProduct?, offer: CartOffer?) {
        binding?.removeProductButton?.setOnClickListener {
            // When no host implements the callbacks, the tap only dismisses the sheet and removes
            // nothing.
            callbacks?.onRemoveItemButtonClicked(product, offer)
            onSafeDismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked first, and any other context leaves callbacks null.
        callbacks = when (context) {
            is ProductRemovalCallbacks -> context
            else -> null
        }
        // A parent fragment implementing the callbacks takes precedence over the host context
        if (parentFragment is ProductRemovalCallbacks) {
            callbacks = parentFragment as? ProductRemovalCallbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the callbacks here keeps a detached sheet from holding on to its old host or
        // calling into it.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so the binding exists; if binding were null, the safe calls would
        // leave both buttons unwired.
        parseExtras()
        setupDismissDialogListener()
    }

    override fun inflate(inflater: LayoutInflater): RemoveItemBottomSheetBinding =
        RemoveItemBottomSheetBinding.inflate(inflater)

}
