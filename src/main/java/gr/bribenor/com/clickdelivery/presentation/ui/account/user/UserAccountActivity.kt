/*
 * Hosts the user's account area in one activity. It swaps fragments into a placeholder frame and
 * launches other activities or bottom sheets for menu picks, intent actions and callbacks from its
 * child screens. onCreate and onNewIntent read an integer action and an optional order id from the
 * intent extras and route them through openFragmentByAction. onUserAccountItemSelected maps menu
 * items to screens. The shouldOverrideBackPress flag is shared state: a deep-link extra, a
 * language change and a country change set it, and onBackPressed then restarts
 * ExploreShopsActivity instead of the default handling once the back stack is empty. Phone and OTP
 * verification callbacks, and first say over back presses, go to a lazily built
 * VerificationNavigator, while review results from two sources meet in one RatingResultHandler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.activityresult.ActivityResultCallback
import app.binding.ActivityFramePlaceHolderBinding
import app.navigation.ScreenMode
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import app.verification.VerificationNavigator
import backpress.BackPressHandler
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.payments.DomainPaymentMethod
import dagger.hilt.android.AndroidEntryPoint
import transition.TransitionType
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.accessibility.AccessibilitySettingBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.haptics.HapticsSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.account.nightMode.NightModeSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetSuccessFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.payment.UserPaymentBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.tracker.ScreenItemParams
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import gr.bribenor.com.clickdelivery.utils.extensions.openWebPage
import java.lang.ref.WeakReference
import javax.inject.Inject
import language.Language
import timber.log.Timber
import injection.InjectableContext

/**
 * Ties the placeholder-frame binding to the pending-review view, interactor and presenter, and
 * implements the callback interfaces of its child fragments and bottom sheets so they can ask this
 * activity to navigate.
 */
