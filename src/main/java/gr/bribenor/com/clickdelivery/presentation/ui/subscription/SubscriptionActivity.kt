/*
 * Hosts the subscription flow screens and routes callbacks between them, the presenter and the
 * event bus. onCreate reads the SubscriptionType extra and picks the entry screen: a status
 * fragment, a presenter-driven plan selection screen, or a status bottom sheet whose dismissal
 * finishes the activity. Child screens report back through the listener interfaces. The activity
 * passes each event on to whichever of the plan selection fragment, the status view or the
 * presenter is present, looking them up in the fragment manager each time instead of holding
 * references. Results reach the caller through setResult plus a launcher-refresh cache flag, and
 * credit card deletions arrive as sticky EventBus events only between onStart and onStop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import app.activityresult.ActivityResultCallback
import app.binding.ActivitySubscriptionBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.component.SubscriptionComponent
import com.bribenor.domain.model.payments.DomainCreditCard
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.SimpleWebViewFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponCallback
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.ScaActivity
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusListener
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.screen.SubscriptionStatusView
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment
import gr.bribenor.com.clickdelivery.utils.extensions.applyFixForTranslucentOrientationOreoBug
import interactor.Interactor
import javax.inject.Inject
import app.navigation.CommandsContextWrapper
import app.navigation.ScreenMode
import app.navigation.TriggerCommand
import app.navigation.Action2 as UiAction
import app.payments.DeleteCreditCartEvent as DeleteCreditCardEvent
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import transition.TransitionType

/**
 * Implements the view interface and every child-screen callback, so child screens reach each other
 * and the presenter only through this activity.
 */
