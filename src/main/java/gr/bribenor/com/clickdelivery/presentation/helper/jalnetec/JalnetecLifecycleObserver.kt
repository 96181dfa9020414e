/*
 * Adds lifecycle handling to the EventBus helper. While the bound activity is resumed, it
 * subscribes to JalnetecManager's launcher-state stream, and on pause it drops that subscription.
 * States NONE and ACCEPTED restart the countdown from the current jalnetec's remaining time, and
 * other states dismiss the listing sheet with ACCEPT. Offer-selected events post a tracking event
 * and open the offer's shop, and openJalnetec restarts the timer and shows the shop-list sheet.
 * activity and the fragment manager come from the bound activity, so bind must precede these
 * calls.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.jalnetec

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer
import app.jalnetec.event.JalnetecOfferSelectedEvent
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2 as ListenableBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressEvent
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.di2.ServiceAccessor
import timber.log.Timber
import app.tracing.TraceEvent

/**
 * Ties the jalnetec observation to the bound activity's resume and pause, and opens jalnetec sheets
 * and shops.
 */
class JalnetecLifecycleObserver : JalnetecHelper(), LifecycleObserver {

    /**
     * Null means no active subscription and non-null means one is live. startObservingJalnetec
     * uses this as its guard, and clearCompositeDisposable resets it.
     */
    private var compositeDisposable: CompositeDisposable? = null

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        activity?.lifecycle?.addObserver(this@JalnetecLifecycleObserver)
        // addObserver already replays events up to the current state, ON_RESUME included. The null
        // check in startObservingJalnetec keeps this call from subscribing twice.
        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            startObservingJalnetec()
        }
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)

        // Removing the observer does not itself deliver ON_PAUSE, so the subscription is only
        // cleared here if the activity was paused first.
        activity?.lifecycle?.removeObserver(this@JalnetecLifecycleObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        clearCompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        startObservingJalnetec()
    }

    /**
     * After dispose, a CompositeDisposable immediately disposes anything added to it. Nulling the
     * field lets the next resume build a fresh container instead of reusing the dead one.
     */
    private fun clearCompositeDisposable() {
        compositeDisposable?.let {
            it.clear()
            it.dispose()
        }

        compositeDisposable = null
    }

    private fun startObservingJalnetec() {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable().apply {
                // No scheduler is applied here, so onNext runs on whatever thread the manager's
                // observable emits on.
                JalnetecManager.getInstance().refreshLauncherObservable.subscribeBy(
                    onError = {
                        Timber.e(it)
                    },
                    onNext = { state ->
                        Timber.d("JALNETEC > startObservingJalnetec() > state > $state")
                        when (state) {
                            // These states restart the timer from the jalnetec's remaining time.
                            // Without a current jalnetec, nothing happens.
                            JalnetecManager.LauncherState.NONE, JalnetecManager.LauncherState.ACCEPTED -> {
                                val jalnetecManager = JalnetecManager.getInstance()
                                // Without a current jalnetec the timer is left untouched.
                                jalnetecManager.jalnetec?.let { jalnetec ->
                                    jalnetecManager.startTimer(jalnetec.remainingTime)
                                }
                            }
                            else -> {
                                jalnetecListingBottomSheet?.let {
                                    // The sheet is dismissed only if it is attached, and a sheet
                                    // that was found but not added is left alone.
                                    if (it.isAdded)
                                        it.onSafeDismiss(
                                            BottomSheetDismissState.ACCEPT
                                        )
                                }
                            }
                        }
                    })
                    .addTo(this)
            }
        }
    }

    /**
     * Received through the EventBus registration made in JalnetecHelper.bind. A null offer does
     * nothing. An offer without a restaurant is still tracked but opens nothing.
     */
    @Subscribe
    fun onJalnetecOfferSelectedEvent(event: JalnetecOfferSelectedEvent) {
        event.jalnetecOffer?.let {
            val jalnetecManager = JalnetecManager.getInstance()
            // Tracking is posted before navigation with origin "shop_list". It carries the
            // manager's current jalnetec, which may be null, and the cart's selected address.
            EventBus.getDefault().post(
                JalnetecOfferAddressEvent(
                    jalnetecManager.jalnetec,
                    it,
                    CartManager.getInstance().selectedAddress,
                    "shop_list"
                )
            )
            it.restaurant?.let { restaurant ->
                openJalnetecRestaurant(
                    restaurant,
                    event.eventOrigin
                )
            }
        }
    }

    fun openJalnetec(jalnetec: Jalnetec, origin: String?) {
        // The countdown is restarted from this jalnetec's remaining time before the sheet appears.
        JalnetecManager.getInstance().startTimer(jalnetec.remainingTime)
        openJalnetecShopListBottomSheet(jalnetec, origin)
    }

    private fun openJalnetecRestaurant(restaurant: JalnetecOffer.Restaurant, origin: String?) {
        openRestaurant(
            options = ShopOptions(restaurantId = restaurant.id, autoAcceptAvailableJalnetecOffer = true).apply {
                this.shopType = restaurant.shopType
                this.eventOrigin = origin
            }
        )
    }

    private fun openJalnetecShopListBottomSheet(
        jalnetec: Jalnetec?,
        origin: String?
    ) {
        (activity as? BaseActivity<*>)?.dismissJalnetecExpiredFragment()
        jalnetecListingBottomSheet?.dismissAllowingStateLoss()
        // A null jalnetec still performs the dismissals above but posts nothing and shows no
        // sheet.
        jalnetec?.let {
            EventBus.getDefault()
                .post(
                    JalnetecAddressEvent(
                        jalnetec,
                        CartManager.getInstance().selectedAddress,
                        null,
                        origin
                    )
                )

            // Without a fragment manager the tracking event is still posted, but no sheet is
            // shown.
            supportFragmentManager?.let { fm ->
                JalnetecShopListBottomSheet.newInstance(jalnetec, origin).apply {
                    setBottomSheetListener(object : ListenableBottomSheet.BottomSheetListener {
                        override fun setBottomViewEndY(endY: Int) {
                            // The callbacks look the sheet up by tag on each call instead of
                            // holding this instance, so before the show is committed they find
                            // nothing and do nothing.
                            jalnetecListingBottomSheet?.handleShowMoreButton(endY.toFloat())
                        }

                        override fun onFullScreenModeChange(isOnFullScreenMode: Boolean) {
                            if (isOnFullScreenMode) {
                                val showMoreButton = jalnetecListingBottomSheet?.view?.findViewById<ConstraintLayout?>(
                                    ViewIds.showMoreButton
                                )
                                showMoreButton?.visible(false)
                                showMoreButton?.tag = 123
                            }

                            // The close icon follows full-screen mode in both directions, while
                            // the show-more button is only hidden here and is never re-shown by
                            // this callback.
                            jalnetecListingBottomSheet?.view?.findViewById<ImageView>(
                                ViewIds.jalnetecTopCloseIcon
                            )?.visible(isOnFullScreenMode)
                        }

                        override fun updateScrollBehavior(isEnable: Boolean) {
                            //nothing
                        }

                        override fun onBottomSheetDismiss(
                            bottomSheetDismissState: BottomSheetDismissState
                        ) {
                            // nothing
                        }
                    })
                }.apply {
                    // This tag is the one jalnetecListingBottomSheet searches for. Changing either
                    // one breaks the lookup.
                    show(fm, JalnetecShopListBottomSheet::class.simpleName)
                }
            }
        }
    }

    private fun openRestaurant(options: ShopOptions) {
        // A performance trace for the shop-profile-loaded event starts before the intent is built,
        // labelled "shop_list".
        ServiceAccessor.performanceTrackerAccessor
            .startTrace(
                arrayOf(TraceEvent.ShopProfileLoadedEvent),
                "shop_list"
            )
        val intent = Intent(activity, ShopActivity::class.java)
        intent.putExtra("options", options)
        (activity as? BaseActivity<*>)?.apply {
            activityResultDelegate.startActivityForResult(
                intent, languageResultCallback
            )
        } ?: run {
            startActivity(intent)
        }
    }

}
