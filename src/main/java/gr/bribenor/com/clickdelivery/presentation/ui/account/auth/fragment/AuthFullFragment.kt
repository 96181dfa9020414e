/*
 * Runs the sign-in landing screen: it shows either a back-arrow toolbar or a home toolbar, a
 * background image, the login buttons and a compliance text with links. The presenter drives the
 * screen by calling the view methods here (background, which login buttons to show, dialogs),
 * starting from init, loadBackground and setUpLoginMethods. Every navigation request is passed on
 * to a host through Callbacks, except adding an address, which starts AddressActivity directly.
 * Tracking events go to the default EventBus, each carrying screenType or a login type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import android.content.Context
import app.theme3.ThemeHelper.getThemeColor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Priority
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.user.social.DomainSocialPlatform
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentAuthFullBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.bottomsheet.LoginRegisterBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.tracker.LoginTypeParams
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeParams
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import androidx.appcompat.content.res.AppCompatResources
import org.greenrobot.eventbus.EventBus
import app.theme3.ThemeHelper

@AndroidEntryPoint
class AuthFullFragment :
    Hilt_AuthFullFragment<FragmentAuthFullBinding, AuthFullView, AuthFullInteractor, AuthFullPresenter>(),
    AuthFullView, LoginRegisterBottomSheet.Callbacks {

    private var callbacks: Callbacks? = null

    /**
     * This one value is the payload of the loaded and rejected EventBus events, and it is also
     * passed to AddressActivity.
     */
    override val screenType: String get() = "home"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment overrides the activity as the listener when it implements Callbacks;
        // without either, every navigation request here is ignored.
        callbacks = if (context is Callbacks) context else null
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding after the view is destroyed makes later binding?. calls, such as the
        // delayed theme-text runnable, do nothing.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onInit(restore: Boolean) {
        binding?.toolbar?.applyStatusBarTopPadding()
        binding?.toolbarHomeContainer?.applyStatusBarTopPadding()
        // With restore true, only the back-arrow toolbar is shown and its back press goes to the
        // host. Otherwise the home toolbar is shown, with account, skip and theme buttons.
        if (restore) {
            binding?.toolbarHomeContainer?.visibility = View.GONE
            binding?.toolbar?.let {
                it.visibility = View.VISIBLE
                it.listener = object : CustomSimpleToolbar.ToolbarListener {

                    override fun onToolbarBackPressed() {
                        callbacks?.onAuthFullBackPressed()
                    }

                    override fun onSubtitleClicked() = Unit
                }
            }
        } else {
            binding?.toolbarHomeContainer?.visibility = View.VISIBLE
            binding?.toolbar?.visibility = View.GONE

            binding?.toolbarHomeView?.apply {
                skipHome.visibility = View.VISIBLE
                // Handle click on user account icon.
                userHomeAccountMenu.singleClick {
                    goToUserAccount()
                }
                // Handle click on skip home button.
                skipHome.singleClick {
                    // The rejected event is posted before the address screen is started, so it is
                    // recorded even if the activity is gone and goToAddAddress returns early.
                    postLoginRegisterRejectedEvent()
                    goToAddAddress()
                }
                themeChangeContainer.clipToOutline = true
                themeChangeContainer.singleClick {
                    callbacks?.openThemeChangeDrawer()
                }
                setupVanishingThemeChangeText()
            }
        }
        setupViewResources()
        handleLoginComplianceText()
    }

    override fun setBackground(provisioning: Provisioning?, shouldAnimate: Boolean) {
        // Picks the provisioning image that matches the screen density; a null provisioning gives
        // a null image.
        val image = provisioning?.getImageForDensity(resources.displayMetrics.density)
        binding?.run {

            // The content is shown and the background hidden when animating or when there is no
            // image. Example: shouldAnimate false with a non-empty image hides the content and
            // loads the image, falling back to home_bg on error.
            if (shouldAnimate || image.isNullOrEmpty()) {
                groupBackground.visibility = View.GONE
                groupAuthContent.visibility = View.VISIBLE
            } else {
                groupAuthContent.visibility = View.GONE
                groupBackground.visibility = View.VISIBLE
                imageViewBackground.loadRectImage(
                    image,
                    placeholder = R.attr.colorAlwaysWhite,
                    errorDrawable = R.drawable.home_bg,
                    priority = Priority.IMMEDIATE
                )
            }
        }
    }

    override fun setUpEmailLoginRegister() {
        binding?.authMethodsView?.loginBtn?.singleClick {
            // Showing the sheet on childFragmentManager makes this fragment its parentFragment, so
            // the sheet's clicks come back to the two Callbacks methods below. Each tap shows a
            // new sheet.
            LoginRegisterBottomSheet.newInstance().run {
                show(this@AuthFullFragment.childFragmentManager, this::class.java.simpleName)
            }
        }
    }

    override fun setUpFacebookLogin(shouldVanish: Boolean) {
        // Passing true shows the button and wires its click; passing false hides it. The Google
        // and Huawei buttons below follow the same rule.
        binding?.authMethodsView?.fbLoginBtn?.let { handleSocialButton(it, shouldVanish, DomainSocialPlatform.Facebook) }
    }

    override fun setUpGoogleLogin(shouldVanish: Boolean) {
        binding?.authMethodsView?.googleLoginBtn?.let { handleSocialButton(it, shouldVanish, DomainSocialPlatform.Google) }
    }

    override fun setUpHuaweiLogin(shouldVanish: Boolean) {
        binding?.authMethodsView?.huaweiLoginBtn?.let { handleSocialButton(it, shouldVanish, DomainSocialPlatform.Huawei) }
    }

    override fun showComplianceLinkInfoDialog() {
        val title = getString(R.string.home_log_in_compliance_info_title)
        val message = getString(R.string.home_log_in_compliance_info_description)
        showInfoDialog(title, message)
    }

    override fun showPrivacyPolicy() {
        callbacks?.onAuthFullShowPrivacyPolicy()
    }

    override fun showTermsOfService() {
        callbacks?.onAuthFullShowTermsOfService()
    }

    override fun onLoginRegisterBottomSheetLoginClicked() {
        // Only email login posts a login-started event, with type "email"; the register path posts
        // none.
        callbacks?.onAuthFullEmailLogin()
        postLoginStartedEvent(LOGIN_TYPE_EMAIL)
    }

    override fun onLoginRegisterBottomSheetRegisterClicked() {
        callbacks?.onAuthFullRegister()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible again, so the background and login
        // methods are set up again on every return.
        presenter?.loadBackground()
        presenter?.setUpLoginMethods()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, init receives null; with arguments but no flag, it receives false.
        presenter?.init(arguments?.getBoolean(SHOW_BACK_BUTTON))
        // Posted on each view creation, so recreating the view posts the loaded event again.
        postLoginRegisterLoadedEvent()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAuthFullBinding {
        return FragmentAuthFullBinding.inflate(inflater, container, false)
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        // Only the static texts are reapplied here; the background and the compliance text are
        // left as they are.
        setupViewResources()
    }

    private fun setupVanishingThemeChangeText() {
        // After 3000 ms the theme label is hidden and the container switches to its collapsed
        // background and ripple. If the view is destroyed first, the binding is null and nothing
        // changes.
        Handler(Looper.getMainLooper()).postDelayed(
            {

                binding?.toolbarHomeView?.themeChangeTextView?.visibility = View.GONE
                binding?.toolbarHomeView?.themeChangeContainer?.setBackgroundResource(
                    R.drawable.background_theme_color_change_post_vanish
                )
                binding?.toolbarHomeView?.themeChangeContainer?.foreground = context?.let {
                    AppCompatResources.getDrawable(
                        it,
                        R.drawable.ripple_effect_theme_change_button_post_collapse
                    )
                }
            },
            THEME_CHANGE_BUTTON_VANISH_TEXT_DELAY
        )
    }

    /**
     * Sets every visible label from string resources, so a resource or locale refresh only has to
     * call this again.
     */
    private fun setupViewResources() {

        binding?.run {

            val anonymousWelcomeMessage = getString(R.string.home_welcome_message_anonymous)

            textViewWelcomeMessage.text = anonymousWelcomeMessage

            val skipLoginText = getString(R.string.home_skip_login)
            toolbarHomeView.skipHomeTextView.text = skipLoginText

            authMethodsView.btnTextC.text = getString(R.string.home_login_register)
            authMethodsView.btnTextF.text = getString(R.string.facebook_login)
            authMethodsView.btnTextG.text = getString(R.string.google_login)
            authMethodsView.btnText.text = getString(R.string.huawei_login)
        }
    }

    private fun handleLoginComplianceText() = context?.let { ctx ->
        val termsOfServiceText = AppUtils.getText(ctx, R.string.account_compliance_text)
        val privacyPolicyText = AppUtils.getText(ctx, R.string.home_log_in_compliance_text)

        // TextUtils.concat keeps any spans (such as links) from both texts and puts a line break
        // between them.
        val concatenatedComplianceText =
            TextUtils.concat(termsOfServiceText, "\n", privacyPolicyText)
        val stringComplianceText = SpannableString(concatenatedComplianceText)
        // One secondary-color span covers the whole text, from 0 to its length.
        stringComplianceText.setSpan(
            ForegroundColorSpan(ctx.getThemeColor(R.attr.colorTextSecondary)),
            0,
            stringComplianceText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding?.authMethodsView?.run {

            complianceTextView.setText(stringComplianceText)
            complianceTextView.highlightColor =
                ctx.getThemeColor(R.attr.colorSecondaryBackground)
            complianceTextView.movementMethod = LinkMovementMethod.getInstance()
            // The URL of a tapped link goes to the presenter, which decides which view method to
            // call; the URL may be null.
            complianceTextView.movementMethod = object : LinkClickMovementMethod() {

                override fun onLinkClick(url: String?) {
                    presenter?.onComplianceLinkClicked(url)
                }
            }
        }
        // Makes the let block return Unit, so the function returns Unit or null when there is no
        // context.
        Unit
    }

    private fun handleSocialButton(
        button: View,
        shouldVanish: Boolean,
        platform: DomainSocialPlatform
    ) {
        when (shouldVanish) {
            true -> {
                button.visibility = View.VISIBLE
                button.singleClick {
                    callbacks?.onAuthFullSocialLogin(platform)
                    // The login type sent is the platform's toString() value, not a fixed constant
                    // like the email type.
                    postLoginStartedEvent(loginType = platform.toString())
                }
            }

            false -> button.visibility = View.GONE
        }
    }

    private fun postLoginRegisterLoadedEvent() {
        EventBus.getDefault().post(ScreenTypeParams(screenType))
    }

    private fun postLoginRegisterRejectedEvent() {
        EventBus.getDefault().post(ScreenTypeData(screenType))
    }

    private fun postLoginStartedEvent(loginType: String) {
        EventBus.getDefault().post(LoginTypeParams(loginType))
    }

    private fun goToUserAccount() {
        callbacks?.onGoToUserAccountClicked()
    }

    private fun goToAddAddress() {
        // When the fragment is not attached to an activity, nothing is started.
        val activity = activity ?: return
        startActivity(
            AddressActivity.getIntent(
                activity,
                AddressAction.Add(true, true),
                IntArray(0),
                screenType
            )
        )
    }

    /**
     * Only the background is reloaded for a dark-mode change; texts and buttons are left as they
     * are.
     */
    fun refreshForDarkModeChange() {
        presenter?.loadBackground()
    }

    interface Callbacks {

        // Proceed to user account screen
        fun onGoToUserAccountClicked()

        // Proceed to email login screen
        fun onAuthFullEmailLogin()

        // Proceed to registration screen
        fun onAuthFullRegister()

        // Show Terms of Service screen
        fun onAuthFullShowTermsOfService()

        // Show Privacy Policy screen
        fun onAuthFullShowPrivacyPolicy()

        // Proceed to social network login
        fun onAuthFullSocialLogin(platform: DomainSocialPlatform)

        // Open theme change drawer
        fun openThemeChangeDrawer()

        // On back button click
        fun onAuthFullBackPressed()
    }

    companion object {

        private const val LOGIN_TYPE_EMAIL = "email"

        /**
         * Delay in milliseconds before the theme button's label is hidden.
         */
        private const val THEME_CHANGE_BUTTON_VANISH_TEXT_DELAY = 3000L

        private const val SHOW_BACK_BUTTON = "show_back_button"

        /**
         * The flag is stored in the arguments so it survives recreation; onViewCreated reads it
         * and passes it to the presenter's init.
         */
        fun newInstance(showBackButton: Boolean): AuthFullFragment {
            return AuthFullFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_BACK_BUTTON, showBackButton)
                }
            }
        }
    }
}
