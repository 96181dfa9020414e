/*
 * Shows a contact bottom sheet with a chat option and a phone option. The title, subtitle, labels
 * and which options appear all depend on a ContactMode read from the fragment arguments.
 * newInstance packs the mode, store phone and order id into a Bundle. onViewCreated then runs
 * init, which sets the title and subtitle, then the help-center (chat) row, then the phone row.
 * Tapping an option first dismisses the sheet with ACCEPT and then notifies the Callbacks given
 * through setCallbacks. onDetach clears those callbacks, so a tap with no callbacks set only
 * dismisses.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.binding.BottomSheetContactBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.contact.ContactDelegate.ContactMode
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

/** Bottom sheet with phone and live chat contact entries, configured by [ContactMode]. */
class UserContactBottomSheet : BaseBottomSheet<BottomSheetContactBinding>() {

    /**
     * Stays null until setCallbacks runs and is reset to null in onDetach, so every use goes
     * through a safe call.
     */
    private var callbacks: Callbacks? = null

    // --------------------------------------------------------------------------------------------
    // Callbacks
    // --------------------------------------------------------------------------------------------

    interface Callbacks {
        /**
         * orderId is null when no positive id was passed. storePhone is the argument phone or, if
         * that is absent, the company call-center number.
         */
        fun onContactPhoneClicked(
            orderId: Long?,
            storePhone: String,
        )
        /**
         * Gets the same filtered order id as the phone callback, so a missing or non-positive id
         * arrives as null.
         */
        fun onContactLiveChatClicked(orderId: Long?)
    }

    // --------------------------------------------------------------------------------------------
    // Init
    // --------------------------------------------------------------------------------------------

    private fun init() {
        // A missing argument falls back to THANK_YOU, even though newInstance defaults to
        // USER_ACCOUNT.
        val mode = arguments?.getParcelable<ContactMode>(ARG_CONTACT_MODE)
            ?: ContactMode.THANK_YOU

        // Every setup step writes through binding, so init must run only once the view exists,
        // which is why onViewCreated calls it.
        setupTitle(mode)
        showSubtitle(mode)
        setupContactOptions(mode)
    }

    // --------------------------------------------------------------------------------------------
    // Phone visibility
    // --------------------------------------------------------------------------------------------

    private fun isPhoneHidden(): Boolean {
        // Only USER_ACCOUNT mode consults this flag; THANK_YOU mode shows the phone whenever a
        // number is present.
        return RemoteConfigFlags.instance.isCompanyPhoneHidden()
    }

    // --------------------------------------------------------------------------------------------
    // Setup — title (mode-specific)
    // --------------------------------------------------------------------------------------------

    private fun setupTitle(mode: ContactMode) {
        binding?.bottomSheetTitle?.text =
            when (mode) {
                ContactMode.USER_ACCOUNT -> context?.getString(StringResourceIds.drawer_contact)
                ContactMode.THANK_YOU ->
                    context?.getString(
                        StringResourceIds.thankyou_contact_drawer_title,
                    )
            }
    }

    // --------------------------------------------------------------------------------------------
    // Setup — optional subtitle (mode-specific)
    // --------------------------------------------------------------------------------------------

    private fun showSubtitle(mode: ContactMode) {
        binding?.bottomSheetSubtitle?.visibility =
            when (mode) {
                ContactMode.USER_ACCOUNT -> View.GONE
                ContactMode.THANK_YOU -> View.VISIBLE
            }
    }

    // --------------------------------------------------------------------------------------------
    // Setup — contact options
    // --------------------------------------------------------------------------------------------

    private fun setupContactOptions(mode: ContactMode) {
        setupContactHelpCenter(mode)
        setupContactPhone(mode)
    }

    // --------------------------------------------------------------------------------------------
    // Setup — help center (mode-specific)
    // --------------------------------------------------------------------------------------------

