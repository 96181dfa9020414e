/*
 * Runs one shop screen. It loads the shop through the shop use case, then fills header and bottom
 * component slots that start as skeleton placeholders, and resolves jalnetec state, stored-cart
 * resume and deep-link targets (product, offer, category, catalog). Most state is shared across
 * these steps in mutable fields: pendingCommands holds the header's init commands until the chain
 * of jalnetec check, stored-cart check and product check decides to run or discard them, and
 * headerComponentsRequest holds the inputs of the last header fetch so repeated loads can skip it.
 * init is expected before getShop, because it decides whether the in-memory cart is cleared. Every
 * subscription is added to the base compositeDisposable, and analytics go out as EventBus posts.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import app.cartstore.StoredCart
import com.google.gson.Gson
import com.bribenor.domain.extensions.timestampToDateText
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import app.component.ComponentPlaceholder
import app.component.DomainInsets
import app.component.OfferComponent
import app.component.SearchBarComponent
import app.component.SnackViewComponent
import app.component.UiState
import app.event.Events
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.StoredCartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopPresenter as BaseShopPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.base.ShopProfileView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent
import gr.bribenor.com.clickdelivery.tracker.CategoryListEvent
import gr.bribenor.com.clickdelivery.tracker.NavigationParams
import gr.bribenor.com.clickdelivery.tracker.OrdersViewEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOriginInfo
import gr.bribenor.com.clickdelivery.tracker.ShopTypeEvent
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent
import gr.bribenor.com.clickdelivery.tracker.ShopOpenParams
import gr.bribenor.com.clickdelivery.tracker.ShopPageInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import shop.layout.LayoutType
import org.greenrobot.eventbus.EventBus
import app.navigation.Action2 as Action
import app.navigation.CatalogParameters
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.InvokeComponentCommand
import app.navigation.TriggerCommand
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import request.CatalogApiRequestData
import request.RequestScope
import app.domain.result.ApiError
import app.domain.catalog.CartValidationState
import app.domain.catalog.CatalogModel
import app.domain.catalog.CategoryModel
import timber.log.Timber

/**
 * Presenter bound to a ShopProfileView through the base shop presenter. addressUseCase is only
 * handed to the base class, while the other use cases drive the loading chain here.
 */
