package gr.bribenor.com.clickdelivery.presentation.helper

import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferSearchContext
import m20.c_2
import m20.l_2

class OfferSelectionHelper : ActivityBoundHelper() {
    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        c_2.d().s(this)
    }

    @Suppress("unused")
    @l_2
    fun onOfferSelectedEvent(event: OfferSearchContext) {
        val offer = event.offer
        val offerId = offer.id
        val offerFragment = OfferFragment.newInstance(offerId, eventOrigin = event.eventOrigin, searchLogInfo = event.searchLogInfo)
        (activity as? BaseActivity)?.openFragment(offerFragment, true)
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)
        c_2.d().w(this)
    }
}
