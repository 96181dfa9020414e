/*
 * Provides a base for the app's screens: it sets up view binding, theme, locale, transitions and a
 * fragment container, and handles the shared lifecycle chores every subclass inherits. onCreate
 * checks incoming extras, inflates the binding and wires the network receiver, the back stack
 * accessibility listener and translator monitoring. onResume registers the network receiver and
 * onPause unregisters it, so the offline banner only reacts while the screen is in front. onStop
 * and onSaveInstanceState record a timestamp and the night mode state, which
 * comingFromNightModeChange later compares to detect a dark mode recreation. openFragment,
 * onBackPressed and finish all act on the same supportFragmentManager back stack, whose entries
 * are named by fragment tags.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import android.annotation.SuppressLint
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.activityresult.ActivityResultCallback
import app.activityresult.ActivityResultRouter
import app.component.UiState
import app.fragments.FragmentAttachmentTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.helper.AccessibilityEventHelper
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.expire.JalnetecExpiredBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.WebViewBackHandler
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.services.NoOpTranslator
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusTracker
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ImageCacheManager
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.NetworkUtils
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.AnchorPosition
import gr.bribenor.com.clickdelivery.utils.extensions.addShadowToViewGroup
import gr.bribenor.com.clickdelivery.utils.extensions.generateTag
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import gr.bribenor.com.clickdelivery.utils.extensions.measureInsets
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import permission.PermissionRequester
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.applyCurrentTheme
import timber.log.Timber
import transition.TransitionType
import translation.TranslatorsStatus
import app.di2.ServiceAccessor

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), ToolbarView {

    /**
     * Subclasses override this to true to get FLAG_SECURE and touch filtering applied between
     * onStart and onStop.
     */
    open val hasSensitiveContent = false

    /**
     * Null until onCreate inflates it, and stays null if onCreate finishes early on unreadable
     * intent extras.
     */
    protected var binding: VB? = null

    /**
     * Non-null view of binding; it throws if read before inflation or after that early return in
     * onCreate.
     */
    protected val _binding: VB
        get() = binding!!

    /**
     * Holds the single loader dialog shared by showLoading, showCancelableLoading and
     * dismissLoading; onPause dismisses it and drops the reference.
     */
    private var progressDialog: Dialog? = null
    /**
     * Set in onPause and cleared at the end of onResume, so it is true while the screen is not in
     * the foreground.
     */
    protected var isPaused: Boolean = false
    private var networkReceiver: BroadcastReceiver? = null
    /**
     * Posted to EventBus as a PageTypeHolder each time the activity restarts; subclasses replace
     * the default "other".
     */
    protected var mScreenName: String = "other"
    /**
     * Read from LimitedResourcesMonitor on every access, so loader and transition choices follow
     * its current value.
     */
    protected val hasLimitedResources: Boolean
        get() = LimitedResourcesMonitor.hasLimitedResources

    /**
     * Kept so a new animateBackground or setBackground call can detach the previous animator's
     * listeners before setting a color.
     */
    private var actionBarAnimator: ValueAnimator? = null

    /**
     * Only builds the receiver; registering and unregistering happen in onResume and onPause. Each
     * broadcast rechecks connectivity and shows or removes the offline banner.
     */
    private fun handleNetworkState() {
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!NetworkUtils.hasNetworkConnection(this@BaseActivity)) {
                    setNetworkView()
                } else {
                    removeNetworkView()
                }
            }
        }
    }

    /**
     * Tracks the provisioning refresh started by a dark mode change, so a repeated change or
     * onDestroy can dispose it.
     */
    private var provisioningDisposable: Disposable? = null
    /**
     * Subclasses return their binding here; onCreate calls it once and sets its root as the
     * content view.
     */
    abstract fun inflate(inflater: LayoutInflater) : VB
    /**
     * Drives the enter animation in onCreate and the exit animation in finish.
     */
    abstract val transitionType: TransitionType

    /**
     * Stays null until the first onStop; onSaveInstanceState then writes 0, which makes the saved
     * state too old to count.
     */
    private var onStopTimestamp: Long? = null

    /**
     * Returns true only when the saved state is at most five minutes old and its stored night mode
     * differs from the current one; in that case it also calls onDarkModeChange and reloads
     * provisioning. Null state, stale state and unchanged mode all return false.
     */
    fun comingFromNightModeChange(savedInstanceState: Bundle?): Boolean {
        // Determine if the activity is recreated due to a night mode change.
        return savedInstanceState?.let { savedState ->
            val currentTimestamp: Long = System.currentTimeMillis()

            // Only a state saved within the acceptable duration is considered.
            val timeAcceptable: Boolean = currentTimestamp - savedState.getLong(SAVED_ON_STOP_TIMESTAMP) <= UI_MODE_TIME_ACCEPTABLE_DURATION

            // Example: stopped at t=1,000,000 and recreated at t=1,200,000 gives 200,000 ms,
            // within the 300,000 limit; a saved timestamp of 0 always fails this check.
            if (!timeAcceptable){
                return false
            }

            // Extract the night mode state stored when the instance state was saved.
            val previousNightModeState = savedState.getBoolean(LAST_DARK_MODE_STATE, false)
            // Get the current night mode state.
            val currentNightModeState = NightModeHelper.isSystemNightModeEnabled(this)

            // Determine if a night mode change occurred by comparing the previous and current states.
            if (currentNightModeState != previousNightModeState) {
                // Subclasses react to the mode change first; the provisioning reload below
                // finishes later on the main thread.
                onDarkModeChange()

                // Disposing the earlier subscription keeps two refreshes from both calling
                // onRefreshProvisioning.
                provisioningDisposable?.dispose()
                // The result value is discarded by ignoreElement; success and error both end in
                // onRefreshProvisioning, so subclasses refresh either way.
                provisioningDisposable = ServiceAccessor.configurationUseCaseAccessor.getProvisioning()
                    .ignoreElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Timber.e(it)
                            onRefreshProvisioning()
                        },
                        onComplete = {
                            onRefreshProvisioning()
                        }
                    )

                return true
            } else {
                return false
            }
        } ?: false  // Return false if savedInstanceState is null, indicating no change can be determined.
    }

    /**
     * Hook called on the main thread once the provisioning reload after a dark mode change ends,
     * whether it failed or not.
     */
    open fun onRefreshProvisioning() {
        // no op
    }

    /**
     * Hook called synchronously from comingFromNightModeChange when a night mode change is
     * detected.
     */
    open fun onDarkModeChange() {
        // no op
    }

    companion object {
        private const val LANGUAGE_REQUEST_CODE = 3001

        /**
         * Bundle keys written by onSaveInstanceState and read by comingFromNightModeChange.
         */
        const val LAST_DARK_MODE_STATE = "last_dark_mode_state"
        const val SAVED_ON_STOP_TIMESTAMP = "saved_on_stop_timestamp"
        /**
         * Extra keys shared with other screens; ARG_LANGUAGE_CHANGED is the flag read from the
         * language screen's result.
         */
        const val ARG_HAS_TRANSITION = "arg_has_transition"
        const val ARG_LANGUAGE_CHANGED = "arg_language_changed"
        /**
         * Five minutes in milliseconds: 1000 * 60 * 5 = 300,000.
         */
        const val UI_MODE_TIME_ACCEPTABLE_DURATION = 1000 * 60 * 5
    }

    /**
     * Reports request code 3001; on a successful result that carries ARG_LANGUAGE_CHANGED it tells
     * every attached BaseFragment2 to reload its texts.
     */
    val languageResultCallback : ActivityResultCallback = object : ActivityResultCallback {
        override fun getRequestCode(): Int {
            return LANGUAGE_REQUEST_CODE
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // A null data intent, a missing extra or any result other than RESULT_OK leaves the
            // fragments untouched.
            if (resultCode == Activity.RESULT_OK && (data?.getBooleanExtra(ARG_LANGUAGE_CHANGED, false) ?: false)){
                // Only fragments that are still added are notified, so ones being removed are
                // skipped.
                supportFragmentManager.fragments.filterIsInstance<BaseFragment2<*>>()
                    .filter { it.isAdded }
                    .forEach {
                        Timber.d("[LanguageChanged] > observer > ${it.tag}")
                        it.languageChanged()
                    }
            }
        }
    }

    /**
     * Lazily created and fed from onActivityResult; detached in onDestroy.
     */
    val activityResultDelegate by lazy { ActivityResultRouter(this) }
    /**
     * Receives permission results from onRequestPermissionsResult after they are posted to
     * EventBus, and is detached in onDestroy.
     */
    internal val permissionDelegate: PermissionRequester? by lazy { PermissionRequester(this) }
    /**
     * Notified from onAttachFragment for every fragment attached to this activity.
     */
    val fragmentAttachedDelegate by lazy { FragmentAttachmentTracker(this) }

    /**
     * Reused across openJalnetecExpiredFragment calls so the same sheet is not shown twice.
     */
    private var jalnetecExpiredBottomSheet: JalnetecExpiredBottomSheet? = null

    /**
     * The order matters: theme before super, the extras check before any view work, and the
     * binding before insets, status bar and listeners that look up views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the chosen theme is in place when the window and views
        // are created.
        applyCurrentTheme()

        super.onCreate(savedInstanceState)

        // START :: BAD INTENT HANDLER

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && isActivityExported()) {
            try {
                // Asking for the size makes the bundle read its contents, so extras that cannot be
                // read throw here instead of later in subclass code.
                intent?.extras?.size()
            } catch (e: Throwable){
                Timber.e(e, "Unsupported intent extras in exported activity")

                // Replacing the intent keeps later reads of the bad extras from failing again;
                // returning skips inflation, so binding stays null.
                setIntent(Intent())
                finish()

                return
            }
        }

        // END :: BAD INTENT HANDLER

        overrideEnterActivityTransition(transitionType)
        // The binding root becomes the content view; later findViewById calls and the network
        // banner rely on it.
        binding = inflate(layoutInflater)?.apply {
            setContentView(root)
        }
        measureInsets()
        makeStatusBarTransparent()
        // Must run before onResume, because registerNetworkBroadcast passes networkReceiver to the
        // system.
        handleNetworkState()

        // When the back stack changes, the fragment now in content_frame is marked important for
        // accessibility again and gets focus; openFragment marks the covered fragment as hidden
        // from accessibility.
        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.findFragmentById(R.id.content_frame)?.view?.apply {
                this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // triggering software version of accessibility focus
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            }
        }
        // Reads the network operator name on each creation and hands it to the configuration use
        // case; a missing telephony service passes null.
        updateCarrier()

        monitorTranslators()
    }

    /**
     * Runs for all screens except the splash screen and collects translator states only while the
     * activity is at least started.
     */
    private fun monitorTranslators() {
        if (this is SplashActivity) return
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reset on each restart of the collection, so a DOWNLOADED state only triggers the
                // ready message if DOWNLOADING was seen during this started period.
                var isDownloading = false
                // If no state flow is available, nothing is collected.
                NoOpTranslator.getTranslatorsState()?.let {
                    it.collect { state ->
                        when(state){
                            TranslatorsStatus.DOWNLOADING -> {
                                val message = resources.getString(R.string.translators_downloading)
                                this@BaseActivity.showSnackBar(snackText = message, snackType = UiState.Outcome.InfoOutcome, snackVisibilityDuration = 7000)
                                isDownloading = true

                                // A cancelable loader, so the user can dismiss it while the
                                // translators download.
                                this@BaseActivity.showCancelableLoading()
                            }
                            TranslatorsStatus.DOWNLOADED -> {
                                // Example: DOWNLOADING then DOWNLOADED closes the loader, shows
                                // the success snackbar and refreshes the explore screen;
                                // DOWNLOADED on its own does none of this.
                                if (isDownloading){
                                    this@BaseActivity.dismissLoading()
                                    this@BaseActivity.showSnackBar(snackText = "Translator is ready!", snackType = UiState.Outcome.SuccessOutcome, snackVisibilityDuration = 3000)

                                    (this@BaseActivity as? ExploreShopsActivity)?.refresh(false)
                                }
                                isDownloading = false
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the package manager whether this component is exported; a lookup failure is logged and
     * treated as not exported, which skips the extras check.
     */
    private fun isActivityExported(): Boolean {
        return try {
            packageManager.getActivityInfo(componentName, 0).exported
        } catch (e: Exception) {
            Timber.w(e, "Failed to get activity info for component: $componentName")
            false
        }
    }

    /**
     * Called on low memory to drop in-memory images from the shared cache.
     */
    private fun clearImageMemory() {
        ImageCacheManager.clearImageMemory(false)
    }

    /**
     * Besides closing the loader, this unregisters the network receiver so no banner changes
     * happen while paused.
     */
    override fun onPause() {
        super.onPause()

        isPaused = true
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // Nulling it means the next showLoading builds a fresh dialog.
            progressDialog = null
        }

        // Pairs with registerNetworkBroadcast in onResume.
        unregisterNetworkBroadcast()
    }

    override fun onStart() {
        super.onStart()

        // The flags are set on every start and cleared on every stop, so they only apply while the
        // screen is visible.
        if (hasSensitiveContent) {
            setSensitiveContent(true)
        }
    }

    override fun onStop() {
        // Recorded before super.onStop so the value is already set if onSaveInstanceState runs
        // during or after the stop.
        onStopTimestamp = System.currentTimeMillis()
        super.onStop()

        if (hasSensitiveContent) {
            setSensitiveContent(false)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Tells EventBus subscribers which screen is active again after coming back from the
        // background.
        EventBus.getDefault().post(PageTypeHolder(mScreenName))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 0 marks a never-stopped activity; comingFromNightModeChange then treats the saved state
        // as too old.
        outState.putLong(SAVED_ON_STOP_TIMESTAMP, onStopTimestamp ?: 0)
        outState.putBoolean(LAST_DARK_MODE_STATE, NightModeHelper.isSystemNightModeEnabled(this))
        super.onSaveInstanceState(outState)
    }

    /**
     * Clears in-memory images on a low memory signal.
     */
    override fun onLowMemory() {
        super.onLowMemory()

        clearImageMemory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the router after the platform handling.
        activityResultDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Posted first to any EventBus subscriber, then forwarded with null permission names
        // removed.
        EventBus.getDefault().post(PermissionResult(requestCode, permissions, grantResults))
        permissionDelegate?.onRequestPermissionsResult(requestCode, permissions.filterNotNull().toTypedArray(), grantResults)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Lets the tracker notify listeners that a fragment attached.
        fragmentAttachedDelegate.triggerFragmentAttached(fragment)
    }

    /**
     * The locale check comes before super.onResume so a language change made on another screen is
     * applied before this one shows.
     */
    override fun onResume() {
        // Makes sure that if they language is changed but not the activity
        // the activity will be updated
        val currentLanguage = LocaleHelper.getLanguage().value
        val configuration = resources.configuration
        // Example: configuration language "en" while LocaleHelper reports "el" re-applies the
        // localized context; matching languages skip it.
        if (LocaleHelper.getLocaleFromConfiguration(configuration).language != currentLanguage){
            LocaleHelper.applyLocalizedContext(this)
        }
        super.onResume()

        // Registered on every resume and unregistered on every pause, so the receiver is only
        // active in the foreground.
        registerNetworkBroadcast()
        isPaused = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // START :: ON BACK PRESSED FROM TOOLBAR
        if (item.itemId == android.R.id.home) {
            // The toolbar up button goes through onBackPressed, so web view and no-history
            // handling apply to it as well.
            onBackPressed()
            return true
        }

        // END :: ON BACK PRESSED FROM TOOLBAR

        return super.onOptionsItemSelected(item)

    }

    /**
     * Releases what this base owns: the loader, both delegates, the provisioning subscription and
     * the tracker state.
     */
    override fun onDestroy() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        permissionDelegate?.detach()
        activityResultDelegate.detach()
        provisioningDisposable?.dispose()

        // Clears PerseusTracker each time any BaseActivity is destroyed.
        PerseusTracker.clear()

        super.onDestroy()
    }

    /**
     * For a screen opened from a deep link, finishing with an empty fragment back stack also
     * starts the shop list so the user does not leave the app.
     */
    override fun finish() {
        val extras = intent.extras
        if (extras != null && extras.getBoolean("extra_is_deep_link", false)) {
            // Removed from the bundle read here, so a second finish call does not start another
            // shop list.
            extras.remove("extra_is_deep_link")
            // a deep link without back stack returns to the shop list
            if (this !is ExploreShopsActivity && supportFragmentManager.backStackEntryCount == 0) {
                // CLEAR_TOP reuses an existing shop list task entry and closes screens above it;
                // the extra asks it to play the reverse animation.
                val intent = Intent(this, ExploreShopsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("extra_reverse_animation", true)
                startActivity(intent)
            }
        }
        super.finish()
        // The exit animation is set right after super.finish so it replaces the default close
        // animation.
        overrideExitActivityTransition(transitionType)
    }

    /**
     * If a fragment implements WebViewBackHandler, the first one decides: when its web view
     * consumed the press nothing else happens. Any exception falls back to the platform handler.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        try {
            // Only the first matching fragment is checked, and the method returns after it in both
            // cases.
            supportFragmentManager.fragments.filterIsInstance<WebViewBackHandler>().firstOrNull()?.let {
                if (!it.isWebViewBackConsumed) {
                    handleBackPressed()
                }
                return
            }

            handleBackPressed()
        } catch (e: Exception){
            Timber.e(e, "onBackPressed failed. Calling super.onBackPressed")
            super.onBackPressed()
        }
    }

    /**
     * The no-history check runs first; otherwise the default back handling pops a fragment or
     * finishes the activity.
     */
    private fun handleBackPressed() {
        if (consumedForNoHistoryFragment()){
            return
        }
        super.onBackPressed()
    }

    /**
     * Back stack entry names come from openFragment tags, so an entry named no_history_tag marks a
     * screen that should not be returned to.
     */
    private fun consumedForNoHistoryFragment(): Boolean {
        // if there are more than one fragment in the stack, with the earlier one tagged as no_history_tag
        // then, this will actually bring the activity up to the tagged previous fragment
        // just to make sure that the no history tagged fragment is no longer on the stack

        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount < 2){
            return false
        }

        // Example: with entries A, B, C and B named no_history_tag, count is 3 and index 1 is B,
        // so the pop is by that name instead of plain back handling.
        val earlierLatschFragment = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 2)
        return if (earlierLatschFragment.name == "no_history_tag"){
            // Pops the stack by the no_history_tag name with flag 1 and reports the press as
            // handled.
            supportFragmentManager.popBackStack("no_history_tag", 1)
            true
        } else {
            false
        }
    }

    /**
     * Wraps the base context with the app's selected locale before the activity uses any
     * resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val localizedContext = LocaleHelper.applyLocalizedContext(newBase)
        super.attachBaseContext(localizedContext)
    }

    /**
     * Shows a generic error sheet with an empty title when none is given; if showing fails, the
     * error goes to Crashlytics and null is returned.
     */
    fun openErrorBottomSheet(title: String?, message: String?): GenericErrorDrawerDialog? {
        return try {
            val bottomSheet = GenericErrorDrawerDialog.newInstance(
                title ?: "",
                message,
                GenericErrorDrawerDialog.State.ERROR
            )

            // Shown with the sheet's own tag.
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)

            bottomSheet
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)

            null
        }
    }

    /**
     * Does nothing while a loader is showing or the activity is finishing; each call builds a new
     * dialog that the user can cancel.
     */
    open fun showCancelableLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }

        // Showing a dialog on a finishing activity would fail, so the dialog is not created at
        // all.
        if (!isFinishing) {
            createCustomLoader(true)
            progressDialog?.show()
        }
    }

    /**
     * Like showCancelableLoading, but the dialog cannot be dismissed by the user.
     */
    open fun showLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }

        if (!isFinishing) {
            createCustomLoader(false)
            progressDialog?.show()
        }
    }

    /**
     * Builds the loader and stores it in progressDialog; it does not show it.
     */
    private fun createCustomLoader(isCancelable: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_dialog_progress)

        val progressView = dialog.findViewById<RelativeLayout>(R.id.dialog_progress_container)
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        val lottieAnimation = dialog.findViewById<AnimatedAssetView>(R.id.lottieView)
        // Limited resources get the plain ProgressBar and the compact width, otherwise the
        // animated view and the standard width.
        val w = if (hasLimitedResources) {
            progressBar?.visibility = View.VISIBLE
            lottieAnimation?.visibility = View.GONE

            resources.getDimensionPixelSize(R.dimen.generic_loader_compact_container)
        } else {
            progressBar?.visibility = View.GONE
            lottieAnimation?.visibility = View.VISIBLE

            resources.getDimensionPixelSize(R.dimen.generic_loader_width)
        }
        // Width comes from the branch above and height wraps the content; the window gets the
        // rounded background.
        dialog.window?.let {
            val h = ViewGroup.LayoutParams.WRAP_CONTENT

            it.setLayout(w, h)
            it.setBackgroundDrawableResource(R.drawable.background_color_main_radius_8dp)
        }

        dialog.setCancelable(isCancelable)
        // The accessibility announcement is only attached when the layout has the expected
        // container.
        if (progressView != null) {
            dialog.setOnShowListener(DialogInterface.OnShowListener { _: DialogInterface? -> AccessibilityEventHelper.sendAccessibilityEvent(dialog.context, R.string.generic_loading_accessibility) })
        }
        progressDialog = dialog
    }

    /**
     * Dismisses but keeps the reference, so the next show call builds a new dialog anyway because
     * this one no longer shows.
     */
    open fun dismissLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * only printed here.
     */
    private fun unregisterNetworkBroadcast() {
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Listens for the connectivity broadcast; handleNetworkState must have created the receiver
     * first.
     */
    private fun registerNetworkBroadcast() {
        registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    /**
     * The offline banner currently attached to the content frame, if any.
     */
    private var noNetworkView: View? = null

    /**
     * Detaches any earlier banner, then inflates a new one and adds it at the bottom of the
     * content frame above the screen's views.
     */
    private fun initNoNetworkView() {
        if (noNetworkView != null) {
            // Removing the old banner first keeps repeated offline broadcasts from stacking
            // banners.
            val parent: ViewParent? = noNetworkView!!.parent

            when(parent){
                is ViewGroup -> {
                    parent.removeView(noNetworkView)
                }
            }
        }

        // Nothing is added if the content frame is not a ViewGroup.
        val root = findViewById<View>(android.R.id.content) as? ViewGroup

        root?.apply {
            noNetworkView =
                layoutInflater.inflate(R.layout.layout_no_network, this, false)

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Full width and anchored to the bottom edge of the content frame.
            params.gravity = Gravity.BOTTOM

            noNetworkView?.let {
                it.layoutParams = params
                // Clickable so taps on the banner do not reach the views behind it.
                it.isClickable = true

                this.addView(it)
            }

            noNetworkView?.addShadowToViewGroup(
                R.dimen.generic_medium_horizontal_spacing,
                R.dimen.actionbar_overlay_elevation,
                AnchorPosition.TOP
            )
        }
    }

    /**
     * Called on each no-connection broadcast; it rebuilds the banner, slides it up and brings it
     * to the front.
     */
    private fun setNetworkView() {
        val root: View = findViewById(android.R.id.content) ?: return

        if (root is ViewGroup) {
            // Rebuilding on each call leaves exactly one banner attached.
            initNoNetworkView()

            // Display the view with a slide up animation
            noNetworkView?.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.slide_up
                )
            )
            noNetworkView?.bringToFront()
        }
    }

    /**
     * Starts the slide down animation and removes the banner from the content frame in the same
     * call.
     */
    private fun removeNetworkView() {
        val root: View = findViewById(android.R.id.content) ?: return

        if (root is ViewGroup) {
            noNetworkView?.let {
                it.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.slide_down
                    )
                )
                root.removeView(it)
            }
        }
    }

    /**
     * Simple alert titled with the app name and a single OK button that closes it.
     */
    open fun showMessageDialog(message: String?) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.app_name)
        dialog.setMessage(message)
        dialog.setNegativeButton(getString(android.R.string.ok)) { d, id -> d.dismiss() }
        dialog.show()
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    /**
     * Same as the string version, but the message comes from a resource id.
     */
    fun showMessageDialog(messageResId: Int) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.app_name)
        dialog.setMessage(messageResId)
        dialog.setNegativeButton(getString(android.R.string.ok)) { d, id -> d.dismiss() }
        dialog.show()
    }

    /**
     * Non-cancelable alert where each button is added only when its text id is not null, so
     * passing both as null shows no buttons.
     */
    fun showMessageDialog(
            messageResId: Int, yesTextId: Int?,
            yesListener: DialogInterface.OnClickListener?, noTextId: Int?,
            noListener: DialogInterface.OnClickListener?
    ) {
        val dialog = AlertDialog.Builder(this)
        dialog.setCancelable(false)
        dialog.setTitle(R.string.app_name)
        dialog.setMessage(messageResId)
        if (yesTextId != null) {
            dialog.setPositiveButton(yesTextId, yesListener)
        }
        if (noTextId != null) {
            dialog.setNegativeButton(noTextId, noListener)
        }
        dialog.show()
    }

    /**
     * Single-button variant of the above, also non-cancelable.
     */
    fun showMessageDialog(
            messageResId: Int, yesTextId: Int?,
            yesListener: DialogInterface.OnClickListener?
    ) {
        val dialog = AlertDialog.Builder(this)
        dialog.setCancelable(false)
        dialog.setTitle(R.string.app_name)
        dialog.setMessage(messageResId)
        if (yesTextId != null) {
            dialog.setPositiveButton(yesTextId, yesListener)
        }
        dialog.show()
    }

    /**
     * Short toast with the given text.
     */
    open fun showToastMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sets the toolbar home icon; a colorStyleableId of 0 keeps the icon untinted, any other value
     * tints it with that theme color.
     */
    override fun setUpIndicator(@DrawableRes iconId: Int, colorStyleableId: Int) {
        if (supportActionBar != null) {
            val homeIcon: Drawable? = ContextCompat.getDrawable(this, iconId)
            if (colorStyleableId != 0) {
                homeIcon!!.setColorFilter(
                        with(ThemeHelper) { getThemeColor(colorStyleableId) },
                        PorterDuff.Mode.SRC_ATOP
                )
            }

            supportActionBar?.setHomeAsUpIndicator(homeIcon)
        }
    }

    /**
     * Sets a fixed theme color; detaching the animator's listeners stops a running animation from
     * overwriting it.
     */
    override fun setBackground(attrId: Int) {
        if (actionBarAnimator != null) {
            actionBarAnimator!!.removeAllUpdateListeners()
        }

        if (supportActionBar != null) {
            val drawable = ColorDrawable(
                with(ThemeHelper) { getThemeColor(attrId) }
            )
            supportActionBar!!.setBackgroundDrawable(drawable)
        }
    }

    /**
     * Fades the toolbar background between two theme colors over 250 ms, replacing any earlier
     * animation's listeners first.
     */
    override fun animateBackground(startAttrId: Int, endAttrId: Int) {
        if (supportActionBar != null) {
            if (actionBarAnimator != null) {
                actionBarAnimator!!.removeAllUpdateListeners()
            }

            // ArgbEvaluator blends the colors channel by channel, so each frame gets an Int color.
            actionBarAnimator = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    with(ThemeHelper) { getThemeColor(startAttrId) },
                    with(ThemeHelper) { getThemeColor(endAttrId) }
            )

            if (actionBarAnimator != null) {
                actionBarAnimator!!.addUpdateListener { animation ->
                    val color = animation.animatedValue as Int
                    supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
                }
                actionBarAnimator!!.duration = 250
                actionBarAnimator!!.startDelay = 0
                actionBarAnimator!!.start()
            }
        }
    }

    /**
     * Sets title and subtitle together; a null subtitle is passed on to the action bar.
     */
    override fun setTexts(title: CharSequence?, subTitle: CharSequence?) {
        supportActionBar?.setTitle(title)
        supportActionBar?.setSubtitle(subTitle)
    }

    /**
     * Does nothing when there is no support action bar.
     */
    override fun setActionbarVisibility(isVisible: Boolean) {
        if (supportActionBar != null) {
            if (isVisible) {
                supportActionBar!!.show()
            } else {
                supportActionBar!!.hide()
            }
        }
    }

    /**
     * Sets the toolbar elevation to the default dimension or to zero.
     */
    override fun isElevated(shouldElevate: Boolean) {
        if (shouldElevate) {
            if (supportActionBar != null) {
                val elevation =
                    resources.getDimension(R.dimen.default_actionbar_elevation)
                supportActionBar!!.elevation = elevation
            }
        } else {
            if (supportActionBar != null) {
                supportActionBar!!.elevation = 0f
            }
        }
    }

    /**
     * Dismisses the sheet only if one was created.
     */
    fun dismissJalnetecExpiredFragment() {
        jalnetecExpiredBottomSheet?.onSafeDismiss()
    }

    /**
     * Only shop and checkout screens show this sheet; it is created once and not shown again while
     * already added.
     */
    fun openJalnetecExpiredFragment() {
        val isAppropriateActivity =
            this is ShopActivity || this is CheckoutActivity
        if (!isAppropriateActivity) {
            return
        }

        if (jalnetecExpiredBottomSheet?.isAdded == true) {
            return
        }

        if (jalnetecExpiredBottomSheet == null) {
            jalnetecExpiredBottomSheet = JalnetecExpiredBottomSheet.newInstance()
        }

        jalnetecExpiredBottomSheet?.show(supportFragmentManager, jalnetecExpiredBottomSheet?.tag)
    }

    fun hideKeyboard() {
        AppUtils.closeKeyboard(this)
    }

    fun showKeyboard(view: View) {
        AppUtils.openKeyboard(view)
    }

    /**
     * Uses the base context to get the telephony service; a missing service sends a null carrier.
     */
    private fun updateCarrier() {
        val telephonyManager = baseContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        ServiceAccessor.configurationUseCaseAccessor.setCarrier(telephonyManager?.networkOperatorName)
    }

    /**
     * Replaces all system UI flags with LAYOUT_FULLSCREEN alone, which also clears any light
     * status bar flag so the status bar text is drawn light.
     */
    fun setWhiteStatusBarTextColor() {
        val window: Window? = window
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        window?.decorView?.invalidate()
    }

    /**
     * Animations for leaving this screen; each case mirrors the matching enter case so going back
     * reverses the opening motion.
     */
    protected fun overrideExitActivityTransition(transitionType: TransitionType) {
        val slideInLeft =
            if (hasLimitedResources) R.anim.slide_in_left_old else R.anim.slide_in_left
        val slideOutLeft =
            if (hasLimitedResources) R.anim.slide_out_left_old else R.anim.slide_out_left
        // Example: RIGHT_TO_LEFT on exit slides the previous screen in from the left and this one
        // out to the right.
        when (transitionType) {
            TransitionType.RIGHT_TO_LEFT -> overridePendingTransition(
                slideInLeft,
                R.anim.slide_out_right
            )

            TransitionType.LEFT_TO_RIGHT -> overridePendingTransition(
                R.anim.slide_in_right,
                slideOutLeft
            )

            TransitionType.BOTTOM_TO_TOP -> overridePendingTransition(
                R.anim.slide_up,
                R.anim.slide_out_bottom
            )

            TransitionType.TOP_TO_BOTTOM -> overridePendingTransition(
                R.anim.slide_in_bottom,
                R.anim.slide_out_up
            )

            TransitionType.FADE -> overridePendingTransition(
                R.anim.transition_fade_in,
                R.anim.transition_fade_out
            )

            TransitionType.INSTANT -> overridePendingTransition(
                R.anim.transition_fade_in,
                R.anim.transition_fade_out
            )

            TransitionType.NONE -> overridePendingTransition(0, 0)
            else -> {}
        }
    }

    /**
     * Animations for entering this screen; limited resources swap the left slides for their _old
     * variants.
     */
    protected fun overrideEnterActivityTransition(transitionType: TransitionType) {
        val slideInLeft =
            if (hasLimitedResources) R.anim.slide_in_left_old else R.anim.slide_in_left
        val slideOutLeft =
            if (hasLimitedResources) R.anim.slide_out_left_old else R.anim.slide_out_left
        when (transitionType) {
            TransitionType.RIGHT_TO_LEFT -> overridePendingTransition(
                R.anim.slide_in_right,
                slideOutLeft
            )

            TransitionType.LEFT_TO_RIGHT -> overridePendingTransition(
                slideInLeft,
                R.anim.slide_out_right
            )

            TransitionType.BOTTOM_TO_TOP -> overridePendingTransition(
                R.anim.slide_in_bottom,
                R.anim.slide_out_up
            )

            TransitionType.TOP_TO_BOTTOM -> overridePendingTransition(
                R.anim.slide_up,
                R.anim.slide_out_bottom
            )

            TransitionType.FADE -> overridePendingTransition(
                R.anim.transition_fade_in,
                R.anim.transition_fade_out
            )

            TransitionType.NONE -> overridePendingTransition(0, 0)
            // Unlike FADE, INSTANT uses the instant out animation for the screen being covered.
            TransitionType.INSTANT -> overridePendingTransition(
                R.anim.transition_fade_in,
                R.anim.transition_instant_out
            )

            else -> {}
        }
    }

    /**
     * Adds or replaces the fragment in content_frame with animations picked from transitionType;
     * back stack entries are named by the final tag, which consumedForNoHistoryFragment reads.
     */
    @JvmOverloads
    open fun openFragment(
        fragment: Fragment,
        isReplacable: Boolean = false,
        shouldAddToBackstack: Boolean = true,
        shouldResetBackstack: Boolean = false,
        transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT,
        hasTransition: Boolean = false,
        tag: String? = null,
        removeLastFragment: Boolean = true
    ) {

        // Without a tag one is generated from the fragment, so entries always have a name.
        var finalTag: String? = tag
        if (finalTag == null) {
            finalTag = fragment.generateTag()
        }

        // No transaction is started once the activity is finishing.
        if (isFinishing) {
            return
        }

        // Pops every back stack entry before the new fragment goes in, when any exist.
        if (shouldResetBackstack) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }

        var ft = supportFragmentManager.beginTransaction()

        // Example: the first fragment on an empty stack with shouldAddToBackstack false and
        // hasTransition false appears with no animation; any other case uses transitionType.
        if (supportFragmentManager.backStackEntryCount == 0 && !shouldAddToBackstack && !hasTransition) {
            // first fragment without animation
            ft.setTransition(0)
            ft.setCustomAnimations(0, 0)
        } else {
            // getting animation based on the transition type
            val slideInLeft =
                if (hasLimitedResources) R.anim.slide_in_left_old else R.anim.slide_in_left
            val slideOutLeft =
                if (hasLimitedResources) R.anim.slide_out_left_old else R.anim.slide_out_left

            // The four values set enter, exit, pop enter and pop exit, so back navigation reverses
            // the opening motion.
            when (transitionType) {
                TransitionType.RIGHT_TO_LEFT -> ft.setCustomAnimations(
                    R.anim.slide_in_right,
                    slideOutLeft,
                    slideInLeft,
                    R.anim.slide_out_right
                )

                TransitionType.LEFT_TO_RIGHT -> ft.setCustomAnimations(
                    slideInLeft,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    slideOutLeft
                )

                TransitionType.TOP_TO_BOTTOM -> ft.setCustomAnimations(
                    R.anim.slide_up,
                    R.anim.slide_out_bottom,
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_up
                )

                TransitionType.BOTTOM_TO_TOP -> ft.setCustomAnimations(
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_up,
                    R.anim.slide_up,
                    R.anim.slide_out_bottom
                )

                TransitionType.FADE -> ft.setCustomAnimations(
                    R.anim.transition_fade_in,
                    R.anim.transition_fade_out
                )

                TransitionType.NONE -> {
                    // no transition
                    ft.setTransition(0)
                    ft.setCustomAnimations(0, 0)
                }

                // Only outgoing views animate, sliding out to the right, and incoming views appear
                // without motion.
                TransitionType.EXIT_ONLY -> ft.setCustomAnimations(
                    0,
                    R.anim.slide_out_right,
                    0,
                    R.anim.slide_out_right
                )

                TransitionType.OPEN -> ft.setTransition( 4097)
                else -> {}
            }
        }

        // Replacable mode adds the new fragment on top and keeps the previous one; otherwise the
        // previous fragment is replaced.
        if (isReplacable) {
            val previousFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            if (previousFragment != null) {
                ft.setReorderingAllowed(true)

                // if transition is not vertical
                val verticalTransition = listOf(
                    TransitionType.TOP_TO_BOTTOM,
                    TransitionType.BOTTOM_TO_TOP
                )

                // Vertical transitions, and calls with removeLastFragment false, skip the hide call
                // on the previous fragment.
                if (transitionType !in verticalTransition && removeLastFragment) {
                    ft.hide(previousFragment)
                }

                // The covered fragment's views are hidden from accessibility; the back stack
                // listener in onCreate restores this for the fragment that returns.
                previousFragment.view?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }

            ft.add(R.id.content_frame, fragment, finalTag)
        } else {
            ft.replace(R.id.content_frame, fragment, finalTag)
        }

        // The entry uses the same tag as the fragment, so popping by name can target it.
        if (shouldAddToBackstack) {
            ft.addToBackStack(finalTag)
        }

        // Committed asynchronously, so the fragment is not attached yet when this method returns.
        ft.commit()
    }

    /**
     * Event posted to EventBus for every permission result received by this activity.
     */
    class PermissionResult(val requestCode: Int, val permission: Array<out String?>, val grantResults: IntArray)

    /**
     * Turning on sets FLAG_SECURE, which keeps the window out of screenshots and screen
     * recordings, and may add touch filtering; turning off clears both.
     */
    internal fun setSensitiveContent(hide: Boolean) {
        if (hide) {
            Timber.d("Screen security enabled for ${this.javaClass.simpleName}")
            // Enable secure mode
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            obscureActivity()
        } else {
            Timber.d("Screen security disabled for ${this.javaClass.simpleName}")
            // Disable secure mode
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            removeActivityObscuring()
        }
    }

    /**
     * Touch filtering on the root view is only set below Android 12 (API level S).
     */
    private fun obscureActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Timber.d("Obscuring ${this.javaClass.simpleName}")

            findViewById<View>(android.R.id.content)?.rootView?.apply {
                filterTouchesWhenObscured = true
            }
        }
    }

    /**
     * Clears touch filtering on any platform level, but only when it is currently on.
     */
    private fun removeActivityObscuring() {
        val rootView = findViewById<View>(android.R.id.content)?.rootView

        if (rootView?.filterTouchesWhenObscured == true) {
            Timber.d("Removing ${this.javaClass.simpleName} obscuring")

            rootView.filterTouchesWhenObscured = false
        }
    }

}
