/*
 * Declares the shop events a screen sends to its presenter, on top of the base presenter and
 * consumable flowable contracts. The defaults let callers leave out the promo source, animation
 * flag and search log info, and product clicks animate unless told otherwise.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

interface ShopView : BasePresenter, ConsumableFlowableUseCase {
    fun onOfferClicked(offer: Offer, addItemPromoFrom: String? = null, searchLogInfo: SearchLogInfo?)
    fun onProductClicked(
        product: Product,
        reminder: Reminder?,
        animated: Boolean = true,
        searchLogInfo: SearchLogInfo? = null
    )

    fun onProductItemCartUpdated()
    fun clearViewingShop()
    fun shopActivityResumed()
}
