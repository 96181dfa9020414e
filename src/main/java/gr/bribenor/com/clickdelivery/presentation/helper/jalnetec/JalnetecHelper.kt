/*
 * Reacts, while bound to an activity, to a sticky expiration event that JalnetecManager posts on
 * the default EventBus. On that event it consumes the sticky copy and closes the listing and info
 * sheets. If a jalnetec was active, it asks for an address refresh. If the event is younger than
 * thirty minutes, it tells the shop or explore screen. bind registers and unbind unregisters, so
 * events arrive only between those calls. Subclasses reach the listing sheet through its fragment
 * tag.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.jalnetec

import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.helper.ActivityBoundHelper
import gr.bribenor.com.clickdelivery.presentation.helper.AccessibilityEventHelper
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info.JalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class JalnetecHelper : ActivityBoundHelper() {

    private var jalnetecInfoBottomSheet: JalnetecInfoBottomSheet? = null

    protected val jalnetecListingBottomSheet: JalnetecShopListBottomSheet?
        get() {
            // The lookup runs on every access. It yields null when no fragment has this tag, when
            // the fragment is of another type, or when there is no fragment manager.
            return (supportFragmentManager?.findFragmentByTag(JalnetecShopListBottomSheet::class.simpleName)) as? JalnetecShopListBottomSheet
        }

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        // A sticky subscriber receives any pending expiration event during register itself, so
        // super.bind runs first and the handler can already read activity.
        EventBus.getDefault().register(this)
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerFinishedEvent(event: JalnetecManager.ExpirationEvent?) {
        // Removing the sticky copy stops the same expiration from being delivered again at the
        // next registration, for example when another activity binds.
        EventBus.getDefault().removeStickyEvent(event)
        jalnetecListingBottomSheet?.onSafeDismiss()
        jalnetecInfoBottomSheet?.onSafeDismiss()
        if (event?.isHasActiveJalnetec == true) {
            // Posted sticky so that a subscriber which registers later still receives the refresh
            // request.
            EventBus.getDefault().postSticky(AddressRefreshState(false))
        }

        // Example: an event stamped 10 minutes ago gives 600,000 ms, below 1,800,000, so the
        // screen reacts. A null event or timestamp counts as 0, the difference is then the whole
        // epoch time, and nothing is shown.
        if (System.currentTimeMillis() - (event?.timestamp ?: 0L) < ACCEPTABLE_TIMEFRAME) {
            if (activity is ShopActivity) {
                // The shop screen shows the expired screen only if a jalnetec was active. The
                // explore screen always reacts.
                if (event?.isHasActiveJalnetec == true) {
                    (activity as ShopActivity).openJalnetecExpiredFragment()
                }
            } else if (activity is ExploreShopsActivity) {
                (activity as? ExploreShopsActivity)?.let {
                    it.jalnetecExpired()
                    AccessibilityEventHelper.sendAccessibilityEvent(
                        it,
                        StringResourceIds.jalnetec_expired_title
                    )
                }
            }
        }
    }

    companion object {
        /**
         * 30 × 60,000 = 1,800,000 ms, compared against millisecond differences from
         * currentTimeMillis.
         */
        private const val ACCEPTABLE_TIMEFRAME = 30 * 60_000 // 30 min
    }
}
