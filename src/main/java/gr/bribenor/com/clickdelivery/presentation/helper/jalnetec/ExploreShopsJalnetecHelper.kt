/*
 * Runs the jalnetec flow on the explore shops screen. Between resume and pause it subscribes to
 * refreshLauncherObservable on c_2.getInstance(), restarting the timer or closing the listing
 * sheet on each state. openJalnetec starts the timer and then shows either the resume sheet, when
 * an offer is already selected, or a new shop list sheet. Accept and reject choices hand j1_2,
 * h1_2, r1_2, s1_2 or q1_2 objects to Ge.c_2.d().n and then open the shop or call reject on the
 * manager. Shops open in ShopActivity with an id.a_2 options extra.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.jalnetec

import Ge.l_2

import Ta.P_2
import Ta.Q_2

import android.content.Intent
import android.widget.ImageView

import androidx.appcompat.app.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.i_2
import androidx.lifecycle.n_2
import androidx.lifecycle.w_2

import gr.bribenor.com.clickdelivery.E_2
import gr.bribenor.com.clickdelivery.K_2
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.c_2
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.u_2
import gr.bribenor.com.clickdelivery.presentation.ui.base.e_2
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject.JalnetecTwoButtonBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.tracker.h1_2
import gr.bribenor.com.clickdelivery.tracker.j1_2
import gr.bribenor.com.clickdelivery.tracker.q1_2
import gr.bribenor.com.clickdelivery.tracker.r1_2
import gr.bribenor.com.clickdelivery.tracker.s1_2
import gr.bribenor.com.clickdelivery.utils.extensions.visible

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Subscribes to the jalnetec state on resume and drops the subscription on pause. It becomes a
 * lifecycle observer in bind and stops being one in unbind.
 */
class ExploreShopsJalnetecHelper : a_2(), n_2 {
    /**
     * Null while not observing. It is non-null from startObservingJalnetec until
     * clearCompositeDisposable, and that null check keeps a second resume or bind from subscribing
     * twice.
     */
    private var compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable? = null

    /**
     * Built once on first use and reused for every resume with an offer. Its listeners are set
     * again on each call, replacing the earlier ones.
     */
    private val jalnetecTwoButtonBottomSheet by lazy {
        JalnetecTwoButtonBottomSheet.newInstance(K_2.jalnetec_title, K_2.jalnetec_resume_description, K_2.jalnetec_continue, K_2.jalnetec_reject)
    }

    private fun clearCompositeDisposable() {
        // The container is nulled after disposing, so the next startObservingJalnetec builds a fresh
        // one.
        compositeDisposable?.let {
            it.clear()
            it.dispose()
        }

        compositeDisposable = null
    }

    @w_2(i_2.a_2.ON_PAUSE)
    private fun onPause() {
        clearCompositeDisposable()
    }

    /**
     * acceptedOffer is read once here, so onJalnetecAccepted acts on the offer as it was when the
     * sheet was opened.
     */
    private fun onJalnetecResumeWithSelectedOffer(jalnetec: P_2) {
        val acceptedOffer = jalnetec.acceptedOffer

        // The selected offer is stored before the fragment manager check, so it is kept even when
        // the sheet cannot be shown.
        c_2.getInstance()
            .setSelectedOffer(jalnetec.acceptedOffer)

        val supportFragmentManager = supportFragmentManager ?: return

        // DialogFragment.show commits a transaction and does not build the sheet at once, so the
        // listeners set below are in place before the sheet can be used.
        jalnetecTwoButtonBottomSheet.show(supportFragmentManager, jalnetecTwoButtonBottomSheet.tag)
        jalnetecTwoButtonBottomSheet.setBottomSheetDismissListener(object : gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.i_2.a_2 {
            override fun onBottomSheetDismiss(bottomSheetDismissState: gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.a_2) {
                when (bottomSheetDismissState) {
                    // ACCEPT hands over a j1_2 with the jalnetec, its accepted offer and the
                    // cart's selected address, then dismisses. REJECT dismisses first and then
                    // rejects. Other states do nothing.
                    gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.a_2.ACCEPT -> {
                        Ge.c_2.d()
                            .n(j1_2(jalnetec, jalnetec.acceptedOffer, CartManager.getInstance().selectedAddress))
                        jalnetecTwoButtonBottomSheet.dismiss()
                    }
                    gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.a_2.REJECT -> {
                        jalnetecTwoButtonBottomSheet.dismiss()
                        rejectJalnetec(jalnetec)
                    }
                    else -> {

                    }
                }
            }
        })

        jalnetecTwoButtonBottomSheet.setRejectJalnetecListener(object : gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject.JalnetecRejectListener {
            override fun onJalnetecAccepted() {
                // Does nothing without an accepted offer. If the offer has no restaurant, the
                // sheet still closes but no shop opens.
                if (acceptedOffer != null) {
                    jalnetecTwoButtonBottomSheet.onSafeDismiss()
                    acceptedOffer.restaurant?.let { restaurant ->
                        openJalnetecRestaurant(restaurant, null)
                    }
                }
            }

            override fun onJalnetecConfirmationDismiss() {
                super.onJalnetecConfirmationDismiss()
            }

            // Rejects before dismissing, the opposite order to the REJECT dismiss branch above.
            override fun onJalnetecReject() {
                rejectJalnetec(jalnetec)
                jalnetecTwoButtonBottomSheet.onSafeDismiss()
            }
        })
    }

