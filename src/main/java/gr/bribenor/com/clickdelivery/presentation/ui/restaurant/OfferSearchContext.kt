/*
 * Bundles an offer, which callers may replace, with an optional event origin and search log info,
 * both null by default.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer

open class OfferSearchContext(
    var offer: Offer,
    val eventOrigin: String? = null,
    val searchLogInfo: SearchLogInfo? = null,
)
