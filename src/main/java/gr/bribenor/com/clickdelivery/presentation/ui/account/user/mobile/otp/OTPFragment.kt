/*
 * Screen where the user enters the SMS verification code. After the view is created it wires the
 * input listeners, initialises the presenter with the event origin stored in the arguments, and
 * asks it to send the SMS. Each edit clears any inline error and lets the presenter decide whether
 * submit is enabled. The Done key or the send button submits the code. Outcomes arrive as view
 * callbacks that either show errors inline or in bottom-sheet dialogs, or forward the event to a
 * host implementing OtpCallbacks. The error state is read back from the error text's visibility.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OtpBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.focusAndShowKeyboard
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText

@AndroidEntryPoint
internal class OTPFragment : Hilt_OTPFragment<OtpBinding, OtpView, OtpInteractorImpl, OtpPresenter>(),
    OtpView {

    companion object {
        val TAG: String = javaClass.name

        /**
         * Separate dialog tags distinguish a failed code verification from a failure to send the
         * SMS.
         */
        private const val BOTTOM_SHEET_TAG_AUTHENTICATION_ERROR = "authentication_error_dialog"
        private const val BOTTOM_SHEET_TAG_SMS_CONFIRM_ERROR = "sms_confirm_error_dialog"

        /**
         * Bundle key for the event origin; every read falls back to "" when it is absent.
         */
        private const val EVENT_ORIGIN = "eventOrigin"

        /**
         * Stores the origin in the fragment arguments, which Android restores when it recreates
         * the fragment.
         */
        fun newInstance(eventOrigin: String): OTPFragment {
            val fragment = OTPFragment()

            val bundle = Bundle()
            bundle.putString(EVENT_ORIGIN, eventOrigin)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set in onAttach and cleared in onDetach; the null-safe calls drop host events while no host
     * is attached.
     */
    private var callbacks: OtpCallbacks? = null


    private fun initLayout() {
        binding?.smsVerificationCodeEditText?.let { smsVerificationCodeEditText ->
            smsVerificationCodeEditText.addTextChangedListener(object: TextWatcher {
                // Clears the error before re-checking, so the first edit after a failure removes
                // the message.
                override fun afterTextChanged(editable: Editable?) {
                    clearErrors()
                    presenter?.checkUserInput(editable?.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {

                }
            })

            // submitCode runs for every editor action, but the event is reported as handled only
            // for IME_ACTION_DONE, so other actions also get default handling.
            smsVerificationCodeEditText.setOnEditorActionListener { v, actionId, event ->
                submitCode()
                actionId == EditorInfo.IME_ACTION_DONE
            }

            // While an error is shown, delete wipes the whole code and consumes the key. Clearing
            // fires the text watcher, which hides the error. Otherwise false lets normal deletion
            // proceed.
            smsVerificationCodeEditText.setOnKeyListener { v, keyCode, event ->
                if (isError() && keyCode == KeyEvent.KEYCODE_DEL) {
                    smsVerificationCodeEditText.text?.clear()
                    true
                } else {
                    false
                }
            }

            // Refocusing the field during an error empties it, which through the text watcher also
            // clears the error.
            smsVerificationCodeEditText.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (isError() && hasFocus) {
                        smsVerificationCodeEditText.text?.clear()
                    }
                }

            // Sets the Done action that the editor-action listener checks for.
            smsVerificationCodeEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        }

        binding?.smsVerificationSendButton?.setOnClickListener {
            submitCode()
        }

        binding?.smsVerificationResendTextView?.setOnClickListener {
            callbacks?.onOTPRetry(arguments?.getString(EVENT_ORIGIN) ?: "")
        }

        binding?.toolbarCloseImageView?.setOnClickListener {

            // Only when attached to an activity is the keyboard closed and the host told; without
            // an activity neither happens.
            activity?.let {
                AppUtils.closeKeyboard(it)
                callbacks?.onOTPBackPressed()
            }

        }
    }

    override fun enableOTPSubmit(enabled: Boolean) {
        binding?.smsVerificationSendButton?.isEnabled = enabled
    }

    override val screenType: String get() = "sms_verification"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is tried first; a parent fragment implementing OtpCallbacks overrides it,
        // and if neither implements it, callbacks stays null.
        callbacks = context as? OtpCallbacks
        if (parentFragment is OtpCallbacks) {
            callbacks = parentFragment as? OtpCallbacks
        }
    }

    override fun onDetach() {
        super.onDetach()

        callbacks = null
    }

    override fun onInit(cellphone: String) {
        binding?.smsVerificationDescriptionTextView?.text =
            getString(StringResourceIds.sms_code_description, cellphone)

        // Submit starts disabled until enableOTPSubmit is called with true.
        enableOTPSubmit(false)
    }

    override fun onOTPVerifyError(errorMessage: ViewText, showInline: Boolean) {
        // Nothing is shown if there is no context or the text resolves to null; showInline chooses
        // between the field error and a dialog.
        context?.getStringText(errorMessage)?.let { error ->
            when {
                showInline -> {
                    setError(error)
                }
                else -> {
                    showErrorDialog(
                        description = error,
                        tag = BOTTOM_SHEET_TAG_AUTHENTICATION_ERROR
                    )
                }
            }
        }
    }

    override fun onOTPVerifySuccess() {
        callbacks?.onOTPUserVerified(arguments?.getString(EVENT_ORIGIN) ?: "")
    }

    override fun onTriggerOTPError(errorMessage: ViewText) {
        // Returns early when detached; send failures always use a dialog, never the inline error.
        val context = context ?: return

        val error = context.getStringText(errorMessage)
        showErrorDialog(
            description = error,
            tag = BOTTOM_SHEET_TAG_SMS_CONFIRM_ERROR
        )
    }

    override fun onTriggerOTPSuccess() {
        binding?.smsVerificationCodeEditText?.let {
            it.focusAndShowKeyboard()
        }
    }

    /**
     * Order: listeners first, then presenter init with the stored origin, then triggerOTP.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayout()
        presenter?.init(arguments?.getString(EVENT_ORIGIN) ?: "")
        presenter?.triggerOTP()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): OtpBinding =
        OtpBinding.inflate(inflater, container, false)

    /**
     * Contract for the hosting parent fragment or activity, resolved in onAttach.
     */
    interface OtpCallbacks {
        fun onOTPRetry(eventOrigin: String)
        fun onOTPUserVerified(eventOrigin: String)
        fun onOTPBackPressed()

    }

    private fun clearErrors() {
        binding?.smsVerificationCodeEditText?.clearError()
        binding?.smsVerificationErrorTextView?.visibility = View.GONE
        binding?.smsVerificationErrorTextView?.text = ""
    }

    /**
     * The visibility of the error text is the only error flag, so setError and clearErrors must
     * keep it in step.
     */
    private fun isError(): Boolean {
        return binding?.smsVerificationErrorTextView?.visibility == View.VISIBLE
    }

    private fun setError(message: String) {
        binding?.smsVerificationCodeEditText?.setError()
        binding?.smsVerificationErrorTextView?.visibility = View.VISIBLE
        binding?.smsVerificationErrorTextView?.text = message
    }

    /**
     * Sends the field's current text as is; any validation is left to the presenter.
     */
    private fun submitCode() {
        presenter?.verifyOTP(
            binding?.smsVerificationCodeEditText?.text.toString()
        )
    }
}
