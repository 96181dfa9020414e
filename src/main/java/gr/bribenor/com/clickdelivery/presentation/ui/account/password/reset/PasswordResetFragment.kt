/*
 * Shows the screen where the user types a new password for a reset token, and passes the
 * submission to the presenter. onCreate reads the token from the arguments that newInstance set,
 * and onViewCreated starts the presenter before it wires the listeners. The keyboard action and
 * the continue button both go through submitPassword. That method either flags a blank input or
 * sends the token and text to the presenter. The presenter answers through showErrorMessage,
 * updatePasswordStrengthWarning and postSuccessEvent, and success reaches the host activity only
 * if that activity implements Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.PasswordResetBinding as PassResetBinding

import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar

class PasswordResetFragment : Hilt_PasswordResetFragment<PassResetBinding, PasswordResetContract.View, PasswordResetInteractor, PasswordResetPresenter2>(), PasswordResetContract.View {

    companion object {
        private const val ARG_TOKEN = "arg_token"

        /**
         * The token goes into the argument bundle under ARG_TOKEN, so parseExtras can read it back
         * in onCreate, including after the fragment is recreated.
         */
        fun newInstance(token: String) : PasswordResetFragment {
            return PasswordResetFragment().apply {
                arguments = Bundle().apply { putString(ARG_TOKEN, token) }
            }
        }
    }

    /**
     * Set from onAttach and cleared in onDetach; when the host does not implement Callbacks it
     * stays null, and back presses and success are dropped.
     */
    private var callbacks: Callbacks? = null
    /**
     * Null if the fragment was built without newInstance; submitPassword then returns without
     * doing anything.
     */
    private var token: String? = null

    interface Callbacks {

        fun onPasswordResetSuccess()
        fun onBackPressed()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PassResetBinding = PassResetBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        callbacks = if (context is Callbacks) {
            context
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parseExtras()
    }

    override fun onDetach() {
        super.onDetach()

        callbacks = null
    }

    override val screenType: String get() = "reset_password"

    private fun parseExtras() {
        token = arguments?.getString(ARG_TOKEN)
    }

    private fun init() {
        enableResize()

        // The presenter starts observing the strength warning before any input listener exists.
        presenter?.init()

        setupListeners()
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupPasswordActionEditListener()
        setupPasswordTextWatcher()

        setupContinueButtonListener()
    }

    private fun setupBackButtonListener() {
        binding?.
        resetToolbar?.listener = (
            object: CustomSimpleToolbar.ToolbarListener {

                // The Elvis to Unit keeps the expression body typed as Unit when there is no host
                // callback.
                override fun onToolbarBackPressed() =
                    callbacks?.onBackPressed() ?: Unit

                override fun onSubtitleClicked() {

                }
            }
        )
    }

    private fun setupPasswordActionEditListener() {
        binding?.
        resetEditTextNewPassword?.setOnImeActionListener {
            submitPassword()
        }
    }

    private fun setupPasswordTextWatcher() {
        binding?.
        resetEditTextNewPassword?.getEditTextView()?.
        addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any non-empty text enables the button, so "  " enables it too; submitPassword
                // then rejects it with isBlank and shows the error state.
                s?.let {
                    setContinueButtonEnabled(it.toString().isNotEmpty())

                }
            }
        })
    }

    private fun setupContinueButtonListener() {
        binding?.
        resetButtonContinue?.setOnClickListener {
            submitPassword()
        }
    }

    /**
     * Shared by the keyboard action and the continue button, so both paths clear the old error and
     * validate the same way before calling the presenter.
     */
    private fun submitPassword() {
        hideKeyboard()

        binding?.resetEditTextNewPassword?.let { input ->
            hideErrorMessage()

            // A local copy of the mutable property lets the null check below smart-cast it.
            val token = token
            val text = input.getText()

            // A missing token or text ends the submission silently, with no error shown.
            if (token == null || text == null) return@let

            if (text.isBlank()) {
                input.showError()
            } else {
                presenter?.onContinueClicked(token, text)
            }
        }
    }

    override fun showErrorMessage(message: String?) {
        // A non-null message replaces the strength warning text; null, which the presenter sends
        // on request failure, keeps the current warning and only marks the field.
        message?.run { updatePasswordStrengthWarning(this) }

        binding?.resetEditTextNewPassword?.showError()
    }

    private fun hideErrorMessage() {
        binding?.resetEditTextNewPassword?.clearError()
    }

    private fun setContinueButtonEnabled(enabled: Boolean) {
        binding?.resetButtonContinue?.isEnabled = enabled
    }

    override fun updatePasswordStrengthWarning(warning: String) {
        binding?.resetTextViewPasswordWarning?.text = warning
    }

    /**
     * The presenter calls this only after the server reports success.
     */
    override fun postSuccessEvent() {
        callbacks?.onPasswordResetSuccess()
    }
}
