/*
 * Serves as the view half of the registration screen: it builds the form, forwards what the user
 * types to the presenter and shows what comes back. onViewCreated sets up the toolbar and calls
 * presenter.init, but the text watchers, button and keyboard listeners are only wired in
 * init(passwordStrengthMessage). Each edit sends all four field values to
 * presenter.checkUserInput, and submitting sends them to presenter.doRegister. setSubmitEnabled,
 * the four error methods, onRegisterSuccess and onRegisterError are how results get back in. The
 * host, an Activity or parent fragment, hears of back presses and finished registrations through
 * RegisterCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register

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
import app.binding.FragmentRegisterBinding
import app.theme3.ThemeHelper
import com.bribenor.domain.model.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEvent
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventB
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsParams
import gr.bribenor.com.clickdelivery.utils.AppUtils

class RegisterFragment :
    Hilt_RegisterFragment<FragmentRegisterBinding, RegisterView, RegisterInteractor2, RegisterPresenter2>(),
    RegisterView {

    interface RegisterCallbacks {
        fun onRegisterFragmentBackPressed()
        fun onRegisterFragmentUserRegistered()
    }

    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so while it is null,
     * back presses and finished registrations are not passed on.
     */
    private var callbacks: RegisterCallbacks? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegisterBinding {
        return FragmentRegisterBinding.inflate(inflater, container, false)
    }

    override val screenType: String get() {
        return "register"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The context is checked first, then a parent fragment that implements RegisterCallbacks
        // replaces it. If both the Activity and the parent implement it, the parent gets the
        // calls.
        callbacks = if (context is RegisterCallbacks) context else null

        if (parentFragment is RegisterCallbacks) {
            callbacks = parentFragment as? RegisterCallbacks
        }
    }

    /**
     * Only posts a tracker event and leaves the form unchanged.
     */
    override fun onRegistrationStarted() {
        org.greenrobot.eventbus.EventBus.getDefault().post(EmptyTrackerEventB())
    }

    override fun onDetach() {
        super.onDetach()

        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayout()

        // The form listeners are added only in init(passwordStrengthMessage), so the inputs stay
        // unwired until that method runs.
        presenter?.init()
    }

    private fun initLayout() {
        enableResize()
        binding?.toolbar?.let { toolbar ->
            toolbar.setToolBarTitle(StringResourceIds.register)
            toolbar.listener = (object : CustomSimpleToolbar.ToolbarListener {
                override fun onToolbarBackPressed() {
                    // Closes the keyboard using this fragment's view before telling the host about
                    // the back press.
                    AppUtils.closeKeyboard(view)
                    callbacks?.onRegisterFragmentBackPressed()
                }

                override fun onSubtitleClicked() {}
            })

            // Hands the scroll view and header layout to the toolbar, and this step is skipped if
            // the binding is null.
            binding?.scrollView?.let { nestedScrollView ->
                toolbar.setScrollView(nestedScrollView, binding?.headerConstraintLayout)
            }
        }
    }

    override fun init(passwordStrengthMessage: String) {
        handleRegisterComplianceText()

        binding?.apply {

            // Email and password edits clear every shown error before re-checking. First and last
            // name edits below only re-check, so editing a name field does not itself clear a
            // shown error.
            emailTextInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    removeErrors()
                    checkUserInput()
                }
            })

            // Any registration error later replaces this text. removeErrors only resets its
            // colour, so the error wording stays until init runs again.
            passwordStrengthTextView.text = passwordStrengthMessage

            passwordTextInputLayout.run {

                // The keyboard action on the password field submits the same way the register
                // button does.
                setOnImeActionListener {
                    performRegister()
                }

                getEditTextView().addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    }

                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        removeErrors()
                        checkUserInput()
                    }
                })
            }

            firstNameTextInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    checkUserInput()
                }
            })

            lastNameTextInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    checkUserInput()
                }
            })

            registerButton.setOnClickListener {
                performRegister()
            }

            // Tapping the header animation replays it, and this plays no part in registration.
            headerLottie.apply {
                setOnClickListener {
                    playAnimation()
                }
            }

            // Runs once with the current field values so the submit state matches the form before
            // any typing.
            checkUserInput()
        }
    }

    override fun showFirstNameError() {
        binding?.firstNameTextInputLayout?.showError()
    }

    override fun showLastNameError() {
        binding?.lastNameTextInputLayout?.showError()
    }

    override fun showEmailError() {
        binding?.emailTextInputLayout?.showError()
    }

    override fun showPasswordError() {
        binding?.passwordTextInputLayout?.showError()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.let { binding ->
            binding.registerButton.isEnabled = enabled
        }
    }

    /**
     * The statistics event is posted before the host is told, so it is sent even when no host
     * callback is attached.
     */
    override fun onRegisterSuccess(userStatistics: DomainUserStatistics) {
        org.greenrobot.eventbus.EventBus.getDefault().post(UserStatisticsParams(userStatistics))

        callbacks?.onRegisterFragmentUserRegistered()
    }

    override fun showComplianceDialog() {
        showInfoDialog(
            getString(StringResourceIds.home_log_in_compliance_info_title),
            getString(StringResourceIds.home_log_in_compliance_info_description)
        )
    }

    override fun onRegisterError(
        email: String,
        errorMessage: String
    ) {
        // Any registration error text goes into the password strength line in red. Only the
        // password field is flagged, whichever input caused the error, with the generic error (its
        // own error tells of a blank password).
        setPassStrengthErrorText(errorMessage)

        binding?.let { binding ->
            binding.passwordTextInputLayout.showError(getString(StringResourceIds.generic_error))
        }

        // Posted after the UI update, for every registration error whatever its cause.
        org.greenrobot.eventbus.EventBus.getDefault().post(EmptyTrackerEvent())
    }

    /**
     * Reads the current text of all four fields on each call, so the presenter gets the whole form
     * rather than just the edited field.
     */
    private fun checkUserInput() {
        binding?.let { binding ->
            presenter?.checkUserInput(
                binding.firstNameTextInputLayout.getText(),
                binding.lastNameTextInputLayout.getText(),
                binding.emailTextInputLayout.getText(),
                binding.passwordTextInputLayout.getText()
            )
        }
    }

    /**
     * Needs a context for the theme colours, and with no context the compliance text is left
     * unset.
     */
    private fun handleRegisterComplianceText() {
        context?.let { context ->
            val registerString =
                AppUtils.getText(context, StringResourceIds.account_compliance_text)
            val span = SpannableString(registerString)
            // A single span from 0 to the full length tints the whole text with the secondary text
            // colour. For example, a 120-character string gets one span covering 0 to 120.
            span.setSpan(
                ForegroundColorSpan(
                    context.getThemeColor(AttrIds.colorTextSecondary
                    )
                ),
                0,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding?.let { binding ->
                binding.complianceTextView?.apply {
                    text = span
                    highlightColor = context.getThemeColor(AttrIds.colorSecondaryBackground
                    )

                    movementMethod = LinkMovementMethod.getInstance()
                    // This replaces the movement method set just above, and the url of a tapped
                    // link is handed to presenter.onComplianceLinkClicked.
                    movementMethod = object : LinkClickMovementMethod() {
                        override fun onLinkClick(url: String?) {
                            presenter?.onComplianceLinkClicked(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Errors are cleared before the values go to the presenter, so any errors shown afterwards
     * come from this attempt.
     */
    private fun performRegister() {
        removeErrors()
        binding?.let { binding ->
            presenter?.doRegister(
                binding.firstNameTextInputLayout.getText(),
                binding.lastNameTextInputLayout.getText(),
                binding.emailTextInputLayout.getText(),
                binding.passwordTextInputLayout.getText()
            )
        }
    }

    /**
     * Writes the text and switches it to the red theme colour. removeErrors switches the colour
     * back but leaves this text.
     */
    private fun setPassStrengthErrorText(error: String?) {
        binding?.let { binding ->
            binding.passwordStrengthTextView?.let { textView ->
                textView.text = error
                textView.setTextColor(textView.context.getThemeColor(AttrIds.colorTextRed))
            }
        }
    }

    /**
     * Does nothing without a context, because the reset colour comes from the theme, and in that
     * case the field errors stay too.
     */
    private fun removeErrors() {
        context?.let {
            binding?.let { binding ->
                binding.apply {
                    firstNameTextInputLayout.clearError()
                    lastNameTextInputLayout.clearError()
                    emailTextInputLayout.clearError()
                    passwordTextInputLayout.clearError()
                }
                binding.passwordStrengthTextView.setTextColor(
                    it.getThemeColor(AttrIds.colorTextSecondary
                    )
                )
            }
        }
    }

    companion object {
        /**
         * No arguments are put into the fragment.
         */
        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }
}
