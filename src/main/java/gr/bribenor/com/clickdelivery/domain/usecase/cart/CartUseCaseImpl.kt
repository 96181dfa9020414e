package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cartstore.StoredCart
import addon.api.ApiCartOffer
import addon.api.ApiCartProduct
import api.cart.ApiValidatedCart
import app.domain.catalog.CartValidationState
import app.domain.catalog.MaxQuantityInfo
import app.domain.catalog.RestaurantBottomPanel
import app.domain.catalog.ShopSession
import app.domain.result.ApiError
import app.order.summary.OrderSource
import app.shop.ShopItem
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.ShopListRepository
import com.bribenor.domain.repository.ShopProfileRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import com.bribenor.domain.model.models_from_main_project.CartInfoMapModel
import gr.bribenor.com.clickdelivery.data.model.ReorderProduct
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.utils.extensions.allProducts
import gr.bribenor.com.clickdelivery.utils.extensions.generateCartMapInfoPanelModel
import gr.bribenor.com.clickdelivery.utils.extensions.generateRestaurantMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getSelectedOrderAttributeKeys
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.updateIfSame
import app.product.PopularProduct
import app.shop.carousel.ShopCarouselData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import service.OrderRepository
import timber.log.Timber

/**
 * The cart of the viewed shop (missing from the tree; written from the members its callers use,
 * the CartManager it keeps its state in, and the small pipeline pieces beside it: ApplyReminders,
 * ClearReminders, CartWithResponse). Items live here; shop, address, payment and prices live in
 * CartManager. Validation sends the cart to the backend (orderRepository.validateCart) and reports
 * LOADING, then SUCCESS or FAILED, on observeCartValidation(). Constructor order as
 * UseCaseModule2.provideCartUseCase passes it.
 */
