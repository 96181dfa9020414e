/*
 * Loads a shop's info, catalog and the user's past orders from repositories, assembles them into a
 * ShopProfileDataModel, and keeps that model as state shared by the later category, product,
 * offer, favourite and duplicate-order lookups. The load goes from the public getShop through
 * getShopComponents, which builds one RestaurantApiRequestData with getRestaurantRequest. It then
 * either fetches the shop info first or zips the info with the catalog and orders. The private
 * getShop stores the result and also pushes the shop session into cartUseCase. Most lookups
 * therefore need a completed getShop (or updateShopProfileDataModel) first; before that they
 * return errors, placeholders or empty results.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.shop

import app.domain.catalog.CatalogModel
import app.domain.catalog.CategoryModel
import app.shop.CategoryItem
import app.domain.catalog.ShopSession
import app.codes.StatusCode
import app.component.LabelTextComponent
import app.component.OfferComponent
import app.Action2 as Action
import app.incentive.TierIncentive
import mapper.toDomainModel
import shop.mapper.ShopMapper
import app.navigation.CommandsContextWrapper
import app.navigation.InvokeComponentCommand
import app.restaurant.panel.toRestaurantBottomPanelViewModel
import replacement.ReplacedItem
import request.RequestScope
import request.RestaurantApiRequestData
import request.toCatalogRequest
import app.domain.result.ApiError
import service.ShopCatalogService
import app.shop.SearchResult
import app.shop.SponsoredInfo
import app.shopprofile.ShopProfileDataModel
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.recent.DomainUserRecentOrder
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.ProductRepository
import com.bribenor.domain.repository.ShopProfileRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toBottomSheetComponent
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.toCatalogFilters
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.utils.extensions.getOfferById
import gr.bribenor.com.clickdelivery.utils.extensions.getProductByCode
import gr.bribenor.com.clickdelivery.utils.extensions.updatePopularItemsForMenu
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The shop on screen is read from two places: this class's own shopProfileDataModel and
 * cartUseCase.viewingShop. The private getShop sets both together, while getCatalogRequest,
 * getChainShops and the jalnetec state read only the cartUseCase copy.
 */
