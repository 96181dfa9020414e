/*
 * Shows the cart products handed in through the fragment arguments as a list in a bottom sheet, so
 * the user can reorder one of them or start a new choice. onCreate reads the arguments, and
 * onViewCreated then builds the title and the recycler through the injected ComponentsDelegate
 * before the presenter gets the products. Taps arrive through the RestaurantCallbacks object
 * `listener`, which dismisses the sheet, posts tracking events on EventBus and hands navigation to
 * the host's ParentCallbacks. Between onStart and onStop the sheet is also an EventBus subscriber
 * that shows cart-limit snackbars above the system bars.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BottomSheetItemReorderBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.shared.ShopProfileListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.SnackBarController
import gr.bribenor.com.clickdelivery.tracker.AmountCuisineEvent
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import injection.InjectableContext
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import app.restaurant.panel.getSnackViewText
import app.domain.catalog.CategoryModel
import app.domain.catalog.MaxQuantityInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.shop.ShopItem

@AndroidEntryPoint
class ItemReorderBottomSheet :
    Hilt_ItemReorderBottomSheet<BottomSheetItemReorderBinding, ItemReorderView, BottomPanelInteractor, MenuItemBottomSheetPresenter>(),
    ItemReorderView, BaseBottomSheet2.BottomSheetListener, ComponentsDelegate.ComponentsCallbacks, InjectableContext {

    companion object {

        /**
         * Bundle key that newInstance writes and parseExtras reads; both must use the same
         * constant.
         */
        private const val ARG_CART_PRODUCTS = "arg_cart_products"

        /**
         * Passes the list through fragment arguments rather than a field, so it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(cartProducts: ArrayList<CartProduct>): ItemReorderBottomSheet {
            return ItemReorderBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_CART_PRODUCTS, cartProducts)
                }
            }
        }
    }

    /**
     * Host contract: the quantity Flowable calls are only forwarded by `listener`, and
     * openProduct/openCartProduct are the two ways onCartItemSelected leaves the sheet.
     */
    interface ParentCallbacks : ConsumableFlowableUseCase {
        override fun getFlowable(shopItem: ShopItem?, position: Int): Flowable<MaxQuantityInfo>?
        fun openProduct(productId: String, inverseCall: Boolean)
        fun openCartProduct(cartProduct: CartProduct)
        override fun removeFlowable(shopItem: ShopItem?, position: Int)
    }

    /**
     * Stays null if the arguments lack the key; init then returns before the presenter is
     * initialised and before this sheet registers itself as bottom-sheet listener.
     */
    private var cartProducts: MutableList<CartProduct>? = null
    /**
     * Defaults to false and is only changed through setHalfScreen; isHalfScreen reports it.
     */
    private var halfScreen = false
    /**
     * Every use goes through `?.`, so after onDetach clears it, host calls become no-ops instead
     * of reaching a detached host.
     */
    private var parentCallbacks: ParentCallbacks? = null

    /**
     * One controller serves both handleTargetEvents and the GroceriesCartInfoUpdate handler.
     */
    private var targetActionDelegate: SnackBarController = SnackBarController()

    override val contentMatchParent = true

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate


    private fun parseExtras() {
        arguments?.let {
            cartProducts = it.getParcelableArrayList(ARG_CART_PRODUCTS)
        }
    }

    /**
     * Title and recycler are set up first so the delegate already owns the RecyclerView when the
     * presenter starts supplying entries, which reach it through setupAdapter.
     */
    private fun init() {
        setupTitle()
        setupRecyclerView()
        presenter?.init(cartProducts ?: return)
        setBottomSheetListener(this)
    }

    fun setParentCallbacks(parentCallbacks: ParentCallbacks) {
        this.parentCallbacks = parentCallbacks
    }

    /**
     * The tracked action is "new_choice" when isNewChoice is true and "reorder" otherwise, always
     * with source "item_reorder"; a null shop info or product sends null fields.
     */
    private fun postClickedEvent(shopInfo: DomainShopInfo?, productId: CartProduct?, isNewChoice: Boolean) {
        EventBus.getDefault().post(
            ProductItemEvent(
                shopInfo?.topCategory, productId?.trackingProductId,
                productId?.name, if (isNewChoice) {
                    "new_choice"
                } else {
                    "reorder"
                },
                "item_reorder"
            )
        )
    }

    /**
     * Uses the shop currently viewed in CartManager; with no viewing shop the event carries a null
     * category.
     */
    private fun postRejectedEvent() {
        val cartShop = CartManager.getInstance().viewingShop
        val shopInfo = cartShop?.info
        EventBus.getDefault().post(ShopCuisineEvent(shopInfo?.topCategory,
            "item_reorder"))
    }

    private fun setupTitle() {
        val title = resources.getString(R.string.item_reorder_title)
        binding?.textViewTitle?.text = title
        setToolbarTitle(title)
    }

    /**
     * Tracks how many products are offered before the list is built, e.g. three cart products give
     * an amount of 3, and a missing list gives 0.
     */
    private fun setupRecyclerView() {
        val cartShop = CartManager.getInstance().viewingShop
        val shopInfo = cartShop?.info
        EventBus.getDefault().post(AmountCuisineEvent(shopInfo?.topCategory, cartProducts?.size ?: 0,
            "item_reorder"))
        binding?.recyclerView?.let {
            // `listener` is the adapter options here and also backs the swipe ItemTouchHelper
            // below, so taps and swipes share the same callbacks.
            delegateForViewCallbacks.setup(this, null,
                it, null, adapterType = RestaurantAdapter::class.java, adapterOptions = listener)
            // Removes the RecyclerView's default item animations, done once per view creation.
            it.removeSupportAnimations()
            ItemTouchHelper(ShopProfileListener(listener)).attachToRecyclerView(it)
        }
    }

    override fun contentLoaded() {
        super<ItemReorderView>.contentLoaded()
    }

    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override fun handleCommand(command: Command) {
        super<ComponentsDelegate.ComponentsCallbacks>.handleCommand(command)
    }

    /**
     * The snackbar offset is the medium spacing plus the bottom system-bar inset; for example 16
     * px spacing and a 48 px navigation bar give 64 px. A missing activity, insets or context
     * makes that part 0.
     */
    override fun handleTargetEvents(targetAction: ButtonState) {
        val callbacks = activity
        val insets = callbacks?.window?.decorView?.let { ViewCompat.getRootWindowInsets(it) }?.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        val bottomInset = insets?.bottom ?: 0
        val spacing = context?.resources?.getDimensionPixelSize(R.dimen.generic_medium_spacing) ?: 0
        targetActionDelegate.handleTargetEvents(
            targetAction,
            view as? ViewGroup, context, spacing + bottomInset
        )
    }

    override fun hasComponentsWithUuid(productUuid: String): Boolean {
        return super<ComponentsDelegate.ComponentsCallbacks>.hasComponentsWithUuid(productUuid)
    }

    override val isHalfScreen: Boolean
        get() = halfScreen

    /**
     * Only a REJECT dismissal is tracked here; ACCEPT is triggered from onCartItemSelected, which
     * posts its own click event.
     */
    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        if (bottomSheetDismissState == BottomSheetDismissState.REJECT) {
            postRejectedEvent()
        }
    }

    /**
     * Receives events only while started, because registration happens in onStart and
     * unregistration in onStop; the offset is computed exactly as in handleTargetEvents.
     */
    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: GroceriesCartInfoUpdate) {
        val callbacks = activity
        val insets = callbacks?.window?.decorView?.let { ViewCompat.getRootWindowInsets(it) }?.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        val bottomInset = insets?.bottom ?: 0
        val spacing = context?.resources?.getDimensionPixelSize(R.dimen.generic_medium_spacing) ?: 0
        targetActionDelegate.onCartValidationMaximumQuantityEvent(
            event.getSnackViewText(), view as? ViewGroup,
            context,
            spacing +
            bottomInset
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, whose init relies on cartProducts.
        parseExtras()
    }

    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    /**
     * Always consumes the back press and closes through onSafeDismiss instead of the default
     * dialog behaviour.
     */
    override fun onDialogBackPressed(): Boolean {
        onSafeDismiss()
        return true
    }

    override fun onEmptyState(isEmpty: Boolean) {
        super<ComponentsDelegate.ComponentsCallbacks>.onEmptyState(isEmpty)
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        super<BaseBottomSheet2.BottomSheetListener>.onFullScreenModeChange(isFullScreen)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors the registration done after super.onStart, so
        // the subscription lasts exactly as long as the started state.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun searchClicked() {
        super<ComponentsDelegate.ComponentsCallbacks>.searchClicked()
    }

    override fun setBottomViewEndY(endY: Int) {
        super<BaseBottomSheet2.BottomSheetListener>.setBottomViewEndY(endY)
    }

    protected fun setHalfScreen(isHalfScreen: Boolean) {
        this.halfScreen = isHalfScreen
    }

    override fun setupAdapter(entries: List<ComponentDataModel>) {
        // Entries go straight to the delegate, which feeds the RestaurantAdapter set up in
        // setupRecyclerView.
        delegateForViewCallbacks.setComponents(entries)
    }

    override fun toolbarHeaderClicked() {
        super<ComponentsDelegate.ComponentsCallbacks>.toolbarHeaderClicked()
    }

    override fun updateScrollBehavior(isScrollable: Boolean) {
        super<BaseBottomSheet2.BottomSheetListener>.updateScrollBehavior(isScrollable)
    }

    /**
     * Although declared after setupRecyclerView, this property is initialised when the instance is
     * constructed, so it is already set by the time onViewCreated uses it.
     */
    private val listener = object : RestaurantAdapter.RestaurantCallbacks {
        override fun executeCommand(command: Command) {
            // Wraps the single command with a null context, the same path a list of commands would
            // take.
            executeCommands(CommandsContextWrapper(null, listOf(command)))
        }

        // Returns null when no host is attached, so the adapter gets no quantity stream.
        override fun getFlowable(shopItem: ShopItem?, position: Int): Flowable<MaxQuantityInfo>? {
            return parentCallbacks?.getFlowable(shopItem, position)
        }

        override fun hideDeliveryMethodsTooltip() {
            super.hideDeliveryMethodsTooltip()
        }

        override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
            // Do nothing.
        }

        override fun onCartItemSelected(cartProduct: CartProduct?) {
            // The sheet is dismissed as ACCEPT before either navigation branch runs, so both
            // branches leave the sheet the same way.
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
            val cartShop = CartManager.getInstance().viewingShop
            val shopInfo = cartShop?.info

            // Falls back to opening the first product when no cart product is given
            if (cartProduct != null) {
                postClickedEvent(shopInfo, cartProduct, false)
                parentCallbacks?.openCartProduct(cartProduct)
            } else {
                // The new-choice event is tracked against the first cart product, or null when the
                // list is empty or missing.
                postClickedEvent(shopInfo, cartProducts?.firstOrNull(), true)
                // Set before openProduct so the add-to-cart origin is already recorded when the
                // host opens the product.
                FirebaseEventTracker.addToCartFlowOrigin = TrackingSource.REORDER_DRAWER_NEW_CHOICE.value
                // An empty or missing list sends an empty product id to the host.
                parentCallbacks?.openProduct(cartProducts?.firstOrNull()?.productId ?: "", false)
            }
        }

        override fun onCategoryInfoSelected(category: CategoryModel) {
            // Do nothing.
        }

        override fun onCategorySelected(category: CategoryModel, position: Int) {
            // Do nothing.
        }

        override fun onConsentCategorySelected(category: CategoryModel) {
            // Do nothing.
        }

        override fun onDeleteRecentSearchClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
            super.onDeleteRecentSearchClicked(item, position)
        }

        override fun onMediaPlayerClear(tag: String?) {
            super.onMediaPlayerClear(tag)
        }

        override fun onMediaPlayerRequest(): VideoPlayerPool.PooledPlayer? {
            return super.onMediaPlayerRequest()
        }

        override fun onMenuItemSelected(item: Product) {
            // Do nothing.
        }

        override fun onOfferSelected(offer: Offer) {
            // Do nothing.
        }

        override fun onPreviousOrderSelected(userOrder: DomainUserOrder) {
            // Do nothing.
        }

        override fun onRecentTermClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
            super.onRecentTermClicked(item, position)
        }

        override fun onSuggestionSelected(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
            super.onSuggestionSelected(item, position)
        }

        override fun onUnavailableItemSelected(category: CategoryModel) {
            // Do nothing.
        }

        override fun postCategoriesNavigationClickedEvent(categoryId: String?) {
            super.postCategoriesNavigationClickedEvent(categoryId)
        }

        override fun postProductImpressionLoadedEvent(product: Product, position: Int) {
            super.postProductImpressionLoadedEvent(product, position)
        }

        override fun removeFlowable(shopItem: ShopItem?, position: Int) {
            // Pairs with getFlowable above; both go only to the host, so nothing is held here.
            parentCallbacks?.removeFlowable(shopItem, position)
        }

        override fun saveProductIndexToCache(productIndex: Int) {
            super.saveProductIndexToCache(productIndex)
        }

        override fun showAllergens() {
            // Do nothing.
        }

        override fun showCategories() {
            super.showCategories()
        }
    }

    /**
     * Called by the base class to create the binding that setupTitle and setupRecyclerView read
     * through `binding`.
     */
    override fun inflate(inflater: LayoutInflater): BottomSheetItemReorderBinding {
        return BottomSheetItemReorderBinding.inflate(inflater)
    }
}
