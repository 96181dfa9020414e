/*
 * Hosts the account screens (sign-in choice, email login, registration, password reminder, reset
 * and change, profile, and mobile and OTP verification) by swapping fragments in one container as
 * each fragment reports back through its callback interface. In onCreate the AuthAction from the
 * intent goes to the presenter, which then calls one of the init…Flow methods to choose the first
 * fragment. Social sign-in and sign-out hand a per-platform authenticator's logInAsync or
 * logOutAsync result to the presenter, which answers through AuthView methods such as
 * onLoginError, goToLauncher or exitWithSuccess. Mobile and OTP callbacks, and every back press
 * that reaches onBackPressed, go first to one shared VerificationNavigator. Language, theme and
 * cookie prompts arrive through the ShopInfoView methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import app.analytics.PerformanceScreenProvider
import app.analytics.setPerformanceTracking
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import user.AuthProvider
import app.binding.ActivityAuthBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.user.social.DomainSocialActionResult
import com.bribenor.domain.model.user.social.DomainSocialPlatform
import gr.bribenor.com.clickdelivery.observability.EventLogger
import gr.bribenor.com.clickdelivery.AnimResources
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.nightMode.NightModeSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderSuccessFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetSuccessFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.facebook.FacebookSignInDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent
import gr.bribenor.com.clickdelivery.utils.extensions.applyFixForTranslucentOrientationOreoBug
import gr.bribenor.com.clickdelivery.utils.extensions.newTaskOrClearTask
import injection.InjectableContext
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import language.Language
import app.screens.PerformanceScreen
import social.base.BaseSocialAuthenticator
import app.theme3.ThemeHelper
import timber.log.Timber
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import app.annotations.ScreenTracking
import transition.TransitionType
import app.verification.VerificationNavigator

/**
 * Implements many fragment callback interfaces so that every child fragment can call straight back
 * into this activity, which decides the next fragment, activity or result.
 */