class ShopUseCaseImpl(
    private val cartUseCase: CartUseCase,
    private val jalnetecUseCase: JalnetecUseCase,
    private val productRepository: ProductRepository,
    private val shopListRepository: ShopCatalogService,
    private val orderRepositoryNew: OrderRepository,
    private val shopProfileRepository: ShopProfileRepository,
) : ShopUseCase {

    /**
     * Replaces only the stored model and leaves cartUseCase.viewingShop as it was. Passing null
     * sends the cached product and offer lookups to their "No shop found" results and empties the
     * category lookups.
     */
    override fun updateShopProfileDataModel(shopProfileDataModel: ShopProfileDataModel?){
        this.shopProfileDataModel = shopProfileDataModel
    }
    /**
     * The isChain flag is handed to getShopComponents, which passes it to
     * jalnetecUseCase.getOffers when offers are fetched during the load.
     */
    override fun getShop(shopOptions: ShopOptions, isChain: Boolean): Single<ShopProfileDataModel> =
        getShopComponents(shopOptions, isChain).map { (shopInfo, catalog, order) ->
            getShop(shopInfo, catalog, order)
        }
    override fun getJalnetecState(
        shopOptions: ShopOptions,
        isChain: Boolean
    ): Single<JalnetecOffersResult> {
        // Reads the stored model, so before any successful getShop this is null and the
        // auto-accept branch asks for the state of a null shop id.
        val currentShop = shopProfileDataModel?.shop?.info
        // Three outcomes. With auto-accept, a NoIncentive state maps to Loading and any other
        // state maps to Unavailable. Without it, offers are fetched only for a shop that is both
        // open and serving. Every other case emits Loading.
        return if (shopOptions.autoAcceptAvailableJalnetecOffer) {
            jalnetecUseCase.getCurrentJalnetecState(currentShop?.id)
                .map { jalnetecState ->
                    when (jalnetecState) {
                        TierIncentive.NoIncentive -> JalnetecOffersResult.JalnetecOffersLoading
                        else -> JalnetecOffersResult.JalnetecOffersUnavailable
                    }
                }
        } else if (currentShop != null && currentShop.isServing && currentShop.isOpen) {
            // Fetch offers for current shop
            jalnetecUseCase.getOffers(shopOptions.copy(restaurantId = currentShop.id), isChain, currentShop.vertical)
        } else {
            Single.just(JalnetecOffersResult.JalnetecOffersLoading)
        }
    }
    /**
     * Searches depth-first in list order and returns the first parent found. A top-level code and
     * an unknown code both give null. Example: for the tree A → B → C and the id of C, A is not a
     * top-level match, so the search recurses into A, finds no direct child C, recurses into B,
     * finds C among its children and returns B.
     */
    override fun getParentCategory(categoryId: String): CategoryModel? {
        // Child lists are taken with the current offersAreDisabled value from cartUseCase, so the
        // same id can resolve differently when that flag changes; a missing model gives an empty
        // list and thus null.
        val categories = getShopProfileDataModel()?.shop?.catalog?.getCategories(offersAreDisabled) ?: mutableListOf()

        // A top level category has no parent
        if (categories.firstOrNull { it.code == categoryId } != null) {
            return null
        }
        for (category in categories) {
            val parentCategory = getParentCategoryOfCategoryId(category, categoryId)
            if (parentCategory != null) {
                return parentCategory
            }
        }
        return null
    }
    /**
     * Returns category itself when categoryId is one of its direct children, otherwise the first
     * parent found among its descendants.
     */
    private fun getParentCategoryOfCategoryId(category: CategoryModel, categoryId: String): CategoryModel? {
        if (category.getCategories(offersAreDisabled).firstOrNull { it.code == categoryId } != null) {
            return category
        }
        for (subCategory in category.getCategories(offersAreDisabled)) {
            val parentCategory = getParentCategoryOfCategoryId(subCategory, categoryId)
            if (parentCategory != null) {
                return parentCategory
            }
        }
        return null
    }
    /**
     * A missing category becomes an error with an empty Throwable, so callers cannot tell a
     * missing model from an unknown id.
     */
    override fun getCategoryForExplore(categoryId: String): Single<CategoryModel> {
        return getCategoryById(categoryId)?.let { categoryModel ->
            Single.just(categoryModel)
        } ?: Single.error(Throwable())
    }
    override fun loadSearchResults(
        term: String,
        restaurantId: Long,
        restaurantSlug: String?,
    ): Single<ApiError> {
        // The coordinates are sent as null when no address is selected.
        val selectedAddress = cartUseCase.selectedAddress()

        return shopProfileRepository
            .getSearchResults(
                term, restaurantId, restaurantSlug, selectedAddress?.latitude,
                selectedAddress?.longitude
            )
            .flatMap { response ->
                val consentCodes = (response.data as SearchResult?)
                    ?.consents?.filterNotNull() ?: emptyList()
                // With no consent codes the response passes through untouched and no consent
                // requests are made.
                if (consentCodes.isEmpty())
                    Single.just(response)
                else
                    Single.zip(
                        consentCodes.map {
                            // One request per consent code, all zipped together; a component
                            // response with null data throws and fails the whole search Single.
                            shopProfileRepository.getConsentComponent(it)
                                .map {
                                    it.data ?: throw IllegalStateException("no data")
                                }
                        }
                    ) { components ->
                        (components.toList() as? List<LabelTextComponent>) ?: emptyList()
                    }
                        .map { labels ->
                            (response.data as SearchResult?)?.consentComponents = labels

                            // The same response object is emitted, now with consentComponents
                            // filled in on its SearchResult payload.
                            response
                        }

            }
    }
    override fun loadAutocompleteResults(
        term: String,
        restaurantId: Long
    ) = shopProfileRepository.getSearchAutocompleteResults(term, restaurantId)
    override fun getUserOrdersForViewingShop(
        shopId: Long?,
        shopSlug: String?,
        isChain: Boolean?,
    ): Single<List<DomainUserOrder>> {
        // A logged-out user gets an empty list with no request made.
        if (!UserManager.getInstance().isLoggedIn){
            return Single.just(mutableListOf())

        } else if (shopId != null){
            // The shop id takes priority over the slug. Orders pass through filterRecentOrders,
            // and the result is observed on the Android main thread.
            return orderRepositoryNew.getOrders(shopId).map<List<DomainUserOrder>> { apiResponse ->
                apiResponse.data?.let { filterRecentOrders(it as List<DomainUserOrder>) } ?: mutableListOf()
            }.observeOn(AndroidSchedulers.mainThread())

        } else if (isChain == false && shopSlug != null){
            // The slug is used only when isChain is exactly false; a null or true isChain with no
            // id falls through to the empty list.
            return orderRepositoryNew.getOrders(shopSlug).map<List<DomainUserOrder>> { apiResponse ->
                apiResponse.data?.let { filterRecentOrders(it as List<DomainUserOrder>) } ?: mutableListOf()
            }.observeOn(AndroidSchedulers.mainThread())
        } else {
            return Single.just(mutableListOf())
        }
    }
    private fun getShopComponents(
        shopOptions: ShopOptions,
        shouldCheckForJalnetec: Boolean
    ): Single<Triple<DomainShopInfo, CatalogModel, List<DomainUserOrder>>> {
        // The catalog filter comes from shopOptions.view here, so a null view starts with a null
        // filter, which may be replaced below once the info arrives.
        val catalogRequest = getRestaurantRequest(
            restaurantId = shopOptions.restaurantId,
            slug = shopOptions.restaurantSlug,
            isChainModel = shopOptions.isChainModel,
            viewType = getFilterForView(shopOptions.view)
        )

        // When the view is unknown or a jalnetec offer is to be auto-accepted, shop info must arrive
        // first: its view type decides the catalog filter, and jalnetec offers are fetched before
        // the catalog. Otherwise info and catalog load in parallel.
        return if (shopOptions.view == null || shopOptions.autoAcceptAvailableJalnetecOffer) {
            getShopInfoAndHandleJalnetec(catalogRequest, shopOptions, shouldCheckForJalnetec).flatMap { shopInfo ->
                if (shopOptions.view == null)
                    // The request object is shared and mutated, so the catalog must be requested
                    // only after this assignment. That is why the catalog call sits inside this
                    // flatMap. A GRID view sets "categories-only"; any other view sets null.
                    catalogRequest.cfilter = getFilterForView(shopInfo.view.type)
                getCatalogAndOrders(catalogRequest).map { (shopCatalog, userOrders) ->
                    Triple(shopInfo, shopCatalog, userOrders)
                }
            }
        } else {
            // Info, catalog and orders load concurrently from the same request, and no jalnetec
            // offers are fetched on this path.
            Single.zip(
                getShopInfo(catalogRequest),
                getCatalogAndOrders(catalogRequest)
            ) { shopInfo, (shopCatalog, userOrders) ->
                Triple(shopInfo, shopCatalog, userOrders)
            }
        }
    }
    /**
     * restaurantId wins over slug: the slug branch runs only when the id is null, and isChainModel
     * is set only in that branch. For a chain, a leading slash is stripped, e.g. "/pizza-chain"
     * becomes "pizza-chain"; a non-chain slug is kept as is. Coordinates are added as strings only
     * when CartManager has a selected address.
     */
    private fun getRestaurantRequest(
        restaurantId: Long?,
        slug: String?,
        isChainModel: Boolean,
        viewType: String?
    ): RestaurantApiRequestData {
        return RestaurantApiRequestData().apply {
            val cartManager = CartManager.getInstance()

            restaurantId?.let { this.restaurantId = it } ?: slug?.let {
                this.slug = if (isChainModel && it.startsWith("/")) {
                    it.substring(1)
                } else {
                    it
                }

                // Chain model must also be set if we send the slug
                this.isChainModel = isChainModel
            }

            if (cartManager.hasSelectedAddress()) {
                val selectedAddress = cartManager.selectedAddress
                latitude = selectedAddress.latitude.toString()
                longitude = selectedAddress.longitude.toString()
            }

            this.loadUserOrders = shouldLoadPreviousOrders()
            this.cfilter = viewType
        }
    }
    /**
     * Only GRID yields a filter; every other view, and a null view, yields null, meaning no
     * catalog filter.
     */
    private fun getFilterForView(viewType: DomainShopInfoViewEnum?): String? {
        return if (viewType != null && viewType == DomainShopInfoViewEnum.GRID) {
            "categories-only"
        } else {
            null
        }
    }
    /**
     * The offers result is mapped back to shopInfo, so the call only has to finish before the
     * catalog loads. An error from getOffers fails the whole shop load.
     */
    private fun getShopInfoAndHandleJalnetec(
        catalogRequest: RestaurantApiRequestData,
        shopOptions: ShopOptions,
        shouldCheckForJalnetec: Boolean
    ): Single<DomainShopInfo> = getShopInfo(catalogRequest)
        .flatMap { shopInfo ->
            // Check for jalnetec offers' availability
            if (shopInfo.isServing && shopInfo.isOpen && shopOptions.autoAcceptAvailableJalnetecOffer) {
                jalnetecUseCase.getOffers(
                    shopOptions.copy(restaurantId = shopInfo.id),
                    shouldCheckForJalnetec,
                    shopInfo.vertical
                ).map { shopInfo }
            } else {
                Single.just(shopInfo)
            }
        }
    /**
     * True only when logged in, an address is selected, and no jalnetec has been accepted for the
     * shop currently held by cartUseCase.
     */
    private fun shouldLoadPreviousOrders(): Boolean {
        if (UserManager.getInstance().isLoggedIn
            && CartManager.getInstance().hasSelectedAddress() && !JalnetecManager.getInstance()
                .hasAcceptedJalnetec(cartUseCase.viewingShop?.info?.id)) {
            return true
        }
        return false
    }
    /**
     * A null catalog returns an empty placeholder without touching the stored model. Otherwise the
     * stored model is set from valid info plus at least one category (counted with
     * getCategories(false)), or it is set to null. In both of those cases the caller always gets a
     * non-null model, falling back to the placeholder.
     */
    private fun getShop(
        shopInfo: DomainShopInfo?,
        shopCatalog: CatalogModel?,
        userOrders: List<DomainUserOrder>? = null
    ): ShopProfileDataModel {


        if (shopCatalog == null) {
            return ShopProfileDataModel(
                ShopSession(
                    DomainShopInfo(),
                    CatalogModel(mutableListOf(), mutableListOf(), mutableListOf(), false, false)
                )
            )
        }

        shopProfileDataModel = if (shopInfo?.isValid() == true && shopCatalog.getCategories(false).size > 0) {
            val vShop = ShopSession(shopInfo, shopCatalog)
            // Popular items are filled in on the session before it is handed to cartUseCase or
            // stored.
            vShop.updatePopularItemsForMenu()

            val shopServingAndOpen = isRestaurantOpenAndServing(vShop.info)

            // Update shop session & recent product
            cartUseCase.viewingShop = vShop
            // Both the property assignment and updateViewingShop are performed, after which
            // getCatalogRequest, getCurrentJalnetecState and shouldLoadPreviousOrders see this
            // shop.
            cartUseCase.updateViewingShop(vShop)
            // Recent products are derived from the orders loaded alongside the catalog; a missing
            // list counts as empty.
            cartUseCase.loadRecentProducts(userOrders ?: emptyList(), shopInfo.id)

            ShopProfileDataModel(
                shop = vShop,
                shouldLoadPreviousOrders = shouldLoadPreviousOrders(),
                shouldShowPreviousOrders = shopServingAndOpen
            ).apply {
                // Orders reaching here come from filterRecentOrders or mutableListOf in
                // getUserOrdersForViewingShop, so they are mutable lists.
                if (userOrders != null) {
                    this.userOrders = userOrders as MutableList<DomainUserOrder>
                }
            }
        } else {
            null
        }
        // Callers always receive a model: the freshly stored one, or an empty shop session when
        // validation failed.
        return shopProfileDataModel
            ?: ShopProfileDataModel(
                shop = ShopSession(
                    DomainShopInfo(),
                    CatalogModel(mutableListOf(), mutableListOf(), mutableListOf(), false, false)
                )
            )
    }
    /**
     * Built from cartUseCase.viewingShop rather than the stored model; with no viewing shop the
     * request carries neither an id nor a slug.
     */
    private fun getCatalogRequest(): RestaurantApiRequestData {
        val info = cartUseCase.viewingShop?.info
        return getRestaurantRequest(
            restaurantId = info?.id,
            slug = info?.slug,
            isChainModel = info?.isChainModel() ?: false,
            viewType = getFilterForView(info?.view?.type)
        )
    }
    override fun getShopInfo(requestData: RestaurantApiRequestData): Single<DomainShopInfo> {
        return shopListRepository.getShopInfo(requestData)
    }
    /**
     * Catalog and orders load in parallel, and either failing fails the pair. The orders use the
     * same id, slug and chain flag as the catalog request.
     */
    private fun getCatalogAndOrders(requestData: RestaurantApiRequestData): Single<Pair<CatalogModel, List<DomainUserOrder>>> =
        Single.zip(
            shopListRepository.loadShopCatalog(requestData.toCatalogRequest()),
            getUserOrdersForViewingShop(
                shopId = requestData.restaurantId,
                shopSlug = requestData.slug,
                isChain = requestData.isChainModel
            )
        ) { catalog, orders ->
            Pair(catalog, orders)
        }
    /**
     * Elvis binds tighter than &&, so this is (isOpen or false) and (isServing or false); null
     * info gives false.
     */
    private fun isRestaurantOpenAndServing(shopInfo: DomainShopInfo?): Boolean {
        return shopInfo?.isOpen ?: false && shopInfo?.isServing ?: false
    }
    override fun getCategoryModel(categoryId: String): Single<CategoryModel> =
        getCategoryById(categoryId)?.let { categoryModel ->
            Single.just(categoryModel)
        } ?: Single.error(Throwable())
    /**
     * Top-level categories are checked first, then each tree depth-first in list order; the first
     * match wins.
     */
    private fun getCategoryById(categoryId: String?): CategoryModel? {
        val categories = getShopProfileDataModel()?.shop?.catalog?.getCategories(offersAreDisabled) ?: mutableListOf()

        categories.firstOrNull { it.code == categoryId }?.let { return it }
        for (category in categories) {
            val foundCategory = getCategoryInCategory(category, categoryId)
            if (foundCategory != null) {
                return foundCategory
            }
        }
        return null
    }
    private fun getCategoryInCategory(parentCategory: CategoryModel, categoryId: String?): CategoryModel? {
        // Direct children are checked before any grandchildren, so a shallower match inside this
        // subtree wins.
        parentCategory.getCategories(offersAreDisabled).firstOrNull { it.code == categoryId }?.let { return it }
        for (category in parentCategory.getCategories(offersAreDisabled)) {
            val foundCategory = getCategoryInCategory(category, categoryId)
            if (foundCategory != null) {
                return foundCategory
            }
        }
        return null
    }
    /**
     * Read on every access, so lookups follow the cart's current setting rather than the value at
     * load time.
     */
    private val offersAreDisabled: Boolean get() = cartUseCase.offersAreDisabled()
    /**
     * A hit in the shop's cached products is wrapped as a payload without a request; on a miss the
     * network call appends the product to the cache, so a later call for the same code is served
     * locally.
     */
    override fun getProductByCodeCached(code: String): Single<ApiError> {
        val shop = shopProfileDataModel?.shop
        return if (shop != null) {
            shop.getProductByCode(code)?.let { product ->
                Single.just(ApiError.ApiPayloadError(product))
            } ?: getProductByCode(code)
        } else {
            getProductByCode(code)
        }
    }
    /**
     * Without a stored shop this emits an ApiCodedError value instead of failing the Single. Each
     * successful response is appended to cachedProducts without checking for an existing entry.
     */
    override fun getProductByCode(code: String): Single<ApiError> {
        val shop = shopProfileDataModel?.shop
        return if (shop != null) {
            productRepository.getProduct(shop.info.id, code, null, null, null)
                .map { apiError ->
                    apiError.data?.let { product ->
                        (shop.cachedProducts as MutableList<Product>).add(product as Product)
                    }
                    apiError
                }
        } else {
            Single.just(ApiError.ApiCodedError("No shop found"))
        }
    }
    /**
     * Id and slug come from cartUseCase.viewingShop via getCatalogRequest. The request is
     * subscribed on the IO scheduler, each shop is mapped to its address, and null data yields an
     * empty list.
     */
    override fun getChainShops(): Single<List<DomainShopInfoAddress>> {
        val catalogRequest = getCatalogRequest()
        val restaurantId = catalogRequest.restaurantId
        val restaurantSlug = catalogRequest.slug
        return shopListRepository.getChainShops(restaurantId, restaurantSlug)
            .subscribeOn(Schedulers.io())
            .map { shopInfo ->
                shopInfo.data
                    ?.shops
                    ?.map { ShopMapper.toDomainModel(it).address }
                    ?.toMutableList()
                    ?: mutableListOf()
            }
    }
    override fun getShopProfileDataModel(): ShopProfileDataModel? = shopProfileDataModel
    /**
     * Same cache-first pattern as the product lookup: a hit emits a payload directly, and a miss
     * fetches the offer and caches it.
     */
    override fun getOfferByIdCached(offerId: Long): Single<ApiError> {
        val shop = shopProfileDataModel?.shop
        return if (shop != null) {
            shop.getOfferById(offerId)?.let { offer ->
                Single.just(ApiError.ApiPayloadError(offer))
            } ?: getOfferById(offerId)
        } else {
            getOfferById(offerId)
        }
    }
    /**
     * Successful offers are appended to the shop's cachedOffers. With no stored shop an
     * ApiCodedError value is emitted rather than an error.
     */
    private fun getOfferById(offerId: Long): Single<ApiError> {
        return shopProfileDataModel?.shop?.let { shop ->
            productRepository.getOffer(shop.info.id, offerId)
                .map { apiError ->
                    apiError.data?.let { offer ->
                        (shop.cachedOffers as MutableList<Offer>).add(offer as Offer)
                    }
                    apiError
                }
        } ?: Single.just(ApiError.ApiCodedError("No shop found"))
    }
    override fun getShopProfileBottomComponents(cart: Cart) =
        shopProfileRepository.getShopProfileBottomComponents(cart)
    override fun getShopProfileHeaderComponents(cart: Cart, slug: String?) =
        shopProfileRepository.getShopProfileHeaderComponents(cart, slug)
    /**
     * A missing viewing shop or address is sent as id 0 and coordinates 0.0. Null response data
     * fails with "error_empty_data"; otherwise the bottom-sheet component is wrapped in a single
     * InvokeComponentCommand for the given owner.
     */
    override fun getDeliveryTiersCostCommand(owner: String): Single<CommandsContextWrapper> {
        val selectedAddress = cartUseCase.selectedAddress()
        val shopInfo = cartUseCase.viewingShop?.info
        val shopId = shopInfo?.id ?: 0L
        return shopProfileRepository.getDeliveryTiersCost(
            shopId,
            selectedAddress?.latitude ?: 0.0,
            selectedAddress?.longitude ?: 0.0
        ).flatMap {
            val panelComponent = (it.data as OfferComponent?)?.let { bottomSheetAppInfo ->
                bottomSheetAppInfo.toBottomSheetComponent()
            }
            if (panelComponent == null) {
                Single.error(Throwable("error_empty_data"))
            } else {
                Single.just(
                    CommandsContextWrapper(
                        owner,
                        listOf(InvokeComponentCommand(panelComponent, emptyList(), emptyList()))
                    )
                )
            }
        }
    }
    /**
     * Picks the top-level category with the requested code, or the first one if none matches. A
     * category with no children yields a list holding itself. Otherwise each child is swapped for
     * its first descendant carrying the requested code, or kept when none does. No category at all
     * gives an empty name and an empty list. The returned catalog is a copy holding only these
     * categories.
     */
    private fun getSubcategories(categoryId: String?, catalog: CatalogModel): Pair<String, CatalogModel> {
        val categories =
            catalog.getCategories(false).firstOrNull { it.code == categoryId } ?: catalog.getCategories(false).firstOrNull()

        var categoryName = ""
        val subcategories = mutableListOf<CategoryModel>()
        categories?.getCategories(offersAreDisabled)?.let { nextCategories ->
            categoryName = categories.name
            if (nextCategories.isEmpty()) {
                subcategories.add(categories)
            } else {
                for (category in nextCategories) {
                    val newCategory = getCategoryInCategory(category, categoryId)
                    if (newCategory != null) {
                        subcategories.add(newCategory)
                    } else {
                        subcategories.add(category)
                    }
                }
            }
        }
        return Pair(categoryName, catalog.copy(categories = subcategories))
    }
    /**
     * The filter is set to the category slug and the whole tree is requested, but only the first
     * returned category is used. includeOffers chooses its items over its products, and its
     * consent comes back alongside; an empty catalog gives an empty list and null.
     */
    override fun getCatalogItems(
        categorySlug: String,
        includeOffers: Boolean
    ): Single<Pair<List<CategoryItem>, LabelTextComponent?>> {
        val catalogRequest = getCatalogRequest().also {
            it.cfilter = categorySlug
        }

        return shopListRepository.loadShopCatalog(catalogRequest.toCatalogRequest(scope = RequestScope.TREE))
            .map { catalog ->
                val category = catalog.getCategories(false).firstOrNull()
                if (category == null) {
                    Pair(mutableListOf(), null)
                } else {
                    val items = (if (includeOffers) category.items else category.products)
                    Pair(items, category.consent)
                }
            }
    }
    /**
     * The parent slug serves both as the request filter and as the code getSubcategories looks
     * for, and the UI filters and query go to the same catalog call.
     */
    override fun getCatalogWithSubCategories(
        parentCategorySlug: String,
        filters: List<Filter>,
        query: String?
    ): Single<Pair<String, CatalogModel>> {
        val catalogRequest = getCatalogRequest().also {
            it.cfilter = parentCategorySlug
        }
        val catalogsRequestData = catalogRequest.toCatalogRequest(
            filters.toCatalogFilters()
        )
        return shopListRepository.loadShopCatalog(catalogsRequestData, query)
            .map { catalog -> getSubcategories(parentCategorySlug, catalog) }
    }
    /**
     * The action is chosen from the favourite flag before the request. The local flag is flipped
     * only when the server answers data == true, and this happens on the main thread. Any other
     * answer fails with the response message. With no stored shop the request is sent for id 0.
     */
    override fun toggleToFavourite(): Single<Action> {
        val shopInfo = shopProfileDataModel?.shop?.info
        val favoriteAction = if (shopInfo?.isFavorite == true) {
            Action.RemoveAction
        } else {
            Action.AddAction
        }

        val id = shopProfileDataModel?.shop?.info?.id ?: 0L
        val isFavorite = shopInfo?.isFavorite ?: false

        return setFavorite(id, isFavorite).observeOn(AndroidSchedulers.mainThread()).flatMap { response ->
            if (response.data == true) {
                shopProfileDataModel?.shop
                    ?.info?.apply {
                        this.isFavorite = !this.isFavorite
                    }
                Single.just<Action>(favoriteAction)
            } else {
                Single.error<Action>(Throwable(response.message))
            }
        }

    }
    /**
     * Runs on the computation scheduler and stops at the first top-level tree containing the code.
     * The path holds the categories from root to target, and an unknown code gives an empty path
     * and an empty list.
     */
    override fun getCategoryPath(
        categoryCode: String,
        categories: List<CategoryModel>,
        isSubCategoryEnabled: Boolean
    ): Single<List<StatusCode>> {
        return Single.fromCallable {
            val path = mutableListOf<CategoryModel>()
            for (category in categories) {
                if (findCategoryPathInternal(
                        categoryCode,
                        category,
                        path,
                        isSubCategoryEnabled
                    )
                ) {
                    break
                }
            }
            getCategoryPathList(path, categoryCode, isSubCategoryEnabled)
        }.subscribeOn(Schedulers.computation())

    }
    /**
     * Example for the path [A, B, C] with target C. If A and B open a list and C does not, the
     * result is Root(A), Root(B), Child(B, C). If B does not open a list, the walk stops at B with
     * Root(A), Child(B, C). A final category that does open a list adds Root(C) and Child(C, its
     * first child or C itself). A single non-opening category gives Child(null, C).
     */
    private fun getCategoryPathList(
        path: MutableList<CategoryModel>,
        lastCategoryCode: String,
        isSubCategoryEnabled: Boolean
    ): List<StatusCode> {
        val result = mutableListOf<StatusCode>()
        path.forEachIndexed { index, category ->
            val isLast = index == path.size - 1
            if (category.shouldOpenCategoryList(isSubCategoryEnabled)) {
                result.add(StatusCode.RootCode(category.code))
                if (isLast) {
                    val lastCombinedCode = category.code
                    // The first child is taken with offersAreDisabled, whereas the path itself was
                    // built with isSubCategoryEnabled.
                    val nextCategory = category.getCategories(offersAreDisabled).firstOrNull()
                    val nextCategoryCode = nextCategory?.code ?: category.code
                    result.add(StatusCode.ChildCode(lastCombinedCode, nextCategoryCode))
                }
            } else {
                if (!isLast) {
                    // A category that does not open a list ends the path with the requested code
                    result.add(StatusCode.ChildCode(category.code, lastCategoryCode))
                    return result.toList()
                }
                val prevCategorySlug = path.getOrNull(index - 1)?.code
                result.add(StatusCode.ChildCode(prevCategorySlug, category.code))
            }
        }
        return result.toList()
    }
    /**
     * Backtracking search: each category is pushed before it is checked and popped when neither it
     * nor its subtree matches. On true, path holds exactly the chain from the starting category to
     * the target.
     */
    private fun findCategoryPathInternal(
        categoryCode: String,
        category: CategoryModel?,
        path: MutableList<CategoryModel>,
        isSubCategoryEnabled: Boolean
    ): Boolean {
        category ?: return false

        path.add(category)

        // Children are listed with isSubCategoryEnabled here, where the other lookups in this
        // class pass offersAreDisabled.
        val subCategories = category.getCategories(isSubCategoryEnabled)
        if (category.code == categoryCode) {
            return true
        }

        if (subCategories.isEmpty()) {
            path.removeAt(path.lastIndex)
            return false
        }

        for (subCategory in subCategories) {
            if (findCategoryPathInternal(
                    categoryCode,
                    subCategory,
                    path,
                    isSubCategoryEnabled
                )
            ) {
                return true
            }
        }

        path.removeAt(path.lastIndex)

        return false
    }
    /**
     * True when at most one top-level category has products, including when none do or no model is
     * stored.
     */
    private fun shouldFetchProducts(): Boolean {
        val categoriesWithProducts =
            shopProfileDataModel?.shop?.catalog?.getCategories(offersAreDisabled)
                ?.filter {
                    it.products.size > 0
                }

        return (categoriesWithProducts?.size ?: 0) <= 1
    }
    private fun getCurrentJalnetecState(): Single<TierIncentive> {
        // Uses the shop held by cartUseCase, so the state matches the shop last set by getShop.
        val shopId = cartUseCase.viewingShop?.info?.id
        return jalnetecUseCase.getCurrentJalnetecState(shopId)
    }
    override fun getShopBottomPanelDataMapModel(
        isLoading: Boolean,
        emptyAddresses: Boolean,
        isForCheckout: Boolean,
        recentOrder: DomainUserRecentOrder?
    ): Single<CartViewState> {
        // The jalnetec state is fetched first, and the cart's current bottom-panel view is mapped
        // with it, the checkout flag and the optional recent order.
        return getCurrentJalnetecState()
            .map { jalnetecState ->
                cartUseCase.updateShopBottomPanelView(isLoading, emptyAddresses).toRestaurantBottomPanelViewModel(
                    jalnetecState = jalnetecState,
                    forCheckout = isForCheckout,
                    orderDetails = recentOrder
                )
            }
    }


    /**
     * Each failure case ends in an error whose message names the reason, so only a success means a
     * matching, non-cancelled recent order exists. That requires a logged-in user and a stored
     * shop that is open and serving. The first matching order in list order is then fetched in
     * full.
     */
    override fun checkForRecentOrdersWithinThreshold(threshold: Int): Single<ApiError> {
        return if (UserManager.getInstance().isLoggedIn && shopProfileDataModel?.shop?.info?.isOpenAndServing() == true) {
            orderRepositoryNew.getRecentOrders(
                false

            )
                .flatMap { recentOrderResponse ->
                    val orders = recentOrderResponse.data as List<DomainUserRecentOrder>?
                    if (orders == null) {
                        Single.error(Throwable("DuplicatesOrderDrawer >> No recent orders"))
                    } else {
                        val recentOrder: DomainUserRecentOrder? = orders.find { order ->

                            val condition1 = order.shop?.id == shopProfileDataModel?.shop?.info?.id
                            // A chain match counts only when the viewed shop has a non-blank chain
                            // slug, so two blank slugs never match each other.
                            val condition2 = if (shopProfileDataModel?.shop?.info?.chain?.slug?.isNotBlank() == true) {
                                shopProfileDataModel?.shop?.info?.chain?.slug == order.shop?.chain?.slug
                            } else {
                                false
                            }

                            // Check if the order meets the conditions
                            (condition1 || condition2) && shouldShowDuplicateOrderDrawer(order.created, threshold)

                        }

                        // The recent-orders list may not show a cancellation, so the full order is
                        // fetched and a Cancelled status turns the result into an error.
                        if (recentOrder != null) {
                            Timber.d("DuplicatesOrderDrawer >> Found recent order from the same shop")
                            // Verify the recent order status and return
                            orderRepositoryNew.getOrder(
                                recentOrder.orderId
                            )
                                .flatMap { domainOrder ->
                                    if ((domainOrder.data as DomainUserOrder?)?.orderStatus is DomainOrderStatus.Cancelled) {
                                        Single.error(Throwable("DuplicatesOrderDrawer >> Recent order has been cancelled"))
                                    } else {
                                        Single.just(domainOrder)
                                    }
                                }
                        } else {
                            Single.error(Throwable("DuplicatesOrderDrawer >> No recent order for this restaurant"))
                        }
                    }
                }
        } else {
            Single.error(Throwable("DuplicatesOrderDrawer >> No user or shop not serving"))
        }
    }
    /**
     * Example: an order created at 10:00 with a threshold of 15 stays within the threshold up to
     * and including 10:15. An order dated in the future always passes.
     */
    private fun shouldShowDuplicateOrderDrawer(orderDate: Date?, thresholdInMinutes: Int): Boolean {
        // Return false if orderDate is null
        orderDate ?: return false

        val now = Date()
        val thresholdInMillis = TimeUnit.MINUTES.toMillis(thresholdInMinutes.toLong())

        // Return true if the current time is within the threshold of the order date
        return now.time <= (orderDate.time + thresholdInMillis)
    }

    /**
     * Null data throws inside map, so the Single fails instead of emitting.
     */
    override fun getSponsoredInfo(id: Long): Single<SponsoredInfo> = shopListRepository.getSponsoredInfo(id)
        .map { response ->
            (response.data ?: throw IllegalStateException("no data"))
                .toDomainModel()
        }

    /**
     * isFavorite is the current state, so true sends RemoveAction and false sends AddAction.
     */
    override fun setFavorite(id: Long, isFavorite: Boolean): Single<ApiError> {
        val favoriteAction = if (isFavorite) {
            Action.RemoveAction
        } else {
            Action.AddAction
        }
        return shopProfileRepository.setFavoriteRestaurant(id, favoriteAction)
    }

    /**
     * Null items are dropped, and null suggestions inside each remaining item are dropped too,
     * while the other fields of both are kept by copy.
     */
    override suspend fun getItemsReplacement(spacingId: Long) = orderRepositoryNew.getItemsReplacement(spacingId)
        .map { itemsReplacement ->
            itemsReplacement.copy(items =
            itemsReplacement
                .items
                .filterNotNull()
                .map {
                    it.copy(suggestions = it.suggestions.filterNotNull())
                }

            )
        }

    override suspend fun replaceItems(
        orderId: Long,
        replacedItems: List<ReplacedItem>,
        ignoredItems: List<String>
    ) = orderRepositoryNew.replaceItems(orderId, replacedItems, ignoredItems)

    /**
     * Drops products whose name is null or empty, while an order with null products keeps null.
     * The result is a mutable list, which the private getShop relies on when assigning userOrders.
     */
    private fun filterRecentOrders(userOrders: List<DomainUserOrder>) = userOrders.map { order ->
        order.copy(products = order.products?.filter { !it.name.isNullOrEmpty() })
    }
            .toMutableList()


    /**
     * Written by getShop and updateShopProfileDataModel. Category, product, offer, jalnetec and
     * favourite lookups read it.
     */
    private var shopProfileDataModel: ShopProfileDataModel? = null


}
