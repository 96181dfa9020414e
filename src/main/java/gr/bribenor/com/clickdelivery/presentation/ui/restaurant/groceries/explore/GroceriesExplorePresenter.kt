/*
 * Drives a grocery shop's category explore screen: it decides which parent category and
 * sub-category tabs to show, loads the product list for them, and routes navigation between
 * categories. Entry points such as getCategoriesById and handleNavigationCategorySelected either
 * read the shop profile already held by ShopUseCase or fetch a category with
 * getCategoryForExplore. They then pass into updateViewWithSubCategories or updateWithCatalogBody,
 * and both of those end in getSubCategoriesData, which builds the adapter entries. The presenter
 * keeps state across these paths in parentCategory, initialCategoryId and the last catalog
 * categoryCode, so later calls depend on what earlier ones stored. Each Rx subscription is added
 * to compositeDisposable, and tracking events are posted on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter.Entry.ConsentEntry
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter.Entry.HeaderEntry
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter.Entry.ItemEntry
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter.Entry.TagsEntry
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.ProductAdClickEvent
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.domain.catalog.CartValidationState
import app.domain.catalog.CategoryModel
import categories.CategoryConstants
import org.json.JSONObject
import timber.log.Timber
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopProfileMapper
import app.shop.ShopItem

class GroceriesExplorePresenter(
    val shopUseCase: ShopUseCase,
    val cartUseCase: CartUseCase,
    notificationUseCase: NotificationsUseCase,
    addressUseCase: AddressUseCase
) : ShopPresenter<ExploreCategoryView>(shopUseCase, notificationUseCase, cartUseCase, addressUseCase),
    ExploreCategoryPresenter {

    /**
     * Last catalog code sent to getCatalogWithSubCategories; a later call that passes a null code
     * keeps using this value.
     */
    private var categoryCode: String? = null
    /**
     * Code of the category the screen was opened with, or of the last fetched parent; reselecting
     * it from navigation is ignored.
     */
    private var initialCategoryId: String? = null
    /**
     * Parent category fetched for the current screen; null when the screen shows a root-level
     * catalog category.
     */
    private var parentCategory: CategoryModel? = null
    /**
     * Held apart from compositeDisposable so that observeCart can drop the previous cart
     * validation subscription before it subscribes again.
     */
    private var cartDisposable: Disposable? = null
    /**
     * Read from cartUseCase on every access, so a change takes effect at the next category lookup
     * or entry build.
     */
    private val offersAreDisabled: Boolean
        get() = cartUseCase.offersAreDisabled()

    /**
     * Clears the parent and asks the view to reload from the initial category id, which sends the
     * view back to the root-level path.
     */
    override fun loadContent(isRefresh: Boolean, isFirstLoad: Boolean, isCached: Boolean) {
        parentCategory = null
        view?.loadCategoryData(initialCategoryId, null)
    }

    override fun getParentCategory(): CategoryModel? = parentCategory

    /**
     * On each viewing-shop emission, the current parent code is saved before parentCategory is
     * cleared, so the view reloads the same category for the new shop state.
     */
    override fun observeOnViewingShop() {
        cartUseCase.observeOnViewingShop().subscribeBy(onError = {
            Timber.e(it)
        }, onNext = {
            val oldCategoryCode = parentCategory?.code
            parentCategory = null
            view?.loadCategoryData(oldCategoryCode, null)
        }).addTo(compositeDisposable)
    }

    /**
     * The loading indicator is shown on subscribe and dismissed after termination, whether the
     * commands arrive or an error is only logged.
     */
    override fun getDeliveryTiers() {
        shopUseCase.getDeliveryTiersCostCommand(
            getTag().orEmpty()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not get delivery tiers cost")
                },
                onSuccess = {
                    view?.executeCommands(it)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Prefers the siblings of the current parent, meaning the children of its own parent, and
     * passes that parent's name to the sheet. When there is no parent or it has no children, it
     * falls back to the shop's root catalog categories with a null name.
     */
    override fun getNavigationCategoriesById() {

        var categories: List<CategoryModel> = arrayListOf()
        var parentCategoryName: String? = null
        parentCategory?.let {
            shopUseCase.getParentCategory(it.code)?.let { parentCategory ->
                categories = parentCategory.getCategories(offersAreDisabled)
                parentCategoryName = parentCategory.name
            }
        }

        // Also covers a parent whose own parent exists but whose category list is empty.
        if (categories.isEmpty()) {
            categories = shopUseCase.getShopProfileDataModel()?.shop?.catalog
                ?.getCategories(offersAreDisabled) ?: arrayListOf()
        }

        if (categories.isNotEmpty()) {
            view?.showNavigationBottomSheet(
                shopProfile = ShopProfileMapper.transformToShopProfileCategories(categories),
                parentCategoryName = parentCategoryName
            )
        } else {
            // Reached only when both the parent's siblings and the root catalog give no
            // categories.
            view?.onCategoryError(null)
        }
    }

    /**
     * Selecting the category already shown as parent, or the one the screen opened with, is a
     * no-op.
     */
    override fun handleNavigationCategorySelected(selectedCategoryCode: String, position: Int) {
        // Example: parentCategory code "dairy" and a selected code of "dairy" give true, so the
        // method returns before any navigation.
        val isCurrentParentCategory = (parentCategory?.code == selectedCategoryCode ||
            initialCategoryId == selectedCategoryCode)
        if (isCurrentParentCategory) return

        // Categories of the loaded shop profile are opened directly, others are fetched first
        val shownCategory = shopUseCase.getShopProfileDataModel()?.shop?.catalog
            ?.getCategories(offersAreDisabled)
            ?.find { it.code == selectedCategoryCode }
            ?.let { categoryModel ->
                view?.popFragments(
                    pop = true,
                    showFirstCategory = false
                )
                // The branch's value becomes the result of let, so shownCategory is true only when
                // let ran and produced a non-null value.
                if (categoryModel.shouldOpenCategoryList(offersAreDisabled)) {
                    view?.goToCategoryList(
                        parentCategory = selectedCategoryCode,
                        currentFragmentCount = position
                    )
                } else {
                    view?.goToExploreCategory(parentCategoryCode = null, selectedCategoryCode)
                }
            } != null

        if (shownCategory) return

        // Codes that are not among the root catalog categories are resolved through a fetch
        // instead.
        handleNavigationFromOpenedFromElseWhere(selectedCategoryCode, position)
    }

    private fun handleNavigationFromOpenedFromElseWhere(
        selectedCategoryCode: String,
        position: Int
    ) {
        // A fetch error shows a category error and performs no navigation.
        shopUseCase.getCategoryForExplore(selectedCategoryCode).subscribeBy(
            onError = {
                view?.onCategoryError(null)
            },
            onSuccess = { categoryModel ->

                val showPreviousCategory = parentCategory?.shouldOpenCategoryList(offersAreDisabled) == false
                view?.popFragments(
                    pop = false,
                    showFirstCategory = showPreviousCategory
                )

                if (categoryModel.shouldOpenCategoryList(offersAreDisabled)) {
                    // Categories that open as a list go to the list screen, with the position
                    // passed as the current fragment count.
                    view?.goToCategoryList(
                        parentCategory = selectedCategoryCode,
                        currentFragmentCount = position
                    )
                } else if (categoryModel.getCategories(offersAreDisabled).isEmpty()) {
                    // A leaf category (no children) is opened as a tab under its own parent,
                    // looked up by its code; the parent code is null when none is found.
                    val previousCategory = shopUseCase.getParentCategory(selectedCategoryCode)
                    view?.goToExploreCategory(previousCategory?.code, categoryModel.code)
                } else {
                    // A category that has children is opened with its first child selected, the
                    // fetched category acting as parent; if that first child has no code, nothing
                    // is navigated.
                    val subCategory = categoryModel.getCategories(offersAreDisabled).firstOrNull()
                    subCategory?.code?.let {
                        view?.goToExploreCategory(categoryModel.code, subCategory.code)
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    /**
     * catalogBody has priority over both codes. Without it, a null selectedCategoryCode shows a
     * root catalog category, while any other code is fetched and treated as the parent to display.
     */
    override fun getCategoriesById(
        selectedCategoryCode: String?,
        categoryCode: String?,
        showFirstCategory: Boolean,
        catalogBody: String?,
        shouldLoadShop: Boolean
    ) {
        catalogBody?.let {
            // The return ends the method here, so observeCart below is skipped;
            // updateWithCatalogBody subscribes to the cart itself.
            return loadCatalogRequest(categoryCode, it, shouldLoadShop)
        }

        if (selectedCategoryCode == null) {
            updateWithRootCategory(categoryCode)
        } else {
            shopUseCase.getCategoryForExplore(selectedCategoryCode).subscribeBy(
                onError = {
                    view?.onCategoryError(null)
                },
                onSuccess = { categoryModel ->

                    var code = categoryCode
                    val selectedCode = selectedCategoryCode
                    val parentCategoryCode = this.parentCategory?.code

                    if (parentCategoryCode != categoryModel.code) {
                        // These steps run only when the fetched category differs from the current
                        // parent, so fetching the same parent again leaves the tabs as they are
                        // and only triggers the optional shop refresh.
                        this.initialCategoryId = categoryModel.code
                        this.parentCategory = categoryModel

                        val selectedCategory = categoryModel.getCategories(offersAreDisabled).find { it.code == selectedCode }
                        // The selected code replaces categoryCode only when it names a direct
                        // child of the fetched category.
                        if (selectedCategory != null) code = selectedCode

                        // Either every child is shown as a tab, or only the child matching code is
                        // shown, titled with its own name.
                        if (categoryModel.shouldShowExplore(offersAreDisabled) || showFirstCategory) {
                            updateViewWithSubCategories(
                                subCategories = categoryModel.getCategories(offersAreDisabled),
                                categoryCode = code,
                                parentCategoryName = categoryModel.name
                            )
                        } else {
                            val category = categoryModel.getCategories(offersAreDisabled).find { it.code == code }
                            if (category != null) {
                                updateViewWithSubCategories(
                                    subCategories = listOf(category),
                                    categoryCode = code,
                                    parentCategoryName = category.name
                                )
                            } else {
                                // Neither mode applies and no child matches code, so there is
                                // nothing to show.
                                view?.goBack()
                            }
                        }
                    }

                    if (shouldLoadShop) view?.onRefreshShopAction()
                }
            ).addTo(compositeDisposable)
        }

        // Each call replaces the previous cart validation subscription.
        observeCart()
    }

    /**
     * Resets the parent, because a root catalog category has none, and records the given code as
     * the screen's initial id.
     */
    private fun updateWithRootCategory(initialCategoryId: String?) {
        parentCategory = null
        this.initialCategoryId = initialCategoryId

        val category = shopUseCase.getShopProfileDataModel()?.shop
            ?.catalog?.getCategories(offersAreDisabled)?.find { it.code == initialCategoryId }

        // A category with children shows those children as tabs; a leaf is shown as a single tab
        // of itself.
        if (category != null) {
            if (category.getCategories(offersAreDisabled).isEmpty()) {
                updateViewWithSubCategories(
                    subCategories = listOf(category),
                    categoryCode = initialCategoryId,
                    parentCategoryName = category.name
                )
            } else {
                updateViewWithSubCategories(
                    subCategories = category.getCategories(offersAreDisabled),
                    categoryCode = initialCategoryId,
                    parentCategoryName = category.name
                )
            }
        } else if (initialCategoryId == CategoryConstants.REORDER) {
            // The reorder code is not a catalog category, so when the lookup fails for it an empty
            // state is shown instead of going back.
            view?.showReorderEmptyState()
        } else {
            view?.goBack()
        }
    }

    /**
     * Looks for a category slug in the JSON body. If the slug is missing or empty, the body is
     * loaded with no tabs; if it is present, the category is fetched for tabs, and on a fetch
     * error the body is still loaded without tabs. A malformed body makes the JSONObject
     * constructor throw JSONException.
     */
    private fun loadCatalogRequest(
        categoryCode: String?,
        catalogBody: String,
        shouldLoadShop: Boolean
    ) {
        // optString returns an empty string for a missing key, and takeIf turns that into null,
        // which leads to the early return.
        val searchCode = JSONObject(catalogBody).optString(CATEGORY_SLUG).takeIf { it.isNotEmpty() }
            ?: return updateWithCatalogBody(catalogBody, categoryModel = null, selectedCategoryCode = null)

        shopUseCase.getCategoryForExplore(searchCode).subscribeBy(
            onError = {
                updateWithCatalogBody(catalogBody, categoryModel = null, selectedCategoryCode = null)
            },
            onSuccess = { categoryModel ->
                updateWithCatalogBody(catalogBody, categoryModel = categoryModel, selectedCategoryCode = categoryCode)

                if (shouldLoadShop) {
                    view?.onRefreshShopAction()
                }
            }
        ).addTo(compositeDisposable)
    }

    private fun updateWithCatalogBody(
        catalogBody: String?,
        categoryModel: CategoryModel?,
        selectedCategoryCode: String?
    ) {
        // With a null model the list is empty. selectedIndex is 0 when no code is given, and -1
        // when a code is given but not found in the list.
        val categories = categoryModel?.getCategories(offersAreDisabled)
        val list = (categories ?: emptyList()).toMutableList()
        val selectedIndex = selectedCategoryCode?.let {
            list.indexOfFirst { catModel ->
                catModel.code == selectedCategoryCode
            }
        } ?: 0

        // The tab title is null here, and getSubCategoriesData later sends a second
        // onCategoriesLoaded with the catalog's own name.
        view?.onCategoriesLoaded(list, selectedIndex, null)

        getSubCategoriesData(
            categoryCode = null,
            selectedIndex = selectedIndex,
            catalogBody = catalogBody
        )
        // Unlike updateViewWithSubCategories, this path also re-subscribes to cart validation
        // itself, because getCategoriesById returns before its own observeCart call.
        refreshPanelView(false)
        observeCart()
    }

    /**
     * Shows tabs for subCategories and loads the product list for the parent code, or for the sole
     * tab when there is only one.
     */
    private fun updateViewWithSubCategories(
        subCategories: List<CategoryModel>,
        categoryCode: String?,
        parentCategoryName: String?
    ) {
        var name: String? = parentCategoryName
        var code = parentCategory?.code
        // Example: categoryCode "milk" in tabs [cheese, milk] gives 1; a code that is absent gives
        // -1, and a null code gives 0.
        val selectedIndex = categoryCode?.let {
            subCategories.indexOfFirst { category -> category.code == categoryCode }
        } ?: 0

        // A single tab loads its own code and name instead of the parent's, which is also the only
        // way a root-level category with no parent supplies a code.
        if (subCategories.size == 1) {
            code = categoryCode
            name = subCategories[0].name
        }

        // The guard skips the tracking event for -1 or an index past the end, since
        // processCategoryLoadedEvent reads subCategories[position].
        if (selectedIndex >= 0 && subCategories.size > selectedIndex) {
            processCategoryLoadedEvent(selectedIndex, categoryCode ?: "", subCategories, parentCategoryName ?: "")
        }

        view?.onCategoriesLoaded(subCategories.toMutableList(), selectedIndex, name)

        getSubCategoriesData(
            categoryCode = code,
            selectedIndex = selectedIndex,
            catalogBody = null
        )
        refreshPanelView(false)
    }

    /**
     * A non-null code replaces the stored one. The request then uses the stored code (empty string
     * if none) together with the cached filters and the optional body.
     */
    private fun getSubCategoriesData(categoryCode: String?, selectedIndex: Int, catalogBody: String?) {
        categoryCode?.let {
            this.categoryCode = categoryCode
        }

        // Goes back when there is no code to use, either passed in or kept from an earlier call,
        // and no body; the elvis keeps the Unit return when the view is gone.
        if (this.categoryCode == null && catalogBody == null) {
            return view?.goBack() ?: Unit
        }

        shopUseCase.getCatalogWithSubCategories(
            this.categoryCode ?: "",
            getCachedFilters(),
            catalogBody
        ).doOnSuccess {
            // Filters from the response reach the filters delegate before the entries are built in
            // the subscriber.
            view?.filtersDelegateViewCallbacks?.onFiltersFetch(it.second.filters)
        }.subscribeBy(
            onError = {
                view?.onCategoryError(null)
            },
            onSuccess = { pair ->
                val catalog = pair.second

                val entries = arrayListOf<GroceriesProductListAdapter.Entry>()
                val shopTags = mutableSetOf<String>()
                val tabCategories = catalog.getCategories(offersAreDisabled)
                tabCategories.forEachIndexed { tabIndex, category ->
                    if (tabCategories.size > 1) {
                        // Section headers appear only when the catalog has more than one category;
                        // listPosition is the header's index in the flat list, since it is read
                        // before the add.
                        val categoryEntry = HeaderEntry(category.name).apply {
                            listPosition = entries.size
                            this.tabPosition = tabIndex
                        }
                        entries.add(categoryEntry)
                    }

                    // A category's consent entry, when present, comes right after its header and
                    // before its items.
                    category.consent?.let { consent ->
                        entries.add(ConsentEntry(consent).apply { tabPosition = tabIndex })
                    }

                    // Read once per category and applied to every product and offer item built for
                    // it.
                    val isQuickAddEnabled = CartManager.getInstance().isQuickAddEnabled()

                    category.items.forEach {
                        when (it) {
                            is com.bribenor.domain.model.shop.product.Product -> {
                                // Products that require consent are left out of the list, as are
                                // offers that require consent and, when offers are disabled, every
                                // offer.
                                if (!it.requiresConsent) {
                                    entries.add(
                                        ItemEntry(
                                            ShopItem.ProductItem(
                                                it,
                                                isQuickAddEnabled
                                            )
                                        ).apply { this.tabPosition = tabIndex }
                                    )
                                }
                            }
                            is Offer -> {
                                if (!it.requiresConsent && !offersAreDisabled) {
                                    entries.add(
                                        ItemEntry(
                                            ShopItem.OfferItem(
                                                it,
                                                isQuickAddEnabled
                                            )
                                        ).apply { this.tabPosition = tabIndex }
                                    )
                                }
                            }
                        }
                    }
                    // Tags from all categories are merged into one set, so a tag used by several
                    // categories appears once.
                    shopTags.addAll(category.tags)
                }

                if (entries.isNotEmpty()) {
                    // The tags entry is added only when there is at least one other entry, and it
                    // is always last.
                    entries.add(TagsEntry(shopTags.toList()))
                }
                view?.onCategoryEntries(entries, selectedIndex)
                view?.onCategoriesLoaded(tabCategories.toMutableList(), selectedIndex, pair.first)
            }).addTo(compositeDisposable)
    }

    /**
     * selectedIndex must be a valid index into categories, or the lookup throws.
     */
    override fun postCategoriesTabClickedEvent(selectedIndex: Int, categories: List<CategoryModel>) {
        val newCategorySelected = categories[selectedIndex].code
        val parentName = parentCategory?.name ?: ""
        processCategoryLoadedEvent(selectedIndex, newCategorySelected, categories.toMutableList(), parentName, fromTab = true)
    }

    private fun processCategoryLoadedEvent(
        position: Int,
        categoryCode: String?,
        subCategories: List<CategoryModel>,
        parentCategoryName: String,
        fromTab: Boolean = false
    ) {
        // Sends nothing when there is no viewing shop or it has no catalog. The depth of the
        // category path decides the levels; example: depth 3 gives level 2 and path 3, and depth 0
        // gives 1 and 1. If the path lookup fails, both are 0.
        cartUseCase.getViewingShop()?.let { viewingShop ->
            viewingShop.catalog?.getCategories(offersAreDisabled)?.let { rootCategories ->
                shopUseCase.getCategoryPath(
                    categoryCode.orEmpty(),
                    rootCategories,
                    offersAreDisabled
                ).map { it.size }.subscribeBy(
                    onError = {
                        Timber.e(it, "Could not build category path for: $categoryCode")
                        val categoryName = subCategories[position].name
                        val shopId = viewingShop.info.id
                        val shopName = viewingShop.info.title ?: ""
                        sendCategoryLoadedEvent(
                            position = position,
                            parentCategoryCode = parentCategoryName,
                            categoryName = categoryName,
                            level = 0,
                            path = 0,
                            shopId = shopId,
                            shopName = shopName,
                            isOpen = viewingShop.info.isOpen,
                            isRefresh = fromTab
                        )
                    },
                    onSuccess = { depth ->
                        val categoryName = subCategories[position].name
                        val level = if (depth == 0) 1 else (depth - 1)
                        val path = if (depth == 0) 1 else depth
                        val shopId = viewingShop.info.id
                        val shopName = viewingShop.info.title ?: ""
                        sendCategoryLoadedEvent(
                            position = position,
                            parentCategoryCode = parentCategoryName,
                            categoryName = categoryName,
                            level = level,
                            path = path,
                            shopId = shopId,
                            shopName = shopName,
                            isOpen = viewingShop.info.isOpen,
                            isRefresh = fromTab
                        )
                    }
                ).addTo(compositeDisposable)
            }
        }
    }

    private fun sendCategoryLoadedEvent(
        position: Int,
        parentCategoryCode: String?,
        categoryName: String?,
        level: Int,
        path: Int,
        shopId: Long,
        shopName: String,
        isOpen: Boolean,
        isRefresh: Boolean
    ) {
        // Filters are joined with the default ", " separator, for example brand [a, b] and size
        // [m] give "brand:a, b, size:m".
        org.greenrobot.eventbus.EventBus.getDefault().post(
            CategoriesExploreLoadedEvent(
                selectedCategoryPosition = position,
                parentCategoryName = parentCategoryCode ?: "",
                subCategoryName = categoryName ?: "",
                parentCategoryLevel = level,
                selectedCategoryLevel = path,
                shopId = shopId,
                shopName = shopName,
                shopOpen = isOpen,
                filters = getCachedFilters().joinToString { "${it.key}:${it.selectedValues.joinToString()}" },
                isTabClickedEvent = isRefresh
            )
        )
    }

    /**
     * The elvis turns a missing view into Unit so that the expression body returns Unit.
     */
    override fun onRefreshEvent() =
        view?.initCategoryData(isReload = true) ?: Unit

    override fun onSmallOrderFeeInfoClicked() {
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.ViewModel(cartUseCase.getSmallOrderFee())
        )
    }

    /**
     * The product is built with the selected index and the quick-add origin, then added to the
     * cart before validation is requested.
     */
    override fun updateCartProduct(product: com.bribenor.domain.model.shop.product.Product, selectedIndex: Int) {
        val cartProduct = cartUseCase.buildCartProduct(
            product,
            selectedIndex,
            QUICK_ADD_EVENT_CLICK_ORIGIN
        )
        cartUseCase.addProductToCart(
            cartProduct,
            true
        )
        // The cart is validated with a delay of 500L and no click performed, after the quick-added
        // product is in the cart.
        // CartUseCase is a Java interface: validateCart(debounceTimeout, showDialog).
        cartUseCase.validateCart(
            500L,
            false
        )
    }

    /**
     * Posts an ad click tracking event with the product's tracking id, the position as a Long and
     * the viewing shop's id, and passes null for whichever of those is missing.
     */
    override fun postProductImpressionLoadedEvent(product: com.bribenor.domain.model.shop.product.Product, position: Int) {
        val shop = cartUseCase.getViewingShop()
        org.greenrobot.eventbus.EventBus.getDefault().post(
            // Java constructor (nmrAdId, productIndex, shopId): positional arguments.
            ProductAdClickEvent(
                product.tracking?.nmrAdId,
                position.toLong(),
                shop?.info?.id
            )
        )
    }

    /**
     * Empty when the view or its filters delegate is absent, so requests and events then go out
     * without filters.
     */
    private fun getCachedFilters(): List<Filter> = view?.filtersDelegateViewCallbacks?.getCachedFilters() ?: emptyList()

    private fun observeCart() {
        // Removing it from the composite also disposes it, so only one validation subscription is
        // active at a time.
        cartDisposable?.let { compositeDisposable.remove(it) }
        cartDisposable = cartUseCase.observeCartValidation().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = {
                when (it) {
                    // LOADING shows the loading state, the three finished states refresh the view,
                    // and any other state is ignored.
                    CartValidationState.LOADING -> view?.onCartValidationShowLoading()
                    CartValidationState.SUCCESS,
                    CartValidationState.FAILED,
                    CartValidationState.ERROR_PRODUCTS -> view?.onCartValidationUpdateEvent()
                    else -> {}
                }
            }
        ).addTo(compositeDisposable)
    }

    companion object {
        private const val CATEGORY_BASE_LEVEL = 1
        /**
         * JSON key read from the catalog body to find which category to fetch for tabs.
         */
        private const val CATEGORY_SLUG = "category_slug"
        /**
         * Click origin passed to buildCartProduct for products added through quick add.
         */
        private const val QUICK_ADD_EVENT_CLICK_ORIGIN = "quick_add_small_cta"
    }
}