@ScreenTracking(screenName = "home", screenType = "home", trace = "action_to_home_loaded")
class AuthActivity : Hilt_AuthActivity<ActivityAuthBinding, AuthView, AuthInteractor, AuthPresenter2>(), AuthView,
        InjectableContext, AddMobileFragment.Callbacks, OTPFragment.OtpCallbacks, AuthFullFragment.Callbacks, LoginFragment.Callbacks,
        PasswordReminderFragment.Callbacks, PasswordReminderSuccessFragment.Callbacks, RegisterFragment.RegisterCallbacks, UserProfileFragment.Callbacks,
        PasswordResetFragment.Callbacks, PasswordResetSuccessFragment.SuccessCallbacks, LanguageChangeDrawer.Listener, ShopInfoView, NightModeSelectionBottomSheet.Callbacks, PerformanceScreenProvider {

    /**
     * Reports this screen under the authentication category; setPerformanceTracking in onResume is
     * called on this provider.
     */
    override val performanceScreen: PerformanceScreen
        get() = PerformanceScreen.ScreenCategory.Authentication

    companion object {
        /**
         * Key under which getIntent stores the AuthAction and onCreate reads it back;
         * onLogoutCompleted writes it directly as well.
         */
        private const val AUTH_ACTION_EXTRA = "auth_action_extra"
        /**
         * Delay in milliseconds before promptUserToChangeLanguage opens the language drawer.
         */
        private const val LANGUAGE_DRAWER_DELAY = 300L

        /**
         * Callers should build the intent here so the AuthAction sits under the key that onCreate
         * reads.
         */
        fun getIntent(context: Context, authAction: AuthAction): Intent {
            return Intent(context, AuthActivity::class.java).apply {
                putExtra(AUTH_ACTION_EXTRA, authAction)
            }
        }
    }

    //region Fields
    private val mobileAndOtpVerificationCallbacksDelegate: VerificationNavigator by lazy { VerificationNavigator(this) }

    /**
     * Lazy, so the lateinit eventLogger is read on first use rather than at construction, when
     * injection has not run yet; unlike the other two platforms this delegate is never null.
     */
    private val facebookSocialDelegate: BaseSocialAuthenticator by lazy { FacebookSignInDelegate(this, logger = eventLogger) }
    /**
     * May be null, since the helper can return no delegate; getSocialDelegate then yields null and
     * social login or logout for this platform does nothing.
     */
    private val googleSocialDelegate: BaseSocialAuthenticator? by lazy { HuaweiServicesHelper.getGoogleSocialDelegate(this) }
    private val huaweiSocialDelegate: BaseSocialAuthenticator? by lazy { HuaweiServicesHelper.getHuaweiSocialDelegate(this) }

    /**
     * Starts as RIGHT_TO_LEFT; onCreate replaces it briefly from the intent extra and then sets it
     * back.
     */
    override var transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT
    //endregion Fields

    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Handles language clicks and selections forwarded from promptUserToChangeLanguage and
     * onLanguageSelected.
     */
    @Inject
    lateinit var languageDelegate: LanguageChangePresenter

    /**
     * Asked to show the cookie prompt with origin "home", both on request and after the language
     * sheet is dismissed.
     */
    @Inject
    lateinit var cookiesConsentDelegate: CookieConsentPrompter

    /**
     * Used by goToLauncher to start the home-loaded trace before leaving this screen.
     */
    @Inject
    lateinit var performanceTracker: TraceHandler

    //region Lifecycle
    override fun inflate(layoutInflater: LayoutInflater): ActivityAuthBinding = ActivityAuthBinding.inflate(layoutInflater)

    /**
     * The order matters: the transition type chosen from the intent is in force only while
     * super.onCreate runs, and is reset right after, so later transitions use RIGHT_TO_LEFT again.
     */
    override fun onCreate(bundle: Bundle?) {
        overrideTransitionType()
        // Must run before super.onCreate, alongside the transition override.
        applyFixForTranslucentOrientationOreoBug()
        super.onCreate(bundle)
        resetTransitionType()

        // If no AuthAction extra was supplied, getParcelableExtra returns null and the presenter
        // receives null; nothing happens if the presenter is absent.
        presenter?.init(intent.getParcelableExtra(AUTH_ACTION_EXTRA))
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only on first creation, so returning to this screen reports
        // it again.
        setPerformanceTracking()
    }
    //endregion Lifecycle

    //region Callbacks
    //region NightModeSelectionBottomSheet.Callbacks
    override fun onNightModeSelected() {
        // Restart the activity to apply the selected night mode
        recreate()
    }
    //endregion

    //region ShopInfoView
    override fun promptUserToChangeLanguage() {
        // Posts to the main looper with a 300 ms delay instead of opening the drawer at once; the
        // call runs even if the activity has finished by then.
        Handler(Looper.getMainLooper()).postDelayed({ languageDelegate.onLanguageClicked() }, LANGUAGE_DRAWER_DELAY)
    }

    override fun promptUserToCookieConsentIfNeeded() {
        // Uses "home" as the consent origin, the same value as in onLanguageBottomSheetDismissed.
        cookiesConsentDelegate.promptUserToCookieConsent("home")
    }

    override fun onGoToUserAccountClicked() {
        val intent = Intent(this, UserAccountActivity::class.java)
        // The result of the account screen is delivered to languageResultCallback through the
        // activity result delegate.
        activityResultDelegate.startActivityForResult(intent, languageResultCallback)
    }

    override fun openThemeChangeDrawer() {
        // Tagged with the sheet's class name; its onNightModeSelected callback recreates this
        // activity.
        NightModeSelectionBottomSheet
                .newInstance("home")
                .show(supportFragmentManager, NightModeSelectionBottomSheet::class.java.simpleName)
    }
    //endregion ShopInfoView

    //region AddMobileFragment.Callbacks
    override fun onAddMobileBackPressed() {
        // All mobile and OTP callbacks are forwarded unchanged to the shared navigator, which also
        // takes part in onBackPressed.
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileBackPressed()
    }

    override fun onAddMobileVerifyPhone(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileVerifyPhone(eventOrigin)
    }
    //endregion AddMobileFragment.Callbacks

    //region OTPFragment.OtpCallbacks
    override fun onOTPBackPressed() {
        mobileAndOtpVerificationCallbacksDelegate.onOTPBackPressed()
    }

    override fun onOTPRetry(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPRetry(eventOrigin)
    }

    override fun onOTPUserVerified(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPUserVerified(eventOrigin)
    }
    //endregion OTPFragment.OtpCallbacks

    //region AuthFullFragment.Callbacks
    override fun onAuthFullBackPressed() {
        // Goes through this class's onBackPressed, so the verification navigator gets the first
        // chance to handle it.
        onBackPressed()
    }

    override fun onAuthFullEmailLogin() {
        openFragment(LoginFragment.newInstance())
    }

    override fun onAuthFullRegister() {
        openFragment(RegisterFragment.newInstance())
    }

    override fun onAuthFullShowPrivacyPolicy() {
        // Opens the privacy page as a web view with its title string and icon, added to the back
        // stack so back returns to the sign-in choice.
        openFragment(WebViewFragment.newInstance(
                StaticPage(
                        StringResourceIds.about_privacy,
                        "https://delivery.example/mobilestaticpages/android/privacy",
                        DrawableResources.ic_drawer_personal_data,
                )
        ),
                shouldAddToBackstack = true
        )
    }

    override fun onAuthFullShowTermsOfService() {
        // Same as the privacy page but for the terms page, also kept on the back stack.
        openFragment(WebViewFragment.newInstance(
                StaticPage(
                        StringResourceIds.about_terms,
                        "https://delivery.example/mobilestaticpages/android/tos",
                        DrawableResources.ic_edit_16dp,
                )
        ),
                shouldAddToBackstack = true
        )
    }

    override fun onAuthFullSocialLogin(socialPlatform: DomainSocialPlatform) {
        // If the platform has no delegate (Google or Huawei may be null) the tap is ignored;
        // otherwise the login result is handed to the presenter, which later calls onLoginSuccess
        // or onLoginError.
        getSocialDelegate(socialPlatform)?.let { socialDelegate ->
            presenter?.socialLogin(socialDelegate.logInAsync())
        }
    }
    //endregion AuthFullFragment.Callbacks

    //region LoginFragment.Callbacks
    override fun onLoginFragmentBackPressed() {
        onBackPressed()
    }

    override fun onLoginFragmentForgotPasswordClicked(email: String) {
        // The tag passed here must match the name popped in onPasswordReminderSuccessOkClicked.
        openFragment(
                fragment = PasswordReminderFragment.newInstance(email),
                shouldAddToBackstack = true,
                tag = "tag_password_reminder_fragment"
        )
    }

    override fun onLoginFragmentUserLoggedIn() {
        // Email login reports success to the presenter, the same path taken by social login.
        presenter?.onLoginSuccess()
    }
    //endregion LoginFragment.Callbacks

    //region PasswordReminderFragment.Callbacks
    override fun onPasswordReminderBackPressed() {
        onBackPressed()
    }

    override fun onPasswordReminderSuccess() {
        // Kept on the back stack so that the OK button can pop both this and the reminder screen
        // together.
        openFragment(
                fragment = PasswordReminderSuccessFragment.newInstance(),
                shouldAddToBackstack = true
        )
    }
    //endregion PasswordReminderFragment.Callbacks

    //region PasswordReminderSuccessFragment.Callbacks
    override fun onPasswordReminderSuccessOkClicked() {
        // Pops inclusively to the entry named by the reminder tag, so the reminder and its success
        // screen both close and the login screen below shows again.
        supportFragmentManager.popBackStack("tag_password_reminder_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    //endregion PasswordReminderSuccessFragment.Callbacks

    //region RegisterFragment.RegisterCallbacks
    override fun onRegisterFragmentBackPressed() {
        onBackPressed()
    }

    override fun onRegisterFragmentUserRegistered() {
        // A finished registration ends the flow through the presenter rather than opening another
        // fragment here.
        presenter?.exitWithResult()
    }
    // endregion RegisterFragment.RegisterCallbacks

    //region UserProfileFragment.Callbacks
    override fun onUserProfileBackPressed() {
        onBackPressed()
    }

    override fun onUserProfileChangePassword() {
        openFragment(PasswordChangeFragment.newInstance())
    }

    override fun onUserProfileSavePhone(eventOrigin: String) {
        // Opens the add-mobile screen in SaveMobile state with the origin "account".
        openFragment(
                fragment = AddMobileFragment.newInstance(
                        state = AddMobileFragment.State.SaveMobile,
                        eventOrigin = "account",
                ),
                tag = AddMobileFragment.TAG
        )
    }
    //endregion UserProfileFragment.Callbacks

    //region PasswordResetFragment.Callbacks
    override fun onPasswordResetSuccess() {
        // Tells the presenter first, then shows the success screen in this activity.
        presenter?.onPasswordResetSuccess()
        openFragment(PasswordResetSuccessFragment.newInstance())
    }
    //endregion PasswordResetFragment.Callbacks

    //region PasswordResetSuccessFragment.SuccessCallbacks
    override fun onPasswordResetSuccessOkClicked() {
        // Starts a fresh login screen with CLEAR_TOP and finishes this one, so the reset screens
        // are not reachable through back.
        val intent = AuthActivity.getIntent(this, AuthAction.Login(true))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
    //endregion PasswordResetSuccessFragment.SuccessCallbacks

    override fun onSocialLoginError(actionResult: DomainSocialActionResult.Error) {
        // The error type chooses both texts: a network error gives the connection-error title and
        // description, while any other error gives the generic failure title with the
        // platform-specific message from getErrorMessage.
        val errorTitle = getString(if (actionResult.isNetworkError) StringResourceIds.connection_error else StringResourceIds.failure)
        val errorText = if (actionResult.isNetworkError) getString(StringResourceIds.connection_error_desc) else getErrorMessage(actionResult.socialPlatform)
        showErrorBottomSheet(title = errorTitle, description = errorText)
    }

    override fun onLoginSuccess() {
        presenter?.onLoginSuccess()
    }

    override fun onRefreshProvisioning() {
        // Only the first AuthFullFragment among the current fragments is refreshed; if none is
        // attached nothing happens.
        supportFragmentManager.fragments.filterIsInstance(AuthFullFragment::class.java).firstOrNull()?.refreshForDarkModeChange()
    }

    override fun onLanguageBottomSheetDismissed() {
        cookiesConsentDelegate.promptUserToCookieConsent("home")
    }

    override fun onLanguageSelected(language: Language) {
        // Forwards the chosen language to the language presenter, which performs the change.
        languageDelegate.onLanguageSelected(language = language)
    }
    //endregion Callbacks

    //region AuthView callbacks
    override fun onLoginError(socialPlatform: DomainSocialPlatform) {
        // Hides the loading state first so the error sheet is not shown over it.
        dismissLoading()
        val errorMessageRes = when (socialPlatform) {
            DomainSocialPlatform.Facebook -> StringResourceIds.error_fb_login_failure
            DomainSocialPlatform.Google -> StringResourceIds.error_google_login_failure
            DomainSocialPlatform.Huawei -> StringResourceIds.error_huawei_login_failure
        }
        // Signs the user out of the failed platform when a delegate exists, so the next attempt
        // starts from a signed-out state.
        getSocialDelegate(socialPlatform)?.let { socialDelegate ->
            presenter?.socialLogout(socialDelegate.logOutAsync())
        }
        // Posts a LoginErrorEvent on the default event bus with the same message and the matching
        // AuthProvider, for whatever subscribers are registered.
        org.greenrobot.eventbus.EventBus.getDefault().post(
                LoginErrorEvent(
                        getString(errorMessageRes),
                        getLoginType(socialPlatform),
                )
        )

        showErrorBottomSheet(title = getString(StringResourceIds.failure), description = getString(errorMessageRes))
    }

    override fun initPasswordResetFlow(resetKey: String) {
        // Sets the container background from the theme's main background colour before showing the
        // reset screen without a transition.
        binding?.contentFrame?.setBackgroundColor(with(ThemeHelper) { getThemeColor(AttrIds.colorMainBackground) })
        openFragment(PasswordResetFragment.newInstance(resetKey), transitionType = TransitionType.NONE)
    }

    override fun initAuthFlow(canPresentCrossButton: Boolean) {
        // The first fragment of each flow opens with TransitionType.NONE, so no animation plays
        // when the activity starts.
        openFragment(AuthFullFragment.newInstance(canPresentCrossButton), transitionType = TransitionType.NONE)
    }

    override fun initLoginFlow() {
        openFragment(LoginFragment.newInstance(), transitionType = TransitionType.NONE)
    }

    override fun initOtpVerifyFlow() {
        // Not added to the back stack and tagged with the OTP fragment tag; the origin is
        // "checkout".
        openFragment(fragment = OTPFragment.newInstance("checkout"), shouldAddToBackstack = false, tag = OTPFragment.TAG)
    }

    override fun initAddMobileNumberFlow() {
        // Opens the add-mobile screen in VerifyMobile state with the origin "checkout", tagged so
        // it can be found later.
        openFragment(fragment = AddMobileFragment.newInstance(state = AddMobileFragment.State.VerifyMobile, eventOrigin = "checkout"), tag = AddMobileFragment.TAG)
    }

    override fun exitWithSuccess() {
        // Used when the caller started this activity for a result: RESULT_OK with no data, then
        // the activity closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun exitWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun goToAddAddress() {
        // Opens the add-address screen with CLEAR_TOP and origin "home", using a fade animation,
        // then closes this screen.
        val intent = AddressActivity.getIntent(this, AddressAction.Add(false, true), intArrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP), "home")
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        startActivity(intent)
        finish()
    }

    override fun exitWithSuccessAndUpdateTipValue(orderAttributeId: String, orderAttributeSelectedValue: OrderAttribute.Value?) {
        // Returns the order attribute id and its selected value under these two keys; the value
        // may be null.
        val result = Intent().apply {
            putExtra("args_order_attribute_id", orderAttributeId)
            putExtra("args_order_attribute_selected_value", orderAttributeSelectedValue)
        }

        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun initLogoutFlow() {
        // Passes every available social logout Completable together with the source
        // "USER_ACCOUNT"; the presenter replies with onLogoutCompleted.
        presenter?.requestLogout(getSocialLogoutSourcesList(), "USER_ACCOUNT")
    }

    override fun onLogoutCompleted() {
        val intent = Intent(this, AuthActivity::class.java)
        // Restarts this activity on the sign-in choice with a fresh Auth action, after
        // newTaskOrClearTask sets the launch flags.
        intent.putExtra(AUTH_ACTION_EXTRA, AuthAction.Auth(false, true))
        intent.newTaskOrClearTask()
        startActivity(intent)
        finish()
    }

    override fun goToLauncher() {
        // The home-loaded trace starts here with origin "login", so it also covers starting the
        // next activity.
        performanceTracker.startTrace(arrayOf<TraceEvent>(TraceEvent.HomeLoadedEvent), "login")
        val resultIntent = Intent(this, ExploreShopsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(resultIntent)
        finish()
        // Called after finish so the slide animation applies to leaving this screen and entering
        // the launcher.
        overridePendingTransition(AnimResources.slide_in_right, AnimResources.slide_out_left)
    }
    //endregion AuthView callbacks

    //region Private
    private fun getErrorMessage(platform: DomainSocialPlatform): String {
        // Maps each platform to its failure message; onLoginError picks the same strings through
        // its own when.
        return when (platform) {
            DomainSocialPlatform.Facebook -> getString(StringResourceIds.error_fb_login_failure)
            is DomainSocialPlatform.Google -> getString(StringResourceIds.error_google_login_failure)
            DomainSocialPlatform.Huawei -> getString(StringResourceIds.error_huawei_login_failure)
        }
    }

    /**
     * Converts the platform to the AuthProvider sent in LoginErrorEvent.
     */
    private fun getLoginType(loginType: DomainSocialPlatform): AuthProvider {
        return when (loginType) {
            DomainSocialPlatform.Facebook -> AuthProvider.FACEBOOK
            DomainSocialPlatform.Google -> AuthProvider.GOOGLE
            DomainSocialPlatform.Huawei -> AuthProvider.HUAWEI
        }
    }

    /**
     * Returns null for Google or Huawei when the helper gave no delegate; callers use ?.let, so a
     * null result means the action is skipped.
     */
    private fun getSocialDelegate(platform: DomainSocialPlatform): BaseSocialAuthenticator? {
        return when (platform) {
            DomainSocialPlatform.Facebook -> facebookSocialDelegate
            DomainSocialPlatform.Google -> googleSocialDelegate
            DomainSocialPlatform.Huawei -> huaweiSocialDelegate
        }
    }

    private fun getSocialLogoutSourcesList(): List<Completable> {
        // listOfNotNull drops absent delegates, so the list holds one to three Completables, and
        // Facebook's is always included.
        return listOfNotNull(
                googleSocialDelegate?.logOutAsync(),
                huaweiSocialDelegate?.logOutAsync(),
                facebookSocialDelegate.logOutAsync(),
        )
    }

    private fun overrideTransitionType() {
        // Reads "arg_has_transition", defaulting to true: true or a missing extra keeps
        // RIGHT_TO_LEFT, false gives INSTANT.
        transitionType = when (intent.getBooleanExtra("arg_has_transition", true)) {
            true -> TransitionType.RIGHT_TO_LEFT
            else -> TransitionType.INSTANT
        }
    }

    private fun resetTransitionType() {
        transitionType = TransitionType.RIGHT_TO_LEFT
    }

    private fun showErrorBottomSheet(title: String, description: String) {
        // Failures while opening the sheet are logged to Timber and recorded in Crashlytics, not
        // rethrown, so an error display never crashes the screen.
        try {
            openErrorBottomSheet(title = title, message = description)
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    //endregion Private

    override val fragmentActivity: AuthActivity
        get() = this


    /**
     * The qualified super selects ShopInfoView's default implementation of this property.
     */
    override val attachedFragment: Fragment?
        get() = super<ShopInfoView>.attachedFragment

    override val hasSensitiveContent: Boolean
        get() = true

    override fun goBack() {
        // Calls the platform back handling directly and skips the verification navigator check in
        // onBackPressed.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // The verification navigator handles the press first; if it returns true the activity's
        // default back handling does not run.
        if (mobileAndOtpVerificationCallbacksDelegate.handledBackPressed()) {
            return
        }

        super.onBackPressed()
    }
}