    @w_2(i_2.a_2.ON_RESUME)
    private fun onResume() {
        startObservingJalnetec()
    }

    /**
     * The container is set just above, so the !! at addTo holds. Errors from the stream are only
     * logged and end the subscription until the next resume.
     */
    private fun startObservingJalnetec() {
        if (compositeDisposable == null) {
            compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

            c_2.getInstance()
                .refreshLauncherObservable
                .subscribeBy(
                    onError = { Ue.a_2.e(it) },
                    onNext = {
                        Ue.a_2.a("JALNETEC > startObservingJalnetec() > state > $it")

                        when (it) {
                            // For NONE and ACCEPTED, the timer restarts from the current jalnetec's
                            // remaining time, and nothing happens when there is no jalnetec. Any
                            // other state closes the listing sheet with ACCEPT, but only if that
                            // sheet is attached.
                            c_2.b_2.NONE, c_2.b_2.ACCEPTED -> {
                                val manager = c_2.getInstance()

                                manager.jalnetec?.let { jalnetec ->
                                    manager.startTimer(jalnetec.remainingTime)
                                }
                            }
                            else -> {
                                // Copied to a local so the isAdded check and the dismiss use the
                                // same instance.
                                val jalnetecListingBottomSheet = jalnetecListingBottomSheet

                                if (jalnetecListingBottomSheet?.isAdded == true) {
                                    jalnetecListingBottomSheet.onSafeDismiss(gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.a_2.ACCEPT)
                                }
                            }
                        }
                    })
                .addTo(compositeDisposable!!)
        }
    }

    override fun bind(activity: d_2?) {
        super.bind(activity)

        // Adding the observer to a lifecycle that is already resumed can also deliver ON_RESUME.
        // The null check in startObservingJalnetec keeps that second call from subscribing again.
        activity?.lifecycle?.a(this)

        if (activity?.lifecycle?.b()?.b(i_2.b_2.RESUMED) == true) {
            startObservingJalnetec()
        }
    }

    @l_2
    fun onJalnetecOfferSelectedEvent(event: ad.a_2) {
        // Nothing happens when the event has no offer. The h1_2 takes the manager's current
        // jalnetec, and no shop opens when the offer has no restaurant.
        if (event.jalnetecOffer != null) {
            val jalnetecManager = c_2.getInstance()

            Ge.c_2.d()
                .n(h1_2(jalnetecManager.jalnetec, event.jalnetecOffer, CartManager.getInstance().selectedAddress))

            event.jalnetecOffer.restaurant?.let { restaurant ->
                openJalnetecRestaurant(restaurant, event.eventOrigin)
            }
        }
    }

    fun openJalnetecRestaurant(restaurant: Q_2.c_2, eventOrigin: String?) {
        // Options always ask to go to checkout, carrying the restaurant id, its shopType and the
        // given event origin, which may be null.
        id.a_2(
            restaurantId = restaurant.id,
            shouldGoToCheckout = true
        ).apply {
            shopType = restaurant.shopType
            setEventOrigin(eventOrigin)
        }.also { options ->
            openRestaurant(options)
        }
    }

