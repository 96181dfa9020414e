/*
 * Extends the shared components adapter with the shop catalog rows. getItemViewType maps each row
 * model to one of sixteen private view types, onCreateViewHolder inflates the matching holder, and
 * bindRestaurantRow binds it with the screen's RestaurantCallbacks, leaving every other row to the
 * base. Two main-thread handlers keep separate timers: one runs the delayed impression checks for
 * product rows between attach and detach, and the other closes the one open quick-add view three
 * seconds after it was last shown or rebound. changedQuantityPosition links showQuickAddView, the
 * visibility decision made on rebind, and the dismissal.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.domain.catalog.CategoryModel
import app.navigation.Command
import app.shop.ShopItem
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryTextViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ConsentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesCategoryGridViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.HeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.NewChoiceViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.OffersViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.PreviousOrdersViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ProductCategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileHeaderView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShowCategoriesViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.UnavailableItemsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.AllergensViewHolder2
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.video.PlaybackCommand
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import shop.layout.ComponentsToggleable
import timber.log.Timber

/**
 * Missing from the tree; written from its callers (ComponentsManager, ComponentListViewHolder,
 * the restaurant view holders, ImpressionCheckRunnable) in the style of its siblings
 * ListUserAccountAdapter and ThankYouComponentAdapter. Adds the shop catalog rows (menu items,
 * grocery items, category headers and lists, consent, previous orders, shortcuts) to
 * ComponentsAdapter and binds them with [customCallbacks]. The quick-add handling follows
 * GroceriesProductListAdapter.
 */
