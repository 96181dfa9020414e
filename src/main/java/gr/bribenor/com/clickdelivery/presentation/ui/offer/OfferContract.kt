/*
 * Declares the model behind the offer screen as properties and calls. The read-only properties
 * cover edit mode, price, the fetched offer, quantities, transport method, shop view kind,
 * variations and serving state. Rx sources supply the offer, its tiers, its price and shop
 * sessions. The quantity, validation and max-quantity calls take the current list of cart
 * products.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import app.domain.catalog.MaxQuantityInfo
import app.domain.catalog.ShopSession
import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.offer.OfferTier
import com.bribenor.domain.model.shop.product.Product
import interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Missing from the tree; written from its implementation (OfferPresenter) and its caller
 * (OfferPresenter2). The model side of the offer screen: the fetched offer, its quantity and price.
 */
interface OfferContract : Interactor {
    val isInEditMode: Boolean
    /**
     * The only mutable property here, so callers can both read the maximum-quantity flag and set
     * it.
     */
    var isMaximumQuantityExceeded: Boolean
    val price: Double
    val totalPrice: Double
    /**
     * Nullable, so readers must handle there being no offer.
     */
    val fetchedOffer: Offer?
    val offerQuantity: Int
    val overallQuantity: Int
    val selectedTransportMethod: DomainSelectedTransportMethod?
    val shopInfoViewEnum: DomainShopInfoViewEnum
    val shopType: DomainShopInfoViewEnum
    val variations: Int
    val isServing: Boolean

    fun buildCartProduct(product: Product, id: Long): CartProduct

    fun getMaxQuantityInfo(cartProducts: List<CartProduct>): MaxQuantityInfo

    fun getOfferObservable(offerId: Long?, offer: CartOffer?): Single<Offer>

    /**
     * Returns a Flowable of pairs, each pairing an OfferTier with an Int, so tiers can arrive as
     * several emissions rather than one list.
     */
    fun getOfferTiersObservable(tiers: List<OfferTier>): Flowable<Pair<OfferTier, Int>>

    fun getPriceObservable(products: List<CartProduct>): Single<ApiError>

    fun hasEmptyRequiredTier(product: Product): Boolean

    fun observeOnViewingShop(): Flowable<ShopSession>

    fun postOfferDetailsTrackEvent()

    fun postProductDetailsTrackEvent()

    /**
     * Every parameter is nullable with a null default, so a caller can pass any subset of them by
     * name.
     */
    fun setState(
        offer: Offer? = null, cartOffer: CartOffer? = null, price: Double? = null, editMode: Boolean? = null,
        hideCartItemsView: Boolean? = null, eventOrigin: String? = null, searchLogInfo: SearchLogInfo? = null
    )

    fun updateMaximumQuantity(cartProducts: List<CartProduct>)

    fun updateQuantity(quantity: Int, cartProducts: List<CartProduct>)

    fun validateOffer(products: List<CartProduct>)
}
