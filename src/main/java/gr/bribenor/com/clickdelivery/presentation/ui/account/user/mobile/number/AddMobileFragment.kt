/*
 * Screen where the user types a mobile number and picks a country prefix, in one of three modes
 * chosen at creation. newInstance stores a parcelable State and an event origin in the arguments,
 * and onViewCreated wires the listeners before handing the mapped state and origin to the
 * presenter. After that, typing, submit, the IME action and taps on the prefix go to the
 * presenter. The presenter answers through the AddMobileView overrides, which set texts, enable
 * the submit button, show errors or open the country-code bottom sheet. A chosen prefix comes back
 * through onCountryCodeSelected, and a successful update is reported upward through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import android.content.Context
import app.theme3.ThemeHelper.getThemeColor
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentAddMobileBinding
import app.theme3.ThemeHelper
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import kotlinx.parcelize.Parcelize

class AddMobileFragment :
    Hilt_AddMobileFragment<
            FragmentAddMobileBinding,
            AddMobileView,
            AddMobilePresenterImpl,
            UserPhonePresenter
            >(),
    AddMobileView,
    CountryCodesDrawerBottomSheet.CountryCodeSelectionListener
{

    // Implemented by the host activity or the parent fragment; onAttach decides which one receives
    // the navigation events.
    interface Callbacks {
        fun onAddMobileVerifyPhone(eventOrigin: String)
        fun onAddMobileBackPressed()
    }

    companion object {
        val TAG: String = javaClass.name
        private const val ARGS_STATE = "args_state"
        private const val EVENT_ORIGIN = "eventOrigin"
        private const val BOTTOM_SHEET_COUNTRY_ERROR = "bottom_sheet_country_code"

        fun newInstance(
            state: State,
            eventOrigin: String
        ) =
            AddMobileFragment().apply {
                // Both values are read back later: the state once in onViewCreated, and the origin
                // there and again on a successful update, so the arguments must stay in place.
                arguments = Bundle().apply {
                    putParcelable(ARGS_STATE, state)
                    putString(EVENT_ORIGIN, eventOrigin)
                }
            }
    }

    // Set in onAttach and cleared in onDetach, so any callback raised while the fragment is
    // detached is silently dropped.
    private var callbacks: Callbacks? = null

    override fun inflateViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) = FragmentAddMobileBinding.inflate(
        inflater,
        viewGroup,
        false
    )

    // Same literal that the presenter implementation posts as the screen name in its loaded event.
    override val screenType = "phone_verification"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()

        // Missing arguments give a null state and an empty origin instead of failing. initLayout
        // runs first so the listeners are in place before the presenter is initialised.
        presenter?.init(
            presenterState = arguments
                ?.getParcelable<State?>(ARGS_STATE)
                ?.toPresenterState(),
            eventOrigin = arguments
                ?.getString(EVENT_ORIGIN)
                .orEmpty()
        )
    }

    /*
    |==================|
    |     Callbacks    |
    |==================|
    */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.callbacks =
            if (context is Callbacks) context else null

        // Checked after the context, so when both the activity and the parent fragment implement
        // Callbacks, the parent fragment wins.
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.callbacks = null
    }

    /*
    |==================|
    |     Layout       |
    |==================|
    */
    private fun initLayout() {
        // Returns without wiring any listener if the view is not yet available.
        val view = view ?: return

        enableResize()
        forceDisableFullScreen(view)

        binding?.countryFlagTextView?.visibility = View.VISIBLE
        initListeners()
    }

    private fun initListeners() {
        // Submit and the keyboard IME action both send the current input text to the presenter in
        // the same way.
        binding?.submitButton?.setOnClickListener {
            presenter?.updateUserPhone(binding?.mobileNumberTextInput?.getText())
        }
        binding?.countryCodeConstraintLayout?.singleClick {
            presenter?.countryCodeClicked()
        }
        binding?.toolbar?.listener = (object :
            CustomSimpleToolbar.ToolbarListener {
            override fun onToolbarBackPressed() {
                // The keyboard is closed before navigating back so it is not left open.
                activity?.let { AppUtils.closeKeyboard(it) }
                callbacks?.onAddMobileBackPressed()
            }
            override fun onSubtitleClicked() = Unit
        })
        binding?.mobileNumberTextInput?.let { customInputView ->
            customInputView.setOnImeActionListener {
                presenter?.updateUserPhone(customInputView.getText())
            }

            customInputView.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // An error left from an earlier submit is cleared on every edit, and then the
                    // presenter re-checks the new text.
                    clearErrors()
                    // A null Editable is passed on as null rather than as an empty string.
                    if (s != null) {
                        presenter?.checkUserInput(s.toString())
                    } else {
                        presenter?.checkUserInput(null)
                    }
                }
            })
        }
    }

    // The when is exhaustive over the sealed State, so adding a new mode forces a new branch here.
    private fun State.toPresenterState(): AddMobilePresenter.PresenterState =
        when (this) {
            State.VerifyMobile -> AddMobilePresenter.PresenterState.VerifyMobileState
            State.TryAgain -> AddMobilePresenter.PresenterState.TryAgainState
            State.SaveMobile -> AddMobilePresenter.PresenterState.SaveMobileState
        }

    // Clear errors when editText changes
    private fun clearErrors() {
        // Theme colours need a context, so nothing is reset while the fragment is detached.
        val context = context ?: return
        binding ?: return

        binding?.mobileNumberTextInput?.clearError()
        // Restores the normal background tint and text colour of the prefix box after an error.
        binding?.countryCodeConstraintLayout?.backgroundTintList = ColorStateList
            .valueOf(context.getThemeColor(AttrIds.colorSecondaryBackground))
        binding?.countryCodeTextView?.setTextColor(context.getThemeColor(AttrIds.colorTextPrimary))
        binding?.errorMessageTextView?.visibility = View.GONE
    }

    /*
    |==================|
    |    AddMobile     |
    |==================|
    */
    override fun checkSubmit(isSubmitEnabled: Boolean) {
        binding?.submitButton?.isEnabled = isSubmitEnabled
    }

    // Verify and save modes share the same description text and differ only in the title.
    override fun iniVerifyMobileState() {
        binding?.addNumberTitleTextView?.text = getString(StringResourceIds.phone_verification_title)
        binding?.addNumberDescriptionTextView?.text = getString(StringResourceIds.phone_verification_description)
    }

    override fun initTryAgainState() {
        binding?.addNumberTitleTextView?.text = getString(StringResourceIds.sms_reconfirm_title)
        binding?.addNumberDescriptionTextView?.text = getString(StringResourceIds.sms_resend_description)
    }

    override fun initSaveMobileState() {
        binding?.addNumberTitleTextView?.text = getString(StringResourceIds.phone_save_title)
        binding?.addNumberDescriptionTextView?.text = getString(StringResourceIds.phone_verification_description)
    }

    override fun updateUserPhone(userPhone: String) {
        binding?.mobileNumberTextInput?.let {
            it.setText(userPhone)
        }
    }

    override fun onUpdateUserPhoneError(errorMessage: String?) {
        binding?.mobileNumberTextInput?.apply {
            showError()
            // The input is always marked as failed, but the message line is shown only when a
            // message is given, so a null message marks the field without any text.
            binding?.errorMessageTextView?.visibility = if (errorMessage == null) View.GONE else View.VISIBLE
            binding?.errorMessageTextView?.text = errorMessage.orEmpty()
        }
    }

    override fun onUpdateUserPhoneSuccess() {
        // Forwards the origin stored in the arguments, or an empty string if it is absent.
        callbacks?.onAddMobileVerifyPhone(arguments?.getString(EVENT_ORIGIN).orEmpty())
    }

    /*
    |==================|
    |    AddMobile     |
    |==================|
    */
    override fun onCountryCodeSelected(countryCode: DomainCountryCode) {
        presenter?.setSelectedCountryCode(countryCode)
    }

    override fun showCountryCodeList(countryCodeList: List<DomainCountryCode>) {
        val bottomSheet = CountryCodesDrawerBottomSheet.newInstance(countryCodeList)
        // Shown through childFragmentManager, so the sheet is tied to this fragment's lifecycle.
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    override fun updateSelectedCountryCode(countryCode: DomainCountryCode?) {
        // A null code clears both the prefix text and the flag text.
        binding?.countryCodeTextView?.text = countryCode?.countryCode.orEmpty()
        binding?.countryFlagTextView?.text = countryCode?.countryFlag.orEmpty()
    }

    override fun onFetchCountryCodesError() {
        // The fixed tag identifies this dialog among the others the screen may show.
        showErrorDialog(
            title = StringResourceIds.failure,
            description = StringResourceIds.generic_failure,
            tag = BOTTOM_SHEET_COUNTRY_ERROR
        )
    }

    /*
    |==================|
    |     States       |
    |==================|
    */
    sealed class State : Parcelable {
        @Parcelize
        object SaveMobile : State()

        @Parcelize
        object TryAgain : State()

        @Parcelize
        object VerifyMobile : State()
    }
}
