/*
 * Shows the subcategories of one catalog category in a recycler view, with a cart bottom panel
 * underneath. newInstance stores the category id, parent position and back-arrow flag in the
 * arguments. onViewCreated reads them, registers with EventBus and runs setup, which starts the
 * presenter, wires the components delegate, requests the subcategories and refreshes the panel.
 * The presenter reports back through the CategoryView methods (components, skeleton, panel model,
 * navigation), and category taps go to the presenter. The host activity, when it implements
 * Callbacks, supplies quantity flowables and handles cart clicks; EventBus events drive panel
 * refreshes and the timer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.domain.catalog.CategoryModel
import app.domain.catalog.MaxQuantityInfo

import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase

import dagger.hilt.android.AndroidEntryPoint

import app.binding.CategoryListBinding

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentStability as JalnetecRemovedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.ViewJalnetecStateNew
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.tracker.ShopCategorySelectEvent
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.visible

import injection.InjectableContext

import interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import javax.inject.Inject

import app.navigation.Command
import app.navigation.CommandsContextWrapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.shop.ShopItem

import gr.bribenor.com.clickdelivery.events.screen.ScreenType

@AndroidEntryPoint
class CategoryListFragment :
    Hilt_CategoryListFragment<CategoryListBinding, CategoryView, Interactor, CategoryPresenter>(),
    CategoryView,
    InjectableContext,
    CustomSimpleToolbar.ToolbarListener,
    CustomSimpleToolbar.EndButtonListener,
    RestaurantBottomPanelView.BottomPanelCallback,
    RestaurantAdapter.RestaurantCallbacks {

    companion object {

        private const val CATEGORY_ID = "category_id"
        private const val PARENT_CATEGORY_POSITION = "parent_category_position"
        /**
         * Marks "no parent category position" and is the fallback in onViewCreated when there is
         * no arguments bundle.
         */
        const val PARENT_CATEGORY_POSITION_DEFAULT_VALUE = -1
        const val SHOW_NAVIGATION_ARROW = "show_navigation_arrow"

        /**
         * Always writes all three keys, and categoryId may be null. For example, newInstance("x")
         * stores position -1 and a back-arrow flag of true.
         */
        fun newInstance(
            categoryId: String?,
            showNavigationBackArrow: Boolean = true,
            parentCategoryPosition: Int = PARENT_CATEGORY_POSITION_DEFAULT_VALUE
        ): CategoryListFragment {
            val fragment = CategoryListFragment()
            val bundle = Bundle()
            bundle.putString(CATEGORY_ID, categoryId)
            bundle.putInt(PARENT_CATEGORY_POSITION, parentCategoryPosition)
            bundle.putBoolean(SHOW_NAVIGATION_ARROW, showNavigationBackArrow)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must be implemented by the host activity. If it is not, callbacks stays null and every
     * forwarding method below does nothing.
     */
    interface Callbacks : ConsumableFlowableUseCase {
        fun onCartClicked()
    }

    /**
     * Injected by Hilt and used in onCreateView, before onViewCreated calls setup on it.
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate
    private var callbacks: Callbacks? = null

    private var categoryId: String? = null

    override val screenType: String
        get() = ScreenType.OTHER.toString()


    /**
     * Forwards to the host. It returns null when the host is not a Callbacks or after onDetach has
     * cleared the reference.
     */
    override fun getFlowable(shopItem: ShopItem?, position: Int): Flowable<MaxQuantityInfo>? {
        return callbacks?.getFlowable(shopItem, position)
    }

    override fun removeFlowable(shopItem: ShopItem?, position: Int) {
        callbacks?.removeFlowable(shopItem, position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves callbacks null instead of throwing when the context does not
        // implement Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers below that touch
        // binding only run while the view exists.
        EventBus.getDefault().register(this)

        setDefaultStatusBarTextColor()

        // The elvis fallback to -1 only applies when arguments is null, because newInstance always
        // writes the key.
        categoryId = arguments?.getString(CATEGORY_ID, null)
        val parentCategoryPosition = arguments?.getInt(PARENT_CATEGORY_POSITION)
            ?: PARENT_CATEGORY_POSITION_DEFAULT_VALUE
        setup(parentCategoryPosition)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with the loading flag false, so the panel is rebuilt whenever the
        // screen returns to the foreground.
        presenter?.refreshPanelView(false)
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryListBinding {
        return CategoryListBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Hands the delegate to the base class after super has inflated the binding.
        setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    override fun onDestroyView() {
        // Unregistered before super tears the view down, so no event reaches a cleared binding.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onEndButtonClicked() {
        openFragment(
            CatalogSearchFragment.newInstance(),
            animated = true
        )
    }

    /**
     * The presenter is initialized with the parent position before anything else. The delegate is
     * configured before the subcategory fetch starts, so the recycler view and adapter are in
     * place for any components that result.
     */
    private fun setup(parentCategoryPosition: Int) {
        presenter?.initialize(parentCategoryPosition)
        setupComponentsDelegate()
        presenter?.fetchSubCategories(categoryId)
        binding?.bottomPanelView?.setCallback(this)
        presenter?.refreshPanelView(false)
    }

    private fun setupComponentsDelegate() {
        // Uses this fragment both as view callbacks and as adapter options for a
        // RestaurantAdapter. There is no toggle key.
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = presenter,
            recyclerView = binding?.recyclerView,
            toggleKey = null,
            adapterType = RestaurantAdapter::class.java,
            adapterOptions = this
        )
    }

    override fun setupToolbar(name: String?) {
        binding?.groceriesCategoriesToolbar?.apply {
            listener = this@CategoryListFragment
            setEndButtonType(CustomSimpleToolbar.EndButtonType.SEARCH)
            setEndButtonListener(this@CategoryListFragment)
            // Falls back to the generic groceries categories title when the presenter gives no
            // name.
            setToolBarTitle(name ?: resources.getString(R.string.groceries_categories_title_new))
            // Links the toolbar to the list's scrolling, and only when the recycler view exists.
            binding?.recyclerView?.let { setScrollView(it, null) }
        }
    }

    /**
     * The shimmer and the list are shown alternately; dismissSkeleton reverses these two steps.
     */
    private fun showSkeleton() {
        binding?.apply {
            recyclerView.visible(false)
            shimmerView.visibility = View.VISIBLE
        }
    }

    private fun dismissSkeleton() {
        binding?.apply {
            shimmerView.visibility = View.GONE
            recyclerView.visible(true)
        }
    }

    override fun postCategoriesNavigationClickedEvent(method: String?) {
        super.postCategoriesNavigationClickedEvent(method)
    }

    override fun executeCommand(command: Command) {
        // Wraps the single command with the presenter's tag. The tag is null if the presenter is
        // null.
        executeCommands(CommandsContextWrapper(presenter?.tag, listOf(command)))
    }


    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: CartViewState) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    /**
     * Has no cases of its own, so every command goes to the base class.
     */
    override fun handleCommand(command: Command) {
        when (command) {
            else -> super.handleCommand(command)
        }
    }

    /**
     * Opens a nested instance of this screen. The back-arrow flag is carried over (true if
     * missing), and the tapped position becomes the new screen's parent position. For example, a
     * tap at position 3 leads to initialize(3) on the new fragment.
     */
    override fun openCategoryListFragment(selectedCategoryId: String, position: Int) {
        (activity as? BaseActivity<*>)?.openFragment(newInstance(selectedCategoryId,
                arguments?.getBoolean(SHOW_NAVIGATION_ARROW) ?: true, position), hasTransition = true)
    }

    /**
     * true shows the shimmer and hides the list; false does the opposite.
     */
    override fun enableSkeleton(enableShimmer: Boolean) {
        if (enableShimmer) {
            showSkeleton()
        } else {
            dismissSkeleton()
        }
    }

    /**
     * Refreshes the panel with the loading flag set before switching the panel into its
     * cart-loading state. onCartValidationUpdateEvent undoes both, in reverse order.
     */
    override fun onCartValidationShowLoading() {
        presenter?.refreshPanelView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.refreshPanelView(false)
    }

    override fun onJalnetecViewClicked() {
        (activity as? BaseActivity<*>)?.showJalnetecInfoBottomSheet()
    }

    /**
     * Scrolls smoothly back to the first item.
     */
    override fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun onCartClicked() {
        // Does nothing if the host did not implement Callbacks.
        callbacks?.onCartClicked()
    }

    override fun onDeliveryTiersCostsClicked() {
        presenter?.getDeliveryTiers()
    }

    override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: CartViewState) {
        handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel)
    }

    override fun onSmallOrderFeeInfoClicked() {
        presenter?.onSmallOrderFeeInfoClicked()
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        val bottomSheet = SmallOrderFeeInfoBottomSheet.newInstance(viewModel)
        // Uses the class's simple name as the fragment tag in the child fragment manager.
        bottomSheet.show(childFragmentManager, SmallOrderFeeInfoBottomSheet::class.simpleName)
    }

    override fun onCategoryInfoSelected(category: CategoryModel) {
        // TODO: implement fun
    }

    override fun onAddMoreClicked() {
        // TODO: implement fun
    }

    override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
        // TODO: implement fun
    }

    override fun showAllergens() {
        // TODO: implement fun
    }

    /**
     * The presenter receives only the category code and position. The analytics event is posted
     * afterwards with the category's name.
     */
    override fun onCategorySelected(category: CategoryModel, position: Int) {
        presenter?.handleSelectedCategory(category.code, position)
        postCategoriesExploreClickedEvent(position, category)
    }

    /**
     * Passes null as the third argument and carries the back-arrow flag over, defaulting to true.
     */
    override fun openExploreCategoryFragment(categoryCode: String?, subCategoryCode: String) {
        openFragment(
            ExploreCategoryFragmentNew.newInstance(
                categoryCode,
                subCategoryCode,
                null,
                arguments?.getBoolean(SHOW_NAVIGATION_ARROW) ?: true,
            ),
            animated = true
        )
    }

    private fun postCategoriesExploreClickedEvent(position: Int, category: CategoryModel) {
        // Reads the currently viewed shop from the CartManager singleton. With no shop, the event
        // goes out with an empty title, vertical and state and an id of 0L. The source and view
        // strings are fixed.
        val categories = CartManager.getInstance().viewingShop?.info
        EventBus.getDefault().post(
            ShopCategorySelectEvent(
                "categories_list",
                categories?.title ?: "",
                categories?.vertical ?: "",
                categories?.id ?: 0L,
                position,
                category.name,
                categories?.shopState ?: "",
                "list"
            )
        )
    }

    override fun onRecentTermClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        super.onRecentTermClicked(item, position)
    }

    override fun onSuggestionSelected(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        super.onSuggestionSelected(item, position)
    }

    override fun onDeleteRecentSearchClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        super.onDeleteRecentSearchClicked(item, position)
    }

    override fun onPreviousOrderSelected(userOrder: DomainUserOrder) {
        // TODO: implement fun
    }

    override fun onOfferSelected(offer: Offer) {
        // TODO: implement fun
    }

    override fun onMenuItemSelected(item: Product) {
        // TODO: implement fun
    }

    override fun onCartItemSelected(cartProduct: CartProduct?) {
        // TODO: implement fun
    }

    override fun onSubtitleClicked() {
        // TODO: implement fun
    }

    override fun onConsentCategorySelected(category: CategoryModel) {

    }

    override fun onUnavailableItemSelected(category: CategoryModel) {

    }

    override fun onError() {
        // Posts a back press after 1000 ms on the looper of the thread creating the Handler.
        // activity is read only when this runs, so if the fragment has been detached by then,
        // nothing happens.
        Handler().postDelayed({
            activity?.onBackPressed()
        }, 1000)
    }

    override fun onEmptyState(isEmptyState: Boolean) {
        super.onEmptyState(isEmptyState)
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: JalnetecRemovedEvent) {
        // Removes the sticky event once handled, so it is not delivered again to the next
        // subscriber that registers.
        EventBus.getDefault().removeStickyEvent(JalnetecRemovedEvent::class.java)
        presenter?.refreshPanelView(false)
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        // Handle jalnetec
        binding?.let {
            // Passes the remaining milliseconds from each tick straight to the panel's timer
            // state.
            it.bottomPanelView?.handleUpdateJalnetecTimerState(ViewJalnetecStateNew.UpdateTimer(event.millisLeft))
        }
    }

    /**
     * Shows the skeleton, then asks the presenter to observe the viewing shop again and to refresh
     * the panel with the loading flag set.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: AddressRefreshState) {
        enableSkeleton(true)
        presenter?.apply {
            observeOnViewingShop()
            refreshPanelView(true)
        }
    }
}
