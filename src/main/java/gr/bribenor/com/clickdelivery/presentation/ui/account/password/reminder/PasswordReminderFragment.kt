/*
 * Lets the user enter an email address, optionally prefilled from the fragment arguments, and
 * sends it to the presenter when the continue button or the keyboard action fires. The presenter
 * answers through postSuccessEvent or showErrorMessage, which become a call on the host's
 * Callbacks or an error dialog. The host activity is captured as Callbacks in onAttach and
 * released in onDetach, so host notifications are skipped when the host does not implement the
 * interface or the fragment is detached. On phones an animated asset is moved to sit above the
 * continue button once sizes are known; on tablets it is hidden.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.PasswordReminderFragmentBinding

import gr.bribenor.com.clickdelivery.BoolResources
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.getScreenSize

/**
 * The generic arguments tie together the view binding, the view contract this fragment implements,
 * the interactor and the presenter that submitEmail calls.
 */
class PasswordReminderFragment : Hilt_PasswordReminderFragment<PasswordReminderFragmentBinding, PasswordReminderView, PasswordReminderInteractorImpl, PasswordReminderPresenter2>(),
    PasswordReminderView {

    companion object {
        const val TAG_FRAGMENT = "tag_password_reminder_fragment"

        /**
         * Bundle key written by newInstance and read back once by parseBundle.
         */
        private const val ARG_EMAIL = "arg_email"

        /**
         * ## Error codes which are fetched from BE
         */
        private const val INVALID_EMAIL = "invalid_email"
        /**
         * Fragment tag passed with the error dialog that showErrorMessage opens.
         */
        private const val TAG_PASSWORD_REMINDER_ERROR = "password_reminder_error_drawer"

        /**
         * ## Creates a new instance of [PasswordReminderFragment].
         *
         * @param email Optional arg to prefill the email field.
         */
        fun newInstance(email: String? = null): PasswordReminderFragment {
            // A null email is still stored under ARG_EMAIL, and getString then returns null, so
            // parseBundle prefills nothing.
            val fragment = PasswordReminderFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                }
            }

            return fragment
        }
    }

    /**
     * Null when the host does not implement Callbacks or after onDetach, so every use goes through
     * a safe call.
     */
    private var callbacks: Callbacks? = null

    override val screenType: String get() {
        return "forgot_password"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast yields null instead of throwing when the host activity does not implement
        // Callbacks.
        callbacks = context as? Callbacks
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): PasswordReminderFragmentBinding {
        // Passing false leaves adding the root view to the fragment framework.
        return PasswordReminderFragmentBinding.inflate(inflater, container, false)
    }

    override fun onDetach() {
        super.onDetach()

        // Dropped so the fragment keeps no reference to the activity it has left.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init works on the binding's views, so it waits until the view has been created.
        init()
    }

    override fun postSuccessEvent() {
        callbacks?.onPasswordReminderSuccess()
    }

    /**
     * Only INVALID_EMAIL gets its own message; a null code (the presenter's network failure path)
     * and any other code show the generic reminder error.
     */
    override fun showErrorMessage(code: String?, throwable: Throwable?) {
        val errorMessagesRes = when (code) {
            INVALID_EMAIL -> StringResourceIds.password_reminder_invalid_email
            else          -> StringResourceIds.password_reminder_error
        }

        showErrorDialog(
            StringResourceIds.failure,
            errorMessagesRes,
            TAG_PASSWORD_REMINDER_ERROR
        )
    }

    private fun init() {
        enableResize()

        // Prefill runs before the text watcher is added, so setText here does not go through the
        // watcher and the button state is set directly instead.
        parseBundle()

        setupListeners()
        setupAnimatedAsset()
    }

    private fun parseBundle() {
        // Runs only when a non-null email was stored; otherwise the field and the continue button
        // keep their layout state.
        arguments?.getString(ARG_EMAIL)?.let { argEmail ->
            binding?.reminderEditTextEmail?.setText(argEmail)

            // This check uses isNullOrEmpty while the text watcher uses isBlank, so a prefill of
            // spaces enables the button here.
            setContinueButtonEnabled(!argEmail.isNullOrEmpty())
        }
    }

    private fun setContinueButtonEnabled(enabled: Boolean) {
        binding?.reminderButtonContinue?.isEnabled = enabled
    }

    private fun setupAnimatedAsset() {
        // Tablets hide the asset and skip the positioning below.
        if (resources.getBoolean(BoolResources.is_tablet)) {
            binding?.animatedAsset?.visibility = View.GONE
            return
        }

        val animatedAsset = binding?.animatedAsset ?: return

        // If a layout pass has finished and none is pending, the measured sizes can be used now;
        // otherwise positioning waits for the next layout change.
        if (animatedAsset.isLaidOut && !animatedAsset.isLayoutRequested) {

            val screenHeight = context?.getScreenSize()?.y ?: 0
            val animatedAssetHeight =
                resources.getDimensionPixelSize(ClickDeliveryDimens.recover_password_animation_height)
            val buttonHeight = binding?.reminderButtonContinue?.measuredHeight ?: 0

            // A zero screen height or an unmeasured button would give a wrong position, so the
            // asset is hidden instead.
            if (buttonHeight == 0 || screenHeight == 0) {
                animatedAsset.visibility = View.GONE
                return
            }

            // Places the asset's top so that the asset and the button together fill the bottom of
            // the screen, e.g. screen 2000, asset 400, button 150 gives y = 1450.
            animatedAsset.y =
                (screenHeight - animatedAssetHeight - buttonHeight).toFloat()
        } else {
            animatedAsset.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the positioning runs only on the first layout change.
                    view.removeOnLayoutChangeListener(this)

                    val screenHeight = context?.getScreenSize()?.y ?: 0
                    val animatedAssetHeight =
                        resources.getDimensionPixelSize(ClickDeliveryDimens.recover_password_animation_height)
                    val buttonHeight = binding?.reminderButtonContinue?.measuredHeight ?: 0

                    // Same fallback as the immediate path: hide rather than place against a zero
                    // height.
                    if (buttonHeight == 0 || screenHeight == 0) {
                        view.visibility = View.GONE
                        return
                    }

                    view.y =
                        (screenHeight - animatedAssetHeight - buttonHeight).toFloat()
                }
            })
        }
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupContinueButtonListener()
        setupEmailActionEditListener()
        setupEmailTextWatcherListener()
    }

    private fun setupBackButtonListener() {
        // Subtitle taps are ignored; the toolbar back arrow is forwarded to the host.
        binding?.reminderToolbar?.listener = (object : CustomSimpleToolbar.ToolbarListener {
            override fun onSubtitleClicked() {
            }

            override fun onToolbarBackPressed() {
                callbacks?.onPasswordReminderBackPressed()
            }
        })
    }

    private fun setupContinueButtonListener() {
        binding?.reminderButtonContinue?.setOnClickListener {
            submitEmail()
        }
    }

    private fun setupEmailActionEditListener() {
        // The keyboard action submits exactly as the continue button does.
        binding?.reminderEditTextEmail?.setOnImeActionListener {
            submitEmail()
        }
    }

    private fun setupEmailTextWatcherListener() {
        // The watcher is attached to the inner EditText that the custom field exposes.
        binding?.reminderEditTextEmail?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Any non-blank text enables the button, so clearing the field or typing only
                    // spaces disables it.
                    setContinueButtonEnabled(!s.toString().isBlank())
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun submitEmail() {
        // The keyboard is hidden before validating, so the field error or the loading state can be
        // seen.
        hideKeyboard()

        binding?.reminderEditTextEmail?.let { emailField ->
            emailField.clearError()

            val email = emailField.getText().trim().toString()

            // Blank input never reaches the presenter; the field shows its error instead.
            if (!email.isBlank()) {
                presenter?.onContinueClicked(email)
            } else {
                emailField.showError()
            }
        }
    }

    /**
     * Defines all the needed callbacks which will notify the parent for specific events.
     */
    interface Callbacks {

        /**
         * Called when the presenter reports that the reminder request succeeded.
         */
        fun onPasswordReminderSuccess()

        /**
         * Called when the toolbar back arrow is pressed.
         */
        fun onPasswordReminderBackPressed()

    }
}
