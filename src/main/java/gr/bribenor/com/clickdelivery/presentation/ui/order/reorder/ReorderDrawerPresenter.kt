/*
 * Builds the rows of a reorder drawer from a past order and later pushes the rows the user kept
 * into the cart. getReorder loads the order together with product and offer lookup maps. Offer
 * lines become merged, validated cart offers and plain lines become cart products; valid rows are
 * sorted first, and recent cart products absent from the order are appended. The cartProducts and
 * cartOffers lists filled during that build are the shared state read by the quantity updates,
 * hasItemsWithQuantity and addReorderProductsToCart, so getReorder must complete first. Analytics
 * events go through the event bus on load and on add.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import android.text.TextUtils
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import gr.bribenor.com.clickdelivery.data.model.ReorderProduct
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.offer.OfferTier
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ReorderRequest
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.cart.CartQuantityUseCase.QuantityKey
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.HeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent
import gr.bribenor.com.clickdelivery.tracker.CartProductsOriginInfo
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.hasOffers
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import app.shop.ShopItem
import app.domain.catalog.MaxQuantityInfo

class ReorderDrawerPresenter(
    private val orderUseCase: ReorderUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus
) : ReorderDrawerContract {

    /**
     * One processor per row key, created lazily by getFlowable and dropped by removeFlowable. The
     * update methods only reach rows whose key is currently in this map. BehaviorProcessor replays
     * its latest value to each new subscriber.
     */
    private val quantityMap = mutableMapOf<QuantityKey, BehaviorProcessor<MaxQuantityInfo>>()

    /**
     * Every product row shown in the drawer, both reordered lines and recent items that start at
     * 0. Entries are changed in place as quantities are edited, and addReorderProductsToCart reads
     * them from here.
     */
    private val cartProducts = ArrayList<CartProduct>()

    /**
     * One entry per distinct merged offer; filterCartOffers folds duplicates into the first
     * matching entry instead of adding them.
     */
    private val cartOffers = ArrayList<CartOffer>()

    /**
     * Snapshot of the selected items taken when the drawer loads, compared with the current
     * selection when the user adds to the cart to choose the analytics origin.
     */
    private var initialOrderedCartProducts: List<CartProduct> = emptyList()

    /* ReorderDrawerContract */

    override fun getReorder(orderId: Long): Single<List<ComponentDataModel>> {
        // The triple holds the reorder request, a product map keyed by product id or by "productId
        // offer", and an offer map keyed by offer id. Building the rows also fills the shared
        // lists as a side effect.
        return orderUseCase.getReorderWithProductsAndOffers(orderId)
            .map { productInfo ->
                getReorderEntries(
                    productInfo.first,
                    productInfo.second,
                    productInfo.third
                )
            }
    }

    override fun addReorderProductsToCart() {
        // Posted before anything is added, so its comparison uses the quantities exactly as the
        // user left them.
        postReorderAddCartClickedEvent()

        // Only positive quantities are sent; offers that failed validation were set to 0 in
        // convertToCartOfferItems and are skipped here. Offers are added before products.
        val cartOffersWithQuantity = cartOffers.filter { it.quantity > 0 }
        for (cartOfferWithQuantity in cartOffersWithQuantity) {
            cartUseCase.addOffer(cartOfferWithQuantity)
        }

        val cartProductsWithQuantity = cartProducts.filter { it.quantity > 0 }
        for (cartProductWithQuantity in cartProductsWithQuantity) {
            cartUseCase.addProduct(cartProductWithQuantity)
        }

        // Called once after every add, so validation runs over the whole batch rather than per
        // item.
        cartUseCase.validateCart(500, false)
    }

    override fun updateCartProduct(cartProduct: CartProduct) {
        // Matching uses isEqual, so the incoming object may be a different instance from the
        // stored one. If nothing matches, the list is unchanged but matching streams are still
        // notified.
        cartProducts.firstOrNull { it.isEqual(cartProduct) }?.apply {
            quantity = cartProduct.quantity
        }

        updateCartProductQuantity(cartProduct)
    }

    override fun updateCartOffer(cartOffer: CartOffer) {
        cartOffers.firstOrNull { it.isEqual(cartOffer) }?.apply {
            quantity = cartOffer.quantity
        }

        updateCartOfferQuantity(cartOffer)
    }

    /**
     * Only product and offer rows get a stream; other items return null. getOrPut reuses the
     * processor for an existing key, and every call pushes the current quantity so a rebound view
     * immediately receives the latest value.
     */
    override fun getFlowable(menuItem: ShopItem?, position: Int): Flowable<MaxQuantityInfo>? {
        val key = getTypeForMenuItem(menuItem) ?: return null

        val processor = quantityMap.getOrPut(key) { BehaviorProcessor.create() }

        val initialMaxQuantity = when(key) {
            is QuantityKey.CartProductKey -> getCartInfoForCartProduct(key.product)
            is QuantityKey.CartOfferKey -> getCartInfoForCartOffer(key.offer)
            else -> MaxQuantityInfo()
        }

        processor.onNext(initialMaxQuantity)

        return processor
    }

    /**
     * Only the map entry is removed; a subscriber still holding the processor receives no further
     * updates from the update methods.
     */
    override fun removeFlowable(menuItem: ShopItem?, position: Int) {
        val key = getTypeForMenuItem(menuItem) ?: return

        quantityMap.remove(key)
    }

    override fun detach() {
        super.detach()
    }


    /**
     * True once any product or offer row has a positive quantity, including a recent item the user
     * raised from 0.
     */
    override fun hasItemsWithQuantity(): Boolean {
        return cartProducts.any { it.quantity > 0 } || cartOffers.any { it.quantity > 0 }
    }

    /* End ReorderDrawerContract */



    private fun getCartItems(
        reorderRequest: ReorderRequest,
        productHashMap: Map<String, Product>?
    ): List<ComponentDataModel> {
        // Only lines without an offer object become standalone product rows; offer lines are
        // handled by getCartOffers.
        val cartProductsFiltered = reorderRequest.products.filter { it.offer == null }

        val dataModelList = mutableListOf<ComponentDataModel>()

        for (reorderProduct in cartProductsFiltered) {
            // Lines whose product is missing from the map are dropped without producing a row.
            val product = productHashMap.getMenuItemForProduct(reorderProduct)

            if (product != null) {
                val cartProduct = cartUseCase.buildCartProduct(reorderProduct, product)
                    .copy(flowOrigin = "reorder")

                // Invalid lines and lines with no quantity are still shown but start at 0, so they
                // are not added unless changed. Example: a valid line with quantity 3 starts at 3;
                // an invalid one with quantity 3 starts at 0.
                cartProduct.quantity = if (reorderProduct.isValid && reorderProduct.quantity != null) reorderProduct.quantity!! else 0

                // Stored in the same order as the rows are produced.
                cartProducts.add(cartProduct)

                val menuItemView = MenuItemView.DataModel(
                    item = ShopItem.CartProductItem(
                        cartProduct,
                        quickAddIsEnabled = false,
                        isValid = reorderProduct.isValid
                    )
                )

                dataModelList.add(menuItemView)
            }
        }

        return dataModelList
    }

    private fun getCartOffers(
        reorderRequest: ReorderRequest,
        productHashMap: Map<String, Product>?,
        offerHashMap: Map<Long, Offer>?
    ): List<ComponentDataModel> {
        val cartOfferViewModels = mutableListOf<ComponentDataModel>()

        // Ids are built as productId, a space, then offerId, for example product A12 in offer 7
        // gives "A12 7". Only valid lines contribute, so a product that came only from an invalid
        // line fails validation later.
        val validReorderProducts = reorderRequest.products.filter { it.offerId != null && it.isValid }

        val reorderProductIds = validReorderProducts.map {
            "${it.productId} ${it.offerId}"
        }

        // Offer handling runs as a pipeline: merge lines into offers, validate each one, then
        // collapse duplicates.
        val mergedCartOffers = mergeBundleProducts(reorderRequest, productHashMap, offerHashMap)

        val cartOfferItems = convertToCartOfferItems(mergedCartOffers, reorderProductIds)

        val filteredCartOfferItems = filterCartOffers(cartOfferItems)

        cartOfferViewModels.addAll(filteredCartOfferItems)

        return cartOfferViewModels
    }

    private fun mergeBundleProducts(
        reorderRequest: ReorderRequest,
        productHashMap: Map<String, Product>?,
        offerHashMap: Map<Long, Offer>?
    ): List<CartOffer> {
        val mergedCartOffers = mutableListOf<CartOffer>()

        val reorderProductsWithOffers = reorderRequest.products.filter { it.offerId != null }
        // Lines are grouped by offerId and then by offerBundle, so each bundle set of an offer
        // becomes its own CartOffer. Example: offer 7 with two lines in bundle 1 and one in bundle
        // 2 yields two CartOffers for offer 7.
        reorderProductsWithOffers.groupBy { it.offerId }
            .forEach { (offerId, reorderProducts) ->
                val offer = offerHashMap?.get(offerId)

                // !!! Bundles can have more than one set in the same product and for every set !!!
                mergedCartOffers += reorderProducts.groupBy { it.offerBundle }
                    .map { (offerBundle, reorderProducts) ->
                        val cartOffer = CartOffer(offer)

                        // find the products that are referenced from offer
                        cartOffer.products = reorderProducts.mapNotNull { reorderProduct ->
                            val product = productHashMap.getMenuItemForProduct(reorderProduct)

                            // Products missing from the map are left out of the offer's product
                            // list.
                            product?.let {
                                val cartProduct =
                                    cartUseCase.buildCartProduct(reorderProduct, product)
                                cartProduct
                            }
                        }

                        // set the price of cartOffer product set
                        cartOffer.price =
                            if (offer != null && offer.price > 0) offer.price else cartOffer.calculatedPriceWithoutDiscount
                        // Price and priceWithoutDiscount each fall back to
                        // calculatedPriceWithoutDiscount when the offer is absent from the map or
                        // its own value is not positive; for example, an offer price of 0 uses the
                        // calculated value.
                        cartOffer.priceWithoutDiscount =
                            if (offer != null && offer.priceWithoutDiscount > 0) {
                                offer.priceWithoutDiscount
                            } else {
                                cartOffer.calculatedPriceWithoutDiscount
                            }
                        cartOffer
                    }
            }
        return mergedCartOffers
    }

    private fun validateCartOfferProducts(cartOffer: CartOffer, reorderProductIds: List<String>): Boolean {
        // Returns false at the first failing check, and any failure marks the whole offer invalid.
        if (cartOffer.products == null || cartOffer.offer == null) return false

        // Every offer is rejected while the shop currently being viewed has no offers.
        if (!CartManager.getInstance().viewingShop.hasOffers()) return false

        for (cartProduct in cartOffer.products.orEmpty()) {
            // validate Product doesn't exist
            if (TextUtils.isEmpty(cartProduct.productId))
                return false

            // validate product belongs to the reordered products of this offer
            if (!reorderProductIds.contains(cartProduct.productId + " " + cartOffer.offer?.id)) return false

            // The offer line selects which tier of the offer this product fills.
            val offerLine: Long? = cartProduct.offerLine

            // validate Offer is not available
            val shouldBeIgnored = AppUtils.isEmpty(cartOffer.offer?.tiers) ||
                    (cartOffer.offer != null && !cartOffer.offer!!.isAvailable)
            // An offer with no tiers, or one marked unavailable, is rejected.
            if (shouldBeIgnored) return false

            // If no tier matches the offer line, or that tier has no item with this product code,
            // the elvis branch below returns false. A matching item in shortage also returns
            // false; otherwise let yields Unit and the check passes.
            val offerTier = cartOffer.offer?.tiers?.firstOrNull {
                it.offerLine == offerLine
            }

            // validate offerTier doesn't exist
            offerTier?.items?.firstOrNull {
                (it.code == cartProduct.productId)
            }?.let {
                // validate cartProduct is shortage
                if (it.isInShortage) return false
            } ?: run { return false }

            // Looks up the tier for this offer line by index and requires it to have items, one of
            // which carries this product code.
            val cartOfferTier: OfferTier? = cartOffer.offer?.tiers?.indices
                ?.firstOrNull {
                    cartOffer.offer?.tiers?.get(it)?.offerLine == offerLine
                }
                ?.let {
                    cartOffer.offer?.tiers?.get(it)
                }

            // validate cartOfferTier doesn't exist
            if (cartOfferTier == null || AppUtils.isEmpty(cartOfferTier.items)) {
                return false
            } else {
                // validate cartProduct doesn't exist in the offerTier.items
                if (cartOfferTier.items.orEmpty().any { cartProduct.productId == it.code }
                        .not()) {
                    return false
                }
            }
        }

        // Reached only when every product passed. An offer whose product list is non-null but
        // empty skips the loop and counts as valid.
        return true
    }

    private fun convertToCartOfferItems(
        mergedCartOffers: List<CartOffer>,
        reorderProductIds: List<String>
    ): List<ShopItem.CartOfferItem> {
        return mergedCartOffers.map { cartOffer ->
            val validated = validateCartOfferProducts(cartOffer, reorderProductIds)
            // Invalid offers are still shown, but at quantity 0, so they are never sent to the
            // cart.
            if (!validated) cartOffer.quantity = 0
            ShopItem.CartOfferItem(
                cartOffer = cartOffer,
                quickAddIsEnabled = false,
                isValid = validated
            )
        }
    }

    private fun filterCartOffers(
        cartOfferItems: List<ShopItem.CartOfferItem>
    ): List<ComponentDataModel> {
        val filteredCartOfferItems = mutableListOf<ComponentDataModel>()

        for (cartOfferItem in cartOfferItems) {
            // Searches earlier output for an equal offer. Only MenuItemView.DataModel entries are
            // ever added to this list, so the cast holds.
            val item = filteredCartOfferItems.firstOrNull {
                val itemCartOffer = (it as MenuItemView.DataModel).item
                (itemCartOffer as? ShopItem.CartOfferItem)?.cartOffer?.isEqual(
                    cartOfferItem.cartOffer
                ) == true
            }

            if (item != null) {
                // offer is already in the drawer, update the quantity
                val item = (item as MenuItemView.DataModel).item
                val cartOffer = (item as? ShopItem.CartOfferItem)?.cartOffer

                if (cartOffer != null) {
                    val cartOfferVM =
                        cartOffers.firstOrNull { cartOffer.isEqual(it) }

                    // offer is already in cartOffers -> change quantity
                    // offer is not in cartOffer -> just change quantity to the new one
                    if (cartOfferVM != null) {
                        // A duplicate's quantity is summed into the stored offer; for example, 2
                        // and then a duplicate of 1 gives 3. The row's offer then takes that
                        // total, and the duplicate gets no row of its own.
                        cartOfferVM.quantity += cartOfferItem.cartOffer.quantity
                    }

                    // set quantity of the current offer from duplicated version
                    cartOffer.quantity = cartOfferVM?.quantity ?: 0
                }
            } else {
                // offer is new, add to cartOffers and update UI
                cartOffers.add(cartOfferItem.cartOffer)
                // The same CartOffer instance is both stored in cartOffers and shown in the row,
                // so later edits through either one stay in step.
                filteredCartOfferItems.add(
                    MenuItemView.DataModel(
                        item = cartOfferItem
                    )
                )
            }
        }

        return filteredCartOfferItems
    }

    private fun getReorderEntries(
        reorderRequest: ReorderRequest?,
        productHashMap: Map<String, Product>?,
        offerHashMap: Map<Long, Offer>?
    ): List<ComponentDataModel> {
        // A null request or one without products yields an empty list, with no header and no
        // analytics event.
        if (reorderRequest == null || !reorderRequest.hasProducts()) {
            return emptyList()
        }

        val reorderEntries = mutableListOf<ComponentDataModel>()

        val reorderItemsHeaderViewModel = HeaderViewHolder.DataModel(resourceText = StringResourceIds.reorder_previous_order)
        reorderEntries.add(reorderItemsHeaderViewModel)

        // Offers are appended before products, so after the stable sort below offers stay ahead of
        // products within each validity group.
        val cartOffers = getCartOffers(reorderRequest, productHashMap, offerHashMap)
        reorderEntries.addAll(cartOffers)

        val cartProducts = getCartItems(reorderRequest, productHashMap)
        reorderEntries.addAll(cartProducts)

        // Valid rows move before invalid ones, and the header counts as valid so it stays first.
        // Example: header, invalid offer, valid product becomes header, valid product, invalid
        // offer.
        reorderEntries.sortWith(Comparator { e1, e2 ->
            val firstItemIsValid = isValidEntry(e1)
            val secondItemIsValid = isValidEntry(e2)

            when {
                firstItemIsValid && !secondItemIsValid -> -1
                !firstItemIsValid && secondItemIsValid -> 1
                else -> 0
            }
        })

        // add recent cart items to the view
        val recentCartItems: List<ComponentDataModel>? = getRecentCartItems(reorderEntries).ifEmpty { null }
        // The recent section is added only when at least one item remains and after sorting, so it
        // always stays at the end. The analytics event that follows therefore counts these rows
        // too.
        if (recentCartItems != null) {
            val recentEntriesHeaderViewModel = HeaderViewHolder.DataModel(resourceText = StringResourceIds.item_reorder_title)
            reorderEntries.add(recentEntriesHeaderViewModel)
            reorderEntries.addAll(recentCartItems)
        }

        // post analytics data after reorder items are added
        postReorderDrawerLoadedEvent()

        return reorderEntries
    }

    private fun isValidEntry(item: ComponentDataModel): Boolean {
        // Headers and other non-menu entries count as valid.
        val menuItem = ((item as? MenuItemView.DataModel)?.item)

        return when (menuItem) {
            is ShopItem.CartProductItem -> menuItem.isValid
            is ShopItem.CartOfferItem -> menuItem.isValid
            else -> true
        }
    }

    private fun getRecentCartItems(reorderEntries: List<ComponentDataModel>): List<ComponentDataModel> {
        // Only standalone product rows are collected; products inside offers are not, so a recent
        // item matching an offer product is still listed.
        val reorderedCartProducts: MutableList<CartProduct> = reorderEntries
            .mapNotNull { entry -> (entry as? MenuItemView.DataModel)?.takeIf { it.item is ShopItem.CartProductItem }?.item as? ShopItem.CartProductItem }
            .mapNotNull { menuItem -> menuItem.cartProduct }
            .toMutableList()

        val recentCartProducts: List<CartProduct> = cartUseCase.recentCartProducts

        // removed every cartProduct from recent items (recentCartProducts) that
        // is also in last order items (reorderedCartProducts)
        val itemsNotIncludedInLastOrder: List<CartProduct> = recentCartProducts.filter { recentCartProduct ->
            reorderedCartProducts.none { reordered -> reordered.isEqual(recentCartProduct) }
        }

        val recentEntries = mutableListOf<ComponentDataModel>()

        for (itemNotIncluded in itemsNotIncludedInLastOrder) {
            // Recent items are copied with quantity 0 and their own flow origin, so they stay
            // unselected until the user raises them.
            val cartProduct = itemNotIncluded.copy(quantity = 0, flowOrigin = "item_reorder_reorder")

            cartProducts.add(cartProduct)

            val menuItemView = MenuItemView.DataModel(
                item = ShopItem.CartProductItem(cartProduct, quickAddIsEnabled = false)
            )

            recentEntries.add(menuItemView)
        }

        return recentEntries
    }

    /**
     * Product rows have no upper limit: both maximum fields are Int.MAX_VALUE and the name is
     * empty.
     */
    private fun getCartInfoForCartProduct(cartProduct: CartProduct): MaxQuantityInfo {
        return MaxQuantityInfo(
            quantity = cartProduct.quantity,
            maxQuantity = Int.MAX_VALUE,
            maxQuantitySnackView = Int.MAX_VALUE,
            maxQuantityProductName = ""
        )
    }

    private fun updateCartProductQuantity(cartProduct: CartProduct) {
        // Scans every open stream and emits to each product key that isEqual to the edited
        // product; a key holds the product captured when getFlowable was called.
        quantityMap.forEach { entry ->
            val productKey = entry.key as? QuantityKey.CartProductKey
            productKey?.product?.let {
                if (it.isEqual(cartProduct)) {
                    entry.value.onNext(getCartInfoForCartProduct(cartProduct))
                }
            }
        }
    }

    /**
     * Unlike products, offers carry their own snack-view limit taken from the cart offer.
     */
    private fun getCartInfoForCartOffer(cartOffer: CartOffer): MaxQuantityInfo =
        MaxQuantityInfo(
            quantity = cartOffer.quantity,
            maxQuantity = Int.MAX_VALUE,
            maxQuantitySnackView = cartOffer.maxQuantitySnackView,
            maxQuantityProductName = ""
        )


    /**
     * Works like updateCartProductQuantity, but only for offer keys.
     */
    private fun updateCartOfferQuantity(cartOffer: CartOffer) {
        quantityMap.forEach { entry ->
            val cartOfferKey = entry.key as? QuantityKey.CartOfferKey
            cartOfferKey?.offer?.let {
                if (it.isEqual(cartOffer)) {
                    entry.value.onNext(getCartInfoForCartOffer(cartOffer))
                }
            }
        }
    }

    private fun getTypeForMenuItem(menuItem: ShopItem?): QuantityKey? =
        when (menuItem) {
            is ShopItem.CartProductItem -> QuantityKey.CartProductKey(menuItem.cartProduct)
            is ShopItem.CartOfferItem -> QuantityKey.CartOfferKey(menuItem.cartOffer)
            else -> null
        }

    private fun Map<String, Product>?.getMenuItemForProduct(product: ReorderProduct): Product? {
        // Products inside an offer are looked up by the product id, a space, then the string form
        // of offer; a null map always yields null.
        return if (product.offer == null) {
            this?.get(product.productId)
        } else {
            this?.get("${product.productId} ${product.offer}")
        }
    }

    /******** Analytics ********/

    private fun postReorderDrawerLoadedEvent() {
        // The snapshot is taken once all rows are built. The event counts all offer and product
        // rows, including recent ones, and lists the selected items followed by the product rows
        // at 0; offer products at 0 are not listed.
        initialOrderedCartProducts = getItemsWithQuantity()
        val unselectedCartProducts: List<CartProduct> = cartProducts.filter { it.quantity == 0 }
        eventBus.post(
            CartProductsEvent(
                cartOffers.size + cartProducts.size,
                initialOrderedCartProducts + unselectedCartProducts
            )
        )
    }

    private fun postReorderAddCartClickedEvent() {
        val itemsWithQuantity: List<CartProduct> = getItemsWithQuantity()
        val origin: String = when {
            // Fewer selected items than at load gives remove_reorder, even if other quantities
            // rose. Otherwise a larger total quantity gives quick_add_reorder, else reorder.
            // Example: loaded at 2 and 1, the user raises the 1 to 4; the counts are equal and 6
            // is greater than 3, so quick_add_reorder.
            itemsWithQuantity.size < initialOrderedCartProducts.size -> "remove_reorder"
            else -> {
                var quantityWithQuantity = 0
                var quantityCartProducts = 0
                itemsWithQuantity.forEach{ quantityWithQuantity += it.quantity }
                initialOrderedCartProducts.forEach { quantityCartProducts += it.quantity }
                when {
                    quantityWithQuantity > quantityCartProducts -> "quick_add_reorder"
                    else -> "reorder"
                }
            }
        }

        eventBus.post(CartProductsOriginInfo(origin, itemsWithQuantity))
    }

    /**
     * Selected offers contribute their product lines rather than themselves. Each item is copied,
     * so the stored snapshot does not follow later in-place quantity edits.
     */
    private fun getItemsWithQuantity(): List<CartProduct> =
        (cartOffers.filter { it.quantity > 0 }.flatMap { it.products.orEmpty() } + cartProducts.filter { it.quantity > 0 }).map { it.copy() }

}
