/*
 * Decides what an offer click shows and keeps at most one offer waiting between the subscription
 * dialog and its follow-up call. Every new click, deferred show or explicit clear drops the offer
 * that was waiting.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer

/**
 * Handles offer clicks for the shop.
 * A quick-subscription offer is kept until [showDeferredOffer] shows it.
 */
class OfferSelectionDelegate(
    private val view: ShopDisplay?
) {

    private var selectedProOffer: Offer? = null

    fun onOfferSelected(offer: Offer, addItemPromoFrom: String?, searchLogInfo: SearchLogInfo?) {
        // Clearing first means an offer that is neither forced to quick subscription nor
        // add-to-cart leaves nothing waiting and shows nothing.
        clearSelection()
        when {
            offer.forceQuickSubscription -> {
                selectedProOffer = offer
                view?.showQuickSubscribeDialog()
            }
            offer.addToCart -> view?.showOffer(offer, addItemPromoFrom, searchLogInfo)
        }
    }

    fun showDeferredOffer() {
        selectedProOffer?.let {
            view?.showOffer(offer = it, addItemPromoFrom = null, searchLogInfo = null)
            clearSelection()
        }
    }

    fun clearSelection() {
        selectedProOffer = null
    }

}
