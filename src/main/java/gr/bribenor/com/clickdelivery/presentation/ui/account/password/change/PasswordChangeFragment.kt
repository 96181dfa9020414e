/*
 * Runs the password change screen: it shows two password fields, hands their text to the presenter
 * and renders what the presenter reports back. onViewCreated wires the layout first and then calls
 * presenter.init, which fills in the strength hint through onInit. Every edit in either field
 * clears the shown errors and asks the presenter whether submitting is allowed. The submit button
 * or the keyboard action on the new-password field sends both values to the presenter, which
 * answers through the onEmpty*, onPasswordChange* and onSubmitEnabled methods. Success and back
 * navigation go to the Callbacks resolved in onAttach, which onDetach clears again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import android.content.Context
import app.theme3.ThemeHelper.getThemeColor
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.PasswordChangeBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import app.theme3.ThemeHelper

class PasswordChangeFragment : Hilt_PasswordChangeFragment<PasswordChangeBinding, PasswordChangeView, PasswordChangeInteractor2, PasswordChangePresenter2>(), PasswordChangeView {

    companion object {
        fun newInstance(): PasswordChangeFragment {
            return PasswordChangeFragment()
        }
    }

    private var callbacks: Callbacks? = null

    /**
     * The presenter answers through onSubmitEnabled; nothing happens if the binding or the
     * presenter is null.
     */
    private fun checkIfCanSubmit() {
        binding?.let { binding ->
            presenter?.checkUserInput(
                    binding.oldPasswordTextInputLayout.getText(),
                    binding.newPasswordTextInputLayout.getText()
            )
        }
    }

    /**
     * Undoes what onPasswordChangeError sets, including the red message colour. It returns early
     * without an activity because the theme colour is read from it, so in that case the errors
     * stay visible.
     */
    private fun clearErrors() {
        val activity = activity ?: return
        binding?.let { binding ->
            binding.oldPasswordTextInputLayout.clearError()
            binding.newPasswordTextInputLayout.clearError()
            binding.messageTextView.setTextColor(activity.getThemeColor(AttrIds.colorTextSecondary))
        }
    }

    /**
     * Needs a live binding, so it runs from onViewCreated; with a null binding no listener is
     * attached and the toolbar is left unset.
     */
    private fun initLayout() {
        enableResize()
        binding?.let { binding ->
            binding.oldPasswordTextInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Clearing on every edit means a server error disappears as soon as the user types
                // again; the submit state is then recomputed, e.g. "a" in the old field with an
                // empty new field disables submit.
                override fun afterTextChanged(s: Editable?) {
                    clearErrors()
                    checkIfCanSubmit()
                }
            })
            binding.newPasswordTextInputLayout.let { newPasswordTextInputLayout ->
                newPasswordTextInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun afterTextChanged(p0: Editable?) {
                        clearErrors()
                        checkIfCanSubmit()
                    }
                })
                // The keyboard action submits the same way as the button, so the presenter's
                // empty-field checks also guard this path.
                newPasswordTextInputLayout.setOnImeActionListener {
                    requestPasswordChange()
                }
            }
            binding.submitButton.setOnClickListener {
                requestPasswordChange()
            }
            initToolbar()
        }
    }

    private fun initToolbar() {
        binding?.let { binding ->
            binding.toolbar.let { toolbar ->
                toolbar.listener = (object : CustomSimpleToolbar.ToolbarListener {
                    // With no callbacks attached this evaluates to Unit, so a back press does
                    // nothing.
                    override fun onToolbarBackPressed() = callbacks?.onPasswordChangedBackPressed() ?: Unit
                    override fun onSubtitleClicked() {}
                })
                toolbar.setScrollView(binding.nestedScrollView, binding.toolbarTitleTextView)
                toolbar.setToolBarTitle(StringResourceIds.password_change)
            }
        }
    }

    /**
     * Sends the raw text even when it is blank, because the presenter does the validation and may
     * answer with an empty-field error instead of a request.
     */
    private fun requestPasswordChange() {
        binding?.let { binding ->
            presenter?.checkAndSubmitChangePassword(
                    binding.oldPasswordTextInputLayout.getText(),
                    binding.newPasswordTextInputLayout.getText()
            )
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): PasswordChangeBinding {
        return PasswordChangeBinding.inflate(inflater, container, false)
    }

    override val screenType: String get() {
        return "user_change_password"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the default receiver when it implements Callbacks.
        callbacks = if (context is Callbacks) context else null
        // A parent fragment implementing the callbacks takes precedence over the host.
        if (parentFragment is Callbacks) callbacks = parentFragment as? Callbacks
    }

    /**
     * The keyboard is closed after the view is gone, and this is skipped if the fragment no longer
     * has an activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val activity = activity ?: return
        AppUtils.closeKeyboard(activity)
    }

    /**
     * Results that arrive after detaching are then dropped rather than sent to the old host.
     */
    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * The field is marked and focused so the user can type straight away; the mark stays until the
     * next edit runs clearErrors.
     */
    override fun onEmptyNewPasswordError() {
        binding?.let { binding ->
            binding.newPasswordTextInputLayout.let {
                it?.showError()
                it?.requestFocus()
            }
        }
    }

    override fun onEmptyOldPasswordError() {
        binding?.let { binding ->
            binding.oldPasswordTextInputLayout.let {
                it?.showError()
                it?.requestFocus()
            }
        }
    }

    /**
     * The message may be an empty string when the interactor finds no cached provisioning text.
     */
    override fun onInit(passwordStrengthMessage: String) {
        binding?.let { binding ->
            binding.messageTextView?.text = passwordStrengthMessage
        }
    }

    /**
     * A null message is shown as empty text. Both fields are flagged whichever password the
     * message concerns, and the red colour lasts until clearErrors runs.
     */
    override fun onPasswordChangeError(message: String?) {
        val context = context ?: return
        binding?.let { binding ->
            binding.messageTextView.let {
                it.text = message ?: ""
                it.setTextColor(context.getThemeColor(AttrIds.colorTextRed))
            }
            binding.newPasswordTextInputLayout.showError()
            binding.oldPasswordTextInputLayout.showError()
        }
    }

    /**
     * The fragment does not navigate itself; without callbacks a success has no visible effect
     * here.
     */
    override fun onPasswordChangeSuccess() {
        callbacks?.onPasswordChangedSuccess()
    }

    /**
     * Driven only by the presenter's checkUserInput, which runs after every text change.
     */
    override fun onSubmitEnabled(enabled: Boolean) {
        binding?.let { binding ->
            binding.submitButton?.isEnabled = enabled
        }
    }

    /**
     * The listeners and toolbar are wired before presenter.init, so onInit writes into a binding
     * that is already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
        presenter?.init()
    }

    /**
     * Implemented by the host activity or by a parent fragment; onAttach prefers the parent
     * fragment.
     */
    interface Callbacks {
        fun onPasswordChangedBackPressed()
        fun onPasswordChangedSuccess()
    }
}
