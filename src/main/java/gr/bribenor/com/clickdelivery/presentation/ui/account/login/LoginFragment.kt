/*
 * Shows the email and password login screen and passes user input to LoginPresenter2, which checks
 * it and calls back into the LoginView methods here to enable the submit button, mark field
 * errors, or report success or failure. Every text change in either field re-runs the presenter's
 * input check. The login button and the password field's IME action both start a login. Results
 * are posted to the default EventBus, and login success, back presses and forgot-password taps go
 * to the Callbacks receiver chosen in onAttach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import android.content.Context
import app.theme3.ThemeHelper.getThemeColor
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import user.AuthProvider
import com.bribenor.domain.model.user.DomainUserStatistics
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentLoginBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent
import gr.bribenor.com.clickdelivery.tracker.LoginEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import org.greenrobot.eventbus.EventBus
import app.theme3.ThemeHelper

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding, LoginView, LoginInteractorImpl, LoginPresenter2>(), LoginView {

    /**
     * Set in onAttach and cleared in onDetach. While it is null, login success, back and
     * forgot-password events are dropped without notice.
     */
    private var callbacks: Callbacks? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentLoginBinding = FragmentLoginBinding.inflate(inflater, container, false)

    companion object {

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    /**
     * A parent fragment that implements Callbacks takes precedence over the host context. If
     * neither implements it, callbacks stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = if (context is Callbacks) context else null
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun showComplianceDialog() {
        showInfoDialog(getString(StringResourceIds.home_log_in_compliance_info_title), getString(StringResourceIds.home_log_in_compliance_info_description))
    }

    /**
     * Both fields are cleared first, so only the email field shows an error after this call.
     */
    override fun showEmailError() {
        clearErrors()
        binding?.emailTextInputLayout?.showError()
    }

    override fun showPasswordError() {
        clearErrors()
        binding?.passwordTextInputLayout?.showError()
    }

    private fun clearErrors() {
        binding?.emailTextInputLayout?.clearError()
        binding?.passwordTextInputLayout?.clearError()
    }

    /**
     * The presenter calls this both when login emits no user statistics and when the stream fails.
     * Loading is dismissed, and both fields are flagged, with the email field marked silently. A
     * tracking event is posted that carries the generic login failure message and the provider.
     */
    override fun onLoginError(loginType: AuthProvider) {
        dismissLoading()
        binding?.emailTextInputLayout?.showError(silentError = true)
        binding?.passwordTextInputLayout?.showError()
        EventBus.getDefault().post(LoginErrorEvent(getString(StringResourceIds.error_login_failure), loginType))
    }

    /**
     * The tracking event is posted before the host is notified, so it is sent even when callbacks
     * is null.
     */
    override fun onLoginSuccess(userStatistics: DomainUserStatistics, loginType: AuthProvider) {
        EventBus.getDefault().post(LoginEvent(userStatistics, loginType.toString()))
        callbacks?.onLoginFragmentUserLoggedIn()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.loginButton?.isEnabled = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableResize()
        initLayout()
    }

    override val screenType: String get() {
        return "login"
    }

    /**
     * Returns early when the fragment has no context. Otherwise it closes the keyboard and then
     * sets up the compliance text and the listeners.
     */
    private fun initLayout() {
        if (context == null) return
        binding?.root?.let { AppUtils.closeKeyboard(it) }

        handleLoginComplianceText()
        initListeners()
    }

    /**
     * Tints the whole compliance text, from index 0 to its length, with the theme's secondary text
     * colour. Link taps are handed to the presenter by id.
     */
    private fun handleLoginComplianceText() {
        context?.let {
            val complianceText = AppUtils.getText(it, StringResourceIds.account_compliance_text)
            val spannableString = SpannableString(complianceText)
            spannableString.setSpan(
                ForegroundColorSpan(it.getThemeColor(AttrIds.colorTextSecondary)),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.complianceTextView?.let { textView ->
                textView.text = spannableString
                textView.highlightColor = it.getThemeColor(AttrIds.colorSecondaryBackground)
                textView.movementMethod = LinkMovementMethod.getInstance()
                // This assignment replaces the one above, so this is the movement method left on
                // the view. A tapped link's id goes to the presenter, which reacts only to
                // "information".
                textView.movementMethod = object : LinkClickMovementMethod() {

                    override fun onLinkClick(linkId: String?) {
                        presenter?.onComplianceLinkClicked(linkId)
                    }
                }
            }
        }
    }

    /**
     * Both text fields feed checkUserInput on every edit. The IME action on the password field and
     * the login button share requestLogin, so both entry points go through the same presenter
     * checks.
     */
    private fun initListeners() {
        binding?.passwordTextInputLayout?.let { textInputLayout ->
            textInputLayout.setOnImeActionListener { requestLogin() }
            textInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after each change to the password, so the submit button follows whether
                // both fields are filled.
                override fun afterTextChanged(s: Editable?) {
                    checkUserInput()
                }
            })
        }
        binding?.emailTextInputLayout?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkUserInput()
            }
        })
        binding?.loginButton?.setOnClickListener { requestLogin() }
        // Sends the email currently typed, or an empty string when the binding or its text is
        // null.
        binding?.forgotPasswordTextView?.singleClick {
            val enteredEmail = binding?.emailTextInputLayout?.getText() ?: ""
            callbacks?.onLoginFragmentForgotPasswordClicked(enteredEmail)
        }
        binding?.headerLottie?.let { headerLottie ->
            headerLottie.setOnClickListener { headerLottie.playAnimation() }
        }
        binding?.toolbar?.listener = (object : CustomSimpleToolbar.ToolbarListener {
            override fun onSubtitleClicked() {}

            // The keyboard is closed before the host is told about the back press.
            override fun onToolbarBackPressed() {
                AppUtils.closeKeyboard(view)
                callbacks?.onLoginFragmentBackPressed()
            }
        })
    }

    /**
     * Any errors shown are cleared on each edit. The presenter then decides whether submit is
     * enabled.
     */
    private fun checkUserInput() {
        clearErrors()
        binding?.let { fragmentBinding ->
            presenter?.checkUserInput(fragmentBinding.emailTextInputLayout.getText(), fragmentBinding.passwordTextInputLayout.getText())
        }
    }

    /**
     * Does nothing when the binding is gone. Otherwise the presenter checks the email format and
     * the password, and either shows a field error or starts the login.
     */
    private fun requestLogin() {
        binding?.let { binding ->
            presenter?.doLogin(binding.emailTextInputLayout.getText(), binding.passwordTextInputLayout.getText())
        }
    }

    /**
     * Implemented by the hosting activity or a parent fragment, as resolved in onAttach.
     */
    interface Callbacks {
        fun onLoginFragmentUserLoggedIn()

        fun onLoginFragmentBackPressed()

        fun onLoginFragmentForgotPasswordClicked(email: String)
    }
}
