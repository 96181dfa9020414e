/*
 * Drives an offer details screen: it loads an offer, builds a header, an optional cart-items row
 * and one row per tier, and tracks which product is chosen for each tier. The per-tier choices
 * live in tierProductList, and whether every tier has a product decides price calculation,
 * add-to-cart and the jump to the next open tier. Loading runs through observeOffer, which empties
 * and refills that list and then starts price and quantity-limit updates. User picks flow from
 * onTierClicked through onOfferSelected to onOfferProductSelected and end in validateOfferTiers.
 * updateBottomView copies interactor state such as quantity, price and the maximum-quantity flag
 * into the bottom view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import android.os.Handler

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.offer.OfferTier
import com.bribenor.domain.model.shop.product.Product

import gr.bribenor.com.clickdelivery.data.model.OfferTierProductModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.tracker.EmptyNavigationEvent

import app.badgeview.toViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import timber.log.Timber


/**
 * Receives the OfferView callbacks while holding an OfferView2 view, and casts the OfferPresenter
 * interactor to OfferContract for every call.
 */
class OfferPresenter2(
        interactor: OfferPresenter
) : BasePresenter2<OfferView2, OfferPresenter>(interactor), OfferView {

    /**
     * One entry per offer tier in display order, matched by uuid; an entry's product stays null
     * until a product is chosen for that tier, and the list is rebuilt on each components load.
     */
    private val tierProductList: MutableList<OfferTierProductModel> = mutableListOf()

    private fun allTiersSelected(): Boolean {
        // Returns true when no entry lacks a product, which includes an empty list before any tier
        // is loaded.
        return tierProductList.firstOrNull { it.product == null } == null
    }

    /**
     * Asks the interactor for a price from the chosen products and shows progress until the
     * request ends; a success with null data is treated as an error.
     */
    private fun calculatePrice() {
        (interactor as OfferContract)
                .getPriceObservable(getProducts())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    (view as? OfferView2)?.run {
                        // Scrolls the tier list back to its first position before the price
                        // request starts.
                        scrollToNextPosition(0)
                        onPriceProgressChange(true)
                    }
                }
                .doAfterTerminate { (view as? OfferView2)?.onPriceProgressChange(false) }
                .subscribeBy(
                        onError = { (view as? OfferView2)?.onPriceError(it) },
                        onSuccess = {
                            it.data?.let {
                                // The price itself is not read here; updateBottomView reads the
                                // interactor's price when it builds the model.
                                updateBottomView()
                            } ?: run {
                                Timber.e("Resource error. Could not calculate offer price. Probably price is null.")
                                (view as? OfferView2)?.onPriceError(null)
                            }
                        })
                .addTo(compositeDisposable)
    }

    /**
     * Builds the bottom bar state from interactor fields and the current tier choices, so it must
     * be rebuilt after any change to quantity, price or choices.
     */
    private fun getBottomViewDataModel(): GroceriesProductDetailsBottomView.DataModel {
        val fetchedOffer = (interactor as OfferContract).fetchedOffer
        return (interactor as OfferContract).run {
            // The quantity cap comes only from the tiers that already have a product.
            val maxQuantityInfo = getMaxQuantityInfo(tierProductList.mapNotNull { it.product })
            // The limit applies only once it is exceeded; for example, quantity 5 with a cap of 3
            // gives a limit of 3, while quantity 2 with a cap of 3 gives Int.MAX_VALUE. The price
            // is hidden while it is zero or negative, or while any tier lacks a product.
            return GroceriesProductDetailsBottomView.DataModel(
                    maximumQuantityLimit = if (offerQuantity > maxQuantityInfo.maxQuantity) maxQuantityInfo.maxQuantity else Int.MAX_VALUE,
                    offerDescription = "",
                    quantity = offerQuantity,
                    isInEditMode = isInEditMode,
                    shouldDisableInteraction = fetchedOffer?.isAvailable?.not() ?: false,
                    price = price,
                    priceWithoutDiscount = getProductsPrice(),
                    isInOffer = false,
                    maximumQuantityExceeded = isMaximumQuantityExceeded,
                    shouldHideSnackViewAfterDelay = true,
                    maxQuantityProductName = maxQuantityInfo.maxQuantityProductName,
                    maxQuantitySnackView = maxQuantityInfo.maxQuantitySnackView,
                    itemId = fetchedOffer?.id.toString(),
                    itemName = fetchedOffer?.title,
                    showDiscount = fetchedOffer?.showDiscount ?: false,
                    hidePrice = price <= 0 || !allTiersSelected(),
                    isGrid = shopInfoViewEnum == DomainShopInfoViewEnum.GRID
            )
        }
    }

    /**
     * Yields the cart-items row only when this offer already has a quantity above zero in the
     * cart; otherwise it yields null, so callers drop or remove the row.
     */
    private fun getCartItemsViewDataModel(): CartItemsView.CartItemModel? {
        val overallQuantity = (interactor as OfferContract).overallQuantity
        val variations = (interactor as OfferContract).variations
        return if (overallQuantity > 0) {
            val fetchedOffer = (interactor as OfferContract).fetchedOffer
            CartItemsView.CartItemModel(
                    uuid = "cart_items",
                    quantity = overallQuantity,
                    variations = variations,
                    isAvailable = fetchedOffer?.isAvailable ?: false
            )
        } else null
    }

    /**
     * Emits the full row list in this order: header, then the optional cart-items row, then one
     * row per tier.
     */
    private fun getComponentsObservable(headerViewType: DomainShopInfoViewEnum, offerModel: Offer, list: List<CartProduct>): Single<List<ComponentDataModel>> {
        return getTiersObservable(offerModel.tiers, list)
                .doOnSubscribe { tierProductList.clear() }
                .toList()
                .map {
                    // This runs after every tier has been emitted, so tierProductList is already
                    // filled and the header's priceWithoutDiscount covers the preselected
                    // products.
                    val components: MutableList<ComponentDataModel> = mutableListOf()
                    components.add(getHeader(headerViewType, offerModel))
                    getCartItemsViewDataModel()?.let { components.add(it) }
                    components.addAll(it)

                    components.toList()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * LIST selects the list header, whose cover turns grayscale when the offer is unavailable;
     * every other value selects the grid header, which flags a shortage instead.
     */
    private fun getHeader(dsive: DomainShopInfoViewEnum, offer: Offer): ComponentDataModel {
        return if (dsive == DomainShopInfoViewEnum.LIST)
            ProductDetailsListHeaderView.DataModel(
                    coverUrl = offer.originalImageUrl,
                    blurHash = offer.originalBlurHash,
                    title = offer.title,
                    subTitle = offer.description,
                    price = offer.price,
                    priceWithoutDiscount = getProductsPrice(),
                    badge = offer.badge?.toViewModel(),
                    hidePrice = offer.price <= 0,
                    isCoverImageGrayScale = !offer.isAvailable,
                    showDiscount = offer.showDiscount
            )
        else ProductDetailsGridHeaderView.DataModel(
                imageUrl = offer.originalImageUrl,
                blurHash = offer.originalBlurHash,
                title = offer.title,
                subTitle = offer.description,
                metricDescription = offer.metricUnitDescription,
                price = offer.price,
                priceWithoutDiscount = getProductsPrice(),
                badge = offer.badge?.toViewModel(),
                hasShortage = !offer.isAvailable,
                sizeInfo = offer.sizeInfo,
                hidePrice = offer.price <= 0,
                showDiscount = offer.showDiscount
        )
    }

    private fun getProducts(): List<CartProduct> {
        return tierProductList
                .mapNotNull { it.product }.toList()
    }

    // Sums the selected products, preferring the price before discount when there is one
    private fun getProductsPrice(): Double {
        // For example, a product with priceWithoutDiscount 5 and price 4, a second with 0 and 3,
        // and an empty tier give 5 + 3 + 0 = 8.
        return tierProductList.fold(0.toDouble()) { acc, tierProduct ->
            acc +
                    (if ((tierProduct.product?.priceWithoutDiscount ?: 0.toDouble()) > 0) tierProduct.product?.priceWithoutDiscount ?: 0.toDouble()
                    else tierProduct.product?.price ?: 0.toDouble())
        }
    }

    /**
     * Builds one tier row and also records or updates that tier's entry in tierProductList, so
     * calling it changes the selection state.
     */
    private fun getTierViewDataModel(tier: OfferTier, index: Int? = null, cartProduct: CartProduct? = null, uuid: String? = null): ComponentDataModel {
        // A preselected product exists only when the offer is available. The given cartProduct
        // wins; otherwise a single-choice tier uses its first available item, unless
        // hasEmptyRequiredTier reports that item still needs input.
        val tierQuickAddProduct = if ((interactor as OfferContract).fetchedOffer?.isAvailable == true)
            if (cartProduct != null) cartProduct else if (tier.isSingleChoice()) {
                val firstItem = tier.firstAvailableItem
                if (firstItem != null && !(interactor as OfferContract).hasEmptyRequiredTier(firstItem)) {
                    (interactor as OfferContract).buildCartProduct(firstItem, tier.offerLine)
                } else null
            } else null
        else null

        // Without a uuid the tier gets the current list size as its key, so tiers added after a
        // clear get "0", "1" and so on; position is the 1-based index, or null when no index is
        // given.
        return ProductDetailsTierView.TierDataModel(
                uuid = uuid ?: tierProductList.size.toString(),
                title = tier.title,
                description = tierQuickAddProduct?.name,
                badgeType = TextBadgeView.BadgeType.REQUIRED,
                image = tierQuickAddProduct?.image,
                descriptionExtras = tierQuickAddProduct?.materials?.mapNotNull { tierQuickAddProduct.materialNames?.get(it) }
                        ?: emptyList(),
                isAvailable = true,
                productIsAvailable = (interactor as OfferContract).fetchedOffer?.isAvailable == true,
                position = index?.plus(1)).also {
            // An existing uuid only replaces that entry's product, which lets
            // onOfferProductSelected overwrite a tier's choice without adding a duplicate.
            val productsTier = tierProductList.firstOrNull { tierProductModel -> tierProductModel.uuid == it.uuid }
            if (productsTier == null) tierProductList.add(OfferTierProductModel(
                    it.uuid,
                    null,
                    it.tooltip,
                    tier,
                    tierQuickAddProduct))
            else {
                productsTier.product = tierQuickAddProduct
            }
        }
    }

    /**
     * Without cart products each tier is built with its own index. With cart products, zipWith
     * pairs tier i with cart product i and stops at the shorter sequence, and these rows get no
     * index.
     */
    private fun getTiersObservable(list: List<OfferTier>, list1: List<CartProduct>): Flowable<ComponentDataModel> {
        return if (list1.isEmpty()) (interactor as OfferContract)
                .getOfferTiersObservable(list)
                .map { getTierViewDataModel(it.component1(), it.component2()) }
        else (interactor as OfferContract)
                .getOfferTiersObservable(list)
                .zipWith(list1,
                        BiFunction { t1, t2 -> getTierViewDataModel(t1.component1(), t1.component2(), t2) })
    }

    /**
     * Recomputes the quantity cap from the chosen products and reapplies the current quantity,
     * with 0 raised to 1.
     */
    private fun handleMaximumQuantity() {
        val offerQuantity = (interactor as OfferContract).offerQuantity
        (interactor as OfferContract).updateMaximumQuantity(tierProductList.mapNotNull { it.product })
        updateQuantity(if (offerQuantity == 0) 1 else offerQuantity)
    }

    /**
     * Loads the offer by id or from a cart offer, then rebuilds every row. The bottom view is
     * drawn first with whatever state the interactor already holds.
     */
    private fun observeOffer(offerId: Long? = null, cartOffer: CartOffer? = null) {
        val isGrid = (interactor as OfferContract).shopType == DomainShopInfoViewEnum.GRID
        updateBottomView()
        (interactor as OfferContract)
                .getOfferObservable(offerId, cartOffer)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    (interactor as OfferContract).postOfferDetailsTrackEvent()
                    (interactor as OfferContract).postProductDetailsTrackEvent()
                    (view as? OfferView2)?.run {
                        // In list mode the image flag is true only when there is an image URL; in
                        // grid mode it is always true.
                        updateView(it.title, it.price, isGrid, if (!isGrid) !it.originalImageUrl.isNullOrEmpty() else true)
                    }
                }
                .flatMap { getComponentsObservable((interactor as OfferContract).shopType, it, cartOffer?.products ?: emptyList()) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    (view as? OfferView2)?.showLoading(isGrid)
                }
                .doAfterTerminate { (view as? OfferView2)?.dismissLoading() }
                .subscribeBy(
                        onError = {
                            Timber.e(it, "Could not bind offer tiers to products")
                            (view as? OfferView2)?.showError(StringResourceIds.failure, StringResourceIds.menu_item_error_loading_failed, true)
                        },
                        onSuccess = {
                            (view as? OfferView2)?.updateTiersView(it)
                            if (cartOffer != null || allTiersSelected())
                                calculatePrice()
                            handleMaximumQuantity()
                        })
                .addTo(compositeDisposable)
    }

    /**
     * Opens the first tier that has no product yet and scrolls to it; nothing happens when every
     * tier has one.
     */
    private fun presentNextValidTier() {
        tierProductList.firstOrNull { it.product == null }?.let {
            val index = tierProductList.indexOf(it)
            onTierClicked(it.uuid)
            (view as? OfferView2)?.scrollToNextPosition(index)
        }
    }

    /**
     * Shows the takeaway sheet only for an offer whose single transport method is "takeaway" while
     * the selected option key is something else.
     */
    private fun shouldShowTakeawayOfferBottomSheet(): Boolean {
        val fetchedOffer = (interactor as OfferContract).fetchedOffer
        val isTakeawayOnlyOffer = fetchedOffer?.transportMethods?.size == 1
                && fetchedOffer.transportMethods?.contains("takeaway") ?: false
        val selectedTransportMethod = (interactor as OfferContract).selectedTransportMethod?.option?.key == "takeaway"
        return if (isTakeawayOnlyOffer && !selectedTransportMethod) {
            (view as? OfferView2)?.showTakeawayOfferBottomSheet(
                    listOf(CartOffer(
                            offer = fetchedOffer,
                            price = (interactor as OfferContract).price,
                            priceWithoutDiscount = getProductsPrice(),
                            totalPrice = (interactor as OfferContract).price,
                            fullTotalPrice = getProductsPrice(),
                            products = tierProductList.mapNotNull { it.product }.toMutableList(),
                            quantity = (interactor as OfferContract).offerQuantity
                    )),
                    (interactor as OfferContract).shopInfoViewEnum)
            // True tells onAddToCartClicked to stop, so the offer is not validated while the sheet
            // is open.
            true
        } else false
    }

    /**
     * The maximum-quantity flag is copied into the model before it is reset, so an exceeded
     * warning reaches the view once and later refreshes do not repeat it.
     */
    private fun updateBottomView() {
        val bottomViewDataModel = getBottomViewDataModel()
        (view as? OfferView2)?.updateBottomViewWith(bottomViewDataModel)
        (interactor as OfferContract).isMaximumQuantityExceeded = false
    }

    /**
     * Runs after a tier choice changes: it updates the quantity cap, then prices a complete offer
     * or moves the user to the next open tier.
     */
    private fun validateOfferTiers() {
        handleMaximumQuantity()
        if (allTiersSelected()) {
            calculatePrice()
        } else presentNextValidTier()
    }

    /**
     * On each emission, a serving shop reloads the offer with no id or cart offer, which rebuilds
     * all rows; any other state closes the screen.
     */
    override fun observeOnViewingShop() {
        (interactor as OfferContract)
                .observeOnViewingShop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onNext = {
                            if ((interactor as OfferContract).isServing)
                                observeOffer()
                            else {
                                (view as? OfferView2)?.goBack()
                            }
                        })
                .addTo(compositeDisposable)
    }

    /**
     * Closes the screen right after the validateOffer call returns.
     */
    override fun observeProductsValidation() {
        (interactor as OfferContract).validateOffer(getProducts())
        (view as? OfferView2)?.goBack(true)
    }

    /**
     * The bottom view is refreshed first, so it reflects the current choices even when the click
     * only opens a missing tier.
     */
    override fun onAddToCartClicked() {
        updateBottomView()
        if (allTiersSelected()) {
            if (shouldShowTakeawayOfferBottomSheet()) return
            observeProductsValidation()
        } else presentNextValidTier()
    }

    /**
     * The navigation event is posted on the default EventBus before the sheet opens; the sheet
     * opens only once an offer has been fetched.
     */
    override fun onCartItemsClicked() {
        org.greenrobot.eventbus.EventBus.getDefault().post(EmptyNavigationEvent())
        (interactor as OfferContract).fetchedOffer?.let {
            (view as? OfferView2)?.openCartItemsBottomSheet(it.id)
        }
    }

    /**
     * An unknown uuid is ignored. The tier row is rebuilt with the chosen product at its original
     * index, which also stores that product in tierProductList before validation.
     */
    override fun onOfferProductSelected(uuid: String, cartProduct: CartProduct) {
        val offerTierProductModelIndex = tierProductList.indexOfFirst { it.uuid == uuid }
        if (offerTierProductModelIndex != -1) {
            val offerTierProductModel = tierProductList[offerTierProductModelIndex]
            (view as? OfferView2)?.updateSingleTierView(getTierViewDataModel(
                    offerTierProductModel.tierModel,
                    cartProduct = cartProduct,
                    uuid = offerTierProductModel.uuid,
                    index = offerTierProductModelIndex))
            validateOfferTiers()
        }
    }

    /**
     * When the same product code is already chosen, the stored product is passed on so the picker
     * opens with the earlier choices; otherwise null is passed.
     */
    override fun onOfferSelected(uuid: String, item: Product, skipQuickAddDelay: Boolean) {
        tierProductList.firstOrNull { it.uuid == uuid }?.let {
            // Quick-add items are selected directly after a short delay instead of opening the item picker
            if (!skipQuickAddDelay && item.isQuickAdd)
                // Handler() binds to the calling thread's looper, and the selection is applied 300
                // ms later.
                Handler().postDelayed({ onOfferProductSelected(uuid, (interactor as OfferContract).buildCartProduct(item, it.tierModel.offerLine)) }, 300)
            else (view as? OfferView2)?.onOfferTierItemSelected(uuid, item, if (item.code == it.product?.productId) it.product else null, it.tierModel.offerLine)
        }
    }

    /**
     * Clicks are ignored only when the offer is known to be unavailable; with no fetched offer
     * they still go through.
     */
    override fun onTierClicked(uuid: String) {
        if ((interactor as OfferContract).fetchedOffer?.isAvailable == false) return
        tierProductList
                .firstOrNull { it.uuid == uuid }
                ?.let {
                    // A tier with one item that is available skips the tier list and opens that
                    // item directly, with the quick-add delay turned off; otherwise the tier list
                    // is shown.
                    if (it.tierModel.items.size == 1) {
                        it.tierModel.firstAvailableItem?.run {
                            onOfferSelected(it.uuid, this, true)
                        } ?: (view as? OfferView2)?.onTierSelected(it)
                    } else (view as? OfferView2)?.onTierSelected(it)
                }
    }

    /**
     * Updates or removes the cart-items row to match the interactor's overall quantity, then
     * recomputes the quantity cap.
     */
    override fun refresh() {
        getCartItemsViewDataModel()?.let { (view as? OfferView2)?.updateSingleTierView(it) }
                ?: (view as? OfferView2)?.removeCartItemsView()
        handleMaximumQuantity()
    }

    /**
     * The interactor state must be set before observeOffer, because loading reads shop type, edit
     * mode and quantity from it.
     */
    override fun setupView(offerId: Long, cartOffer: CartOffer?, isEditMode: Boolean, isPreview: Boolean, cartGroupId: String?, cartRequestId: SearchLogInfo?) {
        (interactor as OfferContract).setState(null, cartOffer, null, isEditMode, isPreview, cartGroupId, cartRequestId)
        observeOffer(offerId, cartOffer)
    }

    /**
     * Passes the chosen products so the interactor can check the new quantity against their
     * limits, then redraws the bottom bar.
     */
    override fun updateQuantity(quantity: Int) {
        (interactor as OfferContract).updateQuantity(quantity, tierProductList.mapNotNull { it.product })
        updateBottomView()
    }
}