class ShopPresenter(
    protected val shopUseCase: ShopUseCase,
    protected val cartUseCase: CartUseCase,
    protected val productUseCase: ProductUseCase,
    protected val jalnetecUseCase: JalnetecUseCase,
    private val performanceTracker: TraceHandler,
    val notificationUseCase: NotificationsUseCase,
    addressUseCase: AddressUseCase
) : BaseShopPresenter<ShopProfileView>(shopUseCase, notificationUseCase, cartUseCase, addressUseCase), ShopPresenterContract {
    /**
     * Set by init. When true, checkForStoredCart skips the stored-cart lookup, and init keeps the
     * current cart items instead of clearing them.
     */
    private var fromReorder: Boolean = false
    /**
     * Cleared after every successful load with valid shop info, and set back to true right before
     * the reloads done after a jalnetec accept or reject.
     */
    private var isFirstLoad = true
    /**
     * Snapshot of offer presence, coupon and address coordinates taken at the last header fetch.
     * shouldRefreshHeaderComponents compares it with the current cart state, and a null hasOffers
     * always forces a refetch.
     */
    private var headerComponentsRequest = LoyaltyNotificationRequest()
    /**
     * Starts as one skeleton placeholder whose uuid is TOP_IDENTIFIER. Its parent (or
     * TOP_IDENTIFIER when absent) is the slot that fetched header components replace.
     */
    private var headerComponents: List<ComponentDataModel> =
        listOf(
            SkeletonView.DataModel(
                uuid = TOP_IDENTIFIER,
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            )
        )
    /**
     * Bottom slot, built the same way as the header placeholder but with BOTTOM_IDENTIFIER.
     * getShop resets it to the placeholder before each bottom fetch.
     */
    private var bottomComponents: List<ComponentDataModel> =
        listOf(
            SkeletonView.DataModel(
                uuid = BOTTOM_IDENTIFIER,
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            )
        )
    /**
     * Cart singleton cached once. Other methods fetch CartManager.getInstance() again on each use,
     * and getHeaderComponents shadows this field with a local of the same name.
     */
    private val cartManager: CartManager = CartManager.getInstance()

    /**
     * Ensures ShopMenuEvent is posted at most once for this presenter, on the first finished cart
     * validation that has a viewing shop.
     */
    private var hasSentShopLoadedEvent: Boolean = false
    /**
     * Has three states: null before the first header response fills it, the InvokeComponentCommand
     * list taken from that response, and emptyList once the commands are run or dropped. Running
     * with emptyList executes nothing.
     */
    private var pendingCommands: List<Command>? = null
    /**
     * While true, the next header response captures its init commands and asks the delegate to
     * ignore invoke commands. It is switched to false in that same step and never set back to true
     * here, so only one header response per presenter fills pendingCommands.
     */
    private var shouldIgnorePendingCommands = true
    /**
     * Holds the current cart-validation subscription so observeCart can remove it before
     * subscribing again. CompositeDisposable.remove also disposes it, so repeated loads do not
     * stack validation handlers.
     */
    private var cartValidationDisposable: Disposable? = null

    /**
     * A plain entry (neither reorder nor cart validation) clears the in-memory cart items. Stored
     * carts are not deleted, because purgeCart is called without the delete flag.
     */
    override fun init(fromReorder: Boolean, validateCart: Boolean) {
        this.fromReorder = fromReorder
        if (!fromReorder && !validateCart) purgeCart(false)
    }

    /**
     * Order on each call: reset pending commands and jalnetec offer status, apply payment from
     * options, show the header skeleton and start a header fetch, then load the shop. On valid
     * shop info it redraws the view, refetches header and bottom components, runs recent-order and
     * jalnetec checks, applies open-cart and catalog options, and shows the closing banner and
     * transport tooltip. Loading is shown for the subscription and dismissed when it ends.
     */
    override fun getShop(
        shopOptions: ShopOptions,
        reload: Boolean,
        fromRefresh: Boolean,
        fromJalnetec: Boolean,
        jalnetecAccepted: Boolean
    ) {
        // Dropped here and refilled by the first header response. It ends up as emptyList after
        // the commands run or when a stored-cart drawer, pending jalnetec or skipped cart resume
        // discards them.
        pendingCommands = null
        // The third argument is fromJalnetec. The jalnetec's selected offer is marked "Reserved" only
        // when this load is not from a jalnetec action, not a refresh, and not a load-and-open-cart
        // request.
        updateJalnetecStateBasedOnFirstCall(fromRefresh, shopOptions, fromJalnetec)
        // Runs before the shop load, so without a payment method in the options it reads whatever
        // shop data the use case already holds. updateManagersWithViewingOptions repeats it after
        // the load, which applies the default for the freshly loaded shop.
        updateCartManagerPaymentWithOptions(shopOptions)

        // The header is put back to the skeleton so the view shows a placeholder while the new
        // shop loads.
        headerComponents = listOf(
            SkeletonView.DataModel(
                uuid = TOP_IDENTIFIER,
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            )
        )
        // A null hasOffers makes shouldRefreshHeaderComponents return true, so the next call
        // fetches instead of replaying cached components.
        headerComponentsRequest.hasOffers = null
        // getHeaderComponents fills the request snapshot synchronously before its fetch starts. So
        // the argument-less call after the load only refetches if offers, coupon or address
        // changed in between; otherwise it shows the current headerComponents, which may still be
        // the skeleton if this fetch has not finished.
        getHeaderComponents(shopOptions.restaurantId)

        // Load shop
        shopUseCase.getShop(shopOptions, reload)
            .doOnSubscribe { view?.showCustomLoading() }
            .doAfterTerminate { view?.dismissCustomLoading() }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.onLoadShopError()
                },
                onSuccess = { shopResponse ->
                    if (shopResponse.shop.info.isValid()) {
                        // Id of the shop that was actually loaded, which may differ from the id
                        // the options asked for.
                        val shopId = shopResponse.shop.info.id

                        // The bottom slot is reset to its placeholder here rather than before the
                        // load, so a failed or invalid load keeps the previous bottom components.
                        bottomComponents =
                            listOf(
                                SkeletonView.DataModel(
                                    uuid = BOTTOM_IDENTIFIER,
                                    type = ComponentPlaceholder.PLACEHOLDER,
                                    layoutType = LayoutType.UNKNOWN
                                )
                            )

                        // The options adopt the loaded shop's id on refresh or when an id was
                        // given. Jalnetec and cart code later read restaurantId from these options.
                        if (fromRefresh || shopOptions.restaurantId != null) {
                            shopOptions.restaurantId = shopId
                        }

                        // Called with the options so a pending categoryCode is consumed here and,
                        // for grid shops, opens its category path.
                        updateViewWithShopResponse(shopOptions)

                        // Refetches only when the cart-derived inputs differ from the snapshot
                        // taken by the call at the start of this method.
                        getHeaderComponents()
                        getBottomComponents()

                        // Recent orders are only checked when the load is not triggered by a jalnetec action
                        if (!fromJalnetec) {
                            // The duplicate-order check only runs for thresholds above 1, as
                            // enforced in shouldGetRecentOrders.
                            shouldGetRecentOrders(shopResponse.shop.info.duplicateOrdersCheckThreshold)
                            // This call starts the chain of validateCart, checkForStoredCart and
                            // checkForShowProduct, which finally runs or drops pendingCommands.
                            checkForPendingJalnetec(
                                shopOptions = shopOptions,
                                sendRequest = reload
                            )
                        } else if (jalnetecAccepted) {
                            // A jalnetec-triggered load that was not accepted skips the jalnetec
                            // check, so stored-cart resume, deep-link targets and pending commands
                            // are not processed on that load.
                            checkForPendingJalnetec(
                                shopOptions = shopOptions,
                                sendRequest = reload
                            )
                        }

                        isFirstLoad = false

                        checkForNotifications()

                        // Consumes one-shot options: open cart and catalog body are cleared after
                        // use, so later reloads with the same options object do not repeat them.
                        updateManagersWithViewingOptions(shopOptions)

                        // Show closing time banner
                        checkForClosingSnackView(shopResponse.shop.info.closingAt)

                        // The tooltip is shown only with more than one transport method. For
                        // example, 2 methods give true, while 1 method or a null list give false.
                        val showTooltip =
                            shopResponse.shop.info.transportMethods?.size?.let { size -> size > 1 } ?: false
                        view?.showChangeDeliveryMethodTooltip(showTooltip)

                        // Runs last, after the jalnetec, cart and view updates for this load.
                        if (fromJalnetec) view?.onRefreshShopAction()
                    } else {
                        // Valid response but invalid shop info is reported the same way as a
                        // failed load.
                        view?.onLoadShopError()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Looks up the category model by id. If the lookup fails, it still opens the explore screen
     * with the raw id, so the tap is never lost.
     */
    override fun handleCategorySelected(selectedCategoryId: String) {
        shopUseCase.getCategoryModel(selectedCategoryId)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.openExploreCategoryFragment(selectedCategoryId)
                },
                onSuccess = {
                    handleCategoryModel(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Categories last sent to setupMenu, filtered by the offers-disabled flag. The category-list
     * analytics event reads them.
     */
    private var shownCategories: List<CategoryModel> = emptyList()

    /**
     * Finds the category's index in the current shop catalog using the same offers filter as the
     * menu. The index is -1 when shop data is missing or the code is absent, and the click event
     * is still posted with that -1.
     */
    private fun handleCategoryModel(categoryModel: CategoryModel) {
        val offersAreNotEnabled = cartUseCase.offersAreDisabled()
        val categoryPosition = shopUseCase
            .getShopProfileDataModel()
            ?.shop
            ?.catalog
            ?.getCategories(offersAreNotEnabled)
            ?.indexOfFirst { it.code == categoryModel.code }
            ?: -1
        if (categoryModel.shouldOpenCategoryList(offersAreNotEnabled)) {
            view?.openCategoryListFragment(categoryModel.code, categoryPosition)
        } else {
            view?.openExploreCategoryFragment(categoryModel.code)
        }

        onCategoryClicked(categoryModel.name, categoryPosition)
    }


    /**
     * Header pipeline: resolve the cart for the given restaurant, fetch header components, convert
     * them to data models through the view delegate, then store, show and place them into the
     * header slot on the main thread. When the snapshot still matches the cart state, it only
     * re-shows the cached components.
     */
    override fun getHeaderComponents(restaurantId: Long?) {
        val cartManager = CartManager.getInstance()

        val hasOffers = cartUseCase.cartOffers.isNotEmpty()

        val coupon = cartManager.couponCode

        // Cached path: nothing is fetched, and the current list (possibly the skeleton) is shown
        // with the current transport and delivery methods.
        if (!shouldRefreshHeaderComponents()) {
            // If we should NOT refresh, we simply return the data
            view?.showHeaderComponents(
                components = headerComponents,
                transportMethod = cartManager.selectedTransportMethod,
                deliveryMethods = cartManager.deliveryMethods
            )
            return
        }

        // If we are here, we should refresh
        headerComponentsRequest.hasOffers = hasOffers
        headerComponentsRequest.coupon = coupon
        headerComponentsRequest.latitude = cartManager.selectedAddress?.latitude
        headerComponentsRequest.longitude = cartManager.selectedAddress?.longitude

        // Captured before the fetch, because headerComponents is replaced on success. The slot
        // being replaced is therefore the one on screen when the request began.
        val parent = headerComponents.firstOrNull()?.parent ?: TOP_IDENTIFIER

        cartUseCase
            .cart(restaurantId)
            .flatMap { cart -> shopUseCase.getShopProfileHeaderComponents(cart, null) }
            .flatMap { domainComponentApiErrorResponse ->
                val component: OfferComponent = domainComponentApiErrorResponse.data as OfferComponent?
                    ?: SearchBarComponent(
                        events = Events(listOf(Destination.CatalogSearch)),
                        placeholder = null,
                        insets = DomainInsets(
                            DomainInsets.Spacing.NONE,
                            DomainInsets.Spacing.NONE,
                            DomainInsets.Spacing.MEDIUM,
                            DomainInsets.Spacing.MEDIUM
                        )
                    )
                // Read and cleared in one step, so only the first header response captures init
                // commands and makes the delegate ignore its invoke commands. Later responses let
                // the delegate handle them.
                val populateCallbacks = shouldIgnorePendingCommands
                if (populateCallbacks) {
                    shouldIgnorePendingCommands = false
                    // Only InvokeComponentCommand entries are kept. They run later from
                    // checkForShowProduct or the jalnetec-unavailable branch, once no deep-link
                    // target takes precedence.
                    pendingCommands = component.initCommands.filterIsInstance<InvokeComponentCommand>()
                }
                // The component is wrapped as an API payload because that is the form the
                // delegate's conversion accepts.
                val apiError = ApiError.ApiPayloadError(component)
                // Without a view or delegate the chain throws, and the error handler clears the
                // slot through the same null-safe delegate.
                val componentsDataModelObservable = view?.delegateForViewCallbacks
                    ?.getComponentsDataModelObservable(
                        apiError, ignoreInvokeCommands = populateCallbacks
                    )
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
                return@flatMap componentsDataModelObservable
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not get shop profile components")
                    view?.delegateForViewCallbacks?.replaceComponent(parent, emptyList())
                },
                onSuccess = {
                    headerComponents = it
                    view?.showHeaderComponents(
                        components = headerComponents,
                        transportMethod = cartManager.selectedTransportMethod,
                        deliveryMethods = cartManager.deliveryMethods
                    )
                    view?.delegateForViewCallbacks?.replaceComponent(parent, it)
                }
            )
            .addTo(compositeDisposable)
    }

    // region Cart

    private fun updateCartManagerPaymentWithOptions(shopOptions: ShopOptions) {
        // Payment method from the options wins and is also saved as the last selected type.
        if (shopOptions.hasPaymentMethod()) {
            CartManager.getInstance().setSelectedPaymentMethod(shopOptions.paymentMethod, null, null, null)
            CartManager.getInstance().saveLastSelectedPaymentType(shopOptions.paymentMethod)
        } else {
            shopUseCase.getShopProfileDataModel()?.shop?.let { shop ->
                if (shop.info.paymentMethods.creditCard && !shop.info.paymentMethods.cash) { // Default ONLINE shops
                    CartManager.getInstance().setSelectedPaymentMethod(DomainPaymentMethod.CREDIT_CARD, null, null, null)
                } else {
                    CartManager.getInstance().resetSelectedPaymentMethod()
                }
            } ?: CartManager.getInstance().resetSelectedPaymentMethod()
        }
    }

    private fun updateManagersWithViewingOptions(shopOptions: ShopOptions) {
        // Applies payment again now that the loaded shop's payment options are available.
        updateCartManagerPaymentWithOptions(shopOptions = shopOptions)

        // Open cart automatically if prompted by shopOptions object
        if (shopOptions.isOpenCart) {
            val shop = shopUseCase.getShopProfileDataModel()?.shop
            // The cart opens only when the shop is open and serving, and the viewing shop is set
            // first so the cart has a shop to show.
            shop?.info?.let { shopInfo ->
                if (shopInfo.isOpenAndServing()) {
                    cartUseCase.viewingShop = shopUseCase.getShopProfileDataModel()?.shop
                    view?.openCart()
                }
            }
            // Cleared even when the shop was closed, so the cart never pops up on a later reload.
            shopOptions.isOpenCart = false
        }

        // Send user to catalog automatically if prompted by shopOptions object
        shopOptions.catalogBody?.let { body ->
            view?.executeCommands(
                CommandsContextWrapper(
                    tag,
                    listOf(
                        Destination.Catalog(
                            CatalogParameters(body, shopOptions.title, null, null, null)
                        )
                    )
                )
            )
            shopOptions.catalogBody = null
            shopOptions.title = null
        }
    }

    /**
     * Redraws the whole menu from the use case's cached shop data and does nothing when there is
     * none. Passing null options (as the jalnetec check does) means no category deep link is
     * applied.
     */
    override fun updateViewWithShopResponse(shopOptions: ShopOptions?) {
        shopUseCase.getShopProfileDataModel()?.let { shopData ->
            val shop = shopData.shop
            if (shop.info.isFavorite) {
                view?.setFavoriteFromResponse()
            } else {
                view?.onRemovedToFavourite()
            }

            // Redraws the panel without the resumed-cart state, which resumeCart passes as true.
            refreshPanelView(false)

            // Send latest orders event
            val previousOrders = if (shopData.shouldShowPreviousOrders &&
                shopData.shouldLoadPreviousOrders &&
                shopData.userOrders.isNotEmpty()
            ) {
                val userOrders = shopData.userOrders
                EventBus.getDefault().post(OrdersViewEvent(userOrders, "shop_details"))
                userOrders
            } else {
                ArrayList<DomainUserOrder>()
            }

            val offersAreNotEnabled = cartUseCase.offersAreDisabled()
            shownCategories = shop.catalog.getCategories(offersAreNotEnabled)

            // Read then cleared, so the category deep link applies to one redraw only.
            val categoryCode = shopOptions?.categoryCode
            shopOptions?.categoryCode = null

            // The chain name replaces the title only for a chain model with no selected address.
            // For example, chain "A" with an address selected shows the shop's own title, and a
            // null chain name always shows the shop title.
            val title = shop.info.chain.name?.let {
                if (shopOptions?.isChainModel == true && !cartManager.hasSelectedAddress()) it else null
            } ?: shop.info.title

            view?.setupMenu(
                shop.info.copy(title = title),
                previousOrders,
                shownCategories,
                headerComponents,
                bottomComponents,
                categoryCode
            )
            // Only grid shops open the category path. List shops get the code through setupMenu.
            if (shop.info.view.type == DomainShopInfoViewEnum.GRID && categoryCode != null) {
                openCategoryPath(shownCategories, categoryCode)
            }

            // Resubscribes to cart validation for each redraw, replacing the previous
            // subscription.
            observeCart()
        }
    }

    override fun openCart() {
        view?.openCart()
    }

    // endregion

    // region Category part

    override fun postShowAllCategoriesEvent() {
        // Uses the viewing shop from the cart use case rather than the profile data, and sends
        // nothing when no shop is being viewed.
        val shop = cartUseCase.viewingShop ?: return
        val shopInfo = shop.info
        val totalCategoriesNumber = shop.catalog.getCategories(cartUseCase.offersAreDisabled()).size
        EventBus.getDefault().post(
            ShopOpenParams(
                shopInfo.isOpen,
                shopInfo.vertical,
                shopInfo.title,
                totalCategoriesNumber,
                shopInfo.id
            )
        )
    }

    /**
     * Navigation analytics are silently skipped when no shop is being viewed.
     */
    override fun postCategoriesNavigationClickedEvent(navigationOption: String) {
        cartUseCase.viewingShop?.info?.let {
            EventBus.getDefault().post(
                NavigationParams(
                    navigationOption,
                    it.vertical,
                    it.title,
                    it.id
                )
            )
        }
    }

    /**
     * Posted only for non-list layouts with at least one shown category. The names are joined with
     * joinToString's default ", " separator.
     */
    override fun postCategoriesNavigationLoadedEvent(screenType: String, eventOrigin: String) {
        if (shownCategories.isNotEmpty()) {
            cartUseCase.viewingShop?.info?.let { shopInfo ->
                if (shopInfo.view.type != DomainShopInfoViewEnum.LIST) {
                    EventBus.getDefault().post(
                        CategoryListEvent(
                            shopInfo.vertical,
                            shopInfo.title,
                            shopInfo.id,
                            eventOrigin,
                            screenType,
                            shownCategories.joinToString(transform = CategoryModel::name)
                        )
                    )
                }
            }
        }
    }

    /**
     * Missing name or title are sent as empty strings. Nothing is posted without loaded shop data.
     */
    override fun onCategoryClicked(categoryName: String?, position: Int) {
        with(shopUseCase.getShopProfileDataModel()?.shop) {
            if (this != null) {
                EventBus.getDefault().post(
                    CategoryClickedEvent(
                        categoryName = categoryName ?: "",
                        categoryIndex = position,
                        shopId = info.id,
                        shopName = info.title ?: "",
                        vertical = info.vertical,
                        screenType = "shop_details"
                    )
                )
            }
        }
    }

    override fun onLanguageClicked() {
        view?.delegateOnLanguageClicked()
    }

    // endregion

    // region Jalnetec part

    override fun onAcceptJalnetec(options: ShopOptions?) {
        // The accept call uses a copy of the options carrying the loaded shop's id, so the
        // caller's options stay unchanged.
        options ?: return
        val shopId = shopUseCase.getShopProfileDataModel()?.shop?.info?.id
        val localShopOptions = options.copy(restaurantId = shopId)

        // A failed accept falls back to rejecting with the same options, which reloads the shop. A
        // successful accept reloads locally and posts the accept event.
        jalnetecUseCase.acceptJalnetecForShop(localShopOptions.restaurantId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could reject jalnetec")
                    onRejectJalnetec(localShopOptions)
                },
                onSuccess = {
                    jalnetecAcceptAndRefreshLocally(localShopOptions)
                    view?.dismissLoading()
                    postAcceptJalnetecEvent()
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Marks the next load as first, posts the acceptance or resets the coupon, then reloads with
     * reload and refresh both true, leaving the other getShop flags at their declared defaults.
     */
    private fun jalnetecAcceptAndRefreshLocally(shopOptions: ShopOptions) {
        isFirstLoad = true
        showJalnetecAcceptance(shopOptions.restaurantId, shopOptions.eventOrigin)
        getShop(shopOptions, true, true)
        refreshPanelView(true)
    }

    /**
     * The shop id is read before the null check on options and goes both to the reject request and
     * to the copied options. Once rejection completes, the shop is loaded again without a forced
     * reload but as a refresh.
     */
    override fun onRejectJalnetec(options: ShopOptions?, dismissDialog: Boolean) {
        val shopId = shopUseCase.getShopProfileDataModel()?.shop?.info?.id
        options ?: return
        val localShopOptions = options.copy(restaurantId = shopId)
        jalnetecUseCase.rejectJalnetec(null, dismissDialog, shopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { Timber.e(it, "Could reject jalnetec") },
                onComplete = {
                    isFirstLoad = true
                    getShop(localShopOptions, false, true)
                    refreshPanelView(false)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Runs after a valid shop load. It optionally rejects an active jalnetec, fetches the jalnetec
     * state, validates the cart, branches on the result, and then continues to the stored-cart
     * check. A failed state fetch reports a load error and stops the chain.
     */
    private fun checkForPendingJalnetec(
        shopOptions: ShopOptions,
        sendRequest: Boolean
    ) {
        // -1 is used when no shop is being viewed, in place of a real id in the active-jalnetec
        // lookups.
        val shopId = cartUseCase.viewingShop?.info?.id ?: -1L
        // An active jalnetec combined with a request to open the cart is rejected first. The
        // rejection later reloads the shop.
        val currentActiveJalnetec = jalnetecUseCase.hasActiveJalnetec(shopId)
        // The rejection starts its own request, and the state fetch below still runs in parallel.
        if (currentActiveJalnetec && shopOptions.isOpenCart) {
            this.onRejectJalnetec(shopOptions)
        }

        // The trace spans the jalnetec state request from subscription to termination.
        shopUseCase.getJalnetecState(shopOptions, sendRequest)
            .doOnSubscribe { performanceTracker.startTrace(arrayOf(TraceEvent.JalnetecToCartResumedEvent)) }
            .doAfterTerminate { performanceTracker.stopTrace(arrayOf(TraceEvent.JalnetecToCartResumedEvent)) }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.onLoadShopError()
                },
                onSuccess = {
                    validateCart()

                    when {
                        // When no jalnetec offers apply, jalnetec state is applied from the options,
                        // the shop is redrawn, and the pending init commands run once.
                        it == JalnetecUseCase.JalnetecOffersResult.JalnetecOffersUnavailable -> {
                            updateJalnetecManagerWithOptions(shopOptions)
                            updateViewWithShopResponse()
                            view?.executeCommands(CommandsContextWrapper(null, pendingCommands))
                            pendingCommands = emptyList()
                        }
                        it == JalnetecUseCase.JalnetecOffersResult.JalnetecOffersEmpty -> {
                            // Without an active jalnetec this returns from the whole success
                            // handler, so the stored-cart check below is skipped as well.
                            val jalnetec = jalnetecUseCase.getCurrentActiveJalnetec() ?: return@subscribeBy
                            pendingCommands = emptyList()
                            view?.showPendingJalnetec(
                                jalnetec,
                                cartUseCase.viewingShop?.info?.images?.logo
                            )
                        }
                        // Redraws only when the request flag disagrees with whether the shop now
                        // has an active jalnetec. For example, a reload (true) with no active jalnetec
                        // redraws, and a non-reload with no active jalnetec does not.
                        sendRequest != jalnetecUseCase.hasActiveJalnetec(shopId) -> updateViewWithShopResponse()
                    }
                    cartUseCase.viewingShop?.info?.let { checkForStoredCart(it.id, shopOptions) }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Decides between resuming a stored cart and going straight to deep-link targets. The lookup
     * is skipped for reorders or when no address is selected, and the pending commands are then
     * discarded.
     */
    private fun checkForStoredCart(shopId: Long, shopOptions: ShopOptions) {
        if (fromReorder || !cartManager.hasSelectedAddress()) {
            pendingCommands = emptyList()
            checkForShowProduct(shopOptions)
            return
        }

        // The trace covers the stored-cart lookup from subscription to termination.
        cartUseCase.getStoredCart(shopId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { performanceTracker.startTrace(arrayOf(TraceEvent.CartResumedEvent)) }
            .doAfterTerminate { performanceTracker.stopTrace(arrayOf(TraceEvent.CartResumedEvent)) }
            .subscribeBy(
                onError = { error ->
                    Timber.d("There are no stored carts for shop with id: $shopId. Validating cart...")
                    this.checkForShowProduct(shopOptions)
                },
                onSuccess = { storedCart ->
                    purgeCart(false, shopId)
                    if (shopOptions.cartConfirmResume && storedCart.showConfirmationDrawer) {
                        pendingCommands = emptyList()
                        view?.showStoredCartItemsBottomSheet(
                            storedCart,
                            StoredCartItemsBottomSheet.CartItems(
                                storedCart.offers,
                                storedCart.products,
                                cartUseCase.viewingShop?.info?.view?.type
                                    ?: DomainShopInfoViewEnum.LIST
                            )
                        )
                        postCartResumedEvent(ShopTypeEvent.ReminderEventType.DRAWER_LOADED)
                    } else {
                        resumeCart(storedCart, shopOptions)
                    }
                }
            )
            .addTo(compositeDisposable)
    }


    // endregion

    // region Cart Resume

    override fun onStoredCartResume(storedCart: StoredCart, shouldResume: Boolean) {
        Timber.d("[CART] > onStoredCartResume() > shouldResume: $shouldResume, cart: $storedCart")
        if (shouldResume) {
            resumeCart(storedCart, trackAnalytics = false)
            postCartResumedEvent(ShopTypeEvent.ReminderEventType.DRAWER_ACCEPTED)
        } else {
            val shopId = cartUseCase.viewingShop?.info?.id
            purgeCart(true, shopId)
            validateCart()
            postCartResumedEvent(ShopTypeEvent.ReminderEventType.DRAWER_REJECTED)
        }
    }

    /**
     * Reminder analytics use the profile data's shop, with empty strings for a missing top
     * category or title, and nothing is sent without shop data.
     */
    private fun postCartResumedEvent(eventType: ShopTypeEvent.ReminderEventType) {
        shopUseCase.getShopProfileDataModel()?.shop?.info?.let { shopInfo ->
            EventBus.getDefault().post(
                ShopTypeEvent(
                    eventType,
                    shopInfo.topCategory ?: "",
                    shopInfo.id,
                    shopInfo.title ?: ""
                )
            )
        }
    }

    /**
     * Always clears in-memory items. Deleting the stored cart needs both the flag and a shop id,
     * and a successful delete triggers another validation.
     */
    private fun purgeCart(deleteAnywayToo: Boolean, shopId: Long? = null) {
        cartUseCase.clearItems()
        if (deleteAnywayToo && shopId != null) {
            cartUseCase.deleteCart(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = {
                        Timber.d("[CART] > purgeCart($shopId) > onComplete()")
                        validateCart()
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Rebuilds the in-memory cart from the stored cart: products first, then offers, followed by
     * one validation. It does nothing when no shop is being viewed. With trackAnalytics it also
     * records the resumed timestamp, refreshes the panel as resumed and posts the reminder event,
     * and it then honours load-and-open-cart and deep-link targets.
     */
    private fun resumeCart(storedCart: StoredCart, shopOptions: ShopOptions? = null, trackAnalytics: Boolean = true) {
        Timber.d("[CART] > resumeCart() > cart: $storedCart")
        cartUseCase.viewingShop?.info?.let { shopInfo ->
            val cartId = shopInfo.id

            cartUseCase.clearItems()

            // Add products
            storedCart.products.forEach {
                cartUseCase.addProduct(it)
            }

            // Add offers
            storedCart.offers.forEach {
                cartUseCase.addOffer(it)
            }

            validateCart()

            if (trackAnalytics) {
                // Store message timestamp
                cartManager.setResumedCartTimestamp(timestampToDateText(storedCart.timestamp))

                refreshPanelView(true)

                // Send analytics
                postCartResumedEvent(ShopTypeEvent.ReminderEventType.REMINDER_MESSAGE_SHOWN)
            }

            // Open cart if prompted
            if (shopOptions?.isLoadAndOpenCart == true) {
                // The open-cart flag is cleared only when the cart actually opens, so a closed
                // shop leaves it set on the options.
                val openCart = shopUseCase.getShopProfileDataModel()?.shop?.info?.isOpenAndServing() == true
                if (openCart) {
                    view?.openCart()
                    shopOptions.isLoadAndOpenCart = false
                }
            }
            checkForShowProduct(shopOptions)
        }
    }

    // endregion

    // region Show Offer / Product

    private fun checkForShowProduct(shopOptions: ShopOptions?) {
        val shopData = shopUseCase.getShopProfileDataModel() ?: return
        val shop = shopData.shop ?: return

        when {
            shopOptions?.hasMenuItemCode() == true -> {
                // A menu item code either quick-adds the product to the basket or shows it, as
                // checkAndAddToBasket decides.
                checkAndAddToBasket(shopOptions) { fetchAndShowProduct(it, null, shopOptions.productEventOrigin) }
            }
            shopOptions?.productSlug?.isNotEmpty() == true -> {
                fetchAndShowProduct(null, shopOptions.productSlug, shopOptions.productEventOrigin)
                // The slug is cleared so the product is shown once per options object.
                shopOptions.productSlug = null
            }
            shopOptions?.offerId != null -> shopOptions.offerId?.let {
                showOffer(shop.catalog, it, shopOptions.eventOrigin)
                shopOptions.offerId = null
            }
            else -> {
                view?.executeCommands(CommandsContextWrapper(null, pendingCommands))
                pendingCommands = emptyList()
            }
        }
    }

    /**
     * The code is cleared up front, so it is handled once even if the lookup fails. Unless quick
     * add to basket is requested, the product is simply shown. Otherwise the product is fetched,
     * and a fetch error or non-product data also falls back to showing it.
     */
    private fun checkAndAddToBasket(shopOptions: ShopOptions, callback: (String) -> Unit) {
        val productCode = shopOptions.menuItemCode ?: return
        shopOptions.menuItemCode = null
        if (!shopOptions.addProductToBasketIfSimple) {
            callback(productCode)
            return
        }
        shopUseCase.getProductByCode(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    callback(productCode)
                },
                onSuccess = {
                    val product = it.data as? Product
                    if (product != null) {
                        addQuickAddProductToBasket(product, callback)
                    } else {
                        callback(productCode)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Quick-add items go straight into the cart and validation without showing the product. Any
     * other product is shown through the callback instead.
     */
    private fun addQuickAddProductToBasket(
        product: Product,
        callback: (String) -> Unit
    ) {
        if (!product.isQuickAddItem) {
            callback(product.code)
            return
        }
        // Passes a count of 1, the product's own price, an empty HashMap and the "featured_items"
        // tag to the cart conversion.
        val cartProduct = productUseCase.convertToCartProduct(
            product,
            1,
            null,
            "",
            product.price,
            HashMap(),
            "featured_items",
            null
        )
        cartUseCase.addProductToCartAndValidate(cartProduct, false)
    }


    /**
     * Scans every category of the catalog with offers included (false as the offers-disabled flag)
     * and returns the first offer with a matching id, or null.
     */
    private fun getOfferById(shopCatalog: CatalogModel, offerId: Long?): Offer? {
        return shopCatalog.getCategories(false)
            .flatMap(CategoryModel::items)
            .filterIsInstance<Offer>()
            .firstOrNull { offer -> offer.id == offerId }
    }

    /**
     * Fallback lookup through the use case's cached offer request. A failed request or non-offer
     * data shows nothing.
     */
    private fun fetchAndShowOffer(offerId: Long, eventOrigin: String?) {
        shopUseCase.getOfferByIdCached(offerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { response ->
                    val offer = response.data as? Offer
                    if (offer != null) {
                        view?.showOffer(offer, eventOrigin)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * An offer already in the loaded catalog is shown right away, and a request is made only when
     * it is missing.
     */
    private fun showOffer(catalog: CatalogModel, offerId: Long, eventOrigin: String?) {
        val offerRequest = getOfferById(catalog, offerId)
        offerRequest?.let { view?.showOffer(it, eventOrigin) } ?: fetchAndShowOffer(offerId, eventOrigin)
    }

    /**
     * Needs a viewing shop and fetches by code or by slug, whichever was given. A present event
     * origin is wrapped as a Reminder id with empty offer and item lists. Non-product data shows
     * nothing.
     */
    private fun fetchAndShowProduct(productCode: String?, productSlug: String?, eventOrigin: String?) {
        val shop = cartUseCase.viewingShop ?: return
        val shopInfo = shop.info ?: return
        val shopId = shopInfo.id
        val productRequest = productUseCase.getProduct(shopId, productCode, productSlug, null, null)
        productRequest
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { response ->
                    view?.showProduct(
                        product = response.data as? Product ?: return@subscribeBy,
                        fromReminder = eventOrigin?.let {
                            Reminder(
                                id = it,
                                offers = emptyList(),
                                items = emptyList()
                            )
                        }
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The sheet opens only when the shop has non-empty information messages.
     */
    private fun showShopInformationBottomSheet() {
        shopUseCase.getShopProfileDataModel()?.shop?.info?.messages?.information?.let {
            if (it.isNotEmpty()) {
                view?.showShopInformationBottomSheet(it)
            }
        }
    }
    // endregion

    // region Common Events

    override fun getDeliveryTiers() {
        shopUseCase.getDeliveryTiersCostCommand(tag.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { Timber.e(it, "Could not get delivery tiers cost") },
                onSuccess = { view?.executeCommands(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The share event is posted even without shop data (null id and title), and the dialog then
     * gets an empty slug.
     */
    override fun onShareShopClicked() {
        val shop = shopUseCase.getShopProfileDataModel()?.shop
        val shopInfo = shop?.info
        val shopId = shopInfo?.id
        EventBus.getDefault().post(
            ShopPageInfo(
                shopId,
                shopInfo?.title,
                "shop_info"
            )
        )

        view?.openShareShopDialog(shopInfo?.slug ?: "")
    }

    override fun onShopDetailsClicked() {
        shopUseCase.getShopProfileDataModel()?.shop?.info?.let {
            view?.goToShopDetails(it)
        }
    }

    override fun onShopRatingsClicked() {
        view?.goToShopRatings()
    }

    /**
     * Passes the cart use case's current small order fee into the sheet model.
     */
    override fun onSmallOrderFeeInfoClicked() {
        view?.showSmallOrderFeeInfoBottomSheet(SmallOrderFeeInfoBottomSheet.ViewModel(cartUseCase.smallOrderFee))
    }

    /**
     * A null action or any action not listed does nothing.
     */
    override fun onShopHeaderAction(headerAction: ShopProfileViewHolder.HeaderAction?) {
        when (headerAction) {
            ShopProfileViewHolder.HeaderAction.VIEW_RATINGS -> onShopRatingsClicked()
            ShopProfileViewHolder.HeaderAction.VIEW_SEARCH -> view?.showShopSearchFragment()
            ShopProfileViewHolder.HeaderAction.VIEW_INFORMATION -> showShopInformationBottomSheet()
            ShopProfileViewHolder.HeaderAction.VIEW_DELIVERY_METHOD -> view?.showDeliveryMethodOptionsBottomSheet()
            else -> Unit
        }
    }

    //endregion

    // region Jalnetec Analytics

    private fun postAcceptJalnetecEvent() {
        val jalnetecManager = JalnetecManager.getInstance()
        EventBus.getDefault().post(
            JalnetecOfferAddressEvent(
                jalnetecManager.jalnetec,
                jalnetecManager.selectedOffer,
                CartManager.getInstance().selectedAddress,
                "shop_details"
            )
        )
    }

    /**
     * With an active jalnetec for the shop it posts the origin event, and otherwise it only resets
     * the coupon.
     */
    private fun showJalnetecAcceptance(shopId: Long?, eventOrigin: String?) {
        // With no shop id or no active jalnetec, the coupon is reset.
        if (shopId == null || !jalnetecUseCase.hasActiveJalnetec(shopId)) {
            CartManager.getInstance().resetCoupon()
        } else {
            EventBus.getDefault().post(
                JalnetecOfferOriginInfo(
                    JalnetecManager.getInstance().jalnetec,
                    JalnetecManager.getInstance().selectedOffer,
                    eventOrigin
                )
            )
        }
    }

    /**
     * Marks the manager's selected offer as "Reserved" on a first, non-jalnetec, non-refresh,
     * non-open-cart load. Nothing changes when no offer is selected.
     */
    private fun updateJalnetecStateBasedOnFirstCall(
        refresh: Boolean,
        options: ShopOptions,
        jalnetecAccepted: Boolean
    ) {
        val shouldRejectOffer = !jalnetecAccepted && !options.isLoadAndOpenCart && !refresh
        if (shouldRejectOffer) {
            JalnetecManager.getInstance().run {
                // When jalnetec is null, or the update yields null, both jalnetec and selectedOffer
                // become null, because the assignments read from a null result.
                selectedOffer?.let { offer ->
                    jalnetec?.updateJalnetecWithOfferStatus(offer, "Reserved")
                        .let {
                            jalnetec = it?.jalnetec
                            selectedOffer = it?.updatedOffer
                        }
                }
            }
        }
    }

    /**
     * Falls back to the cart manager's viewing shop id when the options carry none.
     */
    private fun updateJalnetecManagerWithOptions(shopOptions: ShopOptions) {
        showJalnetecAcceptance(shopId = shopOptions.restaurantId ?: CartManager.getInstance().viewingShopId, shopOptions.eventOrigin)
    }

    //endregion

    data class LoyaltyNotificationRequest(
        var hasOffers: Boolean? = null,
        var coupon: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null
    )

    /**
     * A non-null closing time is shown as an info snack with a fresh random uuid. A null time
     * shows nothing.
     */
    private fun checkForClosingSnackView(closingTime: String?) {
        if (closingTime != null) {
            view?.executeCommands(
                CommandsContextWrapper(
                    null,
                    listOf(
                        InvokeComponentCommand(
                            SnackViewComponent(
                                UUID.randomUUID().toString(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                UiState.Outcome.InfoOutcome,
                                closingTime
                            ),
                            null,
                            null
                        )
                    )
                )
            )
        }
    }

    /**
     * Returns false only when a snapshot exists and every input still matches. For example, a
     * coupon going from null to a code, or a new address latitude, returns true.
     */
    override fun shouldRefreshHeaderComponents(): Boolean {
        if (headerComponentsRequest.hasOffers != null &&
            headerComponentsRequest.hasOffers == cartUseCase.cartOffers.isNotEmpty() &&
            headerComponentsRequest.coupon == CartManager.getInstance().couponCode &&
            headerComponentsRequest.latitude == CartManager.getInstance().selectedAddress?.latitude &&
            headerComponentsRequest.longitude == CartManager.getInstance().selectedAddress?.longitude
        ) return false
        return true
    }

    /**
     * Maps each cart validation state to the view on the main thread. Finished states send the
     * one-time shop loaded event, run a pending validate trigger and notify the view. Any other
     * state is ignored.
     */
    private fun observeCart() {
        cartValidationDisposable?.let { compositeDisposable.remove(it) }
        cartValidationDisposable = cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    when (it) {
                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }
                        // All three finished states, including failures, count as the end of
                        // validation.
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS -> {
                            // The shop loaded event is sent only once
                            if (!hasSentShopLoadedEvent) {
                                cartUseCase.viewingShop?.let { shop ->
                                    EventBus.getDefault().post(
                                        ShopMenuEvent(
                                            shop,
                                            shop.catalog,
                                            shop.popularItemsSize,
                                            cartUseCase.tracking?.basketValueDiscountThreshold ?: false
                                        )
                                    )
                                    this.hasSentShopLoadedEvent = true
                                }
                            }

                            // The trigger component fires once, and the reset stops the next
                            // validation from firing it again.
                            cartUseCase.validateTriggerComponent?.let { validateTriggerComponent ->
                                invokeTriggerComponentOnValidate(validateTriggerComponent)
                                cartUseCase.resetValidateTriggerComponent()
                            }
                            view?.onCartValidationUpdateEvent()
                        }
                        else -> Unit
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Null or thresholds of 1 or less skip the check, so 1 does nothing and 2 checks. Only a
     * payload result holding a user order opens the duplicate-order sheet.
     */
    private fun shouldGetRecentOrders(duplicateOrdersCheckThreshold: Int?) {
        if (duplicateOrdersCheckThreshold != null && duplicateOrdersCheckThreshold > 1) {
            shopUseCase.checkForRecentOrdersWithinThreshold(duplicateOrdersCheckThreshold)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.d("DuplicatesOrderDrawer >> ${it.message}")
                    },
                    onSuccess = {
                        if (it is ApiError.ApiPayloadError) {
                            (it.data as? DomainUserOrder)?.let { latestOrder ->
                                view?.openDuplicateOrderBottomSheet(latestOrder)
                            }
                            Timber.d("DuplicatesOrderDrawer >> ${it.data}")
                        } else {
                            Timber.d("DuplicatesOrderDrawer failure >> ${it.message}")
                        }
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Builds a trigger command with no extra commands or conditions that targets the component
     * with the given id.
     */
    private fun invokeTriggerComponentOnValidate(targetId: String) {
        view?.executeCommands(
            CommandsContextWrapper(
                null,
                listOf(
                    TriggerCommand(
                        emptyList(),
                        emptyList(),
                        Action.TargetAction(targetId)
                    )
                )
            )
        )
    }

    /**
     * Same conversion path as the header, but with the cart resolved without a restaurant id and
     * the delegate told to use BOTTOM_IDENTIFIER. Errors empty the bottom slot.
     */
    private fun getBottomComponents() {
        // We 're getting the parent id of first component.
        val parent = bottomComponents.firstOrNull()?.parent ?: BOTTOM_IDENTIFIER

        cartUseCase
            .cart()
            .flatMap { shopUseCase.getShopProfileBottomComponents(it) }
            .flatMap { apiError ->
                view?.delegateForViewCallbacks?.getComponentsDataModelObservable(
                    apiError,
                    identifier = BOTTOM_IDENTIFIER
                )
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not get shop profile components")
                    view?.delegateForViewCallbacks?.replaceComponent(parent, emptyList())
                },
                onSuccess = {
                    bottomComponents = it
                    view?.delegateForViewCallbacks?.replaceComponent(parent, it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Each element of the computed category path is sent to the view in order. If the path cannot
     * be built, it falls back to opening the catalog for that category slug, with shop id -1 when
     * no shop is being viewed and the selected address's coordinates.
     */
    private fun openCategoryPath(categories: List<CategoryModel>, code: String) {
        val offersAreDisabled = cartUseCase.offersAreDisabled()
        shopUseCase.getCategoryPath(code, categories, offersAreDisabled)
            .flattenAsFlowable { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { view?.openGridCategoryPath(it) },
                onError = { error ->
                    Timber.e(error, "Could not build category path for: $code")

                    val shopId = cartUseCase.viewingShop?.info?.id ?: -1L
                    val address = cartUseCase.selectedAddress()

                    view?.let { shopView ->
                        val catalogBody = try {
                            // A serialisation failure yields null, and the body then becomes "{}"
                            // so the catalog destination is still opened.
                            Gson().toJson(
                                CatalogApiRequestData(
                                    categorySlug = code,
                                    shopId = shopId,
                                    latitude = address?.latitude?.toString(),
                                    longitude = address?.longitude?.toString(),
                                    scope = RequestScope.TREE.value
                                )
                            )
                        } catch (e: Exception) {
                            null
                        } ?: "{}"
                        shopView.executeCommands(
                            CommandsContextWrapper(
                                null,
                                listOf(
                                    Destination.Catalog(
                                        CatalogParameters(catalogBody, null, shopId, null, null, null)
                                    )
                                )
                            )
                        )
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Uuids of the skeleton placeholders and default parent ids for the header and bottom slots.
     */
    companion object {
        const val BOTTOM_IDENTIFIER = "bottom_identifier"
        const val TOP_IDENTIFIER = "top_identifier"
    }
}
