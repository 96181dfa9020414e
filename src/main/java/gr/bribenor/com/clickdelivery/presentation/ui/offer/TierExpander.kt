/*
 * Expands one offer tier into a stream that repeats it quantity times. A null or zero quantity
 * gives an empty stream, so that tier gets no slots.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import gr.bribenor.com.clickdelivery.data.domain.OfferTierModel
import rx.Observable
import rx.functions.Func1

internal object TierExpander : Func1<OfferTierModel, Observable<OfferTierModel>> {
    override fun call(offerTier: OfferTierModel): Observable<OfferTierModel> =
        Observable.just(offerTier).repeat((offerTier.quantity ?: 0).toLong())
}
