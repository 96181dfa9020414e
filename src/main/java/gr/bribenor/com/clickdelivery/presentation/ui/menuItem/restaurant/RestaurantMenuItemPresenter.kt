/*
 * Drives a product details screen: it loads one product through the interactor, turns the result
 * into a list of view components and a bottom bar model, and keeps both in step with the user's
 * choices. setupWith must come first, because every later step reads state that the interactor set
 * up in init. A loaded product goes through updateWithProduct, which starts a price calculation,
 * builds the adapter components (header, cart items, attributes, tiers, description, comments,
 * report) and refreshes the bottom view. User actions such as picking tier options, changing the
 * quantity, switching an attribute or adding to the cart first change interactor state and then
 * redraw the screen or recalculate the price. Add-to-cart ends in postCartProduct, either straight
 * away or after a remote price calculation succeeds. Each subscription goes into
 * compositeDisposable, except the delayed loader timer, which is kept in its own field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import attribute.toDataModel
import app.badgeview.toViewModel
import app.domain.catalog.CartValidationState
import combo.getComboMessage
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.shop.product.ProductTier
import com.bribenor.domain.model.shop.product.TierType
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.MapModel
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.tracker.EmptyNavigationEvent
import gr.bribenor.com.clickdelivery.utils.extensions.withDelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.navigation.Command
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Product, quantity, price and selections all live in the interactor. The presenter keeps only a
 * few screen-mode flags and the two subscription handles below.
 */
