/*
 * While bound to an activity, listens on the default EventBus for OfferSearchContext events and
 * opens an OfferFragment for the selected offer. bind registers and unbind unregisters, so the two
 * calls must be paired.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferSearchContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OfferSelectionHelper : ActivityBoundHelper() {
    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        // Registering the same subscriber twice makes EventBus throw, so bind must not run again
        // before unbind.
        EventBus.getDefault().register(this)
    }

    @Suppress("unused")
    @Subscribe
    fun onOfferSelectedEvent(event: OfferSearchContext) {
        val offer = event.offer
        val offerId = offer.id
        // The fragment gets the offer id plus the event's origin and search log info; if the
        // activity is not a BaseActivity, the event is ignored.
        val offerFragment = OfferFragment.newInstance(offerId, eventOrigin = event.eventOrigin, searchLogInfo = event.searchLogInfo)
        (activity as? BaseActivity<*>)?.openFragment(offerFragment, true)
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)
        EventBus.getDefault().unregister(this)
    }
}
