/*
 * Shows the screen that follows an order for one order id. It reads the id, origin and
 * item-replacement flag from the launching intent and first shows the accepted-order fragment,
 * which it swaps for the cancelled-order fragment when told the order was cancelled. The hosted
 * fragments call back into it: exit buttons go through the presenter, which resets the order
 * session and then calls dismiss, and dismiss goes through back handling. Back handling follows a
 * BackState that the fragments set. The creation time and the "accepted shown" flag survive
 * recreation, and on resume a screen older than the configured hours limit sends the user to the
 * shop list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import com.bribenor.domain.model.order.status.DomainOrderStatus
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ThankYouBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.cancelled.CancelledOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrder
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import injection.InjectableContext
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.order.view.LauncherFragment2
import app.analytics.PerformanceScreenProvider
import app.screens.PerformanceScreen
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import transition.TransitionType

@AndroidEntryPoint
class ThankYouActivity :
    Hilt_ThankYouActivity<ThankYouBinding, ThankYouView, ThankYouInteractorImpl, ThankYouPresenter>(),
    ThankYouView,
    InjectableContext,
    CancelledOrderFragment.Callbacks,
    AcceptedOrderFragment.Callbacks,
    UserOrderFragment.Callbacks,
    PerformanceScreenProvider {

    companion object {
        const val ORDER_TRACKING_HEIGHT_PERCENT = 0.7f

        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_IS_FOR_ITEM_REPLACEMENT = "key_is_for_item_replacement"
        private const val KEY_HAS_SHOWN_ACCEPTED_ORDER = "key_has_shown_accepted_order"
        private const val KEY_ORIGIN = "key_origin"
        private const val KEY_CREATION_TIMESTAMP = "key_creation_timestamp"

        /**
         * Only the order id, origin and replacement flag travel in the intent; the creation time
         * and the shown flag come from saved state in init.
         */
        fun newIntent(
            packageContext: Context,
            orderId: Long,
            origin: String?,
            isForItemReplacement: Boolean = false
        ): Intent {
            return Intent(packageContext, ThankYouActivity::class.java).apply {
                putExtra(KEY_ORDER_ID, orderId)
                putExtra(KEY_ORIGIN, origin)
                putExtra(KEY_IS_FOR_ITEM_REPLACEMENT, isForItemReplacement)
            }
        }
    }

    /**
     * LAUNCHER sends back to the shop list when the content frame holds LauncherFragment2, DEFAULT
     * uses normal back, and NONE ignores back.
     */
    @Parcelize
    enum class BackState : Parcelable {
        LAUNCHER, DEFAULT, NONE
    }

    /**
     * A negative id makes init dismiss the screen instead of showing an order.
     */
    private var orderId = -1L
    private var flowOrigin: String? = null
    private var isForItemReplacement = false
    private var hasShownAcceptedOrderBefore = false
    private var backState = BackState.DEFAULT

    /**
     * Replaced in init, either by the saved value or by the current time, so the age check in
     * onResume counts from the first creation.
     */
    private var onCreateTimestamp = System.currentTimeMillis()

    @Inject
    lateinit var performanceTracker: TraceHandler

    override fun inflate(layoutInflater: LayoutInflater) = ThankYouBinding.inflate(layoutInflater)

    override val performanceScreen: PerformanceScreen get() = super<PerformanceScreenProvider>.performanceScreen

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(savedInstanceState)
    }

    /**
     * setIntent makes init read the new extras; passing null resets the shown flag and restarts
     * the age timer, while flowOrigin keeps its first non-null value.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        init(null)
    }

    override fun onResume() {
        super.onResume()
        // The limit is converted from hours to milliseconds, for example 2 hours gives 2 * 60 * 60
        // * 1000 = 7,200,000 ms; past that, the screen goes to the shop list.
        if (System.currentTimeMillis() - onCreateTimestamp > RemoteConfigFlags.instance.getThankYouHoursLimit() * 60 * 60 * 1000) {
            goToLauncher()
        }
    }

    /**
     * Saving the timestamp keeps the age check from restarting when the activity is recreated, for
     * example on rotation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            putLong(KEY_CREATION_TIMESTAMP, onCreateTimestamp)
            putBoolean(KEY_HAS_SHOWN_ACCEPTED_ORDER, hasShownAcceptedOrderBefore)
        }
        super.onSaveInstanceState(outState)
    }

    private fun init(savedInstanceState: Bundle?) {
        orderId = this.intent.extras?.getLong(KEY_ORDER_ID) ?: -1
        // The origin is read only once, so a later intent cannot replace it.
        if (flowOrigin == null) {
            flowOrigin = this.intent.extras?.getString(KEY_ORIGIN)
        }
        // Without saved state (a fresh launch or a new intent), the flag starts as false.
        hasShownAcceptedOrderBefore = savedInstanceState?.getBoolean(KEY_HAS_SHOWN_ACCEPTED_ORDER)
            ?: false
        isForItemReplacement = this.intent.extras?.getBoolean(KEY_IS_FOR_ITEM_REPLACEMENT) ?: false
        onCreateTimestamp = savedInstanceState
            ?.getLong(KEY_CREATION_TIMESTAMP)
            ?: System.currentTimeMillis()
        // presenter.dismiss resets the order session and then calls dismiss, which is back
        // handling.
        if (orderId < 0) {
            // No valid order id was passed in the intent
            presenter?.dismiss()
            return
        }
        goToAcceptedScreen()
    }

    private fun goToAcceptedScreen() {
        performanceTracker.startTrace(arrayOf<TraceEvent>(TraceEvent.ThankYouLoadedEvent), "order_processing")
        // The third argument is true only while no terminal status has been recorded. Resetting
        // the backstack without adding to it makes this fragment replace whatever was shown,
        // including a cancelled screen from an earlier intent.
        openFragment(
            AcceptedOrderFragment.newInstance(orderId, flowOrigin, !hasShownAcceptedOrderBefore, isForItemReplacement),
            shouldAddToBackstack = false,
            transitionType = TransitionType.FADE,
            shouldResetBackstack = true
        )
    }

    private fun goToLauncher() {
        performanceTracker.startTrace(arrayOf<TraceEvent>(TraceEvent.HomeLoadedEvent), "order_confirmation")
        val launcherIntent = Intent(this, ExploreShopsActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing shop-list instance and removes the
            // activities above it, and finish also removes this screen.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(launcherIntent)
        finish()
    }

    /**
     * This goes through onBackPressed, so with BackState.NONE it does nothing.
     */
    override fun dismiss() {
        onBackPressed()
    }

    /**
     * This is forwarded only to an attached accepted-order fragment, so it has no effect while the
     * cancelled screen is shown.
     */
    fun refresh() {
        supportFragmentManager
            .fragments
            .filterIsInstance<AcceptedOrderFragment>()
            .firstOrNull { it.isAdded }
            ?.refresh()
    }

    /**
     * The cancel button, the toolbar back and the accepted button all dismiss through the
     * presenter, so the order session is reset before leaving.
     */
    override fun onCancelledOrderButtonPressed() {
        presenter?.dismiss()
    }

    override fun onAcceptedOrderToolbarBackPressed() {
        presenter?.dismiss()
    }

    override fun onShopClicked(shopId: Long, name: String) {
        // This calls the default body declared in UserOrderFragment.Callbacks.
        super<UserOrderFragment.Callbacks>.onShopClicked(shopId, name)
    }

    override fun onAcceptedOrderButtonClicked() {
        presenter?.dismiss()
    }

    /**
     * The cancelled fragment replaces the accepted one, and the backstack is cleared so back does
     * not return to it.
     */
    override fun onCancelledOrder(viewOrder: ViewOrder) {
        openFragment(
            CancelledOrderFragment.newInstance(viewOrder),
            shouldAddToBackstack = false,
            transitionType = TransitionType.FADE,
            shouldResetBackstack = true
        )
    }

    override fun updateBackState(backState: BackState) {
        this.backState = backState
    }

    /**
     * After a terminal status, a recreated screen passes false as the accepted fragment's third
     * argument.
     */
    override fun updateOrderStatus(orderStatus: DomainOrderStatus) {
        if (orderStatus is DomainOrderStatus.TerminalStatus) {
            hasShownAcceptedOrderBefore = true
        }
    }

    override fun onUserOrderRating(info: ReviewInfo) {
        super<UserOrderFragment.Callbacks>.onUserOrderRating(info)
    }

    override fun onBackPressed() {
        when (backState) {
            BackState.LAUNCHER -> {
                // With LAUNCHER, the check uses whichever fragment currently fills the content
                // frame.
                val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (fragment is LauncherFragment2) {
                    goToLauncher()
                } else {
                    super.onBackPressed()
                }
            }
            BackState.DEFAULT -> super.onBackPressed()
            else -> Unit
        }
    }

    override fun showErrorDialog() {
        // Dismissing the error sheet in any state calls dismiss directly, which is back handling
        // without the session reset that presenter.dismiss does.
        openErrorBottomSheet(
            resources.getString(R.string.failure),
            resources.getString(R.string.generic_error)
        )?.setBottomSheetDismissListener(object : BaseBottomSheet.OnBottomSheetDismissListener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                dismiss()
            }
        })
    }

    override fun openMap(latitude: Double, longitude: Double, label: String) {
        openMapsNavigation(latitude, longitude, label)
    }

    /**
     * A null model or address falls back to coordinates 0.0, 0.0 and an empty label.
     */
    override fun onTakeAwayAddressClicked(model: ShopMapModel?) {
        openMapsNavigation(
            model?.address?.latitude ?: 0.0,
            model?.address?.longitude ?: 0.0,
            model?.name.orEmpty()
        )
    }
}