class RestaurantAdapter(
    componentsList: MutableList<ComponentDataModel>,
    componentsCallbacks: ComponentCallbacks?,
    toggleable: ComponentsToggleable? = null,
    sharedPool: RecyclerView.RecycledViewPool?,
    playerProvider: VideoPlayerPool? = null,
    mediaPlayerAction: PlaybackCommand = PlaybackCommand.NONE,
    restaurantCallbacks: RestaurantCallbacks? = null
) : ComponentsAdapter(
    componentsList,
    componentsCallbacks,
    toggleable,
    sharedPool,
    playerProvider,
    mediaPlayerAction
), QuickAddViewCallbacks {

    /**
     * Screen side of the shop catalog rows. Every method with a body is optional.
     */
    interface RestaurantCallbacks : ComponentsManager.AdapterOptions, ConsumableFlowableUseCase, RecentSearchListener {
        /**
         * It runs a single navigation command from a row; RestaurantFragment wraps it with its
         * presenter's tag.
         */
        fun executeCommand(command: Command)

        fun onAction(action: ShopProfileViewHolder.HeaderAction)

        fun onCategorySelected(category: CategoryModel, position: Int)

        fun onCategoryInfoSelected(category: CategoryModel)

        fun onConsentCategorySelected(category: CategoryModel)

        fun onMenuItemSelected(item: Product)

        fun onOfferSelected(offer: Offer)

        fun onUnavailableItemSelected(category: CategoryModel)

        fun onCartItemSelected(cartProduct: CartProduct?)

        fun showAllergens()

        fun onPreviousOrderSelected(userOrder: DomainUserOrder)

        /**
         * The methods from here down have empty or null defaults, so a screen overrides only the
         * ones its rows use. onMediaPlayerRequest returns no player by default.
         */
        fun hideDeliveryMethodsTooltip() {}

        fun onMediaPlayerRequest(): VideoPlayerPool.PooledPlayer? = null

        fun onMediaPlayerClear(tag: String?) {}

        fun postCategoriesNavigationClickedEvent(categoryId: String?) {}

        fun postProductImpressionLoadedEvent(product: Product, position: Int) {}

        fun saveProductIndexToCache(productIndex: Int) {}

        fun showCategories() {}
    }

    /**
     * Recent-search and suggestion rows (SearchSuggestionViewHolder).
     */
    interface RecentSearchListener {
        /**
         * All three do nothing by default, so screens without search rows need not implement them.
         */
        fun onRecentTermClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {}

        fun onSuggestionSelected(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {}

        fun onDeleteRecentSearchClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {}
    }

    /**
     * A holder whose product is reported once when at least half of it has been visible.
     */
    interface TrackingHolder {
        /**
         * The position is read when the holder attaches and is handed to the impression check.
         */
        val itemPosition: Int
        /**
         * This view is the one measured for visibility.
         */
        fun getItemView(): View
        /**
         * It is null for rows without a product, and such rows are never tracked.
         */
        val productItem: ShopItem.ProductItem?
        val isNotEligibleForTracking: Boolean
    }

    companion object {
        // These types must differ from every type ComponentsAdapter returns.
        private const val SHOP_PROFILE_VIEW_TYPE = 12400
        private const val MENU_ITEM_VIEW_TYPE = 12401
        private const val GROCERIES_ITEM_VIEW_TYPE = 12402
        private const val CATEGORY_HEADER_VIEW_TYPE = 12403
        private const val CATEGORIES_VIEW_TYPE = 12404
        private const val CATEGORY_TEXT_VIEW_TYPE = 12405
        private const val CONSENT_VIEW_TYPE = 12406
        private const val GROCERIES_CATEGORY_GRID_VIEW_TYPE = 12407
        private const val HEADER_VIEW_TYPE = 12408
        private const val NEW_CHOICE_VIEW_TYPE = 12409
        private const val OFFERS_VIEW_TYPE = 12410
        private const val PREVIOUS_ORDERS_VIEW_TYPE = 12411
        private const val PRODUCT_CATEGORY_VIEW_TYPE = 12412
        private const val SHOW_CATEGORIES_VIEW_TYPE = 12413
        private const val UNAVAILABLE_ITEMS_VIEW_TYPE = 12414
        private const val ALLERGENS_VIEW_TYPE = 12415

        /**
         * This is the delay in milliseconds before the first visibility check after a row
         * attaches.
         */
        private const val IMPRESSION_TRACKING_TIMER_THRESHOLD = 1000L
    }

    @JvmField
    val customCallbacks: RestaurantCallbacks? = restaurantCallbacks

    /**
     * Adapter position of the one row whose quick-add view is held open, or null when none is.
     */
    private var changedQuantityPosition: Int? = null

    /**
     * This handler is used only for impression checks. It is kept apart from uiHandler so that
     * clearing the quick-add timer never cancels a pending check.
     */
    @JvmField
    val visibilityHandler = Handler(Looper.getMainLooper())

    /**
     * It maps a tracking product id to its pending check, with at most one check per id. The entry
     * is removed when the row detaches.
     */
    @JvmField
    val pendingVisibilityChecks = mutableMapOf<String, Runnable>()

    /**
     * startVisibilityTracking skips any id listed here, so a product already reported is not
     * checked again.
     */
    @JvmField
    val trackedItems = mutableListOf<String>()

    /**
     * It holds only the quick-add auto-dismissal. scheduleQuickAddViewDismissal clears all of its
     * callbacks, so anything else posted here would be lost.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun getItemViewType(position: Int): Int {
        // A null component matches no branch and falls to the base type. Search suggestion and
        // component list rows also fall to the base here; the base creates them, but they are
        // bound below.
        return when (getComponent(position)) {
            is ShopProfileHeaderView.DataModel -> SHOP_PROFILE_VIEW_TYPE
            is MenuItemView.DataModel -> MENU_ITEM_VIEW_TYPE
            is GroceriesItemView.DataModel -> GROCERIES_ITEM_VIEW_TYPE
            is CategoryHeaderViewHolder.DataModel -> CATEGORY_HEADER_VIEW_TYPE
            is CategoriesViewHolder.CategoriesDataModel -> CATEGORIES_VIEW_TYPE
            is CategoryTextViewHolder.CategoryDataModel -> CATEGORY_TEXT_VIEW_TYPE
            is ConsentViewHolder.DataModel -> CONSENT_VIEW_TYPE
            is GroceriesCategoryGridViewHolder.GroceriesCategoryGridDataModel -> GROCERIES_CATEGORY_GRID_VIEW_TYPE
            is HeaderViewHolder.DataModel -> HEADER_VIEW_TYPE
            is NewChoiceViewHolder.DataModel -> NEW_CHOICE_VIEW_TYPE
            is OffersViewHolder.DataModel -> OFFERS_VIEW_TYPE
            is PreviousOrdersViewHolder.DataModel -> PREVIOUS_ORDERS_VIEW_TYPE
            is ProductCategoryViewHolder.ProductCategoryDataModel -> PRODUCT_CATEGORY_VIEW_TYPE
            is ShowCategoriesViewHolder.ShowCategoriesDataModel -> SHOW_CATEGORIES_VIEW_TYPE
            is UnavailableItemsViewHolder.DataModel -> UNAVAILABLE_ITEMS_VIEW_TYPE
            is AllergensViewHolder2.DataModel -> ALLERGENS_VIEW_TYPE
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view itself.
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        return when (viewType) {
            SHOP_PROFILE_VIEW_TYPE -> ShopProfileViewHolder(inflate(LayoutIds.list_item_v3_shop_header))
            MENU_ITEM_VIEW_TYPE -> MenuItemViewHolder(inflate(LayoutIds.list_item_v3_menu_item))
            GROCERIES_ITEM_VIEW_TYPE -> GroceriesItemViewHolder(inflate(LayoutIds.list_item_v3_groceries_menu_item))
            CATEGORY_HEADER_VIEW_TYPE -> CategoryHeaderViewHolder(inflate(LayoutIds.list_item_menu_category_header))
            CATEGORIES_VIEW_TYPE -> CategoriesViewHolder(inflate(LayoutIds.list_item_categories_swimlane))
            CATEGORY_TEXT_VIEW_TYPE -> CategoryTextViewHolder(inflate(LayoutIds.list_item_category_suggestion))
            CONSENT_VIEW_TYPE -> ConsentViewHolder(inflate(LayoutIds.list_item_search_consent))
            GROCERIES_CATEGORY_GRID_VIEW_TYPE -> GroceriesCategoryGridViewHolder(inflate(LayoutIds.list_item_groceries_category_grid))
            HEADER_VIEW_TYPE -> HeaderViewHolder(inflate(R.layout.list_header_simple_category))
            NEW_CHOICE_VIEW_TYPE -> NewChoiceViewHolder(inflate(LayoutIds.layout_item_reorder_new_choice))
            OFFERS_VIEW_TYPE -> OffersViewHolder(inflate(LayoutIds.list_item_restaurant_shortcut))
            PREVIOUS_ORDERS_VIEW_TYPE -> PreviousOrdersViewHolder(inflate(LayoutIds.list_header_previous_orders))
            PRODUCT_CATEGORY_VIEW_TYPE -> ProductCategoryViewHolder(inflate(LayoutIds.list_item_product_category))
            SHOW_CATEGORIES_VIEW_TYPE -> ShowCategoriesViewHolder(inflate(LayoutIds.list_item_show_all_categories))
            UNAVAILABLE_ITEMS_VIEW_TYPE -> UnavailableItemsViewHolder(inflate(LayoutIds.list_item_menu_unavailable_items))
            ALLERGENS_VIEW_TYPE -> AllergensViewHolder2(inflate(LayoutIds.list_item_v3_allergens))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // The no-payload bind passes an empty list, which is what RecyclerView itself uses for a
        // full rebind.
        if (!bindRestaurantRow(holder, position, mutableListOf())) super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int, payloads: MutableList<Any>) {
        // Rows added here receive the payloads, such as the true or false sent by the quick-add
        // methods; every other row falls back to the base.
        if (!bindRestaurantRow(holder, position, payloads)) super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Binds the rows this adapter adds; returns false for every other row, which the base binds.
     */
    private fun bindRestaurantRow(holder: ComponentViewHolder, position: Int, payloads: MutableList<Any>): Boolean {
        // A position with no component is left unbound.
        val component = getComponent(position) ?: return true
        // The safe casts skip binding when the holder is of another class.
        when (component) {
            is ShopProfileHeaderView.DataModel ->
                (holder as? ShopProfileViewHolder)?.bind(component, customCallbacks, payloads)
            is MenuItemView.DataModel ->
                (holder as? MenuItemViewHolder)?.bind(component, componentsCallbacks, customCallbacks, this, payloads)
            is GroceriesItemView.DataModel ->
                (holder as? GroceriesItemViewHolder)?.bind(component, customCallbacks)
            is CategoryHeaderViewHolder.DataModel ->
                (holder as? CategoryHeaderViewHolder)?.bind(component, customCallbacks)
            is CategoriesViewHolder.CategoriesDataModel ->
                (holder as? CategoriesViewHolder)?.bind(component, customCallbacks)
            is CategoryTextViewHolder.CategoryDataModel ->
                (holder as? CategoryTextViewHolder)?.bind(component, customCallbacks)
            is ConsentViewHolder.DataModel ->
                (holder as? ConsentViewHolder)?.bind(component, customCallbacks)
            is GroceriesCategoryGridViewHolder.GroceriesCategoryGridDataModel ->
                (holder as? GroceriesCategoryGridViewHolder)?.bind(component, customCallbacks)
            is HeaderViewHolder.DataModel ->
                (holder as? HeaderViewHolder)?.bind(component, this)
            is NewChoiceViewHolder.DataModel ->
                (holder as? NewChoiceViewHolder)?.bind(customCallbacks, this)
            is OffersViewHolder.DataModel ->
                (holder as? OffersViewHolder)?.bind(customCallbacks)
            is PreviousOrdersViewHolder.DataModel ->
                (holder as? PreviousOrdersViewHolder)?.bind(component, customCallbacks)
            is ProductCategoryViewHolder.ProductCategoryDataModel ->
                (holder as? ProductCategoryViewHolder)?.bind(component, customCallbacks)
            is ShowCategoriesViewHolder.ShowCategoriesDataModel ->
                (holder as? ShowCategoriesViewHolder)?.bind(customCallbacks)
            is UnavailableItemsViewHolder.DataModel ->
                (holder as? UnavailableItemsViewHolder)?.bind(component, customCallbacks)
            is AllergensViewHolder2.DataModel ->
                (holder as? AllergensViewHolder2)?.bind(customCallbacks)
            is SearchSuggestionViewHolder.SearchSuggestionItem ->
                (holder as? SearchSuggestionViewHolder)?.bind(component, componentsCallbacks, customCallbacks)
            is ComponentListViewHolder.ComponentListDataModel ->
                (holder as? ComponentListViewHolder)?.bind(component, componentsCallbacks, customCallbacks, this)
            else -> return false
        }
        // onRender is reported for every row this method handles, even when the holder cast failed
        // and nothing was bound. A null component returns before this point, so it is not
        // reported.
        componentsCallbacks?.onRender(component.uuid)
        return true
    }

    override fun onViewAttachedToWindow(holder: ComponentViewHolder) {
        // Tracking starts when a product row enters the window and stops when it leaves, so checks
        // exist only for attached rows.
        super.onViewAttachedToWindow(holder)
        (holder as? TrackingHolder)?.let { startVisibilityTracking(it) }
    }

    override fun onViewDetachedFromWindow(holder: ComponentViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? TrackingHolder)?.let { stopVisibilityTracking(it) }
    }

    /**
     * Only products with an ad id are tracked, each at most once. The check repeats every second
     * (ImpressionCheckRunnable) until the row is half visible or leaves its parent.
     */
    private fun startVisibilityTracking(holder: TrackingHolder) {
        // For example, an attached product with tracking id p1 that is neither tracked nor pending
        // gets a check posted 1000 ms later and stored under p1. A second attach before detach
        // finds p1 pending and posts nothing.
        val product = holder.productItem?.product ?: return
        val productId = product.trackingProductId ?: return
        if (holder.isNotEligibleForTracking || productId in trackedItems || pendingVisibilityChecks.containsKey(productId)) {
            return
        }
        val check = ImpressionCheckRunnable(holder, this, productId, product, holder.itemPosition)
        visibilityHandler.postDelayed(check, IMPRESSION_TRACKING_TIMER_THRESHOLD)
        pendingVisibilityChecks[productId] = check
    }

    private fun stopVisibilityTracking(holder: TrackingHolder) {
        val productId = holder.productItem?.product?.trackingProductId ?: return
        // The pending check is cancelled and forgotten. trackedItems is left untouched, so a
        // reported product stays skipped, while an unreported one gets a new check on its next
        // attach.
        pendingVisibilityChecks[productId]?.let { pendingCheck ->
            visibilityHandler.removeCallbacks(pendingCheck)
            pendingVisibilityChecks.remove(productId)
        }
    }

    override fun handleQuickAddViewVisibility(view: CompactQuickAddView, shouldShow: Boolean, position: Int) {
        // For example, with row 4 open, a bind of row 4 with shouldShow false still shows the view
        // and restarts the three-second timer. Row 5 follows its own shouldShow.
        var visible = shouldShow
        // A rebind of the row holding changedQuantityPosition keeps its quick-add view open and
        // restarts the dismissal timer.
        if (changedQuantityPosition == position) {
            scheduleQuickAddViewDismissal(position)
            visible = true
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideQuickAddViews(position: Int?) {
        if (position != null) {
            // Rebinds every row except the one at position, with payload false.
            if (position >= 0 && position < itemCount) {
                // For example, position 2 with 10 rows rebinds rows 0 to 1 and rows 3 to 9. A
                // position outside 0 until itemCount does nothing. changedQuantityPosition is kept
                // in this branch.
                notifyItemRangeChanged(0, position, false)
                notifyItemRangeChanged(position + 1, itemCount - 1 - position, false)
            }
        } else {
            // With no position, only the open row is rebound with payload false, and the open
            // marker is cleared.
            changedQuantityPosition?.let {
                notifyItemChanged(it, false)
                changedQuantityPosition = null
            }
        }
    }

    override fun scheduleQuickAddViewDismissal(position: Int) {
        try {
            // Only one auto-dismissal is pending at a time; each call restarts the countdown.
            uiHandler.removeCallbacksAndMessages(null)
            // The dismissal runs 3000 ms after the latest call, for whichever position that call
            // named.
            uiHandler.postDelayed(
                {
                    // The marker is cleared before the rebind, so handleQuickAddViewVisibility no
                    // longer matches the row and hides the view instead of restarting the timer. A
                    // newer open row at another position keeps its marker, though this position is
                    // still rebound.
                    if (changedQuantityPosition == position) changedQuantityPosition = null
                    notifyItemChanged(position, false)
                },
                3000L
            )
        } catch (exception: Exception) {
            // A failure is only logged; the quick-add view then stays as it is until the next
            // rebind.
            Timber.e(exception, "Could not auto-close quick add view at position $position.")
        }
    }

    override fun showQuickAddView(position: Int) {
        // It first calls hideQuickAddViews with the interface's default argument, then marks this
        // row open and rebinds it with payload true.
        hideQuickAddViews()
        changedQuantityPosition = position
        notifyItemChanged(position, true)
    }
}