class CartUseCaseImpl(
    private val orderRepository: OrderRepository,
    private val shopProfileRepository: ShopProfileRepository,
    private val appStateRepository: ConfigurationRepository,
    private val productUseCase: ProductUseCase,
    private val shopListRepository: ShopListRepository,
) : CartUseCase {

    private val cartManager: CartManager
        get() = CartManager.getInstance()

    private val items: MutableList<CartItem> = mutableListOf()
    private var recentProducts: List<CartProduct> = emptyList()
    private val viewingShopProcessor = PublishProcessor.create<ShopSession>()
    private val validationProcessor = BehaviorProcessor.create<CartValidationState>()
    private val flowables = mutableMapOf<Pair<ShopItem, Int>, BehaviorProcessor<MaxQuantityInfo>>()
    private val shopCarousels = mutableMapOf<Long?, ShopCarouselData>()
    private var validationDisposable: Disposable? = null
    private var viewingShopServing = true
    private var validateTriggerComponent: String? = null
    private var orderStep: OrderSource? = null

    // The shop being viewed

    override fun getViewingShop(): ShopSession? = cartManager.viewingShop

    override fun setViewingShop(shop: ShopSession?) {
        // A different shop starts an empty cart; lines put in while no shop was viewed (an order's
        // order again) are the next shop's.
        if (shop == null || cartManager.viewingShop.let { it != null && shop.info.id != it.info.id }) {
            items.clear()
        }
        cartManager.setViewingShop(shop)
        shop?.let { viewingShopProcessor.onNext(it) }
    }

    override fun observeOnViewingShop(): Flowable<ShopSession> = viewingShopProcessor

    override fun updateViewingShop(shop: ShopSession) {
        cartManager.setViewingShop(shop)
        viewingShopProcessor.onNext(shop)
    }

    override fun getViewingShopServing(): Boolean = viewingShopServing

    override fun setViewingShopServing(viewingShopServing: Boolean) {
        this.viewingShopServing = viewingShopServing
    }

    override fun offersAreDisabled(): Boolean = cartManager.viewingShop?.info?.shouldHideOffers == true

    // Address

    override fun selectedAddress(): DomainAddress? = cartManager.selectedAddress

    override fun setSelectedAddress(address: DomainAddress?) = setSelectedAddress(address, true)

    /** The session copy of the address is updated by the callers (AddressUseCase); shouldPersist is not used here. */
    override fun setSelectedAddress(address: DomainAddress?, shouldPersist: Boolean) {
        cartManager.setSelectedAddress(address)
    }

    // Cart contents

    override fun getCartItems(): List<CartItem> = items.toList()

    override fun getCartProducts(): List<CartProduct> = items.filterIsInstance<CartProduct>()

    override fun getCartOffers(): List<CartOffer> = items.filterIsInstance<CartOffer>()

    override fun allProducts(): List<CartProduct> = items.allProducts()

    override fun getCartProductForItemCode(itemCode: String?): CartProduct? =
        getCartProducts().firstOrNull { it.productId == itemCode }

    override fun addProduct(product: CartProduct) {
        addProductToCart(product, true)
    }

    override fun addOffer(offer: CartOffer) {
        val index = items.indexOfFirst { it is CartOffer && it.isEqual(offer) }
        if (index >= 0) items[index] = offer else items.add(offer)
        if (offer.quantity <= 0) items.remove(offer)
    }

    /**
     * A fresh add of an equal line (same product, comment, options) adds its quantity to that line; an edited line or a
     * changed quantity (increased) replaces it; a quantity of 0 removes it.
     */
    override fun addProductToCart(product: CartProduct, increased: Boolean) {
        val index = items.indexOfFirst { it is CartProduct && (it.uuid == product.uuid || it.isEqual(product)) }
        when {
            index >= 0 && product.quantity <= 0 -> items.removeAt(index)
            index >= 0 && !increased -> (items[index] as CartProduct).updateIfSame(product)
            index >= 0 -> items[index] = product
            product.quantity > 0 -> items.add(product)
        }
    }

    override fun addProductToCartAndValidate(product: CartProduct, increased: Boolean) {
        addProductToCart(product, increased)
        validateCart(true)
    }

    override fun addOfferToCartAndValidate(offer: CartOffer, increased: Boolean) {
        addOffer(offer)
        validateCart(true)
    }

    override fun removeProduct(product: CartProduct) {
        items.removeAll { it is CartProduct && it.uuid == product.uuid }
    }

    override fun removeOffer(offer: CartOffer) {
        items.removeAll { it is CartOffer && it.uuid == offer.uuid }
    }

    /** Drops the offers that can only be taken away when another transport method is chosen. */
    override fun removeOffersWithTransportMethod(transportMethod: DomainSelectedTransportMethod) {
        val key = transportMethod.option?.key
        items.removeAll {
            it is CartOffer && it.offer?.transportMethods?.let { methods ->
                methods.size == 1 && methods.contains("takeaway") && key != "takeaway"
            } == true
        }
    }

    override fun updateCartProduct(product: Product, quantity: Int, analyticsEvent: String) {
        addProductToCartAndValidate(buildCartProduct(product, quantity, analyticsEvent), true)
    }

    /**
     * ProductUseCaseImpl reads the third and last arguments as the line's offer line and uuid (none here: a
     * new line of its own). A menu row's product carries only its price (no base price for calculations).
     */
    override fun buildCartProduct(product: Product, selectedIndex: Int, eventClickOrigin: String?): CartProduct {
        val selectedValues = productUseCase.getSelectedValues(product, null)
        return productUseCase.convertToCartProduct(
            product,
            selectedIndex,
            null,
            null,
            product.price,
            selectedValues,
            uuid = null,
        ).apply { flowOrigin = eventClickOrigin }
    }

    override fun buildCartProduct(reorderProduct: ReorderProduct, product: Product): CartProduct {
        val selectedValues = productUseCase.getSelectedValues(product, reorderProduct.materials?.takeIf { it.isNotEmpty() }?.let { CartProduct(productId = product.code, materials = it) })
        return productUseCase.convertToCartProduct(
            product,
            reorderProduct.quantity ?: 0,
            null,
            reorderProduct.comment,
            productUseCase.calculatePrice(product, selectedValues),
            selectedValues,
            uuid = null,
        )
    }

    override fun clearItems() {
        items.clear()
    }

    override fun clearCart() {
        items.clear()
        cartManager.clearCart()
    }

    override fun clearOrderProducts() {
        items.clear()
        recentProducts = emptyList()
    }

    override fun clearRecentOrderProducts(shopId: Long?) {
        if (shopId == null || shopId == cartManager.viewingShopId) {
            recentProducts = emptyList()
        }
    }

    override fun reset(clearItems: Boolean) {
        if (clearItems) items.clear()
        cartManager.reset(clearItems)
    }

    override fun resetOrderAttributes() {
        cartManager.resetStoredAttributes()
    }

    override fun cart(): Single<Cart> = cart(null)

    /** The cart as the backend takes it, for the given shop or else the viewed one; restaurant id 0 while neither is known. */
    override fun cart(restaurantId: Long?): Single<Cart> {
        return Single.fromCallable {
            Cart(
                restaurantId = restaurantId ?: cartManager.viewingShopId ?: 0,
                addressId = cartManager.selectedAddress?.id?.toLong() ?: 0,
                products = allProducts().toMutableList<CartProduct?>(),
                amount = cartManager.price,
                paymentMethod = cartManager.selectedPaymentMethod?.apiKey,
                paymentToken = cartManager.selectedPaymentMethodToken,
                transportMethod = cartManager.selectedTransportMethod?.option,
                csr = cartManager.csr,
                orderAttributes = getSelectedOrderAttributeKeys(cartManager.selectedPaymentMethod, cartManager.selectedTransportMethod?.option?.key).toMutableList(),
                comment = cartManager.comment,
                orderStep = orderStep?.toString(),
            ).apply { coupon = cartManager.couponCode }
        }
    }

    // Quantities

    override fun getCurrentProductQuantity(product: Product?, cartProduct: CartProduct?): Int =
        getCartProducts().filter { it.productId == product?.code && it.uuid != cartProduct?.uuid }
            .sumOf { it.quantity }

    override fun getMaximumQuantityForCartProduct(product: CartProduct): Int = product.maxQuantity

    override fun getMaximumQuantityForCartOffer(offer: CartOffer): MaxQuantityInfo =
        getMaximumQuantityForCartOffer(offer, getCartOffers().filterNot { it.uuid == offer.uuid })

    /** The offer's own limit less what other lines of the same offer already hold. */
    override fun getMaximumQuantityForCartOffer(editedCartOffer: CartOffer, otherCartOffers: List<CartOffer>): MaxQuantityInfo {
        val offerMax = editedCartOffer.offer?.maxQuantity?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val inOthers = otherCartOffers.filter { it.offer?.id == editedCartOffer.offer?.id }.sumOf { it.quantity }
        val max = if (offerMax == Int.MAX_VALUE) offerMax else (offerMax - inOthers).coerceAtLeast(0)
        return MaxQuantityInfo(
            quantity = editedCartOffer.quantity,
            maxQuantity = max,
            maxQuantitySnackView = max,
            maxQuantityProductName = editedCartOffer.offer?.title.orEmpty(),
        )
    }

    override fun getOfferOverallQuantity(offerId: Long?): Int =
        getCartOffers().filter { it.offer?.id == offerId }.sumOf { it.quantity }

    override fun getOfferVariations(offerId: Long?): Int =
        getCartOffers().count { it.offer?.id == offerId }

    override fun getProductOverallQuantityWithoutOffers(productCode: String?): Int =
        getCartProducts().filter { it.productId == productCode }.sumOf { it.quantity }

    override fun getProductVariations(productCode: String?): Int =
        getCartProducts().count { it.productId == productCode }

    /** Emits the item's quantity info now and after each validation, until removeFlowable. */
    override fun getFlowable(item: ShopItem?, position: Int): Flowable<MaxQuantityInfo> {
        item ?: return Flowable.empty()
        return flowables.getOrPut(item to position) { BehaviorProcessor.create() }
    }

    override fun removeFlowable(item: ShopItem?, position: Int) {
        item ?: return
        flowables.remove(item to position)?.onComplete()
    }

    /**
     * The shop carousels (ComponentsManager hands these on; the delegates modules pass this use
     * case): one replaying stream a section, until removeShopCarouselFlowable. No popular-items
     * source is reachable from here (the shop list repository has no popular-items member yet), so
     * loading hands each section the items it already holds.
     */
    override fun getShopCarouselFlowable(sectionId: Long?): Flowable<List<PopularProduct>> =
        shopCarousels.getOrPut(sectionId) { ShopCarouselData() }.processor

    override fun loadShopCarouselItems() {
        shopCarousels.values.forEach { data -> data.cachedItems?.let { data.processor.onNext(it) } }
    }

    override fun removeShopCarouselFlowable(sectionId: Long?) {
        shopCarousels.remove(sectionId)?.processor?.onComplete()
    }

    // Recent and stored carts

    override fun getRecentCartProducts(): List<CartProduct> = recentProducts

    override fun getRecentCartProducts(code: String?): List<CartProduct> = recentProducts.filter { it.productId == code }

    /** The products of the user's earlier orders from this shop, newest order first. */
    override fun loadRecentProducts(userOrders: List<DomainUserOrder>, shopId: Long) {
        recentProducts = userOrders.filter { it.restaurant?.id == shopId }
            .flatMap { order -> order.products.orEmpty() }
            .filter { it.isOffer != true && it.itemCode != null }
            .distinctBy { it.itemCode }
            .map {
                CartProduct(productId = it.itemCode!!, name = it.name.orEmpty(), quantity = it.quantity ?: 1, comment = it.comment, price = it.price)
            }
    }

    override fun getStoredCart(shopId: Long): Single<StoredCart> = shopProfileRepository.getStoredCart(shopId)

    override fun deleteCart(shopId: Long): Single<ApiError> = shopProfileRepository.deleteCart(shopId)

    // Validation

    override fun observeCartValidation(): Flowable<CartValidationState> = validationProcessor

    override fun validateCart(force: Boolean) = validateCart(0L, force, null)

    override fun validateCart(force: Boolean, onComplete: (() -> Unit)?) = validateCart(0L, force, onComplete)

    override fun validateCart(debounceTimeout: Long, showDialog: Boolean) = validateCart(debounceTimeout, showDialog, null)

    private fun validateCart(delay: Long, force: Boolean, onComplete: (() -> Unit)?) {
        val cart = cart() ?: return
        validationDisposable?.dispose()
        validationProcessor.onNext(CartValidationState.LOADING)
        validationDisposable = Single.timer(delay, TimeUnit.MILLISECONDS)
            .flatMap { cart }
            .flatMap { orderRepository.validateCart(it).map(CartWithResponse(it)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (_, response) ->
                validationProcessor.onNext(applyValidatedCart(response.data))
                flowables.forEach { (key, processor) -> processor.onNext(quantityInfo(key.first)) }
                onComplete?.invoke()
            }, {
                Timber.e(it)
                validationProcessor.onNext(CartValidationState.FAILED)
                onComplete?.invoke()
            })
    }

    /**
     * Stores the validated prices, limits, progress bar and tracking in CartManager, gives each
     * line (by uuid) the prices and the maximum quantity of the backend's validated line (an offer,
     * whose products go flattened under its uuid, its validated offer's prices), and
     * drops the items the backend removed (ERROR_PRODUCTS); a response without a cart is FAILED.
     */
    private fun applyValidatedCart(validatedCart: ApiValidatedCart?): CartValidationState {
        validatedCart ?: return CartValidationState.FAILED
        validatedCart.metadata?.attributes?.let {
            cartManager.price = it.price ?: 0.0
            cartManager.priceWithoutDiscount = it.priceWithoutDiscount ?: 0.0
            cartManager.minimumOrderValue = it.minimumOrderValue
            cartManager.basketBasedDeliveryCost = it.basketBasedDeliveryCost
            cartManager.commisionableCharge = it.commisionablePrice ?: 0.0
            cartManager.productsCost = it.products?.totalCost ?: 0.0
            it.isCouponValid?.let { valid -> cartManager.setValidCoupon(valid) }
        }
        cartManager.orderValidateProgressBar = validatedCart.metadata?.progressBar?.toDomainModel()
        cartManager.orderValidateTracking = validatedCart.metadata?.tracking?.toDomainModel()
        validatedCart.items.orEmpty().filterIsInstance<ApiCartProduct>().map { it.toCartProduct() }.forEach { line ->
            val index = items.indexOfFirst { it is CartProduct && it.uuid == line.uuid }
            val product = items.getOrNull(index) as? CartProduct ?: return@forEach
            items[index] = product.copy(
                price = line.price,
                priceWithoutDiscount = line.priceWithoutDiscount,
                totalPrice = line.totalPrice,
                fullTotalPrice = line.fullTotalPrice,
                maxQuantity = line.maxQuantity,
            )
        }
        validatedCart.items.orEmpty().filterIsInstance<ApiCartOffer>().map { it.toCartOffer() }.forEach { line ->
            val index = items.indexOfFirst { it is CartOffer && it.uuid == line.uuid }
            val offer = items.getOrNull(index) as? CartOffer ?: return@forEach
            items[index] = offer.copy(
                price = line.price,
                priceWithoutDiscount = line.priceWithoutDiscount,
                totalPrice = line.totalPrice,
                fullTotalPrice = line.fullTotalPrice,
            )
        }
        val removed = validatedCart.metadata?.attributes?.items?.removed.orEmpty()
        items.removeAll { (it is CartProduct && it.uuid in removed) || (it is CartOffer && it.uuid in removed) }
        return if (removed.isEmpty()) CartValidationState.SUCCESS else CartValidationState.ERROR_PRODUCTS
    }

    /** A menu row's quantity is what the cart's lines of its product (or offer) hold; more than one line are variations. */
    private fun quantityInfo(item: ShopItem): MaxQuantityInfo = when (item) {
        is ShopItem.ProductItem -> MaxQuantityInfo(getProductOverallQuantityWithoutOffers(item.product.code), getProductVariations(item.product.code) > 1)
        is ShopItem.OfferItem -> MaxQuantityInfo(getOfferOverallQuantity(item.offer.id), getOfferVariations(item.offer.id) > 1)
        else -> MaxQuantityInfo()
    }

    override fun validateForSubmit(): Single<CartValidationState> {
        val cart = cart() ?: return Single.just(CartValidationState.FAILED)
        return cart.flatMap { orderRepository.validateCart(it) }
            .map { applyValidatedCart(it.data) }
            .onErrorReturnItem(CartValidationState.FAILED)
            .doOnSuccess { validationProcessor.onNext(it) }
    }

    override fun getValidateTriggerComponent(): String? = validateTriggerComponent

    override fun resetValidateTriggerComponent() {
        validateTriggerComponent = null
    }

    override fun getTracking(): ValidatedCart.Tracking? = cartManager.orderValidateTracking

    /** The viewed shop's reminders for this cart; they are stored on the shop (ApplyReminders). */
    override fun getReminders(): Single<ApiError> {
        val cart = cart() ?: return Single.just(ApiError.ApiCodedError(ApiError.ERROR_EMPTY_DATA))
        return cart.flatMap { shopProfileRepository.getReminders(it) }
            .map(ApplyReminders)
            .doOnError(ClearReminders)
    }

    override fun getSmallOrderFee(): Double = cartManager.minimumOrderValue?.sofAmount ?: 0.0

    /** The cart panel's figures (callers read price); built as the shop bottom panel builds them. */
    override fun getCartInfoMapModel(forCheckout: Boolean): CartInfoMapModel =
        cartManager.generateCartMapInfoPanelModel(
            isChainShop = cartManager.viewingShop?.info?.isChainModel() == true,
            products = allProducts(),
            totalItemsCount = getCartItems().size
        )

    override fun updateShopBottomPanelView(isLoading: Boolean, emptyAddresses: Boolean): RestaurantBottomPanel =
        cartManager.generateRestaurantMapModel(
            isChainShop = cartManager.viewingShop?.info?.isChainModel() == true,
            hasAddressList = !emptyAddresses,
            products = allProducts(),
            cartItemCount = getCartItems().size,
        )

    // Delivery, payment and order step

    override fun getDeliveryMethods(): List<DomainDeliveryMethod> = cartManager.deliveryMethods

    override fun getSelectedTransportMethod(): DomainSelectedTransportMethod? = cartManager.selectedTransportMethod

    override fun setSelectedTransportMethod(transportMethod: DomainSelectedTransportMethod?) {
        cartManager.selectedTransportMethod = transportMethod
    }

    override fun getSelectedPaymentMethodHash(): String? = cartManager.selectedPaymentMethodHash

    override fun setSelectedPaymentMethod(
        method: DomainPaymentMethod?,
        reference: String?,
        details: String?,
        hashcode: String?,
        online: Boolean,
    ) {
        cartManager.setSelectedPaymentMethod(method, reference, details, hashcode)
    }

    /** True when the provisioned CSR (donation) accepts the selected payment method. */
    override fun isCsrAvailableForSelectedPaymentMethod(): Boolean {
        val method = cartManager.selectedPaymentMethod
        return appStateRepository.provisioning?.csr?.any { it?.paymentMethod?.contains(method) == true } == true
    }

    override fun cleanCsr() {
        cartManager.csr = null
    }

    override fun getOrderStep(): OrderSource? = orderStep

    override fun setOrderStep(orderStep: OrderSource?) {
        this.orderStep = orderStep
    }
}
