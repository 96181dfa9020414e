/*
 * Runs the in-shop catalog search screen. It wires a search field, a results list driven by
 * ComponentsDelegate and a bottom cart panel. Typing, suggestion picks and panel taps go to the
 * presenter, while opening a product, offer or cart and refreshing the shop go to the host's
 * Callbacks, resolved in onAttach. EventBus handlers are active from onViewCreated to
 * onDestroyView and feed cart validation, timer ticks and refresh requests into the panel and
 * presenter. A recent-search flag picks which origin strings are written to FirebaseEventTracker
 * before add-to-cart or item-details flows, and those tracker fields are cleared on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.restaurant.panel.getSnackViewText
import app.domain.catalog.CategoryModel
import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CatalogSearchBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.shared.ShopProfileListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentStability
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ConsentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog.CategoryInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.ViewJalnetecStateNew
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import injection.InjectableContext
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import kotlin.math.abs
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.TriggerCommand
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.shop.ShopItem
import app.theme3.ThemeHelper

/**
 * Acts at once as the presenter's view, the search field's listener, the adapter's callbacks and
 * the component delegate's callbacks, so most overrides below are entry points called from those
 * collaborators.
 */
@AndroidEntryPoint
class CatalogSearchFragment :
    Hilt_CatalogSearchFragment<CatalogSearchBinding, CatalogSearchView, ShopSearchPresenter, CatalogSearchPresenter>(),
    CatalogSearchView,
    CustomSearchView.SearchListener,
    RestaurantAdapter.RestaurantCallbacks,
    ComponentsDelegate.ComponentsCallbacks,
    InjectableContext {

    /**
     * Injected before onCreateView, handed to the base class there, then bound to the recycler
     * view in setupRecyclerView.
     */
    @Inject lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Contract the hosting context must implement. onAttach resolves it with a safe cast, so a
     * host without it turns every callbacks call into a no-op and getFlowable into null.
     */
    interface Callbacks : ConsumableFlowableUseCase {
        // ShopItem? as ItemReorderBottomSheet.ParentCallbacks declares it, since ShopActivity
        // implements both.
        override fun getFlowable(shopItem: ShopItem?, quantity: Int): Flowable<MaxQuantityInfo>?
        fun onCartClicked()
        fun onOfferClicked(offer: Offer, reminder: String?, searchLogInfo: SearchLogInfo?)
        fun onProductClicked(product: Product, reminder: Reminder?, searchLogInfo: SearchLogInfo?)
        fun onRefreshShopAction()
        override fun removeFlowable(shopItem: ShopItem?, quantity: Int)
    }

    companion object {
        private const val ARG_OPTIONS = "arg_options"
        const val ITEM_MODIFIER_RECENT_SEARCHES = "item_modifier_recent_searches"
        const val ITEM_MODIFIER_MANUAL = "itemModifier_manual"
        const val VISIBLE_RECENT_SEARCHES_THRESHOLD = 3
        const val MAX_RECENT_SEARCHES_THRESHOLD = 10

        /**
         * Options may be null. They are stored under ARG_OPTIONS, read back in onCreate, and later
         * passed to reloadAndProceedToShop when a refresh is requested.
         */
        fun newInstance(options: ShopOptions? = null) =
            CatalogSearchFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_OPTIONS, options)
                }
            }
    }

    /**
     * Set in onAttach and nulled in onDetach, so any call made while detached is skipped.
     */
    private var callbacks: Callbacks? = null
    /**
     * True only after a suggestion with deletable set is picked. Category selection, search done
     * and a non-deletable suggestion reset it to false, while plain typing leaves it unchanged.
     */
    private var isOriginRecentSearch: Boolean = false
    private var shopOptions: ShopOptions? = null

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) = CatalogSearchBinding.inflate(
        inflater,
        parent,
        false
    )

    /**
     * The base view is created first, then the injected delegate is passed to the base class,
     * before onViewCreated runs setupRecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        super.setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    /**
     * The EventBus is registered first, so a pending sticky event is delivered now. The list and
     * bottom panel are set up before presenter.setup, which may push results or panel state into
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initLayout()
        setupRecyclerView()
        setupBottomView()
        presenter?.setup()
    }

    /**
     * A sticky event reaches this handler on registration even if it was posted earlier. It is
     * removed here so it is handled once and not delivered again on the next registration.
     */
    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: RestaurantFragmentStability) {
        EventBus.getDefault().removeStickyEvent(RestaurantFragmentStability::class.java)
        presenter?.refreshBottomView(false)
    }

    /**
     * Each tick forwards the remaining milliseconds straight to the bottom panel's timer.
     */
    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        binding?.bottomPanelView?.handleUpdateJalnetecTimerState(
            ViewJalnetecStateNew.UpdateTimer(
                event.millisLeft
            )
        )
    }

    /**
     * The subscription is ended here, together with the view, because every handler works on
     * binding views.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The color is a theme attribute id that is resolved against the current context. Nothing
     * happens when the fragment has no context.
     */
    private fun setupRecyclerViewBackgroundColor(@AttrRes color: Int) {
        context?.let {
            binding?.catalogRecyclerView?.setBackgroundColor(
                with(ThemeHelper) { it.getThemeColor(color) }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shopOptions = it.getParcelable(ARG_OPTIONS)
        }
        setDefaultStatusBarTextColor(isDarkColor = true)
    }

    /**
     * A 900 ms debounce and a back button are passed to the search view. The keyboard is opened
     * and focus requested so the user can type as soon as the screen opens.
     */
    private fun initLayout() {
        binding?.searchView?.apply {
            init(
                imeOption = 3,
                debounceTimeMillis = 900L,
                showBackButton = true,
                listener = this@CatalogSearchFragment
            )

            AppUtils.openKeyboard(this)
            requestSearchFocus()

            setBackButtonContentDescription(getString(StringResourceIds.search_accessibility_back_autocomplete))
            setCloseButtonContentDescription(getString(StringResourceIds.search_accessibility_clear_autocomplete))
        }
    }

    /**
     * Cart taps go to the host, fee and delivery-tier taps go to the presenter, the jalnetec view
     * opens the activity's sheet, and add-more is ignored.
     */
    private fun setupBottomView() {
        binding?.bottomPanelView?.setCallback(object : RestaurantBottomPanelView.BottomPanelCallback {
            override fun onCartClicked() {
                callbacks?.onCartClicked()
            }

            override fun onSmallOrderFeeInfoClicked() {
                presenter?.onSmallOrderFeeInfoClicked()
            }

            override fun onDeliveryTiersCostsClicked() {
                presenter?.getDeliveryTiers()
            }

            override fun onJalnetecViewClicked() {
                (activity as? BaseActivity<*>)?.showJalnetecInfoBottomSheet()
            }

            override fun onAddMoreClicked() = Unit

            override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: CartViewState) {
                handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel)
            }
        })
    }

    /**
     * This fragment serves as both view callbacks and adapter options, with the presenter as
     * presenter callbacks. Turning off change animations stops items from cross-fading when only
     * their content changes.
     */
    private fun setupRecyclerView() {
        binding?.catalogRecyclerView?.let { recycler ->
            componentsDelegate.setup(
                viewCallbacks = this,
                presenterCallbacks = presenter,
                recyclerView = recycler,
                toggleKey = null,
                adapterType = RestaurantAdapter::class.java,
                adapterOptions = this
            )

            (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            ItemTouchHelper(ShopProfileListener(this)).attachToRecyclerView(recycler)
        }
    }

    override fun hideSearchLoading() {
        binding?.skeleton?.placeholderCatalogSearch?.visibility = View.GONE
    }

    override fun showSearchLoading() {
        binding?.skeleton?.placeholderCatalogSearch?.visibility = View.VISIBLE
    }

    override fun showAllergens() {
        // do nothing
    }

    /**
     * Only the id is known here, so a Product is built from it alone and sent to the host with the
     * presenter's search log info.
     */
    override fun showProduct(productId: String) {
        AppUtils.closeKeyboard(binding?.searchView)
        callbacks?.onProductClicked(Product(productId), null, presenter?.searchLogInfo)
    }

    override fun onProgress() {
        showSearchLoading()
    }

    /**
     * The category name becomes the search term, and the presenter receives the index shifted down
     * by one (an index of 3 is sent as 2).
     */
    override fun onCategorySelected(category: CategoryModel, index: Int) {
        updateSearchTerm(category.name)
        presenter?.categorySelected(category, index - 1)
        isOriginRecentSearch = false
    }

    /**
     * Runs the search again with the field's current text, which is null when the binding is gone.
     */
    override fun refresh() {
        presenter?.loadSearchResults(binding?.searchView?.getText())
    }

    /**
     * The layout manager is set before the components. The main background is used only when the
     * list is non-empty and every item is a consent model: [consent, consent] gives main, while
     * [consent, product] or [] gives secondary. The list then returns to the top and the hint is
     * reset.
     */
    override fun showResults(data: List<ComponentDataModel>, isSwipeRefreshEnabled: Boolean) {
        componentsDelegate.setupLayoutManager(binding?.catalogRecyclerView, isSwipeRefreshEnabled)
        componentsDelegate.setComponents(data)

        val thereIsConsentCategory = data.isNotEmpty() && data.all { it is ConsentViewHolder.DataModel }
        setupRecyclerViewBackgroundColor(
            if (thereIsConsentCategory) {
                AttrIds.colorMainBackground
            } else {
                AttrIds.colorSecondaryBackground
            }
        )

        updateViewsVisibility(notEmptyResults = data.isNotEmpty())
        binding?.catalogRecyclerView?.layoutManager?.scrollToPosition(0)
        binding?.searchView?.setHint(StringResourceIds.search)
    }

    /**
     * The skeleton is always hidden. The no-result state is shown only when the list is empty.
     */
    private fun updateViewsVisibility(notEmptyResults: Boolean) {
        binding?.apply {
            hideSearchLoading()

            viewState.enableNoResultView(!notEmptyResults)
            viewState.isVisible = !notEmptyResults
        }
    }

    override fun scrollToTop() {
        binding?.catalogRecyclerView?.scrollToPosition(0)
    }

    override fun onCartItemSelected(cart: CartProduct?) {
        // do nothing
    }

    override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
        // do nothing
    }

    /**
     * Also used as the payload posted when the search text becomes empty and as the screen name in
     * recent-search delete events.
     */
    override val screenType: String get() = "shop_details_search"

    /**
     * Records the tracker origin and request id for one command, then wraps it with the
     * presenter's tag. executeCommands checks the list again, which only repeats the keyboard
     * close or the same assignments.
     */
    override fun executeCommand(command: Command) {
        if (command is TriggerCommand && command.action is Action.QuantityUpdated) {
            FirebaseEventTracker.addToCartFlowOrigin = getAddToCartQuickAddEventOrigin()
            FirebaseEventTracker.addToCartSearchRequestId = presenter?.searchRequestId
        } else if (command is Destination.ItemDetails) {
            AppUtils.closeKeyboard(binding?.searchView)
            FirebaseEventTracker.addToCartSearchRequestId = presenter?.searchRequestId
            FirebaseEventTracker.addToCartFlowOrigin = getAddToCartItemDetailsEventOrigin()
        }
        executeCommands(CommandsContextWrapper(presenter?.tag, listOf(command)))
    }

    /**
     * ItemDetails takes priority: if any command opens item details, trigger commands are not
     * inspected. Otherwise only the first QuantityUpdated trigger sets the tracker fields; for
     * [other, QuantityUpdated, QuantityUpdated] they are set once, at the second. The base class
     * always runs the commands.
     */
    override fun executeCommands(contextWrapper: CommandsContextWrapper) {
        // close keyboard upon opening product view
        if (contextWrapper.commands?.filterIsInstance<Destination.ItemDetails>()?.isNotEmpty() == true) {
            AppUtils.closeKeyboard(binding?.searchView)
        } else if (contextWrapper.commands?.filterIsInstance<TriggerCommand>()?.isNotEmpty() == true) {
            var eventSet = false
            contextWrapper.commands?.filterIsInstance<TriggerCommand>()?.forEach { tCommand ->
                if (!eventSet && tCommand.action is Action.QuantityUpdated) {
                    FirebaseEventTracker.addToCartFlowOrigin = getAddToCartQuickAddEventOrigin()
                    FirebaseEventTracker.addToCartSearchRequestId = presenter?.searchRequestId
                    eventSet = true
                }
            }
        }
        super.executeCommands(contextWrapper)
    }

    /**
     * Forwarded to the host. This returns null when no host callbacks are attached.
     */
    override fun getFlowable(shopItem: ShopItem, quantity: Int): Flowable<MaxQuantityInfo>? = callbacks?.getFlowable(
        shopItem,
        quantity
    )

    override fun removeFlowable(shopItem: ShopItem, quantity: Int) {
        callbacks?.removeFlowable(shopItem, quantity)
    }

    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: CartViewState) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    /**
     * The field is filled with the term, then focus is cleared and the keyboard closed so the
     * results are not covered.
     */
    override fun updateSearchTerm(searchTerm: String) {
        binding?.searchView?.let { searchView ->
            searchView.setText(searchTerm, true)
            searchView.clearSearchFocus()
            AppUtils.closeKeyboard(searchView)
        }
    }

    /**
     * If the shop cannot be loaded, the screen is left through the activity's back handling.
     */
    override fun onLoadShopError() {
        activity?.onBackPressed()
    }

    /**
     * Shown on the child fragment manager, so it is tied to this fragment.
     */
    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        val bottomSheet = SmallOrderFeeInfoBottomSheet.newInstance(viewModel)
        bottomSheet.show(childFragmentManager, SmallOrderFeeInfoBottomSheet::class.simpleName)
    }

    /**
     * Scroll handling is attached only once this completion is reported, and each call adds
     * another listener. Any vertical movement closes the keyboard, and the toolbar shadow is
     * rechecked on every scroll callback.
     */
    override fun onReorderCatalogSearchCompleted() {
        binding?.catalogRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    AppUtils.closeKeyboard(binding?.searchView)
                }
                checkForToolbarShadowVisibility()
            }
        })
    }

    /**
     * An offset of 0 means the list is at the top, so the shadow is hidden. Any other value, such
     * as 120, shows it. With no binding the offset falls back to 0.
     */
    private fun checkForToolbarShadowVisibility() {
        val currentTotalOffset = binding?.catalogRecyclerView?.computeVerticalScrollOffset() ?: 0
        val currentAbsTotalOffset = abs(currentTotalOffset)

        binding?.elevationToolbar?.setVisibility(if (currentAbsTotalOffset > 0) View.VISIBLE else View.GONE)
    }

    // region Search Events

    override fun onSearchBackPressed() {
        // The keyboard is closed before navigating back, so it does not stay open over the
        // previous screen.
        activity?.let { AppUtils.closeKeyboard(it) }
        activity?.onBackPressed()
    }

    /**
     * Submitted text is treated as a non-history suggestion at position 0, and the origin is reset
     * to manual.
     */
    override fun onSearchDone(text: String) {
        presenter?.onSuggestionSelected(
            suggestion = text,
            position = 0
        )
        updateSearchTerm(text)
        isOriginRecentSearch = false
    }

    override fun onClosePressed() {
        binding?.searchView?.clearSearchFocus()
    }

    /**
     * Every change is reported to the presenter. Clearing the field also posts a ScreenTypeWrapper
     * carrying this screen's type.
     */
    override fun onAfterTextChanged(currentText: String) {
        presenter?.onManualTextChange(currentText)

        if (currentText.isEmpty()) {
            EventBus.getDefault().post(ScreenTypeWrapper(screenType))
        }
    }

    override fun onFocusChange(hasFocus: Boolean, isSearchMode: Boolean) {
        // do nothing
    }

    /**
     * Runs the category's consent click commands under the fragment's own tag, unlike
     * executeCommand, which uses the presenter's tag. Nothing runs if any link in that chain is
     * null.
     */
    override fun onConsentCategorySelected(category: CategoryModel) {
        AppUtils.closeKeyboard(binding?.searchView)
        category.consent?.events?.click?.let {
            executeCommands(CommandsContextWrapper(tag, it))
        }
    }

    /**
     * A missing description is shown as empty. The sheet goes on the activity's fragment manager,
     * not on the child manager.
     */
    override fun onCategoryInfoSelected(category: CategoryModel) {
        val categoryInfoBottomSheet = CategoryInfoBottomSheet().newInstance(
            category.name,
            category.description ?: ""
        )
        activity?.supportFragmentManager?.let { categoryInfoBottomSheet.show(it, "info") }
    }

    override fun onUnavailableItemSelected(category: CategoryModel) {
        // do nothing
    }
    // endregion - Search Events

    override fun onSuggestionSelected(data: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        // The deletable flag marks a history entry. It sets both the presenter's isHistory
        // argument and the origin used for later tracking.
        updateSearchTerm(data.title)
        presenter?.onSuggestionSelected(
            suggestion = data.title,
            position = position,
            isHistory = data.deletable
        )
        isOriginRecentSearch = data.deletable
    }

    /**
     * The row is taken out of the adapter at once, then the presenter removes the term and posts a
     * delete event with its position and this screen's type.
     */
    override fun onDeleteRecentSearchClicked(data: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        (binding?.catalogRecyclerView?.adapter as? RestaurantAdapter)?.removeRecentSearch(data)
        presenter?.removeRecentSearch(data.title)
        presenter?.postRecentTermClickedEvent(
            "delete",
            data.title,
            position,
            screenType
        )
    }

    /**
     * Impressions are reported with the quick-add origin, so they follow the recent-search flag.
     */
    override fun postProductImpressionLoadedEvent(item: Product, index: Int) {
        presenter?.postProductImpressionLoadedEvent(
            product = item,
            position = index,
            flowOrigin = getAddToCartQuickAddEventOrigin()
        )
    }

    override fun saveProductIndexToCache(index: Int) {
        presenter?.onSaveIndexToCache(index)
    }

    /**
     * The item-details origin and request id are set before the offer goes to the host, so a later
     * add-to-cart can be traced to this search.
     */
    override fun onOfferSelected(offerItem: Offer) {
        AppUtils.closeKeyboard(binding?.searchView)
        FirebaseEventTracker.addToCartFlowOrigin = getAddToCartItemDetailsEventOrigin()
        FirebaseEventTracker.addToCartSearchRequestId = presenter?.searchRequestId
        callbacks?.onOfferClicked(offer = offerItem, reminder = null, searchLogInfo = presenter?.searchLogInfo)
    }

    /**
     * Resolves the host contract. A context that does not implement Callbacks leaves it null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    /**
     * The global tracker fields are cleared so this screen's origin and request id do not stay set
     * after the fragment leaves.
     */
    override fun onDetach() {
        FirebaseEventTracker.addToCartFlowOrigin = null
        FirebaseEventTracker.addToCartSearchRequestId = null
        super.onDetach()
        callbacks = null
    }

    /**
     * Same tracking steps as onOfferSelected, then the product is opened through the host.
     */
    override fun onMenuItemSelected(item: Product) {
        AppUtils.closeKeyboard(binding?.searchView)
        FirebaseEventTracker.addToCartFlowOrigin = getAddToCartItemDetailsEventOrigin()
        FirebaseEventTracker.addToCartSearchRequestId = presenter?.searchRequestId
        callbacks?.onProductClicked(item, null, presenter?.searchLogInfo)
    }

    /**
     * Refreshes the panel with the loading flag on and then shows the panel's loading state.
     * onCartValidationUpdateEvent undoes both.
     */
    override fun onCartValidationShowLoading() {
        presenter?.refreshBottomView(true)

        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()

        presenter?.refreshBottomView(false)
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(groceriesCartInfoUpdate: GroceriesCartInfoUpdate) {
        // The snack text comes from the event itself and is shown on the bottom panel.
        binding?.bottomPanelView?.handleMaxQuantityAlertState(
            groceriesCartInfoUpdate.getSnackViewText()
        )
    }

    /**
     * The skeleton is shown at once, then the presenter observes the viewed shop again, refreshes
     * the panel in loading mode and reloads with the options from the arguments.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: AddressRefreshState) {
        binding?.skeleton?.placeholderCatalogSearch?.visibility = View.VISIBLE

        presenter?.apply {
            observeOnViewingShop()
            refreshBottomView(true)
            reloadAndProceedToShop(shopOptions)
        }
    }

    /**
     * Each resume refreshes the panel without loading and clears any loading state left from an
     * earlier validation.
     */
    override fun onResume() {
        super.onResume()
        presenter?.refreshBottomView(false)
        binding?.bottomPanelView?.handleDismissCartLoadingState()
    }

    override fun onRefreshShopAction() {
        callbacks?.onRefreshShopAction()
    }

    override fun onPreviousOrderSelected(item: DomainUserOrder) {
        // do nothing
    }

    /**
     * The value follows the recent-search flag: false gives "categorySearchNav_manual" and true
     * gives "categorySearchNav_recent_searches".
     */
    private fun getAddToCartQuickAddEventOrigin(): String {
        return if (!isOriginRecentSearch) {
            "categorySearchNav_manual"
        } else {
            "categorySearchNav_recent_searches"
        }
    }

    /**
     * Same choice as the quick-add origin, but it uses the ITEM_MODIFIER constants for
     * item-details and offer flows.
     */
    private fun getAddToCartItemDetailsEventOrigin(): String {
        return if (!isOriginRecentSearch) {
            ITEM_MODIFIER_MANUAL
        } else {
            ITEM_MODIFIER_RECENT_SEARCHES
        }
    }
}
