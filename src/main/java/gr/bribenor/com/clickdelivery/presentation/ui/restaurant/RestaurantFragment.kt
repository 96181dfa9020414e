/*
 * Shows one shop's profile as a single components list and connects three sides to it.
 * ShopPresenter loads the shop and drives the screen through the ShopProfileView methods. The
 * hosting activity's Callbacks take cart, product, offer and delivery-method navigation. The
 * RestaurantAdapter rows send their taps back through RestaurantCallbacks. The ShopOptions read
 * from the arguments in onCreate start the first load in onViewCreated, after the components
 * delegate is set up on the menu list. EventBus events that arrive while the view exists redraw
 * the bottom panel or reload the shop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentShopProfileBinding
import app.cartstore.StoredCart
import app.component.DomainNotification
import app.domain.catalog.CategoryModel
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.shop.ShopItem
import app.tracing.TraceHandler
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.StoredCartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet.JalnetecConfirmationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject.JalnetecRejectListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.info.InfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileHeaderView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog.CategoryInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.base.ShopProfileView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import interactor.Interactor
import injection.InjectableContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import io.reactivex.rxjava3.core.Flowable
import app.domain.catalog.MaxQuantityInfo
import app.shop.ShopItem.OfferItem
import app.shop.ShopItem.ProductItem
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesCategoryGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.PreviousOrdersViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

/**
 * Missing from the tree; written from its callers (ShopActivity, ExploreShopFragment,
 * ProductCategoryNavigationListener), its generated code (Hilt_RestaurantFragment,
 * RestaurantFragmentMembersInjector) and its presenter (ShopPresenter in this package). The
 * behaviour follows the older BaseShopProfileFragment and the sibling CategoryListFragment: the
 * shop profile menu is a components list built with RestaurantAdapter, and actions go to the
 * presenter or, for navigation to the cart and products, to the hosting activity's Callbacks.
 */