class SubscriptionActivity :
    Hilt_SubscriptionActivity<ActivitySubscriptionBinding, SubscriptionView, Interactor, @JvmSuppressWildcards SubscriptionPresenter>(),
    SubscriptionView, SubscriptionStatusListener,
    SubscriptionSuccessFragment.SubscriptionSuccessCallbacks,
    SubscriptionCancelConfirmationComposeFragment.SubscriptionCancelConfirmationListener,
    SubscriptionCancelSubmitComposeFragment.SubscriptionCanceledListener,
    SubscriptionCancelSuccessComposeFragment.Callbacks,
    SubscriptionPlanSelectionComposeFragment.Callbacks,
    GenericInfoBottomSheet.Listener,
    CouponCallback {

    /**
     * Registered in onStart and unregistered in onStop, so sticky events posted while the activity
     * is stopped are delivered at the next start.
     */
    @Inject
    lateinit var eventBus: EventBus

    /**
     * Defaults to RIGHT_TO_LEFT, and only this class can write it; onCreate replaces it before
     * super.onCreate runs, for example with NONE for any mode other than SUBSCRIPTION.
     */
    override var transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT
        private set

    companion object {
        const val REQUEST_SUBSCRIPTION: Int = 1
        private const val EXTRA_EVENT_ORIGIN = "extra_event_origin"
        const val EXTRA_SUBSCRIPTION_REJECT = "extra_subscription_reject"
        const val EXTRA_SHOULD_REFRESH = "extra_should_refresh"
        const val EXTRA_MODE = "extra_mode"
        /**
         * Milliseconds the re-enrolment bottom sheet waits before it is shown; other bottom-sheet
         * modes use 0.
         */
        private const val RE_ENROLMENT_DELAY: Long = 200L

        /**
         * Builds the start intent; mode is stored as a Serializable extra that onCreate reads
         * back, and a null eventOrigin is stored as is and handed on to the first screen.
         */
        fun getIntent(packageContext: Context, mode: SubscriptionType, eventOrigin: String?) =
            Intent(packageContext, SubscriptionActivity::class.java).apply {
                putExtra(EXTRA_MODE, mode)
                putExtra(EXTRA_EVENT_ORIGIN, eventOrigin)
            }
    }

    override fun inflate(layoutInflater: LayoutInflater): ActivitySubscriptionBinding =
        ActivitySubscriptionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing or non-SubscriptionType extra falls back to SUBSCRIPTION; apply returns the
        // enum unchanged, so its block only records a non-fatal report to Crashlytics alongside
        // the fallback.
        val mode = intent.getSerializableExtra(EXTRA_MODE) as? SubscriptionType
            ?: SubscriptionType.SUBSCRIPTION.apply {
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable("SubscriptionActivity create -> subscription mode extra is null"))
            }
        val eventOrigin = intent.getStringExtra(EXTRA_EVENT_ORIGIN)
        // Transition type and the orientation workaround are applied before super.onCreate, so
        // anything reading them during base creation sees the values for this mode.
        overrideTransitionType(mode)
        applyFixForTranslucentOrientationOreoBug()
        super.onCreate(savedInstanceState)
        // Screens are opened only on first creation, since the fragment manager restores added
        // fragments and dialogs after recreation; plan management is the exception and asks the
        // presenter again on every creation.
        if (savedInstanceState == null) {
            when (mode) {
                SubscriptionType.SUBSCRIPTION -> openSubscriptionStatusFragment(mode, eventOrigin)
                SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT -> {
                    presenter?.initSubscriptionPlansScreen(eventOrigin)
                }
                else -> openSubscriptionStatusBottomSheet(mode, eventOrigin)
            }
        } else {
            if (mode == SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT) {
                presenter?.initSubscriptionPlansScreen(eventOrigin)
            }
        }
    }

    /**
     * Looks the sheet up by the simpleName tag it was shown with in openCouponBottomSheet; returns
     * null when it is not currently added.
     */
    private fun getCouponBottomSheet(): CouponBottomSheet? =
        supportFragmentManager.findFragmentByTag(CouponBottomSheet::class.simpleName) as? CouponBottomSheet

    private fun getGenericErrorDrawerDialog(): GenericErrorDrawerDialog? =
        supportFragmentManager.findFragmentByTag(GenericErrorDrawerDialog::class.simpleName) as? GenericErrorDrawerDialog

    private fun getGenericInfoBottomSheet(): GenericInfoBottomSheet? =
        supportFragmentManager.findFragmentByTag(GenericInfoBottomSheet::class.simpleName) as? GenericInfoBottomSheet

    /**
     * Plan selection and status views are found by type, taking the first match; every caller uses
     * a safe call, so events that arrive when no such screen is present are dropped.
     */
    private fun getPlanSelectionFragment(): SubscriptionPlanSelectionComposeFragment? =
        supportFragmentManager.fragments.filterIsInstance<SubscriptionPlanSelectionComposeFragment>().firstOrNull()

    private fun getStatusFragment(): SubscriptionStatusView? =
        supportFragmentManager.fragments.filterIsInstance<SubscriptionStatusView>().firstOrNull()

    /**
     * Marks the flow as changed: the caller gets RESULT_OK with EXTRA_SHOULD_REFRESH true, and the
     * launcher refresh flag is set in DeliveryCache. Repeating it only rewrites the same values,
     * and the result reaches the caller only when this activity finishes.
     */
    private fun handleActivityResult() {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(EXTRA_SHOULD_REFRESH, true) })
        DeliveryCache.set(
            DeliveryCache.CacheKey.SHOULD_REFRESH_LAUNCHER, true
        )
    }

    private fun openSubscriptionStatusBottomSheet(
        type: SubscriptionType,
        eventOrigin: String?
    ) {
        // Example: SUBSCRIPTION_RE_ENROLMENT waits 200 ms. Any other mode routed here posts with 0
        // ms, which still runs after the current main-thread message and so after onCreate
        // returns.
        val delay = if (type == SubscriptionType.SUBSCRIPTION_RE_ENROLMENT) RE_ENROLMENT_DELAY else 0L
        Handler(Looper.getMainLooper()).postDelayed({
            SubscriptionStatusBottomSheet.newInstance(
                type, eventOrigin
            ).apply {
                    // In these modes the bottom sheet is the whole screen, so dismissing it closes
                    // the activity.
                    setOnDismissed {
                        finish()
                    }
                }.show(supportFragmentManager, SubscriptionStatusBottomSheet::class.simpleName)
        }, delay)
    }

    private fun openSubscriptionStatusFragment(
        type: SubscriptionType,
        eventOrigin: String?
    ) {
        // The status fragment is added to the back stack without clearing it, enters from the
        // bottom, and is tagged by class name.
        openFragment(
            SubscriptionStatusFragment.newInstance(
                type, eventOrigin
            ), shouldAddToBackstack = true, shouldResetBackstack = false, transitionType = TransitionType.BOTTOM_TO_TOP,
            tag = SubscriptionStatusFragment::class.simpleName
        )
    }

    private fun overrideTransitionType(
        type: SubscriptionType
    ) {
        transitionType = if (type == SubscriptionType.SUBSCRIPTION) {
            TransitionType.RIGHT_TO_LEFT
        } else {
            TransitionType.NONE
        }
    }

    /**
     * Hands the link to SplashActivity as intent data instead of resolving it here; this activity
     * is not finished.
     */
    private fun startSplashActivityAndHandleDeepLink(uri: Uri) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.data = uri
        startActivity(intent)
    }

    fun cancelSubscription() {
        // Public and not part of the implemented interfaces; cancellation runs in the status view
        // and does nothing when none is shown.
        getStatusFragment()?.cancelSubscription()
    }

    override fun createSubscription(withCreditCard: Boolean) {
        getPlanSelectionFragment()?.createSubscription(withCreditCard)
    }

    override fun dismissGenericInfoBottomSheet() {
        getGenericInfoBottomSheet()?.onSafeDismiss()
    }

    override fun finishSubscription() {
        // Takes the same path as the success button, so the caller check in onSuccessCtaClicked
        // applies here too.
        onSuccessCtaClicked()
    }

    /**
     * Records the refresh result, then brings up ExploreShopsActivity. FLAG_ACTIVITY_SINGLE_TOP
     * reuses that activity only when it is already on top, and this activity is not finished here.
     */
    override fun onBackToHomeClicked() {
        handleActivityResult()
        val intent = Intent(this@SubscriptionActivity, ExploreShopsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    override fun onCouponValidateError() {
        getPlanSelectionFragment()?.onCouponError()
    }

    /**
     * A valid coupon closes the coupon sheet and is passed to each consumer present: the status
     * view refresh, the presenter and the plan selection fragment.
     */
    override fun onCouponValidateSuccess(couponCode: String?) {
        getCouponBottomSheet()?.onSafeDismiss()
        getStatusFragment()?.refresh(couponCode)
        presenter?.onSubscriptionPlansCouponUpdate(couponCode)
        getPlanSelectionFragment()?.setCoupon(couponCode)
    }

    /**
     * Sticky subscriber: the event is removed first so the next register in onStart does not
     * deliver the same deletion again, then the deleted card is handed to plan selection.
     */
    @Subscribe(sticky = true)
    fun onDeleteCreditCartEvent(event: DeleteCreditCardEvent) {
        eventBus.removeStickyEvent(event.javaClass)
        getPlanSelectionFragment()?.onCreditCardDeleted(event.creditCard)
    }

    /**
     * Clearing the coupon follows the same steps as onCouponValidateSuccess, but the presenter
     * receives null and the plan selection fragment receives an empty string.
     */
    override fun onEmptyCouponSubmitted() {
        getCouponBottomSheet()?.onSafeDismiss()
        getStatusFragment()?.refresh()
        presenter?.onSubscriptionPlansCouponUpdate(null)
        getPlanSelectionFragment()?.setCoupon("")
    }

    override fun onGenericInfoBottomSheetButtonActionListener(action: Action) {
        presenter?.onErrorScaResult(action)
    }

    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    override fun onSubscriptionCancelConfirmed() {
        getStatusFragment()?.onSubscriptionCancelConfirmed()
    }

    /**
     * When plan selection is shown, back is pressed first to leave it; the status view is then
     * told of the cancellation whether or not plan selection was there.
     */
    override fun onSubscriptionCanceled() {
        getPlanSelectionFragment()?.also {
            onBackPressed()
        }
        getStatusFragment()?.onSubscriptionCancelled()
    }

    /**
     * Subscriptions started from plan selection are completed through the presenter; otherwise the
     * status view shows the created subscription.
     */
    override fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo, fromPlanSelection: Boolean) {
        if(fromPlanSelection) {
            presenter?.handleSubscriptionSuccess()
        }
        else {
            getStatusFragment()?.onSubscriptionCreated(subscriptionInfo)
        }
    }

    /**
     * Sets RESULT_CANCELED with EXTRA_SUBSCRIPTION_REJECT. onBackPressed may pop a back-stack
     * entry instead of finishing, and the result is delivered only once the activity finishes.
     */
    override fun onSubscriptionReject() {
        setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra(EXTRA_SUBSCRIPTION_REJECT, true) })
        onBackPressed()
    }

    override fun onSuccessCtaClicked() {
        // callingActivity is non-null only when this activity was started for a result. When that
        // caller is UserAccountActivity the user goes to the shops screen; otherwise the caller
        // gets the refresh result and this activity finishes.
        if (callingActivity?.className == UserAccountActivity::class.qualifiedName) {
            onBackToHomeClicked()
        } else {
            handleActivityResult()
            finish()
        }
    }

    override fun openCouponBottomSheet(couponCode: String) {
        // Opens a new coupon sheet with an empty list and a null third argument, tagged so that
        // getCouponBottomSheet can find and close it later.
        CouponBottomSheet.newInstance(couponCode, ArrayList(), null).show(
            supportFragmentManager, CouponBottomSheet::class.simpleName
        )
    }

    override fun openDeepLink(uri: Uri) {
        startSplashActivityAndHandleDeepLink(uri)
    }

    override fun openGenericErrorBottomSheet(data: ErrorData?) {
        // With data, any info sheet already showing is asked to dismiss before the new one is
        // shown under the same tag; null data falls back to the generic error sheet.
        data?.also {
            getGenericInfoBottomSheet()?.onSafeDismiss()
            GenericInfoBottomSheet.newInstance(it).show(
                supportFragmentManager, GenericInfoBottomSheet::class.simpleName
            )
        } ?: run {
            showErrorBottomSheet(null)
        }
    }

    fun openPlanManagement(eventOrigin: String?) {
        getStatusFragment()?.startPlanSelection(eventOrigin)
    }

    override fun openPlanSelectionBottomSheet(
        plans: List<SubscriptionComponent.Plan>,
        status: SubscriptionComponent.SubscriptionStatus,
        tracking: SubscriptionComponent.Tracking,
        title: String,
        subtitle: String,
        eventOrigin: String?,
        mode: SubscriptionType
    ) {
        // Plan selection is opened with no back-stack entry, unlike the status fragment, and
        // tagged by class name; getPlanSelectionFragment finds it by type.
        openFragment(
            SubscriptionPlanSelectionComposeFragment.newInstance(
                plans = plans,
                status = status,
                tracking = tracking,
                title = title,
                subtitle = subtitle,
                eventOrigin = eventOrigin,
                subscriptionMode = mode
            ), shouldAddToBackstack = false, shouldResetBackstack = false, transitionType = TransitionType.BOTTOM_TO_TOP,
            tag = SubscriptionPlanSelectionComposeFragment::class.simpleName
        )
    }

    override fun openScaWebViewFragment(webUrl: String) {
        // The SCA page URL is passed to ScaActivity under the extra_sca key; the callback below
        // handles the result using CheckoutActivity's request code.
        val extraBundle = Bundle(2).apply {
            putString("extra_sca", webUrl)
        }
        val newIntent = Intent(this, ScaActivity::class.java)
        newIntent.putExtras(extraBundle)
        activityResultDelegate.startActivityForResult(
            newIntent,
            object : ActivityResultCallback {
                override fun getRequestCode(): Int = CheckoutActivity.REQUEST_OPEN_SCA
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    // Only RESULT_OK is handled, and any other result code is ignored. Missing
                    // extras default to ScaWebResultType.ERROR, null error data and an empty event
                    // type before the presenter decides what follows.
                    if (resultCode == Activity.RESULT_OK) {
                        val result = data?.getParcelableExtra<ScaWebResultType>(
                            "result_data_sca_type") ?: ScaWebResultType.ERROR
                        val resultData = data?.getParcelableExtra<ErrorData>(
                            "result_data_sca_data")
                        val eventType = data?.getStringExtra("result_data_sca_event_type")
                            ?: ""
                        presenter?.handleScaWebViewClientResult(result, resultData, eventType)
                    }
                }
            }
        )
    }

    override fun openSimpleWebView(title: String?, subtitle: String?) {
        openFragment(
            SimpleWebViewFragment.newInstance(title, subtitle), shouldAddToBackstack = true
        )
    }

    /**
     * Always records the refresh result; when no status view is found, or its refresh yields null,
     * the flow finishes as if the success button had been pressed.
     */
    override fun refresh() {
        handleActivityResult()
        getStatusFragment()?.refresh() ?: finishSubscription()
    }

    fun selectCreditCard(card: DomainCreditCard?) {
        // A pending card deletion is discarded before the new card is selected, so it is not
        // delivered after this selection.
        eventBus.removeStickyEvent(DeleteCreditCardEvent::class.java)
        getPlanSelectionFragment()?.selectCreditCard(card)
    }

    override fun selectPaymentMethod() {
        // Asks the navigation command layer to start credit card selection in SUBSCRIPTION screen
        // mode, with no other command context.
        val policy = TriggerCommand(null, null, UiAction.StartCreditCardSelection(ScreenMode.SUBSCRIPTION.value))

        executeCommands(CommandsContextWrapper(null, listOf(policy)))
    }

    override fun showErrorBottomSheet(title: String?, subtitle: String?) {
        // A null title and a null subtitle each fall back to R.string.generic_error, so both lines
        // can show the same text.
        try {
            val genericErrorDrawerDialog =
                GenericErrorDrawerDialog.newInstance(
                    title ?: resources.getString(R.string.generic_error),
                    subtitle ?: resources.getString(R.string.generic_error)
                )
            genericErrorDrawerDialog.show(supportFragmentManager, genericErrorDrawerDialog::class.simpleName)
            genericErrorDrawerDialog.setBottomSheetDismissListener(
                object :
                    BaseBottomSheet.OnBottomSheetDismissListener {
                    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                        // Do Nothing
                    }
                })
        } catch (exception: IllegalStateException) {
            // show throws IllegalStateException when it is called after the activity state has
            // been saved; in that case a dialog already added under the same tag is dismissed
            // allowing state loss.
            getGenericErrorDrawerDialog()?.dismissAllowingStateLoss()
        }
    }

    override fun updatePlans(plans: List<SubscriptionComponent.Plan>) {
        // Refreshed plans go only to plan selection and are dropped when that screen is not shown.
        getPlanSelectionFragment()?.updatePlans(plans)
    }
}