@AndroidEntryPoint
class UserAccountActivity : Hilt_UserAccountActivity<ActivityFramePlaceHolderBinding, PendingReviewView, PendingReviewInteractor, PendingReviewPresenterImpl>(),
    PendingReviewView,
    BackPressHandler,
    InjectableContext,
    UserAccountFragment.Callbacks,
    UserRatingListFragment.Callbacks,
    UserOrdersListFragment.UserOrdersCallbacks,
    UserProfileFragment.Callbacks,
    AddMobileFragment.Callbacks,
    OTPFragment.OtpCallbacks,
    PasswordChangeFragment.Callbacks,
    LanguageChangeDrawer.Listener,
    NightModeSelectionBottomSheet.Callbacks,
    UserOrderFragment.Callbacks,
    SettingsComposeFragment.Callbacks,
    AboutComposeFragment.Callbacks,
    FavoriteShopsComposeFragment.Callbacks,
    DeveloperToolsFragment.NavigationListener,
    ShopInfoView,
    PasswordResetSuccessFragment.SuccessCallbacks,
    AccessibilitySettingBottomSheet.OnAccessibilitySettingsClickListener{

    /**
     * Injected by Hilt; handles the language menu click and, once a new language is picked,
     * refreshes provisioning and addresses for it.
     */
    @Inject
    lateinit var languageDelegate: LanguageChangePresenter

    /**
     * Used in onShopClicked to start a shop-profile trace before ShopActivity is launched.
     */
    @Inject
    lateinit var performanceTracker: TraceHandler

    /**
     * Built at construction around a weak reference to the fragment manager, so the handler does
     * not hold the manager strongly; both the review activity result and pending review updates
     * from the presenter pass through it.
     */
    private val reviewResultHandler = RatingResultHandler(WeakReference(supportFragmentManager))

    /**
     * Built on first access; onBackPressed reads it on every press, so it exists after the first
     * back press at the latest even if no verification screen was opened.
     */
    private val mobileAndOtpVerificationCallbacksDelegate by lazy { VerificationNavigator(this) }

    /**
     * When true and the fragment back stack is empty, a back press restarts ExploreShopsActivity
     * instead of the default handling. onCreate sets it from the extra_is_deep_link extra, and
     * changedLanguage and changedCountry force it to true.
     */
    var shouldOverrideBackPress = false

    companion object {

        /**
         * Extras key for the integer action code read by onCreate and onNewIntent; a missing key
         * yields INVALID_ACTION, which matches no branch of openFragmentByAction.
         */
        const val ACTION = "user_account_action"

        /**
         * Read only in onNewIntent, defaulting to true; of all actions only 16 uses the value it
         * passes on.
         */
        const val EXTRA_ADD_AND_CLEAR_STACK = "extra_add_and_clear_stack"

        /**
         * Extras key read by the transitionType getter; the stored value only takes effect when it
         * is a TransitionType.
         */
        const val EXTRA_TRANSITION_TYPE = "extra_transition_type"
        /**
         * Negative, so the action >= 0 check in onNewIntent skips it, and no branch in
         * openFragmentByAction matches it.
         */
        private const val INVALID_ACTION = -1
        /**
         * Not above zero, so actions 7 and 8 skip opening an order when the extra is absent.
         */
        private const val INVALID_ORDER_ID = -1L
        /**
         * Request code reported by reviewResultCallback and handed to RatingResultHandler
         * alongside the received code so the two can be compared.
         */
        private const val REVIEW_REQUEST_CODE = 3000
    }

    /**
     * Checks in a fixed order. The verification navigator may consume the press first. Next, if
     * the override flag is set and no fragment transaction remains on the back stack,
     * ExploreShopsActivity is started with CLEAR_TOP and the reverse-animation extra and this
     * activity finishes. Otherwise the default handling runs.
     */
    override fun onBackPressed() {
        Timber.d("backStackEntryCount ${supportFragmentManager.backStackEntryCount}")
        if (mobileAndOtpVerificationCallbacksDelegate.handledBackPressed()) {
            return
        }
        if (shouldOverrideBackPress && supportFragmentManager.backStackEntryCount == 0) {
            val mainIntent = Intent(this, ExploreShopsActivity::class.java)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainIntent.putExtra("extra_reverse_animation", true)
            startActivity(mainIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Tells the base activity which view binding to inflate for this screen.
     */
    override fun inflate(layoutInflater: LayoutInflater): ActivityFramePlaceHolderBinding = ActivityFramePlaceHolderBinding.inflate(layoutInflater)

    override val fragmentActivity: UserAccountActivity get() {
        return this
    }

    /**
     * The root fragment and the intent action are applied on a fresh start, and on any restore
     * except one that comingFromNightModeChange reports; in that case the fragments the system
     * restored are left as they are.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any fragment is opened, because the night-mode sheet and the thank-you screen
        // both receive this name later.
        mScreenName = "user_account"
        if (savedInstanceState == null || !comingFromNightModeChange(savedInstanceState)) {
            // Root account menu, opened without a transition so it is in place before any action
            // screen from the extras is opened above it.
            openFragment(
                UserAccountFragment.newInstance(),
                false,
                false,
                transitionType = TransitionType.NONE
            )
            val bundle = intent?.extras
            if (bundle != null) {
                // A missing action gives -1 and a missing order id gives -1L; both fall through
                // openFragmentByAction without opening anything. Unlike onNewIntent, every action
                // here gets the default add-and-clear-stack value true.
                val action = bundle.getInt(ACTION, INVALID_ACTION)
                val orderId = bundle.getLong("extra_order_id", INVALID_ORDER_ID)
                // Only this launch path turns the back-press override on from the intent.
                shouldOverrideBackPress = bundle.getBoolean("extra_is_deep_link", false)
                openFragmentByAction(action, orderId)
            }
            // When the arg_language_changed extra is true, the account screen is replaced at once
            // by a restarted ExploreShopsActivity, after the root fragment and any action screen
            // were already opened.
            if (isLanguageChanged()) {
                val mainIntent = Intent(this, ExploreShopsActivity::class.java)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mainIntent.putExtra("extra_reverse_animation", true)
                startActivity(mainIntent)
                finish()
            }
        }
    }

    /**
     * Lets the pending-review presenter run on every resume, which may end in
     * executePendingReviewUpdate; a null presenter does nothing.
     */
    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    /**
     * Compares by reference with !==, so picking the same Language instance does nothing;
     * otherwise the caches are reset and the localized context is applied to this activity.
     */
    override fun onLanguageSelected(language: Language) {
        if (AppSession.getInstance().language !== language) {
            changedLanguage(language)
            LocaleHelper.applyLocalizedContext(this)
        }
    }

    /**
     * Drops the cached components and addresses, then asks the delegate to refresh provisioning
     * and addresses for the new language; a null language skips only the refresh. Setting the
     * override makes the next back press with an empty stack restart the explore screen.
     */
    private fun changedLanguage(language: Language?) {
        DeliveryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
        DeliveryCache.remove(DeliveryCache.CacheKey.ADDRESSES)
        language?.let { languageDelegate.refreshProvisioningAndAddresses(it) }
        shouldOverrideBackPress = true
    }

    /**
     * Drops only the cached components, unlike a language change, then does the same restart of
     * ExploreShopsActivity with CLEAR_TOP and the reverse-animation extra that onBackPressed and
     * onCreate use.
     */
    override fun onNightModeSelected() {
        DeliveryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
        val mainIntent = Intent(this, ExploreShopsActivity::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainIntent.putExtra("extra_reverse_animation", true)
        startActivity(mainIntent)
        finish()
    }

    override fun onLanguageBottomSheetDismissed() {
        super.onLanguageBottomSheetDismissed()
    }

    /**
     * Storing the new intent matters because openThankYouForOrderTracking and the transitionType
     * getter read the current intent, not the parameter. Only non-negative actions are routed, and
     * here the caller may set the add-and-clear-stack flag, which defaults to true.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent?.extras?.let {
            val action = it.getInt(ACTION, INVALID_ACTION)
            val orderId = it.getLong("extra_order_id", INVALID_ORDER_ID)
            val shouldAddAndClearStack = it.getBoolean(EXTRA_ADD_AND_CLEAR_STACK, true)
            if (action >= 0) {
                openFragmentByAction(action, orderId, shouldAddAndClearStack)
            }
        }
    }

    /**
     * Gives false when the extras or the key are missing, because the safe call yields null and
     * null == true is false.
     */
    private fun isLanguageChanged(): Boolean {
        val willBeRestarted = intent?.extras?.getBoolean("arg_language_changed", false) == true
        intent?.extras?.remove("arg_language_changed")
        return willBeRestarted
    }

    /**
     * Maps an action code to a destination. Most fragment actions pass true and
     * shouldAddToBackstack = true; action 16 uses shouldAddAndClearStack for both, and 7 and 8
     * pass false as the second argument. Codes 13 and 15 start other activities, and unknown codes
     * do nothing.
     */
    @Suppress("LongMethod")
    private fun openFragmentByAction(action: Int, orderId: Long?, shouldAddAndClearStack: Boolean = true) {
        when (action) {
            2 -> {
                openFragment(UserOrdersListFragment.newInstance(), true, shouldAddToBackstack = true)
            }

            3 -> {
                openFragment(fragment = UserRatingListFragment.newInstance(), true, shouldAddToBackstack = true)
            }

            // Ignores the orderId argument and reads extra_order_id again from the current intent.
            15 -> {
                openThankYouForOrderTracking()
            }
            // Both open one order, and 8 also asks it to open the rating form. Nothing opens when
            // orderId is null or not above zero, for example the -1L sentinel.
            7, 8 -> {
                orderId?.let {
                    if (it > 0) {
                        openFragment(
                            fragment = UserOrderFragment.newInstance(
                                orderId = it,
                                openAddRating = action == 8
                            ),
                            false,
                            shouldAddToBackstack = true
                        )
                    }
                }
            }
            11 -> {
                openFragment(fragment = UserProfileFragment.newInstance(), true, shouldAddToBackstack = true)
            }
            12 -> {
                openFragment(
                    fragment = FavoriteShopsComposeFragment.newInstance(),
                    true,
                    shouldAddToBackstack = true
                )
            }
            // The address list is a separate activity, so this action starts it instead of a
            // fragment.
            13 -> {
                openAddressActivity()
            }
            14 -> {
                openFragment(NotificationCenterFragment.newInstance(), true, shouldAddToBackstack = true)
            }
            // Example: onNewIntent with EXTRA_ADD_AND_CLEAR_STACK false opens the rubies fragment
            // with false for both arguments, so it is not added to the back stack; from onCreate
            // both are true.
            16 -> {
                openFragment(
                    fragment = RubiesInfoFragment.newInstance(
                        resetAddressOnShopClick = true
                    ),
                    shouldAddAndClearStack,
                    shouldAddToBackstack = shouldAddAndClearStack
                )
            }
            9 -> {
                openFragment(
                    UserPrivacyDataFragment.newInstance(),
                    true,
                    shouldAddToBackstack = true
                )
            }
            else -> {
                // no action
            }
        }
    }

    /**
     * Starts the address list with no extra flags and the event origin user_addresses.
     */
    private fun openAddressActivity() {
        val intent = AddressActivity.getIntent(
            packageContext = this,
            action = AddressAction.List,
            flags = intArrayOf(),
            eventOrigin = "user_addresses"
        )
        startActivity(intent)
    }

    /**
     * Posts a ScreenItemParams with screen user_account and the item value on the default
     * EventBus; any subscriber handles the tracking.
     */
    private fun onUserAccountItemClickedEvent(userAccActionName: String) {
        org.greenrobot.eventbus.EventBus.getDefault().post(
            ScreenItemParams("user_account", userAccActionName)
        )
    }

    /**
     * Most items post a click event first, then open a fragment with openFragment's default
     * arguments, a bottom sheet, another activity or a browser page. The static info pages,
     * contact, language and settings, dark theme, haptics, cookies, developer tools and
     * accessibility post no click event. Items without a branch reach the empty else.
     */
    @Suppress("LongMethod")
    override fun onUserAccountItemSelected(userAccountCategory: UserAccountMenuItem) {
        when (userAccountCategory) {
            UserAccountMenuItem.LOGIN_REGISTER -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                goToAuthActivity()
            }

            UserAccountMenuItem.NOTIFICATIONS ->  {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(NotificationCenterFragment.newInstance())
            }

            UserAccountMenuItem.CONTACT -> {
                // Opens the contact sheet through contactDelegate; no click event is posted for
                // this item.
                contactDelegate.openContactBottomSheet()
            }

            UserAccountMenuItem.PROFILE -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(UserProfileFragment.newInstance())
            }
            UserAccountMenuItem.ORDERS -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(UserOrdersListFragment.newInstance())
            }
            UserAccountMenuItem.ADDRESSES -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openAddressActivity()
            }
            UserAccountMenuItem.FAVORITES -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(fragment = FavoriteShopsComposeFragment.newInstance())
            }
            UserAccountMenuItem.RATINGS -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(UserRatingListFragment.newInstance())
            }

            UserAccountMenuItem.PAYMENT_METHODS -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openUserPaymentMethodsBottomSheet()
            }
            UserAccountMenuItem.ABOUT -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(AboutComposeFragment.newInstance())
            }
            UserAccountMenuItem.LANGUAGE_AND_SETTINGS -> {
                openFragment(SettingsComposeFragment.newInstance())
            }
            UserAccountMenuItem.DO_YOU_OWN_A_STORE -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                // The URL comes from a string resource and opens through openWebPage, outside the
                // fragment stack.
                val uri = Uri.parse(getString(R.string.url_do_you_own_a_store))
                openWebPage(uri)
            }
            UserAccountMenuItem.PERSONAL_DATA -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(
                    fragment = UserPrivacyDataFragment.newInstance()
                )
            }
            UserAccountMenuItem.BECOME_A_RIDER -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                val uri = Uri.parse(getString(R.string.url_become_a_rider))
                openWebPage(uri)
            }

            // Shown in the in-app web view like the other static pages, but this is the only one
            // of them that posts a click event.
            UserAccountMenuItem.JOIN_EFOOD -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.drawer_join_company,
                        getString(R.string.url_join_company),
                        DrawableResources.ic_business
                    )
                )
            }

            // Each static page pairs a title string, a URL string and an icon;
            // openStaticWebViewFragment hands the page to WebViewFragment.
            UserAccountMenuItem.WHAT_IS_EFOOD -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_brand,
                        getString(R.string.static_url_about_us),
                        DrawableResources.ic_about_brand_logo
                    )
                )
            }

            UserAccountMenuItem.HOW_IT_WORKS -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_how_it_works,
                        getString(R.string.static_url_how_it_works),
                        DrawableResources.ic_drawer_orders
                    )
                )
            }

            UserAccountMenuItem.FAQ -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_faq,
                        getString(R.string.static_url_faq),
                        DrawableResources.ic_about_faq
                    )
                )
            }

            UserAccountMenuItem.TERMS_OF_USE -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_terms,
                        getString(R.string.static_url_terms),
                        DrawableResources.ic_edit_16dp
                    )
                )
            }

            UserAccountMenuItem.PRIVACY_POLICY -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_privacy,
                        getString(R.string.static_url_privacy_policy),
                        DrawableResources.ic_drawer_personal_data
                    )
                )
            }

            UserAccountMenuItem.INTELLECTUAL_PROPERTY -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_intellectual_property,
                        getString(R.string.static_url_intellectual_property_policy),
                        DrawableResources.ic_drawer_personal_data
                    )
                )
            }

            UserAccountMenuItem.ALLERGENS_INFO -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_allergens,
                        getString(R.string.static_url_allergens_information),
                        DrawableResources.ic_allergens
                    )
                )
            }

            UserAccountMenuItem.INFO_PAYMENT_METHODS -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_payment_methods,
                        getString(R.string.static_url_payment_methods),
                        DrawableResources.ic_credit_card
                    )
                )
            }

            UserAccountMenuItem.REFUND_POLICY -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_payment_methods_and_return_policy,
                        getString(R.string.static_url_payment_return_policy),
                        DrawableResources.ic_replace_money
                    )
                )
            }

            UserAccountMenuItem.PAYMENT_FAQ -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_electronic_payment,
                        getString(R.string.static_url_payments_faq),
                        DrawableResources.ic_receipt
                    )
                )
            }

            UserAccountMenuItem.DIGITAL_SERVICES_ACT -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_digital_service_act,
                        getString(R.string.static_url_digital_services_act),
                        DrawableResources.ic_file
                    )
                )
            }

            UserAccountMenuItem.COOKIES_POLICY -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_cookies_policy,
                        getString(R.string.url_cookies_policy),
                        DrawableResources.ic_cookies_bitten
                    )
                )
            }

            UserAccountMenuItem.SUBSCRIPTION -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_subscription,
                        getString(R.string.static_subscription_tos),
                        DrawableResources.ic_file
                    )
                )
            }

            UserAccountMenuItem.RIDERS_PRIVACY_POLICY -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_riders_privacy_policy,
                        getString(R.string.static_url_riders_privacy_policy),
                        DrawableResources.ic_file
                    )
                )
            }

            UserAccountMenuItem.ACCESSIBILITY_STATEMENT -> {
                openStaticWebViewFragment(
                    StaticPage(
                        R.string.about_accessibility_statement,
                        getString(R.string.static_url_accessibility_statement),
                        DrawableResources.ic_file
                    )
                )
            }

            // Only starts the delegate's language picker; a chosen language comes back through
            // onLanguageSelected.
            UserAccountMenuItem.CHANGE_LANGUAGE -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                languageDelegate.onLanguageClicked()
            }

            UserAccountMenuItem.DARK_THEME -> {
                // Receives mScreenName as its argument; a selection returns through
                // onNightModeSelected, which restarts the explore screen.
                val bottomSheet = NightModeSelectionBottomSheet.newInstance(mScreenName)
                bottomSheet.show(supportFragmentManager, NightModeSelectionBottomSheet::class.java.simpleName)
            }

            UserAccountMenuItem.HAPTIC_FEEDBACK -> {
                val bottomSheet = HapticsSelectionBottomSheet.newInstance()
                bottomSheet.show(supportFragmentManager, HapticsSelectionBottomSheet::class.java.simpleName)
            }

            // Unlike the other menu fragments, cookie settings pass true as the second argument,
            // and the item value is its event origin.
            UserAccountMenuItem.COOKIES -> {
                openFragment(
                    fragment = CookieSettingsFragment.newInstance(
                        eventOrigin = userAccountCategory.value
                    ),
                    true
                )
            }

            UserAccountMenuItem.DEVELOPER_TOOLS -> {
                openFragment(DeveloperToolsFragment.newInstance())
            }

            UserAccountMenuItem.ACCESSIBILITY -> {
                val bottomSheet = AccessibilitySettingBottomSheet.newInstance()
                bottomSheet.show(supportFragmentManager, AccessibilitySettingBottomSheet::class.java.simpleName)
            }
            else -> {}
        }
    }

    /**
     * Starts the auth flow with AuthAction.Auth(true, true) and does not wait for a result.
     */
    override fun goToAuthActivity() {
        val authIntent = AuthActivity.getIntent(this, AuthAction.Auth(true, true))
        startActivity(authIntent)
    }

    /**
     * A country change only sets the override, so the next back press with an empty stack restarts
     * the explore screen.
     */
    override fun changedCountry() {
        shouldOverrideBackPress = true
    }

    /**
     * Opens the order without the add-rating form and off the back stack; onUserRatingClick reuses
     * this path.
     */
    override fun onUserOrderRatingClick(orderId: Long) {
        openFragment(UserOrderFragment.newInstance(orderId = orderId), true, shouldAddToBackstack = false)
    }

    override fun onUserRatingClick(orderId: Long) {
        onUserOrderRatingClick(orderId)
    }

    /**
     * Started through activityResultDelegate so the result reaches reviewResultCallback, which
     * carries REVIEW_REQUEST_CODE.
     */
    override fun onUserOrderRating(reviewInfo: ReviewInfo) {
        val intent = ReviewActivity.newIntent(this, reviewInfo)
        activityResultDelegate.startActivityForResult(intent, reviewResultCallback)
    }

    /**
     * Registered under AddMobileFragment.TAG, with the SaveMobile state and the caller's event
     * origin.
     */
    override fun onUserProfileSavePhone(eventOrigin: String) {
        openFragment(
            AddMobileFragment.newInstance(AddMobileFragment.State.SaveMobile, eventOrigin),
            tag = AddMobileFragment.TAG
        )
    }

    override fun onUserProfileChangePassword() {
        openFragment(PasswordChangeFragment.newInstance())
    }

    /**
     * Goes through onBackPressed so the verification check and the back-press override still
     * apply.
     */
    override fun onUserProfileBackPressed() {
        onBackPressed()
    }

    /**
     * Sends a review update found by the presenter to the same handler that takes review activity
     * results, using the rating and order id.
     */
    override fun executePendingReviewUpdate(reviewUpdate: PendingReviewUpdate) {
        val rating = reviewUpdate.rating
        val orderId = reviewUpdate.order
        reviewResultHandler.onReviewResult(rating, orderId)
    }

    /**
     * Pops the password-change entry before opening the success screen, so the form is not on the
     * stack beneath it.
     */
    override fun onPasswordChangedSuccess() {
        supportFragmentManager.popBackStack()
        openFragment(PasswordResetSuccessFragment.newInstance(), false)
    }

    override fun onPasswordChangedBackPressed() {
        onBackPressed()
    }

    /**
     * This and the next four callbacks forward unchanged to the verification navigator, the same
     * object that gets first say in onBackPressed.
     */
    override fun onAddMobileVerifyPhone(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileVerifyPhone(eventOrigin)
    }

    override fun onAddMobileBackPressed() {
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileBackPressed()
    }

    override fun onOTPUserVerified(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPUserVerified(eventOrigin)
    }

    override fun onOTPBackPressed() {
        mobileAndOtpVerificationCallbacksDelegate.onOTPBackPressed()
    }

    override fun onOTPRetry(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPRetry(eventOrigin)
    }

    /**
     * The OK button acts like a back press and takes the same checks.
     */
    override fun onPasswordResetSuccessOkClicked() {
        onBackPressed()
    }

    /**
     * Reads the transition from the current intent's extras; a missing value or one of another
     * type gives LEFT_TO_RIGHT.
     */
    override val transitionType: TransitionType get() {
        val intent = this@UserAccountActivity.intent
        val bundle = intent.extras
        val transitionType = bundle?.get(EXTRA_TRANSITION_TYPE)
        return if (transitionType != null && transitionType is TransitionType) {
            transitionType
        } else {
            TransitionType.LEFT_TO_RIGHT
        }
    }

    /**
     * Every static page opens with openFragment's default arguments.
     */
    private fun openStaticWebViewFragment(page: StaticPage) {
        openFragment(WebViewFragment.newInstance(page))
    }

    /**
     * Reads the order id from the current intent, which gives 0 when the extras or the key are
     * missing, and starts the thank-you screen only for ids above zero, with this screen's name as
     * origin.
     */
    private fun openThankYouForOrderTracking() {
        val orderId = intent.extras?.getLong("extra_order_id", 0L) ?: 0L
        if (orderId > 0) {
            val intent = ThankYouActivity.newIntent(
                packageContext = this@UserAccountActivity,
                orderId = orderId,
                origin = mScreenName
            )
            startActivity(intent)
        }
    }

    /**
     * Shows the sheet, then installs a PaymentMethodHandler; inside with, this is the sheet, so
     * the handler can dismiss it, while the qualified this is the activity used to start
     * PaymentActivity.
     */
    private fun openUserPaymentMethodsBottomSheet() {
        val userPaymentBottomSheet = UserPaymentBottomSheet.newInstance()
        with(userPaymentBottomSheet) {
            show(supportFragmentManager, tag)
            setUserPaymentMethodsCallBack(PaymentMethodHandler(this, this@UserAccountActivity))
        }
    }

    /**
     * Opens map navigation to the given coordinates through the openMapsNavigation extension,
     * using the label.
     */
    override fun openMap(latitude: Double, longitude: Double, label: String) {
        openMapsNavigation(latitude, longitude, label)
    }

    /**
     * The trace starts before ShopActivity launches, so the load measurement includes the launch.
     * ShopOptions carries the shop id and the origin page type under the options key, and the
     * result goes to languageResultCallback.
     */
    override fun onShopClicked(shopId: Long, originPageType: String) {
        performanceTracker.startTrace(arrayOf(TraceEvent.ShopProfileLoadedEvent), "user_account")
        val intent = Intent(this, ShopActivity::class.java)
        val options = ShopOptions(shopId).apply { eventOrigin = originPageType }
        intent.putExtra("options", options)
        activityResultDelegate.startActivityForResult(intent, languageResultCallback)
    }

    /**
     * Reports REVIEW_REQUEST_CODE as its code; onActivityResult passes both the received and the
     * expected request code so the handler can compare them.
     */
    private val reviewResultCallback: ActivityResultCallback = object : ActivityResultCallback {
        override fun getRequestCode(): Int = REVIEW_REQUEST_CODE

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            reviewResultHandler.onReviewResult(requestCode, resultCode, data, this.requestCode)
        }
    }

    /**
     * Opens the system accessibility settings screen; FLAG_ACTIVITY_NEW_TASK starts it in its own
     * task.
     */
    override fun onAccessibilitySettingsClicked() {
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Turns payment-method picks in the sheet into PaymentActivity launches; it keeps strong
     * references to the sheet and the activity for as long as the sheet holds this callback.
     */
    class PaymentMethodHandler(
        private val sheet: UserPaymentBottomSheet,
        private val activity: UserAccountActivity
    ) : UserPaymentBottomSheet.PaymentMethodsCallback {

        /**
         * Credit card and PayPal both dismiss the sheet first and start PaymentActivity with
         * extra_action 0 and the method's API key; only credit card also passes the profile screen
         * mode. Any other method does nothing and leaves the sheet open.
         */
        override fun onPaymentMethodClicked(paymentMethod: DomainPaymentMethod) {
            when (paymentMethod) {
                DomainPaymentMethod.CREDIT_CARD -> {
                    sheet.dismiss()
                    activity.startActivity(
                        Intent(activity, PaymentActivity::class.java).putExtras(
                            bundleOf(
                                "extra_action" to 0,
                                "extra_payment_type" to DomainPaymentMethod.CREDIT_CARD.apiKey,
                                "extra_mode" to ScreenMode.PROFILE.value
                            )
                        )
                    )
                }
                DomainPaymentMethod.PAYPAL -> {
                    sheet.dismiss()
                    activity.startActivity(
                        Intent(activity, PaymentActivity::class.java).putExtras(
                            bundleOf(
                                "extra_action" to 0,
                                "extra_payment_type" to DomainPaymentMethod.PAYPAL.apiKey
                            )
                        )
                    )
                }
                else -> {
                    // no action
                }
            }
        }
    }
}