@AndroidEntryPoint
class RestaurantFragment :
    Hilt_RestaurantFragment<FragmentShopProfileBinding, ShopProfileView, Interactor, ShopPresenter>(),
    ShopProfileView,
    RestaurantBottomPanelView.BottomPanelCallback,
    RestaurantAdapter.RestaurantCallbacks, InjectableContext, ShopInfoView, ShopInfoSelectionBottomSheet.Callbacks {

    /** Implemented by the hosting activity (ShopActivity). */
    interface Callbacks : ConsumableFlowableUseCase {
        /**
         * This is the bottom panel's cart tap. Of the three cart entry points, this fragment calls
         * only onCartClicked and onOpenCart.
         */
        fun onCartClicked()

        fun onOpenCart()

        fun openCart()

        fun openDeliveryMethodBottomSheet()

        /**
         * The second argument is whatever the caller holds: showOffer forwards its eventOrigin
         * here, and onOfferSelected passes null.
         */
        fun onOfferClicked(offer: Offer, shopIdString: String?)

        /**
         * This fragment always passes fromUpsell false and info null. The reminder is set only
         * when the presenter's showProduct carries one.
         */
        fun onProductClicked(product: Product, reminder: Reminder?, fromUpsell: Boolean, info: SearchLogInfo?)

        fun onShopSubscriptionReject()

        fun onRefreshShopAction()
    }

    companion object {
        /**
         * This is the key of the ShopOptions parcelable that onCreate reads back.
         */
        const val ARG_OPTIONS = "arg_options"

        // The single-entry bundle holds only the options under ARG_OPTIONS.
        fun newInstance(options: ShopOptions): RestaurantFragment {
            return RestaurantFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_OPTIONS, options)
                }
            }
        }
    }

    /**
     * It receives the presenter's notifications in handleNotifications.
     */
    @Inject
    lateinit var notificationDelegate: NotificationDelegate

    /**
     * It handles the language choice that the presenter routes back through
     * delegateOnLanguageClicked.
     */
    @Inject
    lateinit var languageDelegate: LanguageChangePresenter

    /**
     * It owns the menu list: onViewCreated configures it with setup, setupMenu fills it, and
     * delegateForViewCallbacks exposes it.
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var mediaPlayerProvider: VideoPlayerPool

    @Inject
    lateinit var performanceTracker: TraceHandler

    /**
     * It is set in onAttach and cleared in onDetach, so any navigation asked for outside that
     * window is dropped.
     */
    private var callbacks: Callbacks? = null
    /**
     * It is read once in onCreate. Null means the arguments held no options, which makes
     * onViewCreated go back and makes refresh events do nothing.
     */
    private var shopOptions: ShopOptions? = null

    /**
     * Tab waiting to be selected once the menu is laid out; ProductCategoryNavigationListener
     * clears it after a navigation choice.
     */
    var tabToSelect: Int? = null

    /**
     * For example, options with isChainModel true give shop_chain_hub, while false or options
     * still null give shop_details. The same value is handed to the duplicate-order sheet.
     */
    override val screenType: String
        get() {
            // Chain shops report a different screen type from single shops.
            return if (shopOptions?.isChainModel == true) "shop_chain_hub" else "shop_details"
        }

    /**
     * It returns the injected delegate, the same instance that onViewCreated configures and
     * setupMenu fills.
     */
    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    /**
     * These return the host activity (null while detached) and this fragment, for the components
     * callbacks.
     */
    override val fragmentActivity: FragmentActivity? get() = activity

    override val attachedFragment: Fragment? get() = this

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopProfileBinding {
        // attachToRoot is false: the fragment returns the root view and the container attaches it.
        return FragmentShopProfileBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement Callbacks; every callbacks call then does
        // nothing.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        // The reference is cleared before super, so no later call reaches a host the fragment is
        // leaving.
        callbacks = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getParcelable returns null when there are no arguments or nothing is stored under
        // ARG_OPTIONS.
        shopOptions = arguments?.getParcelable(ARG_OPTIONS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The injected delegate is passed on right after the view is inflated, before
        // onViewCreated calls setup on it.
        setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // It is registered here and unregistered in onDestroyView, so events arrive only while a
        // view exists. EventBus delivers an already posted sticky RestaurantFragmentStability
        // during this call.
        EventBus.getDefault().register(this)
        // presenterCallbacks is the presenter itself. recyclerView is null when there is no
        // binding. RestaurantAdapter builds the rows, with this fragment passed as its adapter
        // options.
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = presenter,
            recyclerView = binding?.menuList,
            toggleKey = null,
            adapterType = RestaurantAdapter::class.java,
            adapterOptions = this
        )
        // Bottom panel taps come back through the BottomPanelCallback region below.
        binding?.bottomPanelView?.setCallback(this)
        binding?.toolbarView?.toolbarBackBtn?.setOnClickListener { goBack() }
        // The result comes back through onAddedToFavourite and onRemovedToFavourite, which set the
        // favourite button's selected flag.
        binding?.toolbarView?.addFavoriteLottie?.setOnClickListener { presenter?.toggleToFavourite() }
        // the shop's info button: details, language, ratings and share (the sheet reports back to this fragment)
        binding?.toolbarView?.toolbarInfoBtn?.setOnClickListener {
            ShopInfoSelectionBottomSheet.newInstance().show(childFragmentManager, ShopInfoSelectionBottomSheet::class.simpleName)
        }
        // Without options there is no shop to load, so the screen backs out.
        val options = shopOptions ?: return goBack()
        // opened with its cart (an order again), the cart keeps its lines, as BaseShopProfileFragment.handleReorder inits it
        presenter?.init(fromReorder = options.isOpenCart, validateCart = options.isLoadAndOpenCart)
        // reload: the first load also asks for the user's group offer at this shop (accepted at once when
        // opened from the offer's shop list, else the confirmation sheet), as later reloads do
        presenter?.getShop(options, reload = true, fromRefresh = false, fromJalnetec = false, jalnetecAccepted = false)
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the presenter to redraw the bottom panel with false, the same value
        // used once cart validation ends.
        presenter?.refreshPanelView(false)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun goBack() {
        // This is shared by the toolbar back button and the missing-options case. With no activity
        // it does nothing.
        activity?.onBackPressed()
    }

    // region ShopProfileView

    override fun showCustomLoading() {
        // This is the shimmer placeholder. setupMenu hides it before it fills the list.
        binding?.shimmerView?.visibility = View.VISIBLE
    }

    override fun dismissCustomLoading() {
        binding?.shimmerView?.visibility = View.GONE
    }

    /**
     * It builds the entire list in one pass from the shop, its previous orders, its categories and
     * the presenter's header and bottom components. categoryCode is not read here.
     */
    override fun setupMenu(
        shopInfo: DomainShopInfo,
        previousOrders: List<DomainUserOrder>,
        categories: List<CategoryModel>,
        headerComponents: List<ComponentDataModel>,
        bottomComponents: List<ComponentDataModel>,
        categoryCode: String?
    ) {
        dismissCustomLoading()
        // Rows as the shop's other catalog lists map them (CatalogSearchPresenter): a header a
        // category, then its items; grid (groceries) shops get only their categories, shown as the
        // category grid right after the shop's header, rows of three as CategoryPresenter builds them.
        val quickAdd = CartManager.getInstance().isQuickAddEnabled()
        // Only the GRID view type counts as a groceries shop. Every other type gets the full item
        // menu instead of the grid.
        val groceries = shopInfo.view.type == DomainShopInfoViewEnum.GRID
        // The last chunk is padded with nulls so that every row has three cells. For example,
        // seven categories give chunks of 3, 3 and 1; the last gets two nulls, giving three full
        // rows.
        val rows = categories.chunked(3) { it + arrayOfNulls<CategoryModel>(3 - it.size) }
        // Each grid row carries its index and the row count, which are 0, 1 and 2 of 3 in the
        // example above. A menu shop gets no grid rows.
        val grid = if (groceries) rows.mapIndexed { i, column -> GroceriesCategoryGridViewHolder.GroceriesCategoryGridDataModel(items = column, verticalPosition = i, categoryRowsCount = rows.size) } else emptyList()
        // In menu mode each category adds a header followed by its items. A category whose items
        // are all dropped still shows its header.
        val menu = if (groceries) emptyList() else categories.flatMap { category ->
            val items = category.items.mapNotNull {
                // Items that require consent are left out, and so is any item that is neither a
                // Product nor an Offer. quickAdd is read once for the whole menu.
                when {
                    it is Product && !it.requiresConsent -> ProductItem(it, quickAdd)
                    it is Offer && !it.requiresConsent -> OfferItem(it, quickAdd)
                    else -> null
                }
            }
            listOf(CategoryHeaderViewHolder.DataModel(category = category)) + items.map { item ->
                MenuItemView.DataModel(item = item)
            }
        }
        // The previous-orders row is added only when there is at least one order, and it holds all
        // of them.
        val orders = if (previousOrders.isEmpty()) emptyList() else listOf(PreviousOrdersViewHolder.DataModel(orders = previousOrders))
        // The shop's header (cover, logo, name, rating, minimum order and delivery cost) heads the list.
        val header = with(shopInfo) {
            ShopProfileHeaderView.DataModel(
                isOpen = isOpen, deliveryCostAmount = deliveryCost.amount, deliveryCostIsFinal = !deliveryCost.hasTiers,
                ratingAverage = ratings.average, cover = images.cover.orEmpty(), coverBlurHash = images.coverBlurHash,
                logo = images.logo.orEmpty(), logoBlurHash = images.logoBlurHash, shopName = title.orEmpty(),
                minimumOrder = minimumOrder, minimumOrderIsFinal = !hasMinimumOrderTiers, view = view.type, isNew = isNew,
                isRedSelection = isRedSelection(), selectedTransportMethod = CartManager.getInstance().selectedTransportMethod,
                deliveryMethods = CartManager.getInstance().deliveryMethods, shouldShowBottomDivider = true, media = domainMedia
            )
        }
        // The list order is: shop header, category grid (groceries only), presenter header
        // components, previous orders, menu (non-groceries only), bottom components.
        componentsDelegate.setComponents(listOf(header) + grid + headerComponents + orders + menu + bottomComponents)
    }

    override fun showHeaderComponents(
        components: List<ComponentDataModel>,
        transportMethod: DomainSelectedTransportMethod?,
        deliveryMethods: List<DomainDeliveryMethod>?
    ) {
        // The presenter puts the components in place of the header skeleton (replaceComponent).
    }

    override fun showChangeDeliveryMethodTooltip(show: Boolean) {
    }

    override fun showDeliveryMethodOptionsBottomSheet() {
        // The host opens the delivery-method sheet, and nothing happens without a host.
        callbacks?.openDeliveryMethodBottomSheet()
    }

    override fun onRefreshShopAction() {
        callbacks?.onRefreshShopAction()
    }

    override fun openCart() {
        // The presenter's openCart goes to the host's onOpenCart, not to its openCart.
        callbacks?.onOpenCart()
    }

    override fun openCategoryListFragment(categoryCode: String, position: Int) {
        // The code, true and the position are passed to CategoryListFragment.newInstance as given.
        openFragment(CategoryListFragment.newInstance(categoryCode, true, position))
    }

    override fun openExploreCategoryFragment(categoryCode: String?) {
        openFragment(ExploreCategoryFragmentNew.newInstance(categoryCode, null))
    }

    override fun openGridCategoryPath(category: app.codes.StatusCode) {
        // A grid category goes back through the presenter by its code, the same way a tapped
        // category does in onCategorySelected.
        presenter?.handleCategorySelected(category.code)
    }

    override fun delegateOnLanguageClicked() {
        languageDelegate.onLanguageClicked()
    }

    override fun showPendingJalnetec(jalnetec: Jalnetec, logo: String?) {
        // Both answers go back to the presenter with the current shopOptions, which may be null. A
        // reject leaves dismissDialog at its default.
        JalnetecConfirmationBottomSheet.newInstance(jalnetec, logo).apply {
            setRejectJalnetecListener(object : JalnetecRejectListener {
                override fun onJalnetecReject() {
                    presenter?.onRejectJalnetec(shopOptions)
                }

                override fun onJalnetecAccepted() {
                    presenter?.onAcceptJalnetec(shopOptions)
                }
            })
        }.show(childFragmentManager, JalnetecConfirmationBottomSheet::class.simpleName)
    }

    override fun showStoredCartItemsBottomSheet(storedCart: StoredCart, cartItems: StoredCartItemsBottomSheet.CartItems) {
        // The sheet gets only the stored cart's timestamp and the cart items.
        StoredCartItemsBottomSheet.newInstance(storedCart.timestamp, cartItems)
            .show(childFragmentManager, StoredCartItemsBottomSheet::class.simpleName)
    }

    override fun showOffer(offer: Offer, eventOrigin: String?) {
        callbacks?.onOfferClicked(offer, eventOrigin)
    }

    override fun showProduct(product: Product, fromReminder: Reminder?) {
        callbacks?.onProductClicked(product, fromReminder, false, null)
    }

    override fun showShopInformationBottomSheet(information: String) {
        // It is shown on childFragmentManager, like this fragment's other bottom sheets except the
        // category info sheet.
        InfoBottomSheet.newInstance(information).show(childFragmentManager, InfoBottomSheet::class.simpleName)
    }

    override fun showShopSearchFragment() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        SmallOrderFeeInfoBottomSheet.newInstance(viewModel)
            .show(childFragmentManager, SmallOrderFeeInfoBottomSheet::class.simpleName)
    }

    override fun openShareShopDialog(shopSlug: String) {
        // The share text is the url_shop_share string followed directly by the slug.
        val shopUrl = StringBuilder().append(context?.getString(StringResourceIds.url_shop_share)).append(shopSlug).toString()
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shopUrl)
        }
        // createChooser with a null title leaves the heading of the system picker to the platform.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun goToShopDetails(shopInfo: DomainShopInfo) {
        openFragment(ShopDetailsFragment.newInstance(shopInfo), true)
    }

    override fun goToShopRatings() {
        openFragment(ShopRatingsFragment.newInstance(), true)
    }

    override fun openDuplicateOrderBottomSheet(order: DomainUserOrder) {
        // The sheet receives the current screenType, either shop_chain_hub or shop_details.
        DuplicateOrderBottomSheet.newInstance(order, screenType)
            .show(childFragmentManager, DuplicateOrderBottomSheet::class.simpleName)
    }

    override fun onCartValidationShowLoading() {
        // The panel is marked as loading through the presenter before the bottom panel shows its
        // cart spinner. onCartValidationUpdateEvent undoes both steps in reverse order.
        presenter?.refreshPanelView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.refreshPanelView(false)
    }

    override fun handleNotifications(notifications: List<DomainNotification>) {
        notificationDelegate.handleNotifications(notifications)
    }

    override fun onLoadShopError() {
        // A failed shop load leaves the screen, the same way goBack does.
        activity?.onBackPressed()
    }

    override fun onAddedToFavourite() {
        binding?.toolbarView?.addFavoriteLottie?.isSelected = true
    }

    override fun onRemovedToFavourite() {
        binding?.toolbarView?.addFavoriteLottie?.isSelected = false
    }

    override fun setFavoriteFromResponse() {
        // A favourite state from the server is always shown as added; there is no removed branch
        // here.
        onAddedToFavourite()
    }

    override fun updatePanelMapModel(cartViewState: CartViewState) {
        // The whole cart state replaces what the bottom panel showed.
        binding?.bottomPanelView?.update(cartViewState)
    }

    // endregion

    // region RestaurantBottomPanelView.BottomPanelCallback (as CategoryListFragment)

    override fun onCartClicked() {
        callbacks?.onCartClicked()
    }

    override fun onDeliveryTiersCostsClicked() {
        // The presenter fetches the tiers; nothing is shown from this method.
        presenter?.getDeliveryTiers()
    }

    override fun onSmallOrderFeeInfoClicked() {
        presenter?.onSmallOrderFeeInfoClicked()
    }

    override fun onSeeOtherStoresClicked(state: CartViewState) {
        // A shared extension handles the tap, using the cart state the panel reports.
        handleRestaurantBottomPanelMoreClick(state)
    }

    /**
     * Tapping add more does nothing on this screen.
     */
    override fun onAddMoreClicked() {
    }

    override fun onJalnetecViewClicked() {
        (activity as? BaseActivity<*>)?.showJalnetecInfoBottomSheet()
    }

    // endregion

    // region ShopInfoSelectionBottomSheet.Callbacks

    override fun onLanguageClicked() {
        // Each choice from the info sheet goes to the presenter rather than opening a screen
        // directly.
        presenter?.onLanguageClicked()
    }

    override fun onShopInfoClicked() {
        presenter?.onShopDetailsClicked()
    }

    override fun onShopRatingsClicked() {
        presenter?.onShopRatingsClicked()
    }

    override fun onShopShareClicked() {
        presenter?.onShareShopClicked()
    }

    // endregion

    // region RestaurantAdapter.RestaurantCallbacks

    override fun executeCommand(command: Command) {
        // The single command is wrapped with the presenter's tag, which is null when there is no
        // presenter.
        executeCommands(CommandsContextWrapper(presenter?.tag, listOf(command)))
    }

    override fun getFlowable(shopItem: ShopItem, position: Int): Flowable<MaxQuantityInfo>? {
        // Quantity streams come from the host. With no host the adapter gets null here, and
        // removal does nothing.
        return callbacks?.getFlowable(shopItem, position)
    }

    override fun removeFlowable(shopItem: ShopItem, position: Int) {
        callbacks?.removeFlowable(shopItem, position)
    }

    override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
        // A header action is forwarded unchanged; the presenter decides what it opens.
        presenter?.onShopHeaderAction(action)
    }

    override fun onCategorySelected(category: CategoryModel, position: Int) {
        // The tap is reported first, and then the category is opened by its code.
        presenter?.onCategoryClicked(category.name, position)
        presenter?.handleCategorySelected(category.code)
    }

    /**
     * Written from its caller (ComponentCommandsDelegate's catalog command with a category slug):
     * this menu is one components list without category anchors, so the category is opened as a
     * category tap opens it (GUESS).
     */
    fun scrollToCategory(categorySlug: String) {
        // The slug goes in where a category code is taken elsewhere.
        presenter?.handleCategorySelected(categorySlug)
    }

    override fun onCategoryInfoSelected(category: CategoryModel) {
        // A category with no description shows an empty string.
        val info = CategoryInfoBottomSheet().newInstance(category.name, category.description ?: "")
        // It is shown on the activity's fragment manager with the tag info. Nothing appears while
        // the fragment has no activity.
        activity?.supportFragmentManager?.let {
            info.show(it, "info")
        }
    }

    override fun onConsentCategorySelected(category: CategoryModel) {
        // The consent's click commands run under the fragment's own tag. Nothing happens if the
        // consent, its events or its click list is null.
        category.consent?.events?.click?.let {
            executeCommands(CommandsContextWrapper(tag, it))
        }
    }

    override fun onMenuItemSelected(item: Product) {
        // A menu tap opens the product with no reminder and no search info.
        callbacks?.onProductClicked(item, null, false, null)
    }

    override fun onOfferSelected(offer: Offer) {
        callbacks?.onOfferClicked(offer, null)
    }

    override fun onUnavailableItemSelected(category: CategoryModel) {
    }

    override fun onCartItemSelected(cartProduct: CartProduct?) {
    }

    override fun showAllergens() {
    }

    override fun onPreviousOrderSelected(userOrder: DomainUserOrder) {
        // It opens through openFragment with true, as the details, ratings and search screens do.
        openFragment(ReorderDrawerFragment.newInstance(userOrder.id), true)
    }

    override fun postCategoriesNavigationClickedEvent(categoryId: String?) {
        // Null category ids are ignored.
        categoryId?.let { presenter?.postCategoriesNavigationClickedEvent(it) }
    }

    override fun showCategories() {
        // Showing all categories is only reported to the presenter here.
        presenter?.postShowAllCategoriesEvent()
    }

    // endregion

    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: RestaurantFragmentStability) {
        // Cleared once handled, so a recreated view does not receive the same removal again.
        EventBus.getDefault().removeStickyEvent(RestaurantFragmentStability::class.java)
        // The bottom panel is redrawn; the event's content is not read.
        presenter?.refreshPanelView(false)
    }

    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: AddressRefreshState) {
        // Refresh requests are ignored when no options were read in onCreate.
        val options = shopOptions ?: return
        // fromRefresh true tells this reload apart from the first load in onViewCreated, which
        // also passes reload true.
        presenter?.getShop(options, reload = true, fromRefresh = true, fromJalnetec = false, jalnetecAccepted = false)
    }
}
