/*
 * Acts as the app's entry screen: it starts the app-start performance traces, begins a location
 * fetch and either plays a logo animation or shows a static logo, then waits for SplashViewModel
 * to publish a Success UI state that carries a NavigationTarget. Location results and the end of
 * the animation are both reported to the view model, through onLocationFetched and
 * onAnimationFinished. navigateTo maps each target to a goTo method, which builds the next intent,
 * ends or hands off the running traces, starts that activity and finishes this one. onCreate runs
 * the service-availability check before anything else so an unusable device exits early, and it
 * subscribes to the UI state last. onDestroy marks the App instance as initialized, which later
 * splash launches in the same process read to skip the animation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.lottie.LottieResources
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.Destination
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivitySplashBinding
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.AnimResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2 as LocationHelper
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeSelection
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import gr.bribenor.com.clickdelivery.worker.LoaderLottieCompositionWorker
import injection.InjectableContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import app.location2.DomainLocation
import app.navigation2.NavigationTarget
import app.tracing.PerformanceTrigger
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import app.tracing.TraceTrigger
import transition.TransitionType

/**
 * Implements LocationHelper.Callback so that locationHelper can deliver its result through
 * onLocation or onLocationError.
 */
@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>(),
    LocationHelper.Callback,
    InjectableContext {

    companion object {
        /**
         * Integer scenario read by handleUiTestScenarios; it is read as 0 when the extra or the
         * whole extras bundle is absent.
         */
        const val EXTRA_TESTING_SCENARIO = "extra_testing_scenario"
        const val EXTRA_TESTING_DELAY = "extra_testing_delay"
        const val EXTRA_NAVIGATION_FROM_NOTIFICATION = "extra_navigation"
        /**
         * Boolean extra looked up by handleBenchmarkAutoLogin.
         */
        private const val EXTRA_AUTO_LOGIN = "extra_auto_login"
        /**
         * Holds which launcher shortcut opened the app; handleShortcutOpenedEvent matches its
         * value against the three ID_ constants below.
         */
        private const val EXTRA_SHORTCUT_ID = "extra_shortcut_id"
        private const val EXTRA_REFERRER_NAME = "android.intent.extra.EXTRA_REFERRER_NAME"

        private const val ID_LOGIN = "shortcut_id_login"
        private const val ID_ORDERS = "shortcut_id_orders"
        private const val ID_WITH_ADDRESS = "shortcut_id_with_address"

        /**
         * Screen names passed to viewModel.logBrazeScreenTrackEvent when the splash hands off to
         * authentication, address input or the launcher.
         */
        private const val AUTH_SCREEN_NAME_TAG = "user_authentication"
        private const val ADDRESS_INPUT_SCREEN_NAME_TAG = "address_input"
        private const val LAUNCHER_SCREEN_NAME_TAG = "launcher"

        /**
         * Declared as an extension in the companion so it can reach the private viewModel; a long
         * toast is shown only when the view model returns non-null text for the composition's
         * duration.
         */
        private fun SplashActivity.showLottieMetadataFor(composition: LottieComposition) {
            viewModel.getSplashAnimationPresentableMetaData(this, composition.duration)?.let { data ->
                Toast.makeText(this, data, Toast.LENGTH_LONG).show()
            }
        }
    }

    @Inject
    lateinit var locationHelper: LocationHelper
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate
    @Inject
    lateinit var performanceTracker: TraceHandler

    /**
     * Activity-scoped through viewModels(), so the same instance is kept across configuration
     * changes.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun inflate(layoutInflater: LayoutInflater) = ActivitySplashBinding.inflate(layoutInflater)
    override val transitionType: TransitionType
        get() = TransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleTestingInfrastructure()

        // Runs first so that, when the required mobile services are missing, the process exits
        // before any trace, location request or animation is started.
        handleHmsServicesException()

        // A non-null intent data URI marks a deep-link launch, which selects the trigger name
        // attached to the start traces.
        startStandardCustomTraces(intent?.data)

        // The delegate is handed to the view model before setup so it is already in place when the
        // view model is configured with the intent data.
        setupComponentsDelegate()
        setupViewModel()
        setupSplashAnimation()
        // Location reporting is one of the two signals, with the animation, that reach the view
        // model before it navigates.
        fetchLocation()
        setWhiteStatusBarTextColor()
        // Receives savedInstanceState so the opened events are posted only on a fresh launch.
        trackReferrer(savedInstanceState)

        cacheLoaderAsset()

        // Subscribed last, so navigation can only be driven after the view model, animation and
        // location fetch have all been set up.
        observeUiState()
    }

    override fun onDestroy() {
        stopLocationFetch()
        clearLottieCompositionCache()
        // Set before super.onDestroy; any later SplashActivity in the same process sees
        // initialized as true and setupSplashAnimation shows the static logo instead of replaying
        // the animation.
        App.getInstance().initialized = true
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-runs only the view-model setup with the new intent's data; traces and referrer
        // tracking from onCreate are not repeated.
        viewModel.setup(intent?.data)
    }

    override fun onStop() {
        super.onStop()
        // Unbinding on stop and rebinding in onRestart keeps the location helper attached only
        // while the screen is visible.
        locationHelper.unbind(this@SplashActivity)
    }

    override fun onRestart() {
        super.onRestart()
        // Rebinds and sets up the helper the same way fetchLocation does, but without starting the
        // location trace again.
        locationHelper.bind(this)
        locationHelper.setup(WeakReference(this), false)
    }

    override fun onLocation(location: DomainLocation?) {
        // Success and failure both stop the trace and notify the view model in the same way, so a
        // failed lookup does not hold up navigation; the location value itself is not used here.
        performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartLocationEvent))
        viewModel.onLocationFetched()
    }

    override fun onLocationError() {
        performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartLocationEvent))
        viewModel.onLocationFetched()
    }

    private fun cacheLoaderAsset() {
        // Skipped on devices with limited resources. The unique name is the worker's class name,
        // and REPLACE makes a new enqueue replace a pending run of the same work.
        if (hasLimitedResources.not()) {
            WorkManager.getInstance(this)
                .enqueueUniqueWork(
                    LoaderLottieCompositionWorker::class.java.simpleName,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest
                        .Builder(LoaderLottieCompositionWorker::class.java)
                        .build()
                )
        }
    }

    private fun clearLottieCompositionCache() {
        // Drops the compositions Lottie has cached once the splash is gone.
        LottieCompositionFactory.clearCache(this, false)
    }

    /**
     * Ends both the splash-end and the time-to-interactive traces, tagged with the given trigger
     * name; the launcher and shop-profile paths stop only the splash-end trace so
     * time-to-interactive keeps running into the next screen.
     */
    private fun endStandardCustomTraces(screenName: String) {
        performanceTracker.stopTrace(
            arrayOf(TraceEvent.AppStartToSplashEndEvent, TraceEvent.AppStartToInteractiveEvent),
            screenName
        )
    }

    private fun fetchLocation() {
        // This trace is stopped in onLocation, onLocationError or stopLocationFetch, whichever
        // runs first.
        performanceTracker.startTrace(arrayOf(TraceEvent.AppStartLocationEvent))

        locationHelper.bind(this)
        locationHelper.setup(WeakReference(this), false)
    }

    /**
     * Returns the platform Activity.referrer, which may be null.
     */
    private fun getReferrerCompat(): Uri? =
        referrer

    private fun goToHelpCenter(data: Map<String, String>) {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())

        // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target in the task be brought
        // forward, with the activities above it cleared.
        val intent = Intent(this@SplashActivity, HelpCenterActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The deep-link map becomes the extras, plus the extra_is_deep_link marker that each
            // deep-link destination receives.
            putExtras(data.toBundle().apply {
                putBoolean("extra_is_deep_link", true)
            })
        }

        startActivity(intent)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        // Finishing keeps the splash out of the back stack, so Back from the destination does not
        // return here.
        finish()
    }

    private fun goToItemReplacementThroughThankYou(data: Map<String, Any?>) {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())
        // The id may arrive as any type and is parsed through its string form: "42" gives 42,
        // while "abc" or a missing key gives null and the launcher is opened with no extras
        // instead.
        val orderId = data["extra_order_id"]?.toString()?.toLongOrNull()
        if (orderId != null) {
            // Falls back to "splash" as the origin when the map does not name one.
            val referrer = data["extra_event_origin"]?.toString() ?: "splash"
            val intent = ThankYouActivity.newIntent(this, orderId, referrer, true).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("extra_is_deep_link", true)
            }
            startActivity(intent)
            overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
            finish()
        } else {
            goToLauncher(emptyMap())
        }
    }

    private fun goToLauncher(data: Map<String, Any?>) {
        // Stops only the splash-end trace and starts the home-loaded trace, so the
        // time-to-interactive trace carries on into the launcher.
        performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartToSplashEndEvent))
        performanceTracker.startTrace(arrayOf(TraceEvent.HomeLoadedEvent), "splash")
        val intent = Intent(this, ExploreShopsActivity::class.java).apply {
            // The incoming map is copied and extra_reverse_animation is always forced to false,
            // overriding any value that came with the data.
            val updatedData = data.toMutableMap().apply {
                this["extra_reverse_animation"] = false
            }
            putExtras(updatedData.toBundle())
        }
        startActivity(intent)
        viewModel.logBrazeScreenTrackEvent(LAUNCHER_SCREEN_NAME_TAG)
        finish()
    }

    private fun goToPasswordReset(data: Map<String, Any?>) {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())
        // Only a String reset key yields an action; without one no activity is started, but the
        // splash still finishes at the end of the method.
        data.toResetPasswordAuthAction()?.let { action ->
            val intent = AuthActivity.getIntent(this, action).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtras(data.toBundle().apply {
                    putBoolean("extra_is_deep_link", true)
                })
            }
            startActivity(intent)
            overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        }
        finish()
    }

    /**
     * Opens region selection with only the deep-link marker; no data from the target is forwarded.
     */
    private fun goToRegionSelection() {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())

        val intent = Intent(this, RegionsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("extra_is_deep_link", true)
        }

        startActivity(intent)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        finish()
    }

    private fun goToShopList(data: Map<String, Any?>) {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())
        // Without a selected address the shop list is skipped and the launcher is opened with an
        // empty map; the traces have already been ended above, and goToLauncher stops the
        // splash-end trace again.
        if (!CartManager.getInstance().hasSelectedAddress()) {
            goToLauncher(emptyMap())
            return
        }
        // Started only when the shop list will actually open, so it measures the time until that
        // screen has loaded.
        performanceTracker.startTrace(arrayOf(TraceEvent.ShopListLoadedEvent), "splash")

        val intent = Intent(this, ExploreShopsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle())
        }

        startActivity(intent)
        finish()
    }

    private fun goToShopProfile(data: Map<String, Any?>) {
        // Like the launcher path, this keeps the time-to-interactive trace running and starts a
        // shop-profile trace for the next screen.
        performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartToSplashEndEvent))
        performanceTracker.startTrace(arrayOf(TraceEvent.ShopProfileLoadedEvent), "splash")

        val intent = Intent(this, ShopActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply {
                putBoolean("extra_is_deep_link", true)
            })
        }

        startActivity(intent)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        finish()
    }

    /**
     * Same deep-link pattern as the other destinations: end both traces, forward the data with the
     * deep-link marker, clear top, fade, finish.
     */
    private fun goToStudent(data: Map<String, Any?>) {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())

        val intent = Intent(this, StudentActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply {
                putBoolean("extra_is_deep_link", true)
            })
        }

        startActivity(intent)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        finish()
    }

    /**
     * Subscription deep link, handled with the same pattern as goToStudent.
     */
    private fun goToSubscription(data: Map<String, Any?>) {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())

        val intent = Intent(this, SubscriptionActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply {
                putBoolean("extra_is_deep_link", true)
            })
        }

        startActivity(intent)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        finish()
    }

    /**
     * User account deep link, handled with the same pattern, forwarding all of the target's data.
     */
    private fun goToUserAccount(data: Map<String, Any?>) {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())
        val intent = Intent(this, UserAccountActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply {
                putBoolean("extra_is_deep_link", true)
            })
        }
        startActivity(intent)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        finish()
    }

    private fun goToUserAddressList() {
        endStandardCustomTraces(PerformanceTrigger.DEEPLINK.trackingName())

        // The address screen is opened in add mode without a back button and is asked to continue
        // to shop exploration afterwards; the clear-top flag is passed to the intent builder
        // rather than added here.
        val intent: Intent = AddressActivity.getIntent(
            packageContext = this,
            action = AddressAction.Add(showBackButton = false, navigateToExploreShops = true),
            flags = intArrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            eventOrigin = "home",
        )

        startActivity(intent)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        viewModel.logBrazeScreenTrackEvent(ADDRESS_INPUT_SCREEN_NAME_TAG)
        finish()
    }

    private fun goToUserAuthentication() {
        // Uses the LOGIN trigger name instead of DEEPLINK, so traces for this path are told apart
        // from deep-link launches.
        endStandardCustomTraces(PerformanceTrigger.LOGIN.trackingName())
        val intent = AuthActivity.getIntent(this, AuthAction.Auth(false, true)).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        viewModel.logBrazeScreenTrackEvent(AUTH_SCREEN_NAME_TAG)
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
        finish()
    }

    /**
     * Returns whatever postOpenedEvent returns; it sends the referrer, the launch URI and the
     * night-mode state together.
     */
    private fun handleAppOpenedEvent(nightModeState: String) =
        viewModel.postOpenedEvent(getReferrerCompat(), intent.data, nightModeState)

    private fun handleBenchmarkAutoLogin() {
        intent.extras?.getBoolean(EXTRA_AUTO_LOGIN, false)
        viewModel.onBenchmarkAutoLogin(false)
    }

    private fun handleHmsServicesException() {
        // The launch is valid when the services matching the build flavor are present, e.g. an
        // isHmsFlavor build with HMS available passes, while the same build with only Google
        // services present fails.
        val isHmsFlavor = HuaweiServicesHelper.isHmsFlavor()
        val hmsServicesAvailable = HuaweiServicesHelper.areHmsServicesAvailable(this)
        val gmsServicesAvailable = AppSession.getInstance().hasGoogleServices()

        val isValid = (isHmsFlavor && hmsServicesAvailable) || (!isHmsFlavor && gmsServicesAvailable)

        if (!isValid) {
            val message = "hmsServices: $hmsServicesAvailable, gmsServices: $gmsServicesAvailable, isHms: $isHmsFlavor"
            // Records a non-fatal report carrying the three flags, then finishes and ends the
            // process with exit code 2, so nothing after this call in onCreate runs.
            FirebaseCrashlytics.getInstance().recordException(Throwable(message))

            finish()
            exitProcess(2)
        }
    }

    private fun handleShortcutOpenedEvent() {
        val extras = intent?.extras
        // Only launches that carry the shortcut key post an event; an id matching none of the
        // three constants still posts one, with a null screen kind.
        if (extras?.containsKey(EXTRA_SHORTCUT_ID) == true) {
            val id = extras.getString(EXTRA_SHORTCUT_ID)
            val screenKind = when (id) {
                ID_ORDERS -> ScreenTypeSelection.ScreenKind.USER_ORDERS
                ID_WITH_ADDRESS -> ScreenTypeSelection.ScreenKind.RESTAURANT_LIST
                ID_LOGIN -> ScreenTypeSelection.ScreenKind.LOGIN
                else -> null
            }
            viewModel.postShortcutOpenedEvent(ScreenTypeSelection(screenKind))
        }
    }

    private fun handleTestingInfrastructure() {
    }

    private fun handleUiTestScenarios() {
        // Missing extras give scenario 0 and no delay.
        val scenario = intent.extras?.getInt(EXTRA_TESTING_SCENARIO, 0) ?: 0
        val isDelayed = intent.extras?.getBoolean(EXTRA_TESTING_DELAY, false) ?: false
        viewModel.onUiTestingScenario(scenario, isDelayed)
    }

    private fun navigateTo(target: NavigationTarget) {
        // Launcher and Splash targets both lead to the launcher; every branch ends by starting
        // another activity, and all but the reset-password path without a key also finish this
        // one.
        when (target) {
            is NavigationTarget.UserAuthentication -> goToUserAuthentication()
            is NavigationTarget.AddAddress -> goToUserAddressList()
            is NavigationTarget.Launcher -> goToLauncher(data = target.data)
            is NavigationTarget.ShopList -> goToShopList(data = target.data)
            is NavigationTarget.Shop -> goToShopProfile(data = target.data)
            is NavigationTarget.Regions -> goToRegionSelection()
            is NavigationTarget.UserAccount -> goToUserAccount(data = target.data)
            is NavigationTarget.HelpCenter -> goToHelpCenter(data = target.data)
            is NavigationTarget.ResetPassword -> goToPasswordReset(data = target.data)
            is NavigationTarget.Student -> goToStudent(data = target.data)
            is NavigationTarget.Subscription -> goToSubscription(data = target.data)
            is NavigationTarget.ItemReplacement -> goToItemReplacementThroughThankYou(target.data)
            is NavigationTarget.Splash -> goToLauncher(data = target.data)
            is NavigationTarget.NavigateCommand -> {
                // Only the time-to-interactive trace is stopped here; the splash-end trace is
                // stopped by goToLauncher on the fallback path.
                performanceTracker.stopTrace(
                    arrayOf(TraceEvent.AppStartToInteractiveEvent),
                    PerformanceTrigger.DEEPLINK.trackingName()
                )
                (target.command as? Destination.WebPage)?.parameters?.let { urlRedirection ->
                    startActivity(ComponentWebViewActivity.newIntent(this, urlRedirection).apply {
                        putExtra("extra_is_deep_link", true)
                    })
                    finish()
                } ?: run {
                    goToLauncher(emptyMap())
                }
            }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts when it
            // returns, so navigation is not triggered while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // States other than Success are ignored; only Success carries a target to
                    // navigate to.
                    if (it is SplashViewModel.UiState.Success) navigateTo(it.value)
                }
            }
        }
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            null,
            null,
            null,
            null,
            adapterType = ComponentsAdapter::class.java
        )
        // Shares the configured delegate with the view model, which uses it from then on.
        viewModel.setComponentsDelegate(componentsDelegate)
    }

    private fun setupLottieAnimation() {
        binding?.logoLottieAnimationView?.apply {
            // Sets hardware rendering before the animation asset is assigned to the view.
            setRenderMode(RenderMode.HARDWARE)
            setAnimation(LottieResources.getSPLASH_LOGO_LOTTIE())
        }
    }

    private fun setupSplashAnimation() {
        // The static logo is used on limited-resource devices and whenever a splash has already
        // been destroyed earlier in this process.
        if (hasLimitedResources || App.getInstance().initialized) {
            showStaticLogo()
        } else {
            showAnimatedLogo()
        }
    }

    private fun setupViewModel() {
        viewModel.setup(intent?.data)
    }

    private fun showAnimatedLogo() {
        val logoLottieAnimationView = binding?.logoLottieAnimationView ?: return
        logoLottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) = Unit
            // A normal end stops both Lottie traces; either way the view model is told the
            // animation finished, so navigation can proceed.
            override fun onAnimationEnd(animator: Animator) {
                performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartLottieDurationEvent, TraceEvent.AppStartLottieEvent))
                viewModel.onAnimationFinished()
            }

            override fun onAnimationCancel(animator: Animator) {
                // Cancellation stops only the duration trace, leaving AppStartLottieEvent running.
                performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartLottieDurationEvent))
                viewModel.onAnimationFinished()
            }

            override fun onAnimationStart(animator: Animator) {
                // The duration trace starts on the first frame, whereas AppStartLottieEvent starts
                // before the asset is loaded and so also covers loading time.
                performanceTracker.startTrace(arrayOf(TraceEvent.AppStartLottieDurationEvent))
                showLottieMetadata()
            }
        })

        performanceTracker.startTrace(arrayOf(TraceEvent.AppStartLottieEvent))

        // The listener is attached before playback begins, so the start callback cannot be missed.
        logoLottieAnimationView.visibility = View.VISIBLE
        setupLottieAnimation()

        logoLottieAnimationView.playAnimation()
    }

    private fun showLottieMetadata() {
    }

    private fun showStaticLogo() {
        binding?.staticLogoView?.visibility = View.VISIBLE
        // The static path reports the animation as finished right away, so the view model waits
        // only on the other signals.
        viewModel.onAnimationFinished()
    }

    private fun startStandardCustomTraces(data: Uri?) {
        // A null URI, an ordinary icon launch, is tagged APP_OPEN; any URI, for example a deep
        // link, is tagged DEEPLINK.
        val screenTrigger = when (data) {
            null -> TraceTrigger.APP_OPEN.trackingName()
            else -> TraceTrigger.DEEPLINK.trackingName()
        }

        performanceTracker.startTrace(
            arrayOf(TraceEvent.AppStartToInteractiveEvent, TraceEvent.AppStartToSplashEndEvent),
            screenTrigger
        )
    }

    private fun stopLocationFetch() {
        // Stops the location trace here as well in case no location callback arrived before the
        // screen was destroyed.
        performanceTracker.stopTrace(arrayOf(TraceEvent.AppStartLocationEvent))
        locationHelper.stopLocationUpdates()
    }

    private fun Map<String, Any?>.toResetPasswordAuthAction(): AuthAction.ResetPassword? {
        // A value that is not a String is treated the same as a missing key.
        val resetPasswordKey: String? = this["extra_password_reset_key"] as? String
        return if (resetPasswordKey != null) {
            AuthAction.ResetPassword(resetKey = resetPasswordKey)
        } else null
    }

    private fun trackReferrer(savedInstanceState: Bundle?) {
        // A non-null state means the activity is being recreated, for instance after rotation, so
        // the opened and shortcut events are not posted a second time.
        if (savedInstanceState != null) return
        // The saved night-mode setting is turned into the value sent with the opened event.
        val nightModeState = NightModeHelper.getNightModeStateForEvent(NightModeHelper.getSavedNightModeState(this))
        handleAppOpenedEvent(nightModeState)
        handleShortcutOpenedEvent()
    }
}
