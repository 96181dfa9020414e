/*
 * Shows the signed-in user's profile for editing and passes navigation requests to a host through
 * Callbacks. On view creation it sets up the toolbar, the field restrictions and the listeners,
 * then asks the presenter to load the user. The presenter answers through the UserProfileView
 * methods, which fill the fields, toggle the save button, open OTP verification or report errors.
 * Every edit to first name, last name or cellphone is sent back to the presenter for validation,
 * and the result shows or hides the save button. Callbacks is resolved in onAttach and cleared in
 * onDetach, so host notifications are dropped while detached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UserProfileBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.disableAutoFill
import gr.bribenor.com.clickdelivery.utils.extensions.disableCopyPaste
import user.User

@AndroidEntryPoint
class UserProfileFragment :
    Hilt_UserProfileFragment<UserProfileBinding, UserProfileView, UserProfileInteractorImpl, UserProfilePresenter>(),
    UserProfileView {

    companion object {
        fun newInstance() = UserProfileFragment()
    }

    /**
     * Host that receives back, phone and password requests. It is null when neither the activity
     * nor the parent fragment implements Callbacks; those clicks then do nothing beyond closing
     * the keyboard.
     */
    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is tried first. A parent fragment that implements Callbacks then
        // replaces it, so a nested host takes precedence over the activity.
        callbacks = context as? Callbacks
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps a detached fragment from notifying, or holding on to, its
        // former host.
        callbacks = null
    }

    override val screenType: String get() = "user_profile"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserProfileBinding {
        return UserProfileBinding.inflate(inflater, container, false)
    }

    override val hasSensitiveContent: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableResize()

        initLayout()

        // The load is requested last, after the layout and listeners exist, because its result is
        // written straight into the bound views.
        presenter?.getUser()
    }

    private fun initLayout() {
        setSimpleToolbar()
        initViewsAndFields()
        initListeners()
    }

    private fun initViewsAndFields() {
        binding?.let { binding ->
            binding.cellphone?.apply {
                getEditTextView().apply {
                    // The cellphone field cannot take focus or typed, pasted or autofilled input.
                    // It changes only through onUserFetched, and its click listener hands the
                    // phone flow to the host.
                    isFocusable = false
                    this.disableCopyPaste()
                    this.disableAutoFill()
                }
            }
        }
    }

    private fun initListeners() {

        // Each of the three watchers acts only after the text has changed. It re-runs validation
        // so the save button follows the current contents; the before and on callbacks are left
        // empty.
        binding?.firstName?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                checkUserInput()
            }
        })


        binding?.lastName?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                checkUserInput()
            }
        })

        binding?.cellphone?.apply {
            getEditTextView()?.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        checkUserInput()
                    }
                })

                setOnClickListener {
                    activity?.let { activity ->
                        // close keyboard
                        AppUtils.closeKeyboard(activity)
                        // Switches the window's keyboard handling to panning instead of resizing
                        // before the host takes over. The "account" tag matches the eventOrigin
                        // later given to the OTP fragment.
                        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        // notify parent
                        callbacks?.onUserProfileSavePhone("account")
                    }
                }
            }
        }

        binding?.passwordChange?.setOnClickListener {
            activity?.let { activity ->
                // close keyboard
                AppUtils.closeKeyboard(activity)
                // notify parent
                callbacks?.onUserProfileChangePassword()
            }
        }

        binding?.logout?.setOnClickListener {
            context?.let { context ->
                val intent =
                    AuthActivity.getIntent(
                        context, AuthAction.Logout()
                    )
                // Logout is delegated to AuthActivity through an AuthAction.Logout intent; this
                // fragment clears no state itself.
                startActivity(intent)
            }
        }

        binding?.saveChangesButton?.setOnClickListener {
            // Missing views become empty strings, so the presenter always receives three non-null
            // values. The button is only visible while the last validation passed.
            presenter?.updateUser(
                firstName = binding?.firstName?.getText() ?: "",
                lastName = binding?.lastName?.getText() ?: "",
                cellphone = binding?.cellphone?.getText() ?: ""
            )
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // TOOLBAR METHODS SECTION
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun setSimpleToolbar() {
        binding?.toolbar?.apply {
            // The toolbar is given the scroll view and the in-page title view. This step is
            // skipped when there is no scroll view binding.
            binding?.scrollView?.let {
                setScrollView(it, binding?.titleTextView)
            }
            setToolBarTitle(getString(StringResourceIds.drawer_profile))
            listener = (object : CustomSimpleToolbar.ToolbarListener {
                override fun onToolbarBackPressed() {
                    // Toolbar back is handed to the host, which is the same exit used when loading
                    // the user fails.
                    callbacks?.onUserProfileBackPressed()
                }

                // Subtitle clicks are ignored on this screen.
                override fun onSubtitleClicked() {

                }
            })
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE METHODS SECTION
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        activity?.let { activity ->
            AppUtils.closeKeyboard(activity)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // OVERRIDDEN METHODS SECTION
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCanSaveChanges(canSave: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding?.saveChangesButton?.visibility = if (canSave) View.VISIBLE else View.GONE
    }

    override fun onFetchUserError() {
        // A failed load leaves nothing to edit, so the screen exits through the host's back
        // handler.
        callbacks?.onUserProfileBackPressed()
    }

    override fun onSmsVerification() {
        // Opened after a successful update to verify by SMS. The eventOrigin "account" matches the
        // tag sent with onUserProfileSavePhone.
        openChildFragment(OTPFragment.newInstance(eventOrigin = "account"), false)
    }

    override fun onUserFetched(user: User) {
        binding?.let { binding ->

            with(binding) {
                email.setText(user.email)
                firstName.setText(user.firstName)
                // A missing last name and the literal text "null" both display as empty. For
                // example, lastName "null" shows "", while "Smith" is shown as is.
                lastName.setText(
                    if (user.lastName != null && user.lastName != "null") user.lastName else ""
                )
                cellphone.setText(user.cellphone)
            }
        }
    }

    override fun onUserUpdated(user: User) {
        // An updated user is rendered exactly like a freshly fetched one.
        onUserFetched(user)
    }

    override fun onUserUpdateError() {
        // Only a generic save-failed message is shown, because no error detail reaches this
        // method.
        showErrorDialog(description = StringResourceIds.user_profile_save_failed)
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS SECTION
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun checkUserInput() {
        // then enable submit button if needed
        presenter?.validateUserInput(
            firstName = binding?.firstName?.getText() ?: "",
            lastName = binding?.lastName?.getText() ?: "",
            cellphone = binding?.cellphone?.getText() ?: ""
        )
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // CALLBACKS INTERFACE
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    interface Callbacks {
        /**
         * On user clicked back pressed
         */
        fun onUserProfileBackPressed()

        /**
         * On user profile cellphone clicked
         */
        fun onUserProfileSavePhone(eventOrigin: String)

        /**
         * On user change password pressed
         */
        fun onUserProfileChangePassword()
    }

}
