/*
 * Shows a screen where the user turns the functional and marketing cookie categories on or off,
 * while the required category is always saved as accepted. onViewCreated reads the event origin
 * and prompt flag from the arguments, then sets the switches from the presenter's saved options.
 * It also links the subtitle to the cookie policy web view and wires the save, back and
 * info-dialog actions. Saving goes through the presenter, which calls onCookieOptionsSaved, and
 * that closes the screen. When the screen is a bottom-sheet prompt left without saving, the
 * marketing switch state captured in onDestroyView is handed to the presenter in onDestroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import android.os.Bundle
import app.theme3.ThemeHelper.getThemeColor
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CookieSettingsBinding
import app.domain.result.CookieCategory
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import timber.log.Timber

class CookieSettingsFragment :
    Hilt_CookieSettingsFragment<CookieSettingsBinding, CookieSettingsView2, CookieSettingsInteractor, CookieSettingsPresenter>(),
    CookieSettingsView2 {

    companion object {
        private const val COOKIES_FUNCTIONAL = "functional"
        /**
         * The marketing switch's click event is sent with this name, not with the category's own
         * name.
         */
        private const val COOKIES_MARKETING = "personalization"
        private const val ARG_EVENT_ORIGIN = "arg_event_origin"
        private const val ARG_IS_COOKIE_CONSENT_BOTTOM_SHEET_PROMPT = "arg_is_cookie_consent_bottom_sheet_prompt"
        /**
         * The prompt flag defaults to false, so the exit handling in onDestroy is off unless a
         * caller asks for it.
         */
        fun newInstance(eventOrigin: String?, isCookieConsentBottomSheetPrompt: Boolean = false): CookieSettingsFragment {
            val fragment = CookieSettingsFragment()
            val args = Bundle()
            with(args) {
                putString(ARG_EVENT_ORIGIN, eventOrigin)
                putBoolean(ARG_IS_COOKIE_CONSENT_BOTTOM_SHEET_PROMPT, isCookieConsentBottomSheetPrompt)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Becomes true only in onCookieOptionsSaved, and nothing sets it back to false.
     */
    private var cookiesSavedByAction = false
    private var isCookieConsentBottomSheetPrompt = false
    /**
     * Stays null until onDestroyView runs, and is then null again if the binding was already
     * cleared.
     */
    private var marketingCheckedOnExit: Boolean? = null

    override val screenType: String get() = "account"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CookieSettingsBinding {
        return CookieSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both a missing key and a null origin stored by newInstance(null) end up as "", so init
        // always gets a non-null string.
        val eventOrigin = (arguments?.getString(ARG_EVENT_ORIGIN, "") ?: "")
        // init runs before any listener is attached, so a save click cannot reach the presenter
        // before it has the origin.
        presenter?.init(eventOrigin)
        initializeCookieOptions()
        handleLoginComplianceText()
        initListeners()
        setInfoBottomSheets()
        // Only onDestroy reads this, so setting it last in onViewCreated is enough.
        this.isCookieConsentBottomSheetPrompt =  (arguments?.getBoolean(ARG_IS_COOKIE_CONSENT_BOTTOM_SHEET_PROMPT) ?: false)
    }

    override fun onDestroyView() {
        // The marketing switch state is kept for onDestroy, and it is null if the binding is
        // already gone.
        marketingCheckedOnExit = binding?.cookieConsentOptionMarketing?.isChecked
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This runs only for the bottom-sheet prompt when the user left without saving. The
        // last marketing switch state is passed on.
        if (cookiesSavedByAction.not() && isCookieConsentBottomSheetPrompt && activity?.isChangingConfigurations != true) {
            Timber.d("Adjust >> Handling state in onDestroy without action of CSF, is enabled $marketingCheckedOnExit")
            presenter?.configureAdjustThirdPartySharing(marketingCheckedOnExit)
        }
        super.onDestroy()
    }

    override fun onCookieOptionsSaved() {
        // Set before navigating back so that onDestroy skips its own third-party sharing
        // setup.
        cookiesSavedByAction = true
        // The navigation goes through onBackPressed, the same path as the back button, but the
        // flag set above makes onDestroy skip its step.
        activity?.onBackPressed()
    }

    private fun initializeCookieOptions() {
        // Each saved entry sets its matching switch. A category missing from the result keeps the
        // layout's default state.
        presenter?.getSavedCookieOptions()?.forEach {
            when (it.key) {
                CookieCategory.ESSENTIAL -> {
                    binding?.cookieConsentOptionRequired?.isChecked = it.value
                }
                CookieCategory.FUNCTIONAL -> {
                    binding?.cookieConsentOptionFunctional?.isChecked = it.value
                }
                CookieCategory.MARKETING -> {
                    binding?.cookieConsentOptionMarketing?.isChecked = it.value
                }
            }
        }
    }

    private fun handleLoginComplianceText() {
        context?.let { context ->
            val loginComplianceDisclaimerText = AppUtils.getText(
                context,
                StringResourceIds.cookie_consent_settings_subtitle
            )
            val spannableString = SpannableString(loginComplianceDisclaimerText)
            // One span covers the whole text, from 0 to its length, so every character gets the
            // secondary text colour.
            spannableString.setSpan(
                ForegroundColorSpan(
                    context.getThemeColor(AttrIds.colorTextSecondary)
                ),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.cookieSettingSubtitle?.let { tvCookieDisclaimer ->
                tvCookieDisclaimer.text = spannableString
                tvCookieDisclaimer.highlightColor = context.getThemeColor(AttrIds.colorSecondaryBackground)
                tvCookieDisclaimer.movementMethod = LinkMovementMethod.getInstance()
                // This method replaces the one set just above, so link taps are handled by
                // onLinkClick.
                tvCookieDisclaimer.movementMethod = object : LinkClickMovementMethod() {
                    override fun onLinkClick(url: String?) {
                        // Any link in the subtitle opens the cookie policy page, and the clicked
                        // url is ignored.
                        openCookiesPolicyWebView()
                    }
                }
            }
        }
    }

    private fun initListeners() {
        initBackButtonListener()
        initAcceptAllCookiesListener()
        initAcceptSelectionsListener()
        initCookieOptionsListeners()
    }

    private fun initBackButtonListener() {
        binding?.cookieSettingsButtonBack?.singleClick {
            // Leaving here does not save anything, so on a bottom-sheet prompt onDestroy still
            // applies the marketing switch state.
            activity?.onBackPressed()
        }
    }

    private fun initAcceptAllCookiesListener() {
        binding?.acceptAllButtonView?.setOnClickListener {
            // Essential, functional and marketing are all saved as true, whatever the switches
            // show.
            presenter?.saveCookieOptions(true, true, true)
        }
    }

    private fun initAcceptSelectionsListener() {
        binding?.acceptSelectionsButtonView?.setOnClickListener {
            acceptSelectedOptions()
        }
    }

    private fun acceptSelectedOptions() {
        // Essential is always true. The other two are read from the switches and are null if the
        // binding is gone.
        presenter?.saveCookieOptions(
            essential = true,
            functional = binding?.cookieConsentOptionFunctional?.isChecked,
            marketing = binding?.cookieConsentOptionMarketing?.isChecked,
        )
    }

    private fun initCookieOptionsListeners() {
        // A switch click only sends an analytics event. Nothing is saved until one of the accept
        // buttons is pressed.
        binding?.cookieConsentOptionFunctional?.setClickListener {
            presenter?.sendOnCookieOptionClickEvent(COOKIES_FUNCTIONAL)
        }
        binding?.cookieConsentOptionMarketing?.setClickListener {
            presenter?.sendOnCookieOptionClickEvent(COOKIES_MARKETING)
        }
    }

    private fun openCookiesPolicyWebView() {
        val title = StringResourceIds.cookie_consent_settings_web_view_title
        val url = getString(StringResourceIds.url_cookies_policy)
        val icon = DrawableResources.ic_drawer_cookies
        val page = StaticPage(title, url, icon)
        // The web view goes on the back stack, so back returns to this screen instead of closing
        // it.
        openFragment(WebViewFragment.newInstance(page), addToBackStack = true)
    }

    /**
     * Tapping each option's subtitle opens a dialog with that category's title and its explanation
     * text.
     */
    private fun setInfoBottomSheets() {
        setRequiredCookiesInfoBottomSheet()
        setFunctionalCookiesInfoBottomSheet()
        setMarketingCookiesInfoBottomSheet()
    }

    private fun setRequiredCookiesInfoBottomSheet() {
        binding?.cookieConsentOptionRequired?.let { option ->
            option.setOnCookieOptionSubtitleClicked {
                showCookieInfoDialog(
                    getString(StringResourceIds.cookie_consent_settings_option_required),
                    getString(StringResourceIds.cookie_consent_settings_option_required_info)
                )
            }
        }
    }

    private fun setFunctionalCookiesInfoBottomSheet() {
        binding?.cookieConsentOptionFunctional?.let { option ->
            option.setOnCookieOptionSubtitleClicked {
                showCookieInfoDialog(
                    getString(StringResourceIds.cookie_consent_settings_option_functional),
                    getString(StringResourceIds.cookie_consent_settings_option_functional_info)
                )
            }
        }
    }

    private fun setMarketingCookiesInfoBottomSheet() {
        binding?.cookieConsentOptionMarketing?.let { option ->
            option.setOnCookieOptionSubtitleClicked {
                showCookieInfoDialog(
                    getString(StringResourceIds.cookie_consent_settings_option_marketing),
                    getString(StringResourceIds.cookie_consent_settings_option_marketing_info)
                )
            }
        }
    }

    private fun showCookieInfoDialog(title: String, message: String) {
        // The info dialog is shown with its button enabled.
        showInfoDialog(title, message, hasBtn = true)
    }
}
