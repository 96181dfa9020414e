/*
 * A confirmation bottom sheet for removing one address that is passed in through its arguments.
 * newInstance stores the address in the bundle. onViewCreated reads it back and wires the remove
 * button, which hands that address to the Callbacks host and then dismisses; the cancel button
 * only dismisses. The host is resolved in onAttach, with a parent fragment that implements
 * Callbacks taking precedence over the activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list.bottom_sheet_remove_address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.BottomSheetRemoveAddressBinding
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2

class RemoveAddressBottomSheet :
    BaseBottomSheet2<BottomSheetRemoveAddressBinding>() {

    /**
     * Implemented by whichever host should perform the removal; the sheet itself only reports the
     * choice.
     */
    interface Callbacks {
        fun onRemoveAddressButtonClicked(address: DomainAddress)
    }

    /**
     * Set in onAttach and cleared in onDetach; if no host implements Callbacks, a remove click
     * just dismisses the sheet without reporting anything.
     */
    private var callbacks: Callbacks? = null

    /** Internals ******************************************************************************* */
    private fun parseExtras() {
        // Without an address there is nothing to remove, so close the sheet
        arguments?.getParcelable<DomainAddress>(ARG_ADDRESS)?.let { address ->
            setupRemoveAddressListener(address)
        } ?: dismissAllowingStateLoss()
    }

    private fun setupDismissDialogListener() {
        binding?.cancelButton?.setOnClickListener {
            this.onSafeDismiss()
        }
    }

    /**
     * The address is captured in the click lambda. The host is notified before dismissal, so it
     * receives the address while the sheet is still attached.
     */
    private fun setupRemoveAddressListener(address: DomainAddress) {
        binding?.removeAddressButton?.setOnClickListener {
            callbacks?.onRemoveAddressButtonClicked(address)
            onSafeDismiss()
        }
    }

    /** Lifecycle ******************************************************************************* */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.callbacks = context as? Callbacks
        // Runs after the activity check, so a parent fragment that implements Callbacks overrides
        // the activity even if both implement it.
        if (this.parentFragment is Callbacks) this.callbacks = this.parentFragment as? Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        this.callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setups attach click listeners to binding views, so they run here, once the view
        // exists.
        parseExtras()
        setupDismissDialogListener()
    }

    /** Views *********************************************************************************** */
    override fun inflate(inflater: LayoutInflater): BottomSheetRemoveAddressBinding {
        return BottomSheetRemoveAddressBinding.inflate(inflater)
    }

    /** Companion Object ************************************************************************ */
    companion object {
        private const val ARG_ADDRESS = "arg_address"

        /**
         * A sheet created without this factory has no address argument and closes itself as soon
         * as its view is created.
         */
        fun newInstance(address: DomainAddress): RemoveAddressBottomSheet {
            return RemoveAddressBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ADDRESS, address)
                }
            }
        }
    }
}
