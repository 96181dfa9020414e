/*
 * Drives a category screen that either lists one category's subcategories or, when no category id
 * is given, shows a grid of every catalog category of the viewing shop. fetchSubCategories is the
 * entry point. With an id, it loads the category model and also starts a header-component request
 * whose result later replaces a placeholder item tagged with COMPONENTS_IDENTIFIER. Cart
 * validation and viewing-shop streams push refreshes to the view, and a viewing-shop emission
 * re-runs fetchSubCategories with the last stored id. Subscriptions go into the base presenter's
 * compositeDisposable, and analytics events are posted on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category

import org.greenrobot.eventbus.EventBus
import app.component.ComponentPlaceholder
import app.domain.catalog.CategoryModel
import app.domain.catalog.CartValidationState
import shop.layout.LayoutType
import state.ComponentListState
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesCategoryGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.HeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ProductCategoryViewHolder2
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class CategoryPresenter(
    private val addressUseCase: AddressUseCase,
    private val shopUseCase: ShopUseCase,
    private val cartUseCase: CartUseCase
) :
    BasePresenter2<CategoryView, ComponentListState>(ComponentListState()), CategoryPresenterContract {

    companion object {
        /**
         * Shared uuid of the placeholder SkeletonView added in observeCategories and of the
         * replaceComponent call in observeNmrComponents; the header components can only take the
         * placeholder's slot if both use this same value.
         */
        const val COMPONENTS_IDENTIFIER = "components_identifier"
    }

    private var category: CategoryModel? = null
    /**
     * Cached result of the address lookup, where null means not fetched yet; once set it is reused
     * and never cleared by this class.
     */
    private var emptyAddresses: Boolean? = null
    /**
     * Last id given to fetchSubCategories, kept so observeOnViewingShop can rebuild the same
     * screen.
     */
    private var selectedCategoryId: String? = null
    /**
     * Handle of the current cart validation subscription, kept so a repeated observeCart call can
     * drop the old one instead of stacking a second listener.
     */
    private var cartDisposable: Disposable? = null
    /**
     * Position reported as the last field of ShopCategoryEvent; stays -1 until initialize is
     * called.
     */
    private var parentCategoryPosition = -1
    /**
     * Read from the cart on every access, so each category list filtered with it follows the
     * cart's current offers setting.
     */
    private val offersAreDisabled: Boolean
        get() = cartUseCase.offersAreDisabled()

    /**
     * Resolves the empty-addresses flag in three steps: a selected address gives false at once,
     * then the cached value is used, and only otherwise is the list fetched. For example, with no
     * selected address and a fetched list of 0 items, the result is true and is cached for later
     * calls. A failed fetch maps to false, and that false is cached too.
     */
    private fun getEmptyAddressesObservable(): Single<Boolean> {
        if (cartUseCase.selectedAddress() != null) {
            return Single.just(false)
        }

        val addresses = emptyAddresses

        if (addresses != null) {
            return Single.just(addresses)
        }

        return addressUseCase.getAddressList(null)
            .map { it.isEmpty() }
            .onErrorReturn { false }
            .doOnSuccess { emptyAddresses = it }
    }

    private fun observeCart() {
        // CompositeDisposable.remove also disposes the removed subscription, so the previous cart
        // listener stops before the new one starts.
        cartDisposable?.let { compositeDisposable.remove(it) }
        cartDisposable = cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    when (it) {
                        // LOADING shows the loading state, while SUCCESS, FAILED and
                        // ERROR_PRODUCTS all end in the same update callback; any other state is
                        // ignored.
                        CartValidationState.LOADING -> view?.onCartValidationShowLoading()
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS -> {
                            view?.onCartValidationUpdateEvent()
                        }
                        else -> {
                        }
                    }
                },
            )
            .addTo(compositeDisposable)
    }

    private fun observeCategories(
        categoryId: String,
    ) {
        // The skeleton is shown on subscribe and hidden after either success or error; the error
        // and empty paths also hide it again through showError.
        shopUseCase.getCategoryModel(categoryId)
            .doOnSubscribe {
                view?.enableSkeleton(true)
            }
            .doAfterTerminate {
                view?.enableSkeleton(false)
            }
            .subscribeBy(
                onError = {
                    showError()
                },
                onSuccess = { category ->
                    this.category = category

                    if (category.getCategories(offersAreDisabled).isNotEmpty()) {
                        // The category is only shown when its offers-filtered subcategory list is
                        // non-empty; an empty list takes the showError branch instead.
                        val categories = category.getCategories(offersAreDisabled)
                        val categoriesListItems = categories.map {
                            ProductCategoryViewHolder2.DataModel(category = it)
                        }

                        // The list keeps a fixed order: first the placeholder that header
                        // components later replace, then a title header, then one row per
                        // subcategory. For example, 4 subcategories give 6 items.
                        val componentItems = mutableListOf<ComponentDataModel>()
                        componentItems.add(
                            SkeletonView.DataModel(
                                uuid = COMPONENTS_IDENTIFIER,
                                type = ComponentPlaceholder.PLACEHOLDER,
                                layoutType = LayoutType.UNKNOWN
                            )
                        )

                        componentItems.add(
                            ActionHeaderView.DataModel(
                                title = category.name
                            )
                        )

                        componentItems.addAll(categoriesListItems)

                        // The analytics event is posted before the view is updated, and only when
                        // the cart has a viewing shop with info.
                        processCategoryLoadedEvent(
                            category = category,
                            categories = categories,
                        )

                        view?.setupToolbar(category.name)
                        view?.showComponents(componentItems)
                    } else {
                        showError()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Chains the cart, then the header components for this category code, then their view data
     * models. If cart() returns null, nothing is subscribed at all.
     */
    private fun observeNmrComponents(
        categoryCode: String,
    ) {
        cartUseCase
            .cart()
            ?.flatMap {
                shopUseCase.getShopProfileHeaderComponents(it, categoryCode)
            }
            ?.flatMap {
                // If the view or its delegate is gone when this step runs, error() throws
                // IllegalStateException, and the failure ends in the onError log.
                view?.delegateForViewCallbacks?.getComponentsDataModelObservable(
                    it,
                )
                    ?: error("getDelegateForViewCallbacks() == null")
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    Timber.e(it, "Could not fetch NMR components for category code: $categoryCode")
                },
                onSuccess = {
                    view?.delegateForViewCallbacks
                        ?.replaceComponent(COMPONENTS_IDENTIFIER, it)

                    if (it.isNotEmpty()) {
                        // Scrolls only when components arrived, so the inserted headers are
                        // visible; an empty result still replaces the placeholder, but with an
                        // empty list.
                        view?.scrollToTop()
                    }
                }
            )
            ?.addTo(compositeDisposable)
    }

    private fun onCategoryClicked(name: String?, position: Int) {
        // Posts nothing when the shop profile or its shop is missing; a null name is sent as an
        // empty string.
        val shop = shopUseCase.getShopProfileDataModel()?.shop ?: return

        EventBus
            .getDefault()
            .post(
                CategoryClickedEvent(
                    name.orEmpty(),
                    position,
                    shop.info.id,
                    shop.info.title.orEmpty(),
                    shop.info.vertical,
                    "view_all_categories"
                )
            )
    }

    /**
     * The categories are joined with joinToString's default ", " separator. For example,
     * subcategories "Milk" and "Cheese" give "Milk, Cheese".
     */
    private fun processCategoryLoadedEvent(category: CategoryModel, categories: List<CategoryModel>) {
        val shop = cartUseCase.getViewingShop() ?: return
        val shopInfo = shop.info ?: return

        EventBus
            .getDefault()
            .post(
                ShopCategoryEvent(
                    "list",
                    "categories_list",
                    shopInfo.id,
                    shopInfo.title,
                    shopInfo.vertical,
                    shopInfo.vertical,
                    categories.joinToString { it.name },
                    category.name,
                    parentCategoryPosition.toLong()
                )
            )
    }

    private fun showAllCategories() {
        val components = mutableListOf<ComponentDataModel>()

        components.add(
            HeaderViewHolder.DataModel(
                resourceText = R.string.groceries_categories_title_new
            )
        )

        // The catalog categories are cut into chunks of rowCount, and each chunk becomes one grid
        // data model. For example, 7 categories give chunks of 3, 3 and 1, and the last chunk is
        // padded to one category plus two nulls, giving 3 models with categoryRowsCount 3.
        val rowCount = 3
        val columns = cartUseCase
            .getViewingShop()
            ?.catalog
            ?.getCategories(cartUseCase.offersAreDisabled())
            ?.chunked(rowCount) { categoryList ->
                // Pad the last column with nulls so every column has rowCount cells
                val newList = mutableListOf<CategoryModel?>()
                newList.addAll(categoryList)

                if (categoryList.size < rowCount) {
                    repeat(rowCount - categoryList.size) {
                        newList.add(null)
                    }
                }

                newList
            }

        // When the shop or its catalog is missing, only the title header is shown.
        if (columns != null) {
            for ((index, column) in columns.withIndex()) {
                components.add(
                    GroceriesCategoryGridViewHolder.GroceriesCategoryGridDataModel(
                        items = column,
                        verticalPosition = index,
                        categoryRowsCount = columns.size
                    )
                )
            }
        }

        // A null title is passed for the all-categories grid.
        view?.setupToolbar(null)
        view?.showComponents(components)
    }

    private fun showError() {
        view?.enableSkeleton(false)
        view?.onError()
    }

    override fun fetchSubCategories(selectedCategoryId: String?) {
        // The id is stored before anything loads, so later viewing-shop refreshes reuse it.
        this.selectedCategoryId = selectedCategoryId

        // `also` returns the non-null id, so the elvis branch runs only when the id is null.
        selectedCategoryId?.also {
            observeNmrComponents(it)
            observeCategories(it)
        } ?: showAllCategories()

        // Runs on both paths and replaces any earlier cart subscription through cartDisposable.
        observeCart()
    }

    override fun getDeliveryTiers() {
        // Uses the base presenter's tag, with null sent as an empty string; loading is shown for
        // the duration, and the returned commands are handed to the view.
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
     * Decides the navigation from the cached category when the selected code is among its filtered
     * subcategories. Otherwise it falls back to a fresh model lookup.
     */
    override fun handleSelectedCategory(selectedCategoryId: String, position: Int) {
        val categories = category?.getCategories(offersAreDisabled)

        if (categories != null) {
            val index = categories.indexOfFirst { it.code == selectedCategoryId }
            if (index >= 0) {
                val selected = categories[index]

                // If the selection needs a category list, that list is opened with the index in
                // the cached list. Otherwise an explore screen is opened, and its parent and child
                // codes depend on whether the selection has subcategories.
                if (selected.shouldOpenCategoryList(offersAreDisabled)) {
                    view?.let {
                        it.openCategoryListFragment(
                            categoryCode = selected.code,
                            position = index
                        )
                        return
                    }
                } else {
                    // With no subcategories, the cached category's code is the parent and the
                    // selected code is the child.
                    if (selected.getCategories(offersAreDisabled).isEmpty()) {
                        // no sub categories
                        val categoryCode = this.category?.code

                        if (categoryCode != null) {
                            view?.openExploreCategoryFragment(categoryCode, selected.code)
                                ?: showError()
                        } else {
                            showError()
                        }
                    } else {
                        // has sub categories
                        val categoryCode = selected.getCategories(offersAreDisabled).firstOrNull()?.code

                        // With subcategories, the selected code becomes the parent and its first
                        // subcategory becomes the child.
                        if (categoryCode != null) {
                            view?.openExploreCategoryFragment(selected.code, categoryCode)
                                ?: showError()
                        } else {
                            showError()
                        }
                    }

                    return
                }
            }
        }

        // In the fallback, the index is looked up in the shop profile catalog and is -1 when
        // absent. Only this path posts CategoryClickedEvent. On error it opens the explore screen
        // with no parent and the raw id.
        shopUseCase.getCategoryModel(selectedCategoryId)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.openExploreCategoryFragment(null, selectedCategoryId)
                },
                onSuccess = { category ->
                    val offersAreDisabled = cartUseCase.offersAreDisabled()
                    val index = shopUseCase.getShopProfileDataModel()?.shop?.catalog
                        ?.getCategories(offersAreDisabled)
                        ?.indexOfFirst { it.code == category.code }
                        ?: -1

                    if (category.shouldOpenCategoryList(offersAreDisabled)) {
                        view?.openCategoryListFragment(
                            categoryCode = category.code,
                            position = index
                        )
                    } else {
                        view?.openExploreCategoryFragment(null, category.code)
                    }

                    onCategoryClicked(category.name, index)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only stores the position, so it must be called before the categories load for
     * ShopCategoryEvent to carry it.
     */
    override fun initialize(parentCategoryPosition: Int) {
        this.parentCategoryPosition = parentCategoryPosition
    }

    /**
     * Each emission rebuilds the screen from the stored id, which also renews the cart
     * subscription, and then hides the skeleton and sends a cart update.
     */
    override fun observeOnViewingShop() {
        cartUseCase
            .observeOnViewingShop()
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    fetchSubCategories(selectedCategoryId)
                    view?.enableSkeleton(false)
                    view?.onCartValidationUpdateEvent()
                },
            )
            .addTo(compositeDisposable)
    }

    /**
     * The fee is read from the cart at click time.
     */
    override fun onSmallOrderFeeInfoClicked() {
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.ViewModel(
                smallOrderFee = cartUseCase.getSmallOrderFee()
            )
        )
    }

    /**
     * The empty-addresses flag becomes the second argument of the panel model request; the other
     * arguments stay fixed at false and null.
     */
    override fun refreshPanelView(isLoading: Boolean) {
        getEmptyAddressesObservable()
            .flatMap {
                shopUseCase.getShopBottomPanelDataMapModel(
                    isLoading,
                    it,
                    false,
                    null,
                )
            }
            .subscribeBy(
                onError = Timber::e,
                onSuccess = {
                    view?.updatePanelMapModel(it)
                },
            ).addTo(compositeDisposable)
    }
}