class RestaurantMenuItemPresenter(interactor: ProductDetailsPresenterImpl) :
    BasePresenter2<RestaurantMenuItemView, RestaurantMenuItemInteractor>(interactor), RestaurantMenuItemContract {

    /**
     * Set to true only by updateQuantity. updateBottomView reads it and clears it, so the quantity
     * is announced once after each increase or decrease and not on other redraws.
     */
    private var announceForAccessibility = false
    /**
     * True only when the caller asks for it and the interactor supports recommendations. It
     * decides whether the cart is observed and whether bottom components are fetched after a
     * product loads.
     */
    private var showBottomComponentsForGrid = false
    /**
     * In replacement mode, add-to-cart hands the product code to the view instead of adding it.
     * The grid header also hides its badge and the comments component is left out.
     */
    private var isInItemReplacementMode = false
    private var isAlreadySelectedReplacement = false
    /**
     * Holds the timer that handleLoader starts for reloads. loadMenuItem disposes it when the
     * fetch ends, so a fast reload never shows the loader.
     */
    private var loaderDisposable: Disposable? = null
    /**
     * Non-null once a target-action stream has been subscribed. From then on
     * listenForTargetActionUpdates ignores every later stream.
     */
    private var targetActionObservable: Observable<ButtonState>? = null

    override fun setupWith(
        uuid: String,
        productCode: String?,
        productName: String?,
        product: CartProduct?,
        merchantId: Long?,
        availableFrom: String?,
        isClosed: Boolean?,
        shopCode: String?,
        isMerchantAvailable: Boolean,
        showBottomComponentsForGrid: Boolean,
        rid: Long?,
        offerUuid: String?,
        menuCode: String?,
        isInItemReplacementMode: Boolean,
        isAlreadySelectedReplacement: Boolean,
        tags: List<String>,
        searchQuery: String?,
        searchLogInfo: SearchLogInfo?
    ) {
        // If init returns false, nothing else in this method runs: no shimmer, the mode flags keep
        // their defaults, and no product is loaded.
        val initSuccessful = interactor.init(
            uuid,
            product,
            merchantId,
            availableFrom,
            isClosed,
            shopCode,
            isMerchantAvailable,
            rid,
            offerUuid,
            menuCode,
            tags,
            searchQuery,
            searchLogInfo
        )
        if (initSuccessful) {
            view?.setupShimmerView(interactor.isGrid)
            // The caller's request is combined with interactor support, so a shop without
            // recommendations never observes the cart or asks for bottom components.
            this.showBottomComponentsForGrid = showBottomComponentsForGrid && interactor.supportsProductRecommendations()
            this.isInItemReplacementMode = isInItemReplacementMode
            this.isAlreadySelectedReplacement = isAlreadySelectedReplacement
            // The cart is observed before the first load, so cart validation changes already reach
            // the bottom panel while the product is still loading.
            if (this.showBottomComponentsForGrid) {
                observeCart()
            }
            // The first load uses the non-reload path: the loader shows at once without animation,
            // and the fetch passes LOAD_ITEMS_DELAY_MS to withDelay.
            loadMenuItem(productCode, productName)
        }
    }

    override fun onCartItemsClicked() {
        // The navigation event is posted before the product check, so it goes out even when no
        // product has been fetched yet.
        org.greenrobot.eventbus.EventBus.getDefault().post(EmptyNavigationEvent())
        // With no fetched product or no product code, the cart items sheet is not opened.
        val code = interactor.fetchedProduct?.code ?: return
        view?.openCartItemsBottomSheet(code)
    }

    override fun onCommentsChanged(comments: String?) {
        // A null argument clears the stored comment to an empty string, but the collapsed view is
        // only redrawn for non-null text, so a null leaves the old text on screen.
        interactor.productComment = comments.orEmpty()
        comments?.let {
            view?.updateCollapsedCommentView(
                ProductCommentsCollapsedView.DataModel(
                    commentText = it,
                    isAvailable = interactor.fetchedProduct.let { product -> product != null && !product.isInShortage }
                )
            )
        }
    }

    /**
     * Without an info URL the method returns before the tracking event, so a click is only tracked
     * when the web view actually opens.
     */
    override fun onDescriptionClicked() {
        // open webView
        val infoUrl = interactor.fetchedProduct?.infoUrl ?: return
        interactor.postItemDescriptionClickedEvent()
        view?.presentDescriptionWebView(infoUrl, interactor.isGrid)
    }

    override fun onReportViewClicked() {
        interactor.postReportItemTrackEvent("REPORT_ITEM_CLICKED")
    }

    override fun onTierClicked(code: String) {
        // A product in shortage opens no tier sheet at all, whatever tier was tapped.
        if (interactor.fetchedProduct?.isInShortage == true) return
        // A code that findEnabledTierByCode cannot resolve ends the method with no sheet shown.
        val selectedTier = interactor.findEnabledTierByCode(code) ?: return
        // RADIO tiers open the required sheet with false as the second argument, the same value
        // add-to-cart uses. Only the chaining in addTierSelectedOptionToMap passes true.
        if (selectedTier.tier.type == TierType.RADIO) {
            view?.openRequiredTierBottomSheet(selectedTier, false)
        } else {
            view?.openOptionalTierBottomSheet(selectedTier)
        }
    }

    /**
     * The selected attribute item code becomes the product code to fetch. The name is dropped and
     * reload is true, so the loader is delayed and the fetch is not.
     */
    override fun onAttributeSelected(itemCode: String) {
        interactor.apply {
            editAttributePreconditions(itemCode)
            postOnAttributesVariationClickedEvent(itemCode)
        }
        loadMenuItem(itemCode, null, reload = true)
    }

    override fun onAttributesCarouselSwiped() {
        interactor.postAttributesCarouselSwipedEvent()
    }

    override fun onAttributesVariationSwiped(trackingVariant: String) {
        interactor.postAttributesVariationSwipedEvent(trackingVariant)
    }

    /**
     * Each selection rebuilds the whole component list and recalculates the price without posting
     * to the cart.
     */
    override fun addTierSelectedOptionToMap(tier: ProductTier, selectedOptions: List<String>, fromServedMerchant: Boolean) {
        interactor.updateSelectedOptionsForTier(tier, selectedOptions)
        view?.updateAdapterWithComponents(getViewComponents(), interactor.isGrid)
        calculatePrice(postToCart = false)
        // Only a selection that comes from a served merchant chains to the next sheet. For
        // example, with required tiers A and B, picking A then opens B with true as the second
        // argument, and once all are filled getNextEmptyRequiredTier returns null and chaining
        // stops.
        if (!fromServedMerchant) return
        val nextRequiredTierToShow = interactor.getNextEmptyRequiredTier() ?: return
        view?.openRequiredTierBottomSheet(nextRequiredTierToShow, true)
    }

    override fun addToCartClicked() {
        // With no fetched product the click does nothing in either mode.
        interactor.fetchedProduct?.let {
            if (!isInItemReplacementMode) {
                val nextRequiredTierToShow = interactor.getNextEmptyRequiredTier()
                // An unfilled required tier stops add-to-cart only while a view is attached. The
                // view gets that tier's sheet instead.
                nextRequiredTierToShow?.let { tier ->
                    // without a view the add-to-cart flow continues
                    view?.let { currentView ->
                        currentView.openRequiredTierBottomSheet(tier, false)
                        return
                    }
                }
                // The maximum-quantity flag is cleared and the bottom bar redrawn before pricing,
                // so a warning left over from an earlier attempt does not stay on screen.
                interactor.isMaximumQuantityExceeded = false
                updateBottomView()
                // The remote calculation runs only outside an offer. calculatePrice with
                // postToCart = true posts the product only if that calculation succeeds. Offers
                // and locally priced products are posted at once.
                if (!interactor.isInOffer && interactor.isPriceCalculatedRemotely) {
                    calculatePrice(postToCart = true)
                } else {
                    postCartProduct()
                }
            } else {
                // In replacement mode a product without a code is not reported to the view.
                val code = it.code ?: return
                view?.onItemReplaced(code)
            }
        }
    }

    /**
     * Each emission re-checks whether the shop is still serving. A shop that stopped serving sends
     * the user back, and otherwise the product goes through the same handling as loadMenuItem.
     * doAfterTerminate also dismisses the loader on error or completion.
     */
    override fun observeOnViewingShop() {
        interactor.observeOnViewingShop()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                view?.dismissLoading(withAnimation = false)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    showMenuItemError()
                },
                onComplete = { Timber.e("onComplete") },
                onNext = {
                    view?.dismissLoading(withAnimation = false)
                    if (!interactor.isServing) {
                        // Returning from the lambda skips the product update, so nothing is drawn
                        // after goBack.
                        view?.goBack()
                        return@subscribeBy
                    }
                    val menuItem = it.data as Product?
                    if (menuItem == null) {
                        showMenuItemError()
                    } else {
                        updateWithProduct(menuItem)
                        if (showBottomComponentsForGrid) {
                            getBottomComponents()
                        }
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Builds the bottom bar model first, then sets price visibility from the interactor's totals.
     */
    override fun updateBottomView() {
        val bottomViewData = getBottomViewDataModel()
        view?.updateBottomViewWith(bottomViewData, interactor.isGrid)

        // The flag is cleared only after the model above has read it, so an exceeded state reaches
        // the bottom view once and then resets.
        interactor.isMaximumQuantityExceeded = false
        // The price shows if there is a positive total or any minimum price. Otherwise it follows
        // isQuickAdd, and shows when no product is loaded. For example, total 0, no minimum and
        // isQuickAdd false hides the price.
        if (interactor.totalPrice > 0 || interactor.minimumPrice != null) {
            view?.onPriceVisibility(true)
        } else {
            view?.onPriceVisibility(interactor.fetchedProduct?.isQuickAdd ?: true)
        }

        if (announceForAccessibility) {
            // this boolean variable ensures that we announce the quantity total for accessibility
            // whenever the user uses the increase/decrease values and not anywhere else
            announceForAccessibility = false

            view?.announceQuantity(bottomViewData.quantity)
        }
    }

    /**
     * Redraws the components and bottom bar from current interactor state without recalculating
     * the price.
     */
    override fun refresh() {
        view?.updateAdapterWithComponents(getViewComponents(), interactor.isGrid)
        // update the bottom view too
        val quantity = interactor.productQuantity
        // The maximum-quantity limit is cleared, then a zero quantity is raised to 1 while any
        // other quantity is kept. For example, 0 becomes 1 and 3 stays 3.
        interactor.updateMaximumQuantity(null)
        interactor.updateQuantity(if (quantity == 0) 1 else quantity)
        updateBottomView()
    }

    override fun updateQuantity(quantity: Int) {
        // The announcement flag is set before the price calculation, because that calculation's
        // success handler calls updateBottomView, which makes the announcement.
        interactor.updateQuantity(quantity)
        announceForAccessibility = true
        calculatePrice(postToCart = false)
    }

    private fun loadMenuItem(
        productCode: String?,
        productName: String?,
        reload: Boolean = false
    ) {
        // On subscribe the loader is handled first. The reload path uses no delay, and the first
        // load is delayed by LOAD_ITEMS_DELAY_MS.
        interactor.fetchProduct(productCode, productName)
            .doOnSubscribe {
                handleLoader(forceLoading = reload)
            }
            .withDelay(if (reload) 0L else LOAD_ITEMS_DELAY_MS)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Disposing the timer here stops a delayed reload loader from appearing after the
                // fetch has already ended. The reload flag is then passed as the dismiss animation
                // flag.
                loaderDisposable?.dispose()
                view?.dismissLoading(reload)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    showMenuItemError()
                },
                onSuccess = {
                    val product = it.data as Product?
                    if (product == null) {
                        // A successful response whose data is not a product is shown as the same
                        // loading error as a failed fetch.
                        showMenuItemError()
                    } else {
                        updateWithProduct(product)
                        if (showBottomComponentsForGrid) {
                            getBottomComponents()
                        }
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * If the interactor returns no source, the whole chain is skipped. A missing view or delegate
     * throws inside flatMap, which ends in onError and is only logged.
     */
    private fun getBottomComponents() {
        interactor.getBottomComponents()
            ?.flatMap { bottomComponents ->
                view?.delegateForViewCallbacks?.getComponentsDataModelObservable(bottomComponents)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { Timber.e(it, "Could not get product details bottom components") },
                onSuccess = {
                    view?.showBottomComponents(it)
                }
            )
            ?.addTo(compositeDisposable)
    }

    /**
     * A null maximum quantity becomes Int.MAX_VALUE, so no limit applies. The exceeded flag is
     * also true whenever shouldHideSnackViewAfterDelay returns false. Both product name fields for
     * the offer and quantity snack are sent empty.
     */
    private fun getBottomViewDataModel(): GroceriesProductDetailsBottomView.DataModel {
        val product = interactor.fetchedProduct
        return GroceriesProductDetailsBottomView.DataModel(
            maximumQuantityLimit = product?.maxQuantity ?: Int.MAX_VALUE,
            offerDescription = "",
            quantity = interactor.productQuantity,
            isInEditMode = interactor.isInEditMode,
            shouldDisableInteraction = product != null && product.isInShortage,
            price = interactor.price,
            minimumPrice = interactor.minimumPrice,
            priceWithoutDiscount = interactor.priceWithoutDiscount,
            isInOffer = interactor.isInOffer,
            maximumQuantityExceeded = interactor.isMaximumQuantityExceeded || !interactor.shouldHideSnackViewAfterDelay(),
            shouldHideSnackViewAfterDelay = interactor.shouldHideSnackViewAfterDelay(),
            maxQuantityProductName = "",
            maxQuantitySnackView = product?.maxQuantity ?: Int.MAX_VALUE,
            itemId = product?.code,
            itemName = product?.name,
            isInItemReplacementMode = isInItemReplacementMode,
            isAlreadySelectedReplacement = isAlreadySelectedReplacement,
            showDiscount = product?.showDiscount ?: false,
            isGrid = interactor.isGrid
        )
    }

    /**
     * Returns null when the overall quantity is 0 or below, so the cart items row is left out of
     * the components.
     */
    private fun getCartItemsViewDataModel(): CartItemsView.CartItemModel? {
        val quantity = interactor.overallQuantity
        val variations = interactor.variations
        if (quantity <= 0) return null

        val fetchedProduct = interactor.fetchedProduct
        return CartItemsView.CartItemModel(
            quantity = quantity,
            variations = variations,
            isAvailable = fetchedProduct != null && !fetchedProduct.isInShortage
        )
    }

    /**
     * Returns null when there is no fetched product. getViewComponents relies on that to return an
     * empty list.
     */
    private fun getHeaderViewDataModel(): ComponentDataModel? {
        val fetchedProduct = interactor.fetchedProduct ?: return null
        val fetchedProductPrice = interactor.price
        // Price progress shows only when nothing can be priced. For example, price 0, no minimum
        // price and not quick-add gives true, while a quick-add product at price 0 gives false.
        val hasNoPrices = fetchedProductPrice <= 0 && interactor.minimumPrice == null && !fetchedProduct.isQuickAdd
        return if (interactor.isGrid) { // Grid
            // no badge is shown while replacing an item
            val shouldNotShowBadge = isInItemReplacementMode
            val badge = fetchedProduct.badge
            // The grid badge is dropped in replacement mode or when the product has none.
            val viewBadge = if (shouldNotShowBadge || badge == null) null else badge.toViewModel()
            ProductDetailsGridHeaderView.DataModel(
                imageUrl = interactor.coverUrl,
                blurHash = fetchedProduct.originalBlurHash,
                title = fetchedProduct.name,
                subTitle = fetchedProduct.description,
                metricDescription = fetchedProduct.metricDescription,
                minimumPrice = interactor.minimumPrice,
                price = fetchedProductPrice,
                priceWithoutDiscount = interactor.priceWithoutDiscount,
                badge = viewBadge,
                showHouseholdCartIndicatorView = fetchedProduct.isInHouseholdCart,
                showPriceReductionIndicatorView = fetchedProduct.isWithPriceReduction,
                showBioIndicatorView = fetchedProduct.isBio,
                showGlutenFreeIndicatorView = fetchedProduct.isGlutenFree,
                showInitiative1000IndicatorView = fetchedProduct.isInitiative1000,
                hasShortage = fetchedProduct.isInShortage,
                sizeInfo = fetchedProduct.sizeInfo,
                showPriceProgress = hasNoPrices,
                comboMessage = fetchedProduct.getComboMessage(),
                priceHistory = fetchedProduct.priceHistory,
                showDiscount = fetchedProduct.showDiscount,
                assets = fetchedProduct.assets
            )
        } else {
            // The list header shows the badge even in replacement mode, unlike the grid header.
            val badge = fetchedProduct.badge
            val viewBadge = badge?.toViewModel()
            ProductDetailsListHeaderView.DataModel(
                coverUrl = interactor.coverUrl,
                blurHash = fetchedProduct.originalBlurHash,
                title = fetchedProduct.name,
                subTitle = fetchedProduct.description,
                price = fetchedProductPrice,
                priceWithoutDiscount = interactor.priceWithoutDiscount,
                minimumPrice = interactor.minimumPrice,
                badge = viewBadge,
                showPriceProgress = hasNoPrices,
                isCoverImageGrayScale = fetchedProduct.isInShortage,
                showAdditionalInfo = !(fetchedProduct.infoUrl.isNullOrEmpty() || false),
                comboMessage = fetchedProduct.getComboMessage(),
                showDiscount = fetchedProduct.showDiscount
            )
        }
    }

    /**
     * Returns null for list layout, for a missing product, and for a product whose info URL is
     * null or empty. The description HTML itself may still be empty.
     */
    private fun getDescriptionViewDataModel(): ProductDetailsDescriptionView.DescriptionDataModel? { // only grid component
        if (!interactor.isGrid) return null
        val fetchedProduct = interactor.fetchedProduct ?: return null
        if (fetchedProduct.infoUrl.isNullOrEmpty()) return null
        return ProductDetailsDescriptionView.DescriptionDataModel(
            descriptionHtml = fetchedProduct.infoDescription,
            isAvailable = interactor.fetchedProduct.let { it != null && !it.isInShortage }
        )
    }

    /**
     * A report URL that is null or empty gives no report component.
     */
    private fun getReportViewDataModel(): ProductDetailsReportView.ReportDataModel? {
        val viewDataModel =
            interactor.fetchedProduct?.reportUrl?.takeIf { it.isNotEmpty() }?.let {
                ProductDetailsReportView.ReportDataModel(reportUrl = it)
            }
        return viewDataModel
    }

    /**
     * Components are added in this fixed order: header, cart items, attributes, tiers, grid
     * description, comments, report. If there is no header, the list comes back empty.
     */
    private fun getViewComponents(): List<ComponentDataModel> {
        val components = mutableListOf<ComponentDataModel>()

        // header
        getHeaderViewDataModel()?.let { components.add(it) } ?: return components // encapsulates fetchedProduct null-check

        // cart buttons
        getCartItemsViewDataModel()?.let { components.add(it) }

        // options
        getProductAttributeDataModels()?.let { components.addAll(it) }

        // tiers
        components.addAll(
            interactor.getActiveProductTiers()
                .map {
                    val code = it.code
                    val title = it.name
                    // The checks run in order, so a disabled RADIO tier shows UNAVAILABLE and not
                    // REQUIRED.
                    val badgeType = when {
                        !interactor.isTierEnabled(it) -> {
                            TextBadgeView.BadgeType.UNAVAILABLE
                        }
                        it.type == TierType.RADIO -> {
                            TextBadgeView.BadgeType.REQUIRED
                        }
                        else -> {
                            TextBadgeView.BadgeType.OPTIONAL
                        }
                    }
                    val description = interactor.getTierDescriptionExtras(it)
                    val isTierEnabled = interactor.isTierEnabled(it)
                    val fetchedProduct = interactor.fetchedProduct
                    val inStock = fetchedProduct != null && !fetchedProduct.isInShortage
                    // The description itself is always null. Only the interactor's extras text is
                    // passed, through descriptionExtras.
                    ProductDetailsTierView.TierDataModel(
                        uuid = code,
                        title = title,
                        description = null,
                        badgeType = badgeType,
                        descriptionExtras = description,
                        isAvailable = isTierEnabled,
                        productIsAvailable = inStock
                    )
                }
        )

        // description (for grid)
        getDescriptionViewDataModel()?.let { components.add(it) }

        // Comments Collapsed (if necessary)
        val fetchedProduct = interactor.fetchedProduct
        // Comments appear only when the product allows them and the screen is not in replacement
        // mode.
        if (fetchedProduct != null && fetchedProduct.allowComments && !isInItemReplacementMode) {
            components.add(
                ProductCommentsCollapsedView.DataModel(
                    commentText = interactor.productComment,
                    isAvailable = interactor.fetchedProduct.let { it != null && !it.isInShortage }
                )
            )
        }

        // report (if necessary)
        getReportViewDataModel()?.let { components.add(it) }

        return components
    }

    /**
     * Null when there is no product or no attributes, and getViewComponents then adds nothing for
     * options.
     */
    private fun getProductAttributeDataModels(): List<ComponentDataModel>? {
        val fetchedProduct = interactor.fetchedProduct ?: return null
        return fetchedProduct.attributes?.map { it.toDataModel() }
    }

    private fun updateWithProduct(product: Product) {
        // The price calculation is started first. Its success handler calls updateBottomView
        // again, so the bottom bar is drawn once now and again with the calculated price.
        calculatePrice(postToCart = false)
        view?.setupAdapterWith(getViewComponents(), interactor.isGrid)
        // Uses the same rule as updateBottomView but reads price and not totalPrice. The
        // updateBottomView call on the next line then sets the visibility again by its own rule.
        view?.onPriceVisibility(product.isQuickAdd || interactor.price > 0 || interactor.minimumPrice != null)
        updateBottomView()

        // A product with a combo message shows it as a success action button.
        val offer = product.getComboMessage()
        offer?.let { message ->
            view?.handleTargetEvents(
                ButtonState.ActionButton(
                    text = message,
                    type = ButtonState.ButtonType.SUCCESS
                )
            )
        }

        // Both tracking events depend on replacement mode and are posted only when the interactor
        // returns one.
        interactor.getProductDetailsTrackEvent(isInItemReplacementMode)?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(it)
        }
        interactor.getItemViewedEvent(isInItemReplacementMode)?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(it)
        }
    }

    /**
     * A closed shop stops posting, so a remote price calculation can finish and still end in the
     * closed error.
     */
    private fun postCartProduct() {
        if (!interactor.isShopOpen) {
            showClosedRestaurantError()
            return
        }

        // The offer path posts a CartProductUpdate with the offer uuid, or an empty string when it
        // is null, and goes back without reopening the cart panel. If buildCartProduct returns
        // null, the screen stays open.
        if (interactor.isInOffer) {
            val cartProduct = interactor.buildCartProduct()
            if (cartProduct != null) {
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(ProductDetailsFragment.Companion.CartProductUpdate(cartProduct, interactor.offerUuid ?: ""))
                view?.goBack(shouldReopenCartPanel = false)
            }
        } else {
            // Outside an offer the product is added through the interactor, and the view goes back
            // and reopens the cart panel.
            interactor.addProductToCartAndValidate()
            view?.goBack(shouldReopenCartPanel = true)
        }
    }

    /**
     * Only a loading failure offers the continue action. The price and closed-shop errors do not.
     */
    private fun showMenuItemError() {
        view?.showError(
            title = R.string.failure,
            message = R.string.menu_item_error_loading_failed,
            shouldDisplayContinueAction = true
        )
    }

    private fun showPriceError() {
        view?.showError(
            title = R.string.failure,
            message = R.string.menu_item_error_loading_price_failed,
            shouldDisplayContinueAction = false
        )
    }

    private fun showClosedRestaurantError() {
        view?.showError(
            title = R.string.menu_item_restaurant_closed_title,
            message = R.string.menu_item_restaurant_closed,
            shouldDisplayContinueAction = false
        )
    }

    /**
     * On reload the loader waits LOADER_THRESHOLD_MS and shows with animation only if the fetch is
     * still running. On the first load it shows at once without animation.
     */
    private fun handleLoader(forceLoading: Boolean) {
        if (forceLoading) {
            // the loader only shows up if loading takes longer than the threshold
            loaderDisposable = Completable.timer(LOADER_THRESHOLD_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showLoading(interactor.isGrid, withAnimation = true)
                }
            return
        }
        view?.showLoading(interactor.isGrid, withAnimation = false)
    }

    /**
     * On subscribe the progress indicator follows isPriceCalculatedRemotely. On error the price
     * error is shown, nothing is posted and the progress is not cleared.
     */
    private fun calculatePrice(postToCart: Boolean) {
        interactor.calculatePrice()
            .doOnSubscribe {
                view?.updateProgress(interactor.isPriceCalculatedRemotely)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    showPriceError()
                },
                onSuccess = {
                    view?.updateProgress(false)
                    updateBottomView()
                    if (postToCart) {
                        postCartProduct()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only the FAILED, ERROR_PRODUCTS, SUCCESS and LOADING states refresh the bottom panel. Every
     * other state is ignored.
     */
    private fun observeCart() {
        interactor.observeCart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    when (it) {
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS,
                        CartValidationState.SUCCESS,
                        CartValidationState.LOADING -> {
                            refreshBottomPanel()
                        }
                        else -> Unit
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    private fun refreshBottomPanel() {
        // Only three cart view states carry a cart info model. For any other state nothing is
        // subscribed.
        interactor.getBottomPanelData()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = { viewState ->
                    val model = when (viewState) {
                        is CartViewState.UpdateCart -> viewState.cartInfoMapModel
                        is CartViewState.ShowMinimumOrderNotReached -> viewState.cartInfoMapModel
                        is CartViewState.ShowRecentOrderAndCartInfo -> viewState.cartInfoMapModel
                        else -> null
                    }
                    model?.let {
                        // Each of the three map model types gives its own target-action stream.
                        // The when has no else branch, so it must cover every MapModel subtype for
                        // the code to compile.
                        listenForTargetActionUpdates(
                            when (it) {
                                is MapModel.ViewCartInfoMapModel -> it.targetActionObservable
                                is MapModel.GooglePayMapModel -> it.targetActionObservable
                                is MapModel.RevolutMapModel -> it.targetActionObservable
                            }
                        )
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only the first stream is ever subscribed. The field is set before subscribing, so later cart
     * refreshes with new streams are ignored.
     */
    private fun listenForTargetActionUpdates(observable: Observable<ButtonState>) {
        if (targetActionObservable != null) return
        targetActionObservable = observable
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { buttonState ->
                    view?.handleTargetEvents(buttonState)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The call names the contract interface, so the contract's implementation is the one used and
     * not the base presenter's.
     */
    override fun overrideCommands(commands: List<Command>): List<Command>? {
        return super<RestaurantMenuItemContract>.overrideCommands(commands)
    }

    /**
     * Passes the search flag to the interactor with the comment-click tracking event.
     */
    override fun postItemCommentViewClicked(isFromSearch: Boolean) {
        interactor.postItemCommentClickedEvent(isFromSearch)
    }

    companion object {
        /**
         * The reload loader waits this many milliseconds before it appears.
         */
        private const val LOADER_THRESHOLD_MS = 1000L
        /**
         * The first product fetch passes this many milliseconds to withDelay. Reloads pass zero.
         */
        private const val LOAD_ITEMS_DELAY_MS = 270L
    }
}
