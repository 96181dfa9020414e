/*
 * Holds the state of one product details screen, loads its Product and turns the user's choices
 * into a CartProduct for the cart. init runs once; it stores the screen arguments and any cart
 * line being edited. fetchProduct and observeOnViewingShop then load the product through
 * productUseCase, and updateWithProduct fills in the price, quantity, comment and tier selections.
 * Later calls to the price, tier and quantity methods read and change the same fields: quantity,
 * basePrice and selectedTierOptionCodesMap. The price is worked out locally or by the server,
 * depending on the product's needServerCalculation flag. The tracking methods build events from
 * the product and the shop being viewed, and post them on the EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import app.domain.catalog.CartValidationState
import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.shop.product.ProductTier
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.tracker.ProductActionParams
import gr.bribenor.com.clickdelivery.tracker.ProductCommentEvent
import gr.bribenor.com.clickdelivery.tracker.ProductDetailsEvent
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent3
import gr.bribenor.com.clickdelivery.tracker.ProductItemEventParams
import gr.bribenor.com.clickdelivery.tracker.ProductSelectionEvent
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.product.TierObject as TierSelection
import app.domain.result.ApiError

class ProductDetailsPresenterImpl(
        private val addressUseCase: AddressUseCase,
        private val productUseCase: ProductUseCase,
        private val cartUseCase: CartUseCase,
        private val shopUseCase: ShopUseCase,
        private val eventBus: EventBus
) : RestaurantMenuItemInteractor {

    /**
     * Works out the price on the device from the current tier selections and stores the result in
     * both basePrice and basePriceWithoutDiscount. It returns the total wrapped as a payload, or a
     * coded "Null product" error when no product has been loaded yet.
     */
    private fun calculateProductPriceLocal(): Single<ApiError> {
        return product?.let {
            productUseCase.calculatePriceLocal(it, selectedTierOptionCodesMap).map { totalPrice ->
                basePrice = totalPrice
                basePriceWithoutDiscount = totalPrice
                ApiError.ApiPayloadError(totalPrice)
            }
        } ?: Single.just(ApiError.ApiCodedError("Null product"))
    }

    /**
     * Asks the server for the price of one cart line and turns the result into a unit price that
     * is stored in basePrice.
     */
    private fun calculateProductPriceRemote(shopId: Long, product: CartProduct?): Single<ApiError> {
        return if (product == null) {
            Single.just(ApiError.ApiCodedError("Null cartProduct"))
        } else {
            // The request carries a copy of the line with its uuid cleared (empty: the uuid is
            // non-null), so the line passed in is not altered.
            val products = listOf(product.copy(uuid = ""))
            // A coded error from the server is passed on unchanged, and basePrice is left as it
            // was.
            productUseCase.calculatePriceRemote(shopId, products).map { priceRemote ->
                (priceRemote as? ApiError.ApiCodedError)?.let { return@map it }
                // The remote result is the total for all units
                (priceRemote.data as Double?)?.takeIf { it > 0 }?.let {
                    // For example, a server total of 12.0 with quantity 3 stores a basePrice of
                    // 4.0.
                    basePrice = it / quantity
                }
                // When the server total is missing or not positive, the previous basePrice is
                // emitted again.
                ApiError.ApiPayloadError(basePrice)
            }
        }
    }

    /**
     * Maps each tier code to its selected option codes. It is replaced as a whole by
     * initSelectedValues, and this same map instance is handed to
     * productUseCase.updateSelectedOptionsForTier.
     */
    private var selectedTierOptionCodesMap: MutableMap<String, List<String>> = HashMap()
    /**
     * Null until a product has loaded. While it is set, init refuses to run again.
     */
    private var product: Product? = null
    /**
     * The cart line being edited, if there is one. When it is present, quantity may drop to 0, and
     * the overall quantity and variation counts report 0.
     */
    private var cartProduct: CartProduct? = null
    private var inEditMode = false
    private var maxQuantityExceeded = false
    /**
     * Only non-negative offer lines are stored. Any non-null value makes isInOffer true.
     */
    private var offerLine: Long? = null
    private var quantity = 1
    /**
     * The unit price. getTotalPrice multiplies it by quantity, and it is overwritten when a
     * product loads or a price is calculated.
     */
    private var basePrice = 1.0
    private var basePriceWithoutDiscount = 1.0
    private var uuid: String? = null
    private var popularUrl: String? = null
    private var hideSnackAfterDelay = true
    private var reminderContainerId: String? = null
    private var shouldHideCartItemsView = false
    /**
     * The flow origin is taken from a global in FirebaseEventTracker during init. It takes
     * priority over any other origin in buildCartProduct.
     */
    private var addToCartFlowOrigin: String? = null
    private var shopName: String? = null
    private var shopId: Long? = null
    private var productCode: String? = null
    private var productSlug: String? = null
    private var shopType: String? = null
    private var comment: String = ""
    private var tags = emptyList<String>()
    private var nmrAdId: String? = null
    private var searchLogInfo: SearchLogInfo? = null

    /**
     * The shop id passed to init is used first, and the id of the shop being viewed is used
     * otherwise. On success the presenter state is refreshed; errors are passed through untouched.
     */
    override fun fetchProduct(productCode: String?, productSlug: String?): Single<ApiError> {
        this.productCode = productCode
        this.productSlug = productSlug
        return productUseCase.getProduct(
                shopId ?: cartUseCase.getViewingShop()?.info?.id, productCode, productSlug, offerLine,
                cartProduct?.url
        ).map { res ->
            ((res as? ApiError.ApiPayloadError)?.data as Product?)?.let {
                updateWithProduct(it)
                setupCoverUrl(it)
            }
            res
        }
    }

    /**
     * Acts only when the item code changes. For example, if a new code has no cart line, quantity
     * resets to 1 and edit mode turns off; if it has one, its quantity is used and edit mode turns
     * on.
     */
    override fun editAttributePreconditions(itemCode: String) {
        if (productCode != itemCode) {
            productCode = itemCode
            cartProduct = cartUseCase.getCartProductForItemCode(itemCode)
            quantity = cartProduct?.quantity ?: 1
            inEditMode = cartProduct != null
        }
    }

    /**
     * Reports false at once when the cart already has a selected address. Otherwise it uses the
     * cached answer or looks up the address list.
     */
    private fun getEmptyAddressesObservable(): Single<Boolean> {
        return if (cartUseCase.selectedAddress() != null) {
            Single.just(false)
        } else {
            // Because doOnSuccess comes after onErrorReturn, a failed lookup is also cached, as
            // false, so later calls make no further request.
            emptyAddresses?.let { Single.just(it) }
                    ?: addressUseCase.getAddressList(null)
                            .map(EmptyAddressesMapper)
                            .onErrorReturn(::onEmptyAddressesError).doOnSuccess{emptyAddresses = it}
        }
    }

    /**
     * Null means the address list has not been checked yet.
     */
    private var emptyAddresses: Boolean? = null

    /**
     * Any failure counts as "has addresses".
     */
    private fun onEmptyAddressesError(it: Throwable): Boolean {
        return false
    }

    /**
     * Returns null when cartUseCase.cart() gives no source. The product code may be null when no
     * product has loaded.
     */
    override fun getBottomComponents(): Single<ApiError>? {
        return cartUseCase.cart()?.flatMap { cart: Cart ->
            productUseCase.getBottomComponents(cart, product?.code)
        }
    }

    /**
     * Only the no-address flag changes between calls; the other arguments are always false, false
     * and null.
     */
    override fun getBottomPanelData(): Single<CartViewState> {
        return getEmptyAddressesObservable().flatMap { noAddress ->
            shopUseCase.getShopBottomPanelDataMapModel(false, noAddress, false, null)
        }
    }

    /**
     * False while no shop is being viewed.
     */
    override fun isServing(): Boolean {
        return cartUseCase.getViewingShop()?.info?.isServing ?: false
    }

    // Like isServing, false while no shop is being viewed (as ProductBottomSheetPresenter.isShopOpen).
    override fun isShopOpen(): Boolean {
        return cartUseCase.getViewingShop()?.info?.isOpen ?: false
    }

    /**
     * Falls back to "default" for the origin and to empty strings for the product fields when no
     * product has loaded.
     */
    private fun getTierTracking() = TierSelection.Tracking(
            eventOrigin = reminderContainerId ?: "default",
            productId = product?.trackingProductId ?: "",
            productName = product?.name ?: "",
            productCategory = product?.categorySlug ?: ""
    )

    /**
     * Must run before the product loads. It returns true when it has applied the arguments.
     */
    override fun init(
            uuid: String,
            cartProduct: CartProduct?,
            offerLine: Long?,
            popularUrl: String?,
            editMode: Boolean?,
            reminderContainerId: String?,
            shouldHideCartItemsView: Boolean,
            shopId: Long?,
            shopName: String?,
            shopType: String?,
            tags: List<String>,
            nmrAdId: String?,
            searchLogInfo: SearchLogInfo?
    ): Boolean {
        // A second call after the product has loaded changes nothing and returns false, so the
        // loaded state survives.
        if (product != null) return false
        this.cartProduct = cartProduct
        // A null editMode counts as true. For example, editMode null with a cart line gives edit
        // mode, while editMode false or a missing cart line does not.
        this.inEditMode = editMode != false && cartProduct != null
        (offerLine ?: -1L).takeIf { it >= 0 }?.let { this.offerLine = it }
        // product is always null here because of the check above, so the cover can only come from
        // the non-blank image of the cart line just assigned.
        setupCoverUrl(product)
        this.uuid = uuid
        this.popularUrl = popularUrl
        this.reminderContainerId = reminderContainerId
        this.shouldHideCartItemsView = shouldHideCartItemsView
        this.addToCartFlowOrigin = FirebaseEventTracker.addToCartFlowOrigin
        // The origin is read and then cleared, so only this presenter picks it up.
        FirebaseEventTracker.addToCartFlowOrigin = null
        this.shopName = shopName
        this.shopId = shopId
        this.shopType = shopType
        this.tags = tags
        this.nmrAdId = nmrAdId
        this.searchLogInfo = searchLogInfo
        return true
    }

    private var coverImageUrl: String? = null

    /**
     * Chooses the cover in this order: the first image asset, the popular image, the original
     * image, and then a non-blank image from the cart line. If none of these exists, the cover is
     * null.
     */
    private fun setupCoverUrl(product: Product?) {
        coverImageUrl = product?.assets?.filterIsInstance<DomainAsset.Image>()?.firstOrNull()?.url
                ?: product?.popularImageUrl ?: product?.originalImageUrl
                ?: cartProduct?.image?.takeIf { it.isNotBlank() }
    }

    /**
     * Each argument defaults to the current presenter state. A null offer line is sent as 0, and
     * the uuid of the edited cart line is passed on (null for a new line).
     */
    private fun toCartProduct(
            product: Product,
            quantity: Int = this.quantity,
            offerLine: Long? = this.offerLine,
            comment: String = this.comment,
            price: Double = this.basePrice,
            selectedTierOptionCodesMap: MutableMap<String, List<String>> = this.selectedTierOptionCodesMap,
            reminderContainerId: String? = this.reminderContainerId
    ) = productUseCase.convertToCartProduct(
            product,
            quantity,
            offerLine ?: 0L,
            comment,
            price,
            selectedTierOptionCodesMap,
            reminderContainerId,
            this.cartProduct?.uuid
    ).apply {
        // The product's tracking is copied onto the new cart line.
        tracking = product.tracking
    }

    /**
     * Returns null when no product has loaded. Tags are always replaced with a copy of the current
     * list.
     */
    override fun buildCartProduct(): CartProduct? {
        return product?.let {
            toCartProduct(it)
        }.let { cp ->
            val tracking = nmrAdId?.let {
                (cp?.tracking ?: Product.Tracking()).copy(nmrAdId = it)
            }
            // A flow origin captured at init takes priority over the origin that
            // convertToCartProduct set.
            addToCartFlowOrigin?.let { origin ->
                cp?.copy(
                    tags = tags.toMutableList(),
                    tracking = tracking,
                    flowOrigin = origin
                )
            } ?: cp?.flowOrigin?.let {
                // Without a captured origin, the origin already set on the converted line is kept.
                cp.copy(
                    tags = tags.toMutableList(),
                    tracking = tracking
                )
            } ?: cp?.copy(
                tags = tags.toMutableList(),
                tracking = tracking,
                // Without a known origin, fall back to the edited line's origin, then to the list
                flowOrigin = cartProduct?.flowOrigin ?: "list"
            )
        }
    }

    /**
     * Remote pricing uses the id of the shop being viewed, or -1 when there is none, and sends the
     * line built from the current quantity, comment and selections.
     */
    override fun calculatePrice(): Single<ApiError> {
        return product?.let { product ->
            if (isPriceCalculatedRemotely()) {
                // -1 stands for "no shop being viewed".
                val shopId = cartUseCase.getViewingShop()?.info?.id ?: -1L
                calculateProductPriceRemote(shopId, toCartProduct(product))
            } else calculateProductPriceLocal()
        } ?: Single.just(ApiError.ApiCodedError("Null product"))
    }

    /**
     * A tier is checked against every option selected across all tiers, flattened into one list.
     */
    override fun isTierEnabled(productTier: ProductTier): Boolean =
            productTier.canBeEnabled(selectedTierOptionCodesMap.values.flatten())

    /**
     * Extras are empty when no product has loaded as well as when the product is in shortage,
     * because null == false is false.
     */
    override fun getTierDescriptionExtras(productTier: ProductTier) =
            if (product?.isInShortage == false)
                productTier.getDescriptionExtras(selectedTierOptionCodesMap[productTier.code] ?: emptyList())
            else emptyList<String>()

    /**
     * When the product hides unavailable tiers, only enabled tiers with valid options are kept;
     * otherwise every tier is shown. Missing tiers give an empty list.
     */
    override fun getActiveProductTiers(): List<ProductTier> {
        val p = product ?: return emptyList()
        return p.tiers?.filter { tier ->
            val enabled = isTierEnabled(tier)
            if (p.hideUnavailableTiers) {
                enabled && tier.hasValidOptions(selectedTierOptionCodesMap)
            } else true
        } ?: emptyList()
    }

    /**
     * The discount is applied locally only when it is shown, positive and the price is not
     * calculated by the server. For example, a discount of 0.2 on a basePrice of 10.0 gives 8.0.
     */
    override fun getPrice() = if (
            product?.takeIf {
                it.showDiscount && it.discount > 0 && !isPriceCalculatedRemotely()
            } != null
    ) {
        (1 - product!!.discount) * basePrice
    } else basePrice

    /**
     * While a required tier is still empty, the product's list price is shown (0.0 without a
     * product). Once all required tiers are filled, the last calculated value is used.
     */
    override fun getPriceWithoutDiscount() = if (getNextEmptyRequiredTier() != null) {
        product?.priceWithoutDiscount ?: 0.0
    } else {
        basePriceWithoutDiscount
    }

    override fun getFetchedProduct() = product?.copy()

    override fun detach() {
        super.detach()
    }

    /**
     * A shop type passed to init is compared with the GRID value. Only when none was passed does
     * the view type of the shop being viewed decide, and that is false when no shop is being
     * viewed.
     */
    override fun isGrid() = shopType?.let {
        it == DomainShopInfoViewEnum.GRID.value
    } ?: (cartUseCase.getViewingShop()?.info?.view?.type == DomainShopInfoViewEnum.GRID)

    override fun getProductQuantity(): Int {
        return quantity
    }

    override fun isInEditMode(): Boolean {
        return inEditMode
    }

    /**
     * Reports 0 when editing a cart line, for quick-add items, for offers, or when the cart items
     * view is hidden. Otherwise it reports the cart quantity of this product code, excluding
     * offers.
     */
    override fun getOverallQuantity(): Int {
        return if (cartProduct != null || product?.isQuickAdd == true || isInOffer() || shouldHideCartItemsView) {
            0
        } else {
            cartUseCase.getProductOverallQuantityWithoutOffers(product?.code)
        }
    }

    /**
     * Quantity 0 means the maximum was reached, and the unit price is shown instead of 0. For
     * example, 3 × 2.5 gives 7.5, while quantity 0 shows 2.5.
     */
    override fun getTotalPrice(): Double {
        return if (quantity > 0) {
            quantity * basePrice
        } else {
            basePrice
        }
    }

    /**
     * Reports 0 while editing an existing cart line.
     */
    override fun getVariations(): Int {
        return if (cartProduct != null) 0 else cartUseCase.getProductVariations(product?.code)
    }

    override fun addProductToCartAndValidate() {
        // Does nothing when no cart line can be built because no product has loaded.
        cartUseCase.addProductToCartAndValidate(buildCartProduct() ?: return, inEditMode)
    }

    override fun isPriceCalculatedRemotely(): Boolean {
        return product?.needServerCalculation == true
    }

    override fun isInOffer(): Boolean {
        return offerLine != null
    }

    override fun isMaximumQuantityExceeded(): Boolean {
        return maxQuantityExceeded
    }

    override fun setMaximumQuantityExceeded(maximumQuantityExceeded: Boolean) {
        maxQuantityExceeded = maximumQuantityExceeded
    }

    /**
     * Resets the flags first and then limits quantity to the product's maxQuantity minus what is
     * already counted. For example, with a maximum of 5, a count of 5 sets quantity to 0 and keeps
     * the snack visible, while a count of 3 with quantity 4 lowers quantity to 2.
     */
    override fun updateMaximumQuantity(product: Product?) {
        val target = product ?: this.product ?: return
        maxQuantityExceeded = false
        hideSnackAfterDelay = true
        // The counting helper reads this.product, not the target passed in.
        val overallQuantity = getOverallQuantity(0)
        if (overallQuantity >= target.maxQuantity) {
            quantity = 0
            maxQuantityExceeded = true
            hideSnackAfterDelay = false
        } else if (quantity + overallQuantity > target.maxQuantity) {
            quantity = target.maxQuantity - overallQuantity
        }
    }

    override fun getCoverUrl() = coverImageUrl

    override fun shouldHideSnackViewAfterDelay(): Boolean {
        return hideSnackAfterDelay
    }

    override fun getOfferUuid(): String? {
        return uuid
    }

    override fun getProductComment(): String {
        return comment
    }

    /**
     * The requested quantity is kept only if the resulting overall count lies between the minimum
     * and the maximum, and without a product there is no upper limit. For example, with a maximum
     * of 5, a request that brings the count to 6 leaves quantity unchanged but sets the exceeded
     * flag.
     */
    override fun updateQuantity(quantity: Int) {
        val maximumQuantity = product?.maxQuantity ?: Int.MAX_VALUE
        val overallQuantity = getOverallQuantity(quantity)
        // A product already in the cart may be lowered to zero
        val minimumQuantity = if (cartProduct != null) 0 else 1
        if (minimumQuantity <= overallQuantity && overallQuantity <= maximumQuantity) {
            this.quantity = quantity
        }
        maxQuantityExceeded = (overallQuantity > maximumQuantity)
    }

    /**
     * Adds what the cart already holds for this product, taking the edited line into account, to
     * the product's actual quantity for the extra amount. Either part is 0 when no product has
     * loaded.
     */
    private fun getOverallQuantity(additionalQuantity: Int): Int {
        val currentProductQuantity =
                product?.let { cartUseCase.getCurrentProductQuantity(it, cartProduct) } ?: 0
        val newProductQuantity = product?.getActualQuantity(additionalQuantity) ?: 0

        return currentProductQuantity + newProductQuantity
    }

    /**
     * Each change to the comment also posts a comment event with isReplacement set to true.
     */
    override fun setProductComment(comment: String) {
        this.comment = comment
        postItemCommentClickedEvent(true)
    }

    override fun observeCart(): Flowable<CartValidationState> {
        return cartUseCase.observeCartValidation()
    }

    /**
     * The code is sent only when there is no slug, so the slug wins when both are known. Each shop
     * the cart emits triggers a new fetch, and the presenter state is refreshed whenever that
     * fetch returns a product.
     */
    override fun observeOnViewingShop(): Flowable<ApiError> {
        val code = productCode.takeIf { productSlug == null }
        return cartUseCase.observeOnViewingShop().flatMapSingle { shop ->
            productUseCase.getProduct(
                shop.info.id, code, productSlug, offerLine, cartProduct?.url
            )
        }.doOnNext {
            (it.data as Product?)?.let { product ->
                updateWithProduct(product)
                setupCoverUrl(product)
            }
        }
    }

    /**
     * Does nothing before a product has loaded. Otherwise the selections come from the loaded
     * product and the given cart line.
     */
    private fun initSelectedValues(product: CartProduct?) {
        this.selectedTierOptionCodesMap = productUseCase.getSelectedValues(
                this.product ?: return, product
        )
    }

    /**
     * The order matters. The cart line's quantity and comment are applied before the quantity is
     * limited. The sorted product is assigned before initSelectedValues, which returns early on a
     * null product. The limit reads maxQuantity from the product passed in.
     */
    private fun updateWithProduct(product: Product) {
        this.product = product
        this.cartProduct?.let {
            quantity = it.quantity
            comment = it.comment ?: ""
        }
        basePrice = product.price
        basePriceWithoutDiscount = product.priceWithoutDiscount
        this.product = productUseCase.sortProductTiers(product)
        initSelectedValues(cartProduct)
        updateMaximumQuantity(product)
    }

    /**
     * Returns null when no product has loaded, when no tier has the code, or when the matching
     * tier is disabled.
     */
    override fun findEnabledTierByCode(code: String): TierSelection? {
        val product = product ?: return null
        val tier = product.tiers?.firstOrNull {
            it.code == code && isTierEnabled(it)
        } ?: return null
        return toTierObject(tier)
    }

    /**
     * Passes the flattened selections, the tier, whether pricing is done locally, and the
     * hide-unavailable flag, together with fresh tracking data.
     */
    private fun toTierObject(tier: ProductTier) = TierSelection(
            selectedTierOptionCodesMap.values.flatten(),
            tier,
            !isPriceCalculatedRemotely(),
            product?.hideUnavailableTiers ?: false,
            getTierTracking()
    )

    override fun updateSelectedOptionsForTier(tier: ProductTier, selectedOptions: List<String>) {
        product?.let {
            productUseCase.updateSelectedOptionsForTier(it, selectedTierOptionCodesMap, tier, selectedOptions)
        }

    }

    /**
     * Returns null when no product has loaded or when every required tier is filled. The tracking
     * on the result is replaced with fresh values.
     */
    override fun getNextEmptyRequiredTier(): TierSelection? {
        val product = product ?: return null
        return productUseCase.getNextEmptyRequiredTier(
                product, selectedTierOptionCodesMap
        )?.copy(tracking = getTierTracking())
    }

    /**
     * A minimum price is given only when it is positive and some required tier is still empty.
     */
    override fun getMinimumPrice(): Double? {
        return product?.minimumPriceValue?.takeIf {
            it > 0 && getNextEmptyRequiredTier() != null
        }
    }

    /**
     * The quantity is always reported as 1. Shop fields from init take priority over the shop
     * being viewed, and the replacement label is "item_replacement" or null.
     */
    override fun getItemViewedEvent(isReplacement: Boolean): ProductItemEventParams? {
        val product = product ?: return null
        val viewingShop = cartUseCase.getViewingShop()
        return ProductItemEventParams(
            product.trackingProductId,
            product.name,
            1,
            product.price,
            popularUrl != null,
            shopId ?: viewingShop?.info?.id,
            shopName ?: viewingShop?.info?.title,
            product.tracking?.itemVariants ?: "",
            product.tracking?.totalVariants ?: "",
            product.tracking?.discount ?: 0.0,
            takeIf { isReplacement }?.let { "item_replacement" },
            tags,
            nmrAdId,
            searchLogInfo?.searchTerm,
            searchLogInfo?.searchRequestId
        )
    }

    /**
     * Builds the same field values as getItemViewedEvent, as a ProductItemEvent2.
     */
    override fun getProductDetailsTrackEvent(isReplacement: Boolean): ProductItemEvent2? {
        val product = product ?: return null
        val viewingShop = cartUseCase.getViewingShop()
        return ProductItemEvent2(
            product.trackingProductId,
            product.name,
            1,
            product.price,
            popularUrl != null,
            shopId ?: viewingShop?.info?.id,
            shopName ?: viewingShop?.info?.title,
            product.tracking?.itemVariants ?: "",
            product.tracking?.totalVariants ?: "",
            product.tracking?.discount ?: 0.0,
            takeIf { isReplacement }?.let { "item_replacement" },
            tags,
            nmrAdId,
            searchLogInfo?.searchTerm,
            searchLogInfo?.searchRequestId
        )
    }

    /**
     * Missing shop or product fields are sent as 0 or empty strings.
     */
    override fun postReportItemTrackEvent(action: String) {
        val viewingShop = cartUseCase.getViewingShop()
        eventBus.post(
            ProductActionParams(
                action,
                viewingShop?.info?.id ?: 0L,
                viewingShop?.info?.title ?: "",
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.price?:0.0
            )
        )
    }

    /**
     * Reports the length of the comment, not its text.
     */
    override fun postItemCommentClickedEvent(isReplacement: Boolean) {
        val viewingShop = cartUseCase.getViewingShop()
        eventBus.post(
            ProductCommentEvent(
                product?.name ?: "",
                product?.trackingProductId ?: "",
                product?.price?:0.0,
                quantity,
                viewingShop?.info?.id ?: 0L,
                viewingShop?.info?.title ?: "",
                viewingShop?.info?.vertical ?: "",
                comment.length,
                isReplacement
            )
        )
    }

    override fun postItemDescriptionClickedEvent() {
        val viewingShop = cartUseCase.getViewingShop()
        eventBus.post(
            ProductDetailsEvent(
                product?.name ?: "",
                product?.trackingProductId ?: "",
                product?.price?:0.0,
                quantity,
                viewingShop?.info?.id ?: 0L,
                viewingShop?.info?.title ?: "",
                viewingShop?.info?.vertical ?: ""
            )
        )
    }

    /**
     * Finds the first attribute with a value matching the item code that has tracking data. If
     * there is none, nothing is posted.
     */
    override fun postOnAttributesVariationClickedEvent(itemCode: String) {
        val (valueTracking, itemVariant) = product?.attributes?.firstNotNullOfOrNull { attribute ->
            attribute.values.find { value -> value.itemCode == itemCode }?.tracking?.let { value ->
                value to attribute.tracking?.itemVariant
            }
        } ?: return
        val viewingShop = cartUseCase.getViewingShop()
        eventBus.post(
            ProductSelectionEvent(
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.tracking?.category ?: "",
                product?.tracking?.discount ?: 0.0,
                product?.price ?: 0.0,
                AppConfig.DEFAULT_BRAND_COUNTRY.currency.abbreviation,
                "product_details",
                itemVariant,
                valueTracking.productName,
                valueTracking.productId,
                valueTracking.productPrice,
                viewingShop?.info?.id ?: 0L
            )
        )
    }

    /**
     * The variant is sent exactly as given. The other fields fall back to empty strings and zeros.
     */
    override fun postAttributesVariationSwipedEvent(trackingVariant: String) {
        val viewingShop = cartUseCase.getViewingShop()
        eventBus.post(
            ProductItemEvent3(
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.tracking?.category ?: "",
                product?.tracking?.discount ?: 0.0,
                product?.price ?: 0.0,
                AppConfig.DEFAULT_BRAND_COUNTRY.currency.abbreviation,
                "product_details",
                trackingVariant,
                viewingShop?.info?.id ?: 0L
            )
        )
    }

    /**
     * Posts only the product and shop fields, with no variant.
     */
    override fun postAttributesCarouselSwipedEvent() {
        val viewingShop = cartUseCase.getViewingShop()
        eventBus.post(
            ProductViewEvent(
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.tracking?.category ?: "",
                product?.tracking?.discount ?: 0.0,
                product?.price ?: 0.0,
                AppConfig.DEFAULT_BRAND_COUNTRY.currency.abbreviation,
                "product_details",
                viewingShop?.info?.id ?: 0L
            )
        )
    }

    /**
     * False when no shop is being viewed or the flag is unset.
     */
    override fun supportsProductRecommendations(): Boolean =
        cartUseCase.getViewingShop()?.info?.supportsProductRecommendations == true
}