    private fun setupContactHelpCenter(mode: ContactMode) {
        val b = binding ?: return

        when (mode) {
            ContactMode.USER_ACCOUNT -> {
                // A null provisioning counts as chat disabled, which hides both the help-center
                // row and its divider.
                val isChatAvailable = AppSession.getInstance().provisioning?.isChatEnabled ?: false
                b.helpCenterContainer.visibility =
                    if (isChatAvailable) View.VISIBLE else View.GONE
                b.divider.visibility = if (isChatAvailable) View.VISIBLE else View.GONE
                // Returning here skips attaching the click listener, so a hidden row never gets
                // one.
                if (!isChatAvailable) return
            }
            // In this mode the row's visibility is never changed, so it keeps its layout default;
            // only the label is replaced.
            ContactMode.THANK_YOU -> {
                b.chatContactTextView.text =
                    context?.getString(
                        StringResourceIds.thankyou_contact_drawer_cta_chat,
                    )
            }
        }

        b.helpCenterContainer.singleClick {
            // The sheet is dismissed before the callback runs, so the host handles the chat action
            // after the sheet has closed.
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
            callbacks?.onContactLiveChatClicked(arguments?.getLong(ARG_ORDER_ID)?.takeIf { it > 0L })
        }
    }

    // --------------------------------------------------------------------------------------------
    // Setup — phone (mode + hidden flag)
    // --------------------------------------------------------------------------------------------

    private fun setupContactPhone(mode: ContactMode) {
        // newInstance stores a null orderId as a null entry, and getLong returns 0L for that, so
        // takeIf turns 0L into null; an id of 42 passes through unchanged.
        val orderId = arguments?.getLong(ARG_ORDER_ID)?.takeIf { it > 0L }
        // For example, newInstance(storePhone = null) stores null, getString returns null, and the
        // company call-center number is used instead.
        val effectivePhone = arguments?.getString(ARG_STORE_PHONE) ?: AppConfig.GET_COMPANY_CALL_CENTER()

        // USER_ACCOUNT needs a non-blank number and the hidden flag off; THANK_YOU needs only a
        // non-blank number.
        val shouldShow = when (mode) {
            ContactMode.USER_ACCOUNT ->
                !effectivePhone.isNullOrBlank() && !isPhoneHidden()
            ContactMode.THANK_YOU ->
                !effectivePhone!!.isBlank()
        }

        binding?.phoneContainer?.visibility = if (shouldShow) View.VISIBLE else View.GONE

        // An early return leaves a hidden phone row without a click listener.
        if (!shouldShow) return

        if (mode == ContactMode.THANK_YOU) {
            binding?.phoneContactTextView?.text =
                context?.getString(
                    StringResourceIds.thankyou_contact_drawer_cta_phone,
                )
        }

        binding?.phoneContainer?.singleClick {
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
            // As with the chat option, an order id of 0 or below is sent as null.
            callbacks?.onContactPhoneClicked(orderId, effectivePhone!!)
        }
    }

    // --------------------------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no context at creation, the sheet dismisses itself without saving state instead of
        // going on to build its view.
        if (context == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDetach() {
        // After detach, taps reach no listener until setCallbacks is called again.
        callbacks = null
        super.onDetach()
    }

    // --------------------------------------------------------------------------------------------
    // Public API
    // --------------------------------------------------------------------------------------------

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun inflate(inflater: LayoutInflater) = BottomSheetContactBinding.inflate(inflater)

    companion object {
        private const val ARG_CONTACT_MODE = "arg_contact_mode"
        private const val ARG_ORDER_ID = "arg_order_id"
        private const val ARG_STORE_PHONE = "arg_store_phone"

        // The defaults give USER_ACCOUNT mode with no store phone and no order id, so the phone
        // row falls back to the call-center number.
        fun newInstance(
            mode: ContactMode = ContactMode.USER_ACCOUNT,
            storePhone: String? = null,
            orderId: Long? = null,
        ): UserContactBottomSheet =
            UserContactBottomSheet().apply {
                arguments = bundleOf(
                    ARG_CONTACT_MODE to mode,
                    ARG_STORE_PHONE to storePhone,
                    ARG_ORDER_ID to orderId,
                )
            }
    }
}