    /**
     * For example, a jalnetec with 90 seconds remaining starts the timer at 90 and then opens the
     * sheet.
     */
    fun openJalnetec(jalnetec: P_2, eventOrigin: String?) {
        // The timer starts before the sheet opens, from the jalnetec's remaining time.
        c_2.getInstance()
            .startTimer(jalnetec.remainingTime)

        openJalnetecShopListBottomSheet(jalnetec, eventOrigin)
    }

    private fun openJalnetecShopListBottomSheet(jalnetec: P_2?, eventOrigin: String?) {
        (activity as? e_2)?.dismissJalnetecExpiredFragment()

        // Open sheets are dismissed before the null check, so a null jalnetec only closes them.
        jalnetecListingBottomSheet?.dismissAllowingStateLoss()

        if (jalnetec == null) return

        // With a selected offer, an r1_2 is handed over and the resume sheet is shown. Otherwise
        // an s1_2 with origin "shop_list" is handed over and a new shop list sheet is opened.
        if (c_2.getInstance().selectedOffer != null) {
            Ge.c_2.d()
                .n(r1_2(jalnetec, jalnetec.acceptedOffer))

            onJalnetecResumeWithSelectedOffer(jalnetec)
        } else {
            Ge.c_2.d()
                .n(s1_2(jalnetec, CartManager.getInstance().selectedAddress, null, "shop_list"))

            // The s1_2 has already been handed over, so it is sent even when no sheet can be
            // shown.
            val supportFragmentManager = supportFragmentManager ?: return

            JalnetecShopListBottomSheet.newInstance(jalnetec, eventOrigin).apply {
                // The listener reads the jalnetecListingBottomSheet property each time it fires,
                // not the instance built here.
                setBottomSheetListener(object : u_2.a_2 {
                    override fun onFullScreenModeChange(fullScreen: Boolean) {
                        // Entering full screen hides the show-more button and tags it. Leaving
                        // full screen does not show it again, while the close icon follows
                        // fullScreen both ways.
                        if (fullScreen) {
                            jalnetecListingBottomSheet?.view?.findViewById<ConstraintLayout>(E_2.showMoreButton)?.let { showMoreButton ->
                                showMoreButton.visible(false)
                                showMoreButton.tag = 123
                            }
                        }

                        jalnetecListingBottomSheet?.view?.findViewById<ImageView>(E_2.jalnetecTopCloseIcon)?.let { jalnetecCloseIcon ->
                            jalnetecCloseIcon.visible(fullScreen)
                        }
                    }

                    override fun setBottomViewEndY(bottomViewYEnd: Int) {
                        jalnetecListingBottomSheet?.handleShowMoreButton(bottomViewYEnd)
                    }

                    override fun onBottomSheetDismiss(bottomSheetDismissState: gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.a_2) {}

                    override fun updateScrollBehavior(scrollEnabled: Boolean) {}
                })

                show(supportFragmentManager, JalnetecShopListBottomSheet::class.simpleName)
            }
        }
    }

    private fun openRestaurant(options: id.a_2) {
        // startTrace is called before the intent is built and whether or not the activity is an
        // e_2.
        gr.bribenor.com.clickdelivery.tracker.firebase.a_2.startTrace(
            Aa.a_2.a_3.ACTION_TO_SHOP_PROFILE_LOADED,
            "shop_list"
        )

        val intent = Intent(activity, ShopActivity::class.java).apply {
            // The options go in under the key "options", so id.a_2 has to be a type putExtra
            // accepts.
            putExtra("options", options)
        }

        (activity as? e_2)?.let {
            it.activityResultDelegate.startActivityForResult(intent, it.languageResultCallback)
        } ?: run {
            startActivity(intent)
        }
    }

    /**
     * The q1_2 carries no offer. It is handed over before reject is called on the manager.
     */
    fun rejectJalnetec(jalnetec: P_2) {
        Ge.c_2.d()
            .n(q1_2(jalnetec, null, CartManager.getInstance().selectedAddress, "shop_list"))

        c_2.getInstance()
            .reject()
    }

    override fun unbind(activity: d_2?) {
        super.unbind(activity)

        // Removes this observer after super.unbind. The subscription is not cleared here.
        activity?.lifecycle?.d(this)
    }
}
