/*
 * Drives an offer screen by holding the viewed offer, the cart entry being edited, the quantity
 * and the unit price, and by turning user choices into a CartOffer added to the cart. State enters
 * only through setState, which getOfferObservable also calls, so load the offer before reading
 * price or quantity. Quantity changes are checked against the cart's limits via
 * getMaxQuantityInfo. Tracking events are posted on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.offer.OfferTier
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.tracker.OfferEventParams
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2
import gr.bribenor.com.clickdelivery.tracker.SearchProductEvent
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.withDelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import app.domain.catalog.MaxQuantityInfo
import org.greenrobot.eventbus.EventBus
import app.domain.result.ApiError

class OfferPresenter(
    private val productUseCase: ProductUseCase,
    private val cartUseCase: CartUseCase,
    private val cartManager: CartManager
) : OfferContract {

    private var offer: Offer? = null
    /**
     * Set only when an existing cart entry is being edited. While set, overallQuantity and
     * variations report 0, and a quantity of 0 is allowed.
     */
    private var cartOffer: CartOffer? = null

    private var eventOrigin: String? = null
    private var searchLogInfo: SearchLogInfo? = null

    /**
     * Starts at 1. It changes through setState(cartOffer), updateQuantity and
     * updateMaximumQuantity.
     */
    private var quantity: Int = 1

    override var isInEditMode: Boolean = false
        private set
    override var isMaximumQuantityExceeded: Boolean = false

    override var price: Double = 0.0
        private set
    private var shouldHideCartItemsView = false

    /**
     * Prices the product from its default selections (null is passed as the second argument) and
     * converts it into a cart product with quantity 1.
     */
    override fun buildCartProduct(product: Product, id: Long): CartProduct {
        val productVariations = productUseCase.getSelectedValues(product, null)
        val price = productUseCase.calculatePrice(product, productVariations)

        // The third argument is the offer line id (tier.offerLine), as ProductDetailsPresenterImpl
        // passes its offerLine in that place.
        return productUseCase.convertToCartProduct(
            product,
            1,
            id,
            "",
            price,
            productVariations,
            uuid = null
        )
    }

    override fun detach() {
        super.detach()
    }

    /**
     * Callers get a copy of the held offer, not the stored instance.
     */
    override val fetchedOffer: Offer? get() = offer?.copy()

    override fun getMaxQuantityInfo(cartProducts: List<CartProduct>): MaxQuantityInfo {
        // The entry being edited is removed first, so its current cart quantity is not counted
        // against its own limit.
        val currentCartItems = cartUseCase.cartItems.toMutableList().apply {
            cartOffer?.let { cartOffer -> removeIf { it is CartOffer && it.isEqual(cartOffer) } }
        }

        // This is a temporary offer with no Offer attached, sized at the current quantity, used
        // only to ask for the limit.
        val editedCartOffer = CartOffer(
            offer = null,
            products = cartProducts.toMutableList(),
            quantity = quantity
        )
        val otherCartOffers = currentCartItems.filterIsInstance<CartOffer>()
        return cartUseCase.getMaximumQuantityForCartOffer(
            editedCartOffer,
            otherCartOffers
        )
    }

    override fun getOfferObservable(offerId: Long?, offer: CartOffer?): Single<Offer> {
        // If neither an argument nor a loaded offer gives an id, -1 is used.
        val offerId = offerId ?: this.offer?.id ?: -1L

        setState(cartOffer = offer)

        // A cart offer that already carries tiers is returned as is, with no network request.
        if (!offer?.offer?.tiers.isNullOrEmpty())
            return Single.just(offer!!.offer!!)

        return productUseCase.getOffer(cartManager.viewingShopId, offerId)
            .withDelay()
            .flatMap {
                // When the response data is not an Offer, the stream fails with a Throwable whose
                // message is the response code.
                val data = it.data as? Offer
                data?.let { fetched -> setState(offer = fetched) }
                data?.let { _offer -> Single.just(_offer) } ?: Single
                    .error<Offer>(Throwable(it.code))
            }
    }

    override val offerQuantity: Int get() = this.quantity

    /**
     * Flattens the tiers into one item per slot, each paired with a running index. For example,
     * tier A with quantity 2 and tier B with quantity 1 give (A,0), (A,1), (B,2). A null quantity
     * gives no slots.
     */
    override fun getOfferTiersObservable(tiers: List<OfferTier>): Flowable<Pair<OfferTier, Int>> {
        /** Hold the global tier position, even between different tiers **/
        var cumulativeIndex = 0
        return Flowable.fromIterable(tiers).concatMap { tier ->
            Flowable.range(0, tier.quantity ?: 0)
                    .map {
                        val tierPosition = cumulativeIndex
                        cumulativeIndex++
                        tier to tierPosition
                    }
        }
    }

    /**
     * Reports 0 while editing a cart entry or when the cart items view is hidden.
     */
    override val overallQuantity: Int get() = if (cartOffer != null || shouldHideCartItemsView) 0 else
        cartUseCase.getOfferOverallQuantity(offer?.id)

    /**
     * The unit price times the quantity: 4.5 × 3 gives 13.5.
     */
    override val totalPrice: Double
        get() = price.times(quantity)

    /**
     * An offer with a positive fixed price returns the local price wrapped in ApiDataError.
     * Otherwise the price is computed remotely and stored. Data that is not a Double gives a null
     * price, so setState leaves the stored price alone.
     */
    override fun getPriceObservable(products: List<CartProduct>): Single<ApiError> =
        if ((offer?.price ?: 0.0) > 0) Single.just(ApiError.ApiDataError(price))
        else productUseCase
                .calculatePriceRemote(cartManager.viewingShopId, products)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { setState(price = it.data as? Double) }

    override val selectedTransportMethod: DomainSelectedTransportMethod? get() =
        cartUseCase.selectedTransportMethod

    override val shopInfoViewEnum: DomainShopInfoViewEnum get() =
        cartUseCase.viewingShop?.info?.view?.type ?: DomainShopInfoViewEnum.LIST

    override val shopType: DomainShopInfoViewEnum get() = cartManager.getViewingShopType()

    override val variations: Int get() =
        if (cartOffer != null) 0 else cartUseCase.getOfferVariations(offer?.id)

    /**
     * True while some required tier still has no selection.
     */
    override fun hasEmptyRequiredTier(product: Product) =
        productUseCase.getNextEmptyRequiredTier(product, productUseCase.getSelectedValues(product, null)) != null

    override val isServing: Boolean get() = cartUseCase.viewingShop?.info?.isServing ?: false

    override fun observeOnViewingShop() = cartUseCase.observeOnViewingShop()

    override fun postOfferDetailsTrackEvent() {
        if (offer == null) return

        val pOfferId = offer!!.id.toString()
        val pOfferName = offer!!.title
        // When editing, the quantity and price come from the cart entry. Otherwise the quantity is
        // 1 and the price is the offer's.
        val pOfferQuantity: Int = if (cartOffer != null) cartOffer!!.quantity else 1
        val pPrice = cartOffer?.price ?: offer!!.price
        val pShopId = cartUseCase.viewingShop?.info?.id
        val pEventOrigin = eventOrigin
        val pTag = offer?.tag

        EventBus.getDefault().post(
            SearchProductEvent(
                pOfferId,
                pOfferName,
                pOfferQuantity,
                pPrice,
                pShopId,
                pEventOrigin,
                pTag,
                searchLogInfo?.searchTerm,
                searchLogInfo?.searchRequestId
            )
        )
    }

    override fun postProductDetailsTrackEvent() {
        if (offer == null) return

        val shopItem = cartUseCase.viewingShop

        val pOfferId = offer!!.id.toString()
        val pOfferName = offer!!.title
        val pPrice = offer!!.price
        val pShopId = shopItem?.info?.id
        val pShopName = shopItem?.info?.title

        EventBus.getDefault().post(
            ProductItemEvent2(
                pOfferId,
                pOfferName,
                1,
                pPrice,
                false,
                pShopId,
                pShopName,
                "",
                "",
                0.0,
                null,
                emptyList(),
                null,
                searchLogInfo?.searchTerm,
                searchLogInfo?.searchRequestId
            )
        )
    }

    /**
     * The steps run in order, so later ones win. The cart offer replaces offer and price, and an
     * explicit price replaces both. For example, an offer priced 5 passed together with price = 7
     * leaves price at 7. A cart offer without an Offer sets offer to null and price to 0.0.
     */
    override fun setState(
        offer: Offer?, cartOffer: CartOffer?, price: Double?, editMode: Boolean?,
        hideCartItemsView: Boolean?, eventOrigin: String?, searchLogInfo: SearchLogInfo?
    ) {
        offer?.let {
            this.offer = offer
            this.price = offer.price
        }

        cartOffer?.let {
            this.cartOffer = cartOffer
            this.offer = cartOffer.offer
            this.price = cartOffer.offer?.price ?: 0.0
            this.quantity = cartOffer.quantity

            // Once edit mode is on, it stays on. A null editMode counts as true.
            if (!this.isInEditMode) this.isInEditMode = editMode ?: true
        }

        price?.let {
            this.price = price
        }

        hideCartItemsView?.let {
            this.shouldHideCartItemsView = hideCartItemsView
        }

        eventOrigin?.let {
            this.eventOrigin = eventOrigin
        }

        // Unlike the other fields, searchLogInfo is assigned even when null, so any call that
        // passes null clears it.
        this.searchLogInfo = searchLogInfo
    }

    override fun updateMaximumQuantity(cartProducts: List<CartProduct>) {
        // The quantity is clamped to the maximum only outside edit mode, and the flag is raised
        // only when the maximum is 0. For example, quantity 3 with a maximum of 2 outside edit
        // mode becomes 2, and the flag stays false.
        isMaximumQuantityExceeded = false

        val maxQuantityInfo = getMaxQuantityInfo(cartProducts)
        val maxQuantity = maxQuantityInfo.maxQuantity

        if (quantity > maxQuantity) {
            if (!isInEditMode) quantity = maxQuantity
            if (maxQuantity == 0) isMaximumQuantityExceeded = true
        }
    }

    override fun updateQuantity(quantity: Int, cartProducts: List<CartProduct>) {
        val maxQuantityInfo = getMaxQuantityInfo(cartProducts)
        val maxQuantity = maxQuantityInfo.maxQuantity

        // While editing, 0 is an accepted quantity.
        val minQuantity = if (cartOffer != null) 0 else 1

        // A value outside the range is ignored. For example, with a maximum of 5, asking for 6
        // keeps the old quantity and raises the flag, because the flag compares the requested
        // value, not the stored one.
        if (quantity in minQuantity..maxQuantity) {
            this.quantity = quantity
        }

        isMaximumQuantityExceeded = quantity > maxQuantity
    }

    override fun validateOffer(products: List<CartProduct>) {
        val selectedOffer = offer
        val offerPrice = price
        val selectedOfferProducts = products.toMutableList()
        val selectedOfferQuantity = quantity
        val oldOfferUuid = cartOffer?.uuid
        // Editing keeps the existing uuid. A new entry gets a random UUID.
        val offerUuid: String = oldOfferUuid ?: UUID.randomUUID().toString()

        val selectedCartOffer = CartOffer(
            offer = selectedOffer,
            price = offerPrice,
            products = selectedOfferProducts,
            quantity = selectedOfferQuantity,
            uuid = offerUuid
        )
        // Edit mode is passed along so the cart use case can tell an edit from a new addition.
        cartUseCase.addOfferToCartAndValidate(selectedCartOffer, isInEditMode)


        // Posted right after the add call. If there is no viewing shop, the title is "" and the id
        // is -1.
        EventBus.getDefault().post(
            OfferEventParams(
                selectedCartOffer,
                cartUseCase.viewingShop?.info?.title ?: "",
                cartUseCase.viewingShop?.info?.id ?: -1L,
                eventOrigin,
                offer?.tag
            )
        )
    }
}
