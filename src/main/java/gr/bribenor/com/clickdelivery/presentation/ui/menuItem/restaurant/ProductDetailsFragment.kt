/*
 * Shows one product's details: it hands the launch arguments to the presenter, draws the
 * presenter's component list in a RecyclerView whose first component is the header, and keeps the
 * toolbar title, price and top background in step with that header. The presenter drives the
 * screen through the view methods, such as setupAdapterWith, updateBottomViewWith,
 * onPriceVisibility and the tier-sheet openers. Taps from the adapter, toolbar, bottom view and
 * bottom sheets go back to the presenter, or to the host activity through Callbacks. Order
 * matters: the toolbar header delegate is built in onCreate, the presenter is set up in
 * onViewCreated before the views are wired, and EventBus delivery runs only between onStart and
 * onStop. One lastClicked timestamp throttles tier sheets, add-to-cart and taps that follow
 * opening the description.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import app.domain.catalog.MaxQuantityInfo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter.ProductDetailsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemTierBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.image.ImageActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.AddCommentsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.openWebPage
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations
import gr.bribenor.com.clickdelivery.utils.extensions.addBounce
import gr.bribenor.com.clickdelivery.utils.NightModeHelper.isNightModeEnabled
import app.theme3.ThemeHelper.getThemeColor
import app.restaurant.panel.getSnackViewText
import gr.bribenor.com.clickdelivery.utils.AppUtils

import io.reactivex.rxjava3.core.Flowable

import app.navigation.Action2
import app.navigation.CommandsContextWrapper
import app.navigation.TriggerCommand

import javax.inject.Inject

import app.binding.FragmentProductDetailsBinding

/**
 * Implements many listener interfaces, so the adapter, toolbar, quantity view, comment sheet and
 * components delegate all call back into this one object. Several of those callbacks, such as
 * onAction, onPreviousOrderSelected and the category callbacks, are empty on this screen.
 */
class ProductDetailsFragment : Hilt_ProductDetailsFragment<FragmentProductDetailsBinding, RestaurantMenuItemView, RestaurantMenuItemInteractor, RestaurantMenuItemPresenter>(),
    RestaurantMenuItemView,
    gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate.ComponentsCallbacks,
    CustomSimpleToolbar.ToolbarListener,
    ItemQuantityView.AddToCartListener,
    ItemQuantityView.QuantityChangeListener,
    ProductDetailsAdapter.Callbacks,
    AddCommentsBottomSheet.CommentCallbacks,
    RestaurantAdapter.RestaurantCallbacks, injection.InjectableContext {

    /**
     * Holds the argument keys for the fragment bundle. newInstance and getBundle write them, and
     * onViewCreated reads them back with its own defaults.
     */
    companion object {
        private const val ARGS_ITEM_CODE = "item_code"
        private const val ARGS_ITEM_SLUG = "item_slug"
        private const val ARGS_OFFER_LINE = "offer_line"
        private const val ARGS_OFFER_UUID = "offer_uuid"
        private const val ARGS_POPULAR_URL = "popular_url"
        private const val ARGS_IS_IN_EDIT_MODE = "is_in_edit_mode"
        private const val ARG_HIDE_CART_ITEMS_VIEW = "args_hide_cart_items_view"
        private const val ARGS_REMINDER_CONTAINER_ID = "args_reminder_container_id"
        private const val ARGS_CART_PRODUCT = "cart_product"
        private const val ARG_SHOW_BOTTOM_COMPONENTS = "args_show_bottom_components"
        private const val ARGS_SHOP_ID = "shop_id"
        private const val ARGS_SHOP_NAME = "shop_name"
        private const val ARGS_SHOP_TYPE = "shop_type"
        private const val ARGS_IS_IN_ITEM_REPLACEMENT_MODE = "is_in_item_replacement_mode"
        private const val ARGS_IS_ALREADY_SELECTED_REPLACEMENT = "is_already_selected_replacement"

        /**
         * Scroll factors in dp, passed to ToolbarHeaderDelegate.Params for grid and list headers,
         * which set how far the list scrolls as the toolbar changes.
         */
        private const val TOOLBAR_SCROLL_FACTOR_DP_LIST = 270
        private const val TOOLBAR_SCROLL_FACTOR_DP_GRID = 170

        /**
         * Milliseconds. Used as the click-throttle window and as the delay before a required tier
         * sheet opens after a group selection.
         */
        private const val TRANSITION_INTERVAL: Long = 220

        /**
         * Builds the usual argument bundle. The shop and replacement keys are never written here,
         * so onViewCreated reads them as absent: rid is null and both replacement flags are false.
         */
        fun newInstance(
            itemCode: String?,
            itemSlug: String? = null,
            cartProduct: com.bribenor.domain.model.models_from_main_project.CartProduct? = null,
            offerLine: Long? = null,
            popularUrl: String? = null,
            isInEditMode: Boolean = false,
            offerUuid: String? = null,
            reminderContainerId: String? = null,
            hideCartItemsView: Boolean = false,
            showBottomComponents: Boolean = true
        ): ProductDetailsFragment {
            val args = Bundle().apply {
                putString(ARGS_OFFER_UUID, offerUuid)
                putString(ARGS_ITEM_CODE, itemCode)
                putString(ARGS_ITEM_SLUG, itemSlug)
                // Written only when non-null. On read the default is -1, so an absent offer line
                // reaches the presenter as -1.
                if (offerLine != null) putLong(ARGS_OFFER_LINE, offerLine)
                if (popularUrl != null) putString(ARGS_POPULAR_URL, popularUrl)
                if (cartProduct != null) putParcelable(ARGS_CART_PRODUCT, cartProduct)
                // newInstance and getBundle both write this flag, so their bundles never use the
                // read-side default of true.
                putBoolean(ARGS_IS_IN_EDIT_MODE, isInEditMode)
                putBoolean(ARG_HIDE_CART_ITEMS_VIEW, hideCartItemsView)
                if (reminderContainerId != null) putString(ARGS_REMINDER_CONTAINER_ID, reminderContainerId)
                putBoolean(ARG_SHOW_BOTTOM_COMPONENTS, showBottomComponents)
            }
            return ProductDetailsFragment().apply {
                arguments = args
            }
        }

        /**
         * The arguments of a fragment hosted by another screen (the item replacement flow hosts it
         * through AndroidFragment): the shop goes to the presenter with the replacement flags.
         */
        fun getBundle(
            itemCode: String,
            cartProduct: com.bribenor.domain.model.models_from_main_project.CartProduct,
            shopId: Long,
            shopName: String,
            shopType: String,
            isInItemReplacementMode: Boolean,
            isEditMode: Boolean,
            isAlreadySelectedReplacement: Boolean
        ): Bundle = Bundle().apply {
            // Slug, offer line, popular URL, reminder id, hide-cart and show-bottom flags are left
            // out, so onViewCreated uses its defaults for them: offer line -1, hide cart false,
            // show bottom components true.
            putString(ARGS_ITEM_CODE, itemCode)
            putParcelable(ARGS_CART_PRODUCT, cartProduct)
            putLong(ARGS_SHOP_ID, shopId)
            putString(ARGS_SHOP_NAME, shopName)
            putString(ARGS_SHOP_TYPE, shopType)
            putBoolean(ARGS_IS_IN_ITEM_REPLACEMENT_MODE, isInItemReplacementMode)
            putBoolean(ARGS_IS_IN_EDIT_MODE, isEditMode)
            putBoolean(ARGS_IS_ALREADY_SELECTED_REPLACEMENT, isAlreadySelectedReplacement)
        }

        /**
         * Pairs a cart product with a uuid string in a single value.
         */
        class CartProductUpdate(
            val cartProduct: com.bribenor.domain.model.models_from_main_project.CartProduct,
            val uuid: String
        )
    }

    /**
     * Set in onAttach only when the host context implements Callbacks. Otherwise it stays null,
     * and every call forwarded through it does nothing or returns null.
     */
    private var callbacks: Callbacks? = null
    /**
     * Handed to the base class in onCreateView, set up in onViewCreated, and also passed into the
     * bottom components holder.
     */
    @Inject
    lateinit var componentsDelegate: gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
    /**
     * Built in onCreate. setupView, setupAdapterWith, updateAdapterWithComponents and
     * onHeaderBitmapLoaded all use it, so they must not run before onCreate.
     */
    private lateinit var toolbarHeaderDelegate: gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate
    /**
     * shouldShowPrice, hasCover and isGrid are read each time the delegate asks for Params, so
     * changing them affects the next toolbar calculation.
     */
    private var shouldShowPrice = false
    /**
     * Gates the image preview in onHeaderImageClicked. Reset in onCreate, set once the header
     * bitmap has loaded.
     */
    private var isHeaderImageLoaded = false
    private var hasCover = false
    private var isGrid = false
    /**
     * Timestamp in milliseconds of the last accepted click. shouldIgnoreClick and
     * presentDescriptionWebView set it; onAddToCartClicked only reads it.
     */
    private var lastClicked: Long = 0

    /**
     * Uuid of the last AddressRefreshState handled, compared against each new delivery.
     */
    private var lastConsumedRefreshEventUuid: String? = null

    /**
     * Lazy, so the adapter is created on first use with an empty list and this fragment as its
     * callbacks. Being a field, the same instance is reused when the view is recreated.
     */
    private val productsAdapter by lazy { ProductDetailsAdapter(ArrayList(), this) }

    // Shows snack messages for target actions and cart validation events
    private var targetActionDelegate = gr.bribenor.com.clickdelivery.presentation.views.restaurant.SnackBarController()

    /**
     * The host told of the item the user picked in replacement mode.
     */
    interface ItemReplacementListener {
        fun onItemReplaced(itemCode: String)
    }

    /**
     * Implemented by the host activity. Because it extends ConsumableFlowableUseCase, getFlowable
     * and removeFlowable forward straight to it. onVideoClicked and onOfferClicked have empty
     * defaults, so hosts may skip them.
     */
    interface Callbacks : com.bribenor.domain.usecase.ConsumableFlowableUseCase {
        fun onProductClicked(item: com.bribenor.domain.model.shop.product.Product, trackingSource: com.bribenor.domain.model.configuration.Reminder?)
        fun onVideoClicked(url: String) {}
        fun onProductDetailsDismissed()
        fun onOfferClicked(offer: com.bribenor.domain.model.shop.offer.Offer, source: String?) {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that does not implement Callbacks leaves callbacks null instead of
        // throwing.
        callbacks = context as? Callbacks
    }

    override val screenType: String get() = "product_details"

    private fun setupComponentsDelegate() {

        // No recycler view or toggle key is given; this screen's list uses productsAdapter
        // instead. RestaurantAdapter is the adapter type, with this fragment as its options, since
        // the fragment implements RestaurantCallbacks.
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = presenter,
            recyclerView = null,
            toggleKey = null,
            adapterType = RestaurantAdapter::class.java,
            adapterOptions = this
        )
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.let {
            it.adapter = productsAdapter
            it.removeSupportAnimations()
        }
    }

    private fun setupToolbarHeaderDelegate() {
        // Every provider getter reads binding at the time it is called, so after the view is
        // destroyed it returns null instead of an old view.
        toolbarHeaderDelegate = gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate(this, object : gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate.ViewProvider {
            override val statusBarSpace: View? get() = binding?.statusBarSpace

            override val recyclerView: RecyclerView? get() = binding?.recyclerView

            override val rootView: ViewGroup? get() {
                // The fragment's root view is passed on only when it is a ViewGroup; otherwise the
                // delegate gets null.
                if (view is ViewGroup) return view as ViewGroup
                return null
            }

            override val viewsToApplyStatusBarHeightPaddingTop: List<View> get() = listOfNotNull(binding?.toolbarBackButtonContainer)

            override val toolbarContainer: ViewGroup? get() = binding?.toolBarContainerLinearLayout

            override val toolbar: CustomSimpleToolbar? get() = binding?.toolbar

            override val circularBackButton: View? get() = binding?.toolbarBackButton

            // Rebuilt on each read from the current hasCover, isGrid and shouldShowPrice. Night
            // mode counts as false while the fragment has no context.
            override val params: gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate.Params get() {
                val isNightMode = this@ProductDetailsFragment.context?.let { it.isNightModeEnabled() }
                    ?: false
                return gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate.Params(
                    hasCover,
                    isGrid,
                    shouldShowPrice,
                    TOOLBAR_SCROLL_FACTOR_DP_GRID,
                    TOOLBAR_SCROLL_FACTOR_DP_LIST,
                    isNightMode
                )
            }
        })
    }

    /**
     * Relies on toolbarHeaderDelegate from onCreate. The bottom view's offer button goes through
     * onAddToCartClicked, so it gets the same click throttle as other add-to-cart taps.
     */
    private fun setupView() {
        toolbarHeaderDelegate.initialize()
        binding?.toolbar?.listener = this
        binding?.toolbarBackButton?.let { it.singleClick { onToolbarBackPressed() } }
        binding?.bottomView?.setOfferButtonListener { onAddToCartClicked() }
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe to build before any view exists, because the provider reads views only on demand.
        setupToolbarHeaderDelegate()
        isHeaderImageLoaded = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class inflates the binding first; the components delegate is registered with it
        // afterwards.
        val layoutView = super.onCreateView(inflater, container, savedInstanceState)
        super.setComponentsDelegateInternal(componentsDelegate)
        return layoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty item code becomes null, so "" reaches the presenter as a missing code.
        val itemCode = arguments?.getString(ARGS_ITEM_CODE)?.takeIf { it.isNotEmpty() }
        // Most arguments are passed by position. A missing offer uuid becomes "", and a shop id of
        // -1 becomes a null rid.
        presenter?.setupWith(
            arguments?.getString(ARGS_OFFER_UUID) ?: "",
            itemCode,
            arguments?.getString(ARGS_ITEM_SLUG),
            arguments?.getParcelable(ARGS_CART_PRODUCT),
            arguments?.getLong(ARGS_OFFER_LINE,-1),
            arguments?.getString(ARGS_POPULAR_URL, null),
            arguments?.getBoolean(ARGS_IS_IN_EDIT_MODE, true),
            arguments?.getString(ARGS_REMINDER_CONTAINER_ID),
            arguments?.getBoolean(ARG_HIDE_CART_ITEMS_VIEW, false) ?: false,
            arguments?.getBoolean(ARG_SHOW_BOTTOM_COMPONENTS, true) ?: true,
            rid = arguments?.getLong(ARGS_SHOP_ID, -1)?.takeIf { it != -1L },
            offerUuid = arguments?.getString(ARGS_SHOP_NAME),
            menuCode = arguments?.getString(ARGS_SHOP_TYPE),
            isInItemReplacementMode = arguments?.getBoolean(ARGS_IS_IN_ITEM_REPLACEMENT_MODE, false) ?: false,
            isAlreadySelectedReplacement = arguments?.getBoolean(ARGS_IS_ALREADY_SELECTED_REPLACEMENT, false) ?: false
        )

        // Runs after presenter setup, because setupComponentsDelegate hands the presenter to the
        // delegate as its callbacks.
        setupComponentsDelegate()
        setupView()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so cart validation and refresh events reach this fragment
        // only between onStart and onStop.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): FragmentProductDetailsBinding =
        FragmentProductDetailsBinding.inflate(layoutInflater, parent, false)

    /**
     * When hideShimmerView is true the base class dismisses loading; otherwise the shimmer is
     * hidden and the content parent is shown.
     */
    override fun dismissLoading(hideShimmerView: Boolean) {
        if (hideShimmerView) super.dismissLoading() else binding?.let { binding ->
            binding.shimmerView.setVisibility(View.GONE, true)
            binding.menuItemParentView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Uses the base overlay when asked to; otherwise shows the shimmer. In grid mode the shimmer's
     * image block becomes INVISIBLE in night mode, which keeps its space, and VISIBLE otherwise.
     */
    override fun showLoading(isGrid: Boolean, shouldShowOverlay: Boolean) {
        if (shouldShowOverlay) super.showLoading() else {
            binding?.let { binding ->
                binding.shimmerView.setVisibility(View.VISIBLE, false)
                if (isGrid) binding.shimmerView.findViewById<View?>(ViewIds.blockImage)?.setVisibility(
                    if (context?.let { it.isNightModeEnabled() } == true) View.INVISIBLE else View.VISIBLE
                )
            }
        }
    }

    /**
     * Chooses the grid or list shimmer layout and wires its back button to onToolbarBackPressed.
     * The list back button and list root get status-bar top padding; in the grid layout those
     * lookups find nothing, so no padding is added.
     */
    override fun setupShimmerView(isGrid: Boolean) {
        binding?.shimmerView?.let { shimmerView ->
            val (layoutRes, backButton) = if (isGrid) {
                LayoutIds.shimmer_item_details_grid to shimmerView.findViewById<ImageButton>(ViewIds.shimmerButtonBackGrid)
            } else {
                LayoutIds.shimmer_item_details_list to shimmerView.findViewById<ImageButton>(ViewIds.shimmerButtonBackList)
            }
            shimmerView.setLayout(layoutRes)
            backButton?.let { it.singleClick { onToolbarBackPressed() } }
            (shimmerView.findViewById<View>(ViewIds.shimmerButtonBackList) as? ImageButton)?.let {
                it.applyStatusBarTopPadding()
            }
            (shimmerView.findViewById<View>(ViewIds.rootShimmerList) as? ViewGroup)?.let {
                it.applyStatusBarTopPadding()
            }
        }
    }

    /**
     * Goes back when the error sheet is dismissed, but only if finishActivityOnDismiss is true.
     */
    override fun showError(errMsg: Int, errTitle: Int, finishActivityOnDismiss: Boolean) {
        super.showErrorDialog(
            description = errMsg,
            title = errTitle,
            tag = "error_dialog"
        )?.setBottomSheetDismissListener(object : gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet.OnBottomSheetDismissListener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState) {
                if (finishActivityOnDismiss) goBack()
            }
        })
    }

    /**
     * Wraps the single command with the presenter's tag as owner, the same way
     * openCartItemsBottomSheet does.
     */
    override fun executeCommand(command: app.navigation.Command) {
        executeCommands(CommandsContextWrapper(presenter?.getTag(), listOf(command)))
    }

    /**
     * Shows the list, fills it, zeroes its top padding while keeping the other paddings, then lets
     * the header delegate set up scrolling based on shouldLoadImage.
     */
    override fun setupAdapterWith(components: List<gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel>, shouldLoadImage: Boolean) {
        binding?.recyclerView?.visibility = View.VISIBLE
        updateAdapterWithComponents(components, shouldLoadImage)
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.addBounce()
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                0,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }
        toolbarHeaderDelegate.setupRecyclerView(shouldLoadImage)
    }

    /**
     * Example: with lastClicked 1000 and now 1150 the gap is 150, which is within 220, so the
     * click is ignored. At 1300 the gap is 300, so the click is accepted and lastClicked becomes
     * 1300. A gap of exactly 220 is still ignored.
     */
    private fun shouldIgnoreClick(): Boolean {
        val diff = System.currentTimeMillis() - lastClicked
        if (diff > TRANSITION_INTERVAL) {
            lastClicked = System.currentTimeMillis()
            return false
        }
        return true
    }

    override fun onAction(action: gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder.HeaderAction) = Unit

    override fun onToolbarBackPressed() = goBack()

    /**
     * No preview opens until the header bitmap has loaded, or when the fragment has no activity.
     */
    override fun onHeaderImageClicked(menuImageUrl: String, imageView: ImageView, shouldOpenPreview: Boolean) {
        if (!isHeaderImageLoaded) {
            return
        }
        val parent = activity ?: return
        ImageActivity.open(parent, menuImageUrl, imageView, shouldOpenPreview)
    }

    /**
     * Lets the delegate pick the status bar text color from the bitmap, which may be null, then
     * allows previews.
     */
    override fun onHeaderBitmapLoaded(resource: Bitmap?) {
        toolbarHeaderDelegate.adjustStatusBarTextColor(resource)
        isHeaderImageLoaded = true
    }

    override val delegateForViewCallbacks: gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate get() = componentsDelegate

    /**
     * Returns null when there is no host Callbacks.
     */
    override fun getFlowable(data: app.shop.ShopItem?, position: Int): Flowable<MaxQuantityInfo>? = callbacks?.getFlowable(data, position)

    override fun removeFlowable(data: app.shop.ShopItem?, position: Int) {
        callbacks?.removeFlowable(data, position)
    }

    /**
     * The dismiss callback reaches the host before the back press, and only when
     * sendDismissCallback is true.
     */
    override fun goBack(sendDismissCallback: Boolean) {
        if (sendDismissCallback) {
            callbacks?.onProductDetailsDismissed()
        }
        activity?.onBackPressed()
    }

    /**
     * Forwarded only when the activity implements ItemReplacementListener.
     */
    override fun onItemReplaced(code: String) {
        (activity as? ItemReplacementListener)?.onItemReplaced(code)
    }

    /**
     * Forwards with no tracking source.
     */
    override fun onMenuItemSelected(menuItem: com.bribenor.domain.model.shop.product.Product) {
        callbacks?.onProductClicked(menuItem, null)
    }

    override fun onOfferSelected(offer: com.bribenor.domain.model.shop.offer.Offer) {
        callbacks?.onOfferClicked(offer, null)
    }

    override fun onPreviousOrderSelected(userOrder: com.bribenor.domain.model.order.DomainUserOrder) = Unit

    override fun onCartItemSelected(cartProduct: com.bribenor.domain.model.models_from_main_project.CartProduct?) = Unit

    override fun onCategorySelected(category: app.domain.catalog.CategoryModel, position: Int) = Unit

    override fun onUnavailableItemSelected(category: app.domain.catalog.CategoryModel) = Unit

    override fun onCategoryInfoSelected(category: app.domain.catalog.CategoryModel) = Unit

    override fun onConsentCategorySelected(category: app.domain.catalog.CategoryModel) = Unit

    override fun onDescriptionClicked() {
        presenter?.onDescriptionClicked()
    }

    /**
     * Nothing happens without an activity. Otherwise the presenter is told first, then the URL
     * opens in a web page.
     */
    override fun onReportClicked(url: String?) {
        val activity = activity ?: return
        presenter?.onReportViewClicked()
        activity.openWebPage(Uri.parse(url))
    }

    /**
     * Setting lastClicked here means add-to-cart and tier taps within 220 ms of opening the
     * description are ignored. The page title is the groceries description title for groceries
     * products and the nutritional info title otherwise.
     */
    override fun presentDescriptionWebView(link: String, isGroceriesProduct: Boolean) {
        lastClicked = System.currentTimeMillis()
        val activity = activity ?: return

        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).apply {
                putExtra(
                    "web_view_static_page_arg",
                    StaticPage(
                        if (isGroceriesProduct) StringResourceIds.groceries_product_details_description_title else StringResourceIds.menu_item_nutritional_info,
                        link,
                        R.drawable.ic_about_brand_logo
                    )
                )
            }
        )
    }

    override fun showAllergens() = Unit

    /**
     * Opens the cart items sheet for this item code through a navigation command owned by the
     * presenter's tag.
     */
    override fun openCartItemsBottomSheet(itemCode: String) {
        executeCommands(
            CommandsContextWrapper(
                owner = presenter?.getTag(),
                commands = listOf(
                    TriggerCommand(
                        emptyList(),
                        emptyList(),
                        Action2.CartItemsBottomSheet(itemCode, null, true)
                    )
                )
            )
        )
    }

    /**
     * Optional tiers open without asking for a check of the next required tier.
     */
    override fun openOptionalTierBottomSheet(tierObject: app.product.TierObject) {
        openTierBottomSheet(tierObject, checkForNextRequiredTier = false)
    }

    /**
     * After a group tier selection, the sheet opens 220 ms later through the view's handler; if
     * the view is already gone, nothing opens.
     */
    override fun openRequiredTierBottomSheet(tierObject: app.product.TierObject, isGroupTierSelection: Boolean) {
        if (!isGroupTierSelection) openTierBottomSheet(tierObject, checkForNextRequiredTier = true)
        else view?.postDelayed({
            openTierBottomSheet(tierObject, checkForNextRequiredTier = true)
        }, TRANSITION_INTERVAL)
    }

    override fun onTierClicked(tierCode: String) {
        presenter?.onTierClicked(tierCode)
    }

    /**
     * The header's parallax sensor is registered only while resumed and released in onPause.
     */
    override fun onResume() {
        super.onResume()
        handleCoverImageParallax(isActive = true)
    }

    override fun onPause() {
        super.onPause()
        handleCoverImageParallax(isActive = false)
    }

    /**
     * Lets the host ask the presenter to reload this product.
     */
    fun refresh() {
        presenter?.refresh()
    }

    /**
     * The first component must be a header. If it is not, the screen goes back and the list is
     * left unchanged; an empty list throws NoSuchElementException from first().
     */
    override fun updateAdapterWithComponents(components: List<gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel>, shouldLoadImage: Boolean) {
        val shouldContinue = updateHeaderComponents(headerComponent = components.first())
        if (!shouldContinue) {
            goBack()
            return
        }
        productsAdapter.setComponents(components)
        toolbarHeaderDelegate.checkStatusBarTextColor()
        updateTopBackgroundView(shouldLoadImage)
    }

    /**
     * The header result is ignored here, so a non-header component is simply skipped.
     */
    override fun updateAdapterWithHeaderComponents(component: gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel) {
        updateHeaderComponents(headerComponent = component)
    }

    /**
     * Wraps the bottom components with the shared components delegate and this fragment as
     * callbacks before adding them to the list.
     */
    override fun showBottomComponents(bottomComponents: List<gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel>) {
        val components = gr.bribenor.com.clickdelivery.presentation.views.productDetails.BottomComponentsHolder.DataModel(
            componentsDelegate = componentsDelegate,
            components = bottomComponents,
            customCallbacks = this
        )
        productsAdapter.addBottomComponents(components)
    }

    override fun onSubtitleClicked() = Unit

    /**
     * Does nothing while detached, because the dimension cannot be read without a context.
     */
    override fun handleTargetEvents(targetAction: gr.bribenor.com.clickdelivery.presentation.views.ButtonState) {
        val bottomMargin = context?.resources?.getDimensionPixelSize(
            ClickDeliveryDimens.restaurant_bottom_panel_snack_bottom_margin
        ) ?: return

        targetActionDelegate.handleTargetEvents(
            targetAction = targetAction,
            messegeContainer = binding?.menuItemParentView,
            context = context,
            animationDuration = bottomMargin
        )
    }

    @org.greenrobot.eventbus.Subscribe
    fun onCartValidationMaximumQuantityEvent(event: gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate) {
        val bottomMargin = context?.resources?.getDimensionPixelSize(
            ClickDeliveryDimens.restaurant_bottom_panel_snack_bottom_margin
        ) ?: return

        val text = event.getSnackViewText()

        targetActionDelegate.onCartValidationMaximumQuantityEvent(
            text = text,
            messageContainer = binding?.menuItemParentView,
            context = context,
            animationDuration = bottomMargin
        )
    }

    // Each refresh event is handled only once, as it is delivered sticky
    @org.greenrobot.eventbus.Subscribe(sticky = true)
    fun onRestaurantRefreshRequestedEvent(event: AddressRefreshState) {
        // A sticky event is delivered again when onStart registers again; a matching uuid makes
        // that repeat a no-op.
        if (event.uuid == lastConsumedRefreshEventUuid) return
        lastConsumedRefreshEventUuid = event.uuid
        // Shows loading for the current layout mode, then has the presenter observe the viewed
        // shop again.
        showLoading(isGrid)
        presenter?.observeOnViewingShop()
    }

    override fun onAttributesCarouselSwiped() {
        presenter?.onAttributesCarouselSwiped()
    }

    override fun onAttributesVariationSwiped(trackingVariant: String) {
        presenter?.onAttributesVariationSwiped(trackingVariant)
    }

    override fun onAttributesClicked(activeVariation: String) {
        presenter?.onAttributeSelected(activeVariation)
    }

    override fun onAttributesVideoClicked(videoUrl: String) {
        callbacks?.onVideoClicked(videoUrl)
    }

    override fun onAddToCartClicked() {
        // Ignores taps that follow a click too closely, without resetting the click time
        if (System.currentTimeMillis() - lastClicked <= TRANSITION_INTERVAL) return
        presenter?.addToCartClicked()
    }

    override fun onQuantityChanged(quantity: Int) {
        presenter?.updateQuantity(quantity)
    }

    /**
     * Reads the new quantity aloud for accessibility; nothing is said while detached.
     */
    override fun announceQuantity(quantity: Int) {
        val context = context ?: return
        view?.announceForAccessibility(
            context.getString(StringResourceIds.product_details_quantity_announce_accessibility, quantity.toString())
        )
    }

    override fun onCartItemsClicked() {
        presenter?.onCartItemsClicked()
    }

    /**
     * The header hides its price when the toolbar shows it. The toolbar end title is visible only
     * when the price is shown and the toolbar title itself is visible.
     */
    override fun onPriceVisibility(show: Boolean) {
        updateHeaderWith(!show)
        shouldShowPrice = show
        binding?.let { binding ->
            if (shouldShowPrice) binding.toolbar.setEndTitleVisibility(binding.toolbar.isToolbarTitleVisibile())
            else binding.toolbar.setEndTitleVisibility(false)
        }
    }

    /**
     * Shows or clears the bottom view's progress state; returns Unit when there is no binding.
     */
    override fun updateProgress(plusQuantityIsInProcess: Boolean) = binding?.let {
        it.bottomView.setInProgress(plusQuantityIsInProcess)
    } ?: Unit

    /**
     * Stores isGrid for later Params and refresh loading. When a minimum price exists, it is shown
     * with a lowercase "from" word: with minimumPrice 4.5 and price 6.0, the toolbar shows 4.5
     * prefixed by "from".
     */
    override fun updateBottomViewWith(dataModel: GroceriesProductDetailsBottomView.DataModel, isGrid: Boolean) {
        binding?.bottomView?.updateBottomLayout(dataModel, this, this)
        this.isGrid = isGrid

        val priceString = AppUtils.formatPrice(dataModel.minimumPrice?.toDouble() ?: dataModel.price)
        val fromWord = if (dataModel.minimumPrice != null) {
            getString(StringResourceIds.from_uppercase).trim().lowercase()
        } else {
            null
        }
        binding?.toolbar?.setEndTitle(getString(StringResourceIds.menu_item_price, priceString), fromWord)

        updateHeaderWith(price = dataModel.price, minimumPrice = dataModel.minimumPrice)
    }

    /**
     * The sheet opens in the child fragment manager, and its result comes back through
     * submitComment.
     */
    override fun onCollapsedCommentViewClicked(comments: String) {
        presenter?.postItemCommentViewClicked(false)
        AddCommentsBottomSheet.Companion.newInstance(comments, isOrderComment = false)
            .show(childFragmentManager, "add_comments")
    }

    override fun updateCollapsedCommentView(updatedCommentsDataModel: ProductCommentsCollapsedView.DataModel) = productsAdapter.updateComments(updatedCommentsDataModel)

    override fun submitComment(comments: String) {
        presenter?.onCommentsChanged(comments)
    }

    /**
     * Sets the toolbar title and price from the header and returns false for any other component
     * type. A grid header always counts as having a cover; a list header does only when coverUrl
     * is non-null.
     */
    private fun updateHeaderComponents(headerComponent: gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel): Boolean {
        when (headerComponent) {
            is ProductDetailsGridHeaderView.DataModel -> {
                binding?.toolbar?.let { toolbar ->
                    toolbar.setToolBarTitle(headerComponent.title)

                    val priceString = AppUtils.formatPrice(headerComponent.minimumPrice?.toDouble() ?: headerComponent.price)
                    val fromWord = if (headerComponent.minimumPrice != null) {
                        getString(StringResourceIds.from_uppercase).trim().lowercase()
                    } else {
                        null
                    }
                    toolbar.setEndTitle(getString(StringResourceIds.price, priceString), fromWord)
                }
                hasCover = true
            }
            is ProductDetailsListHeaderView.DataModel -> {
                binding?.toolbar?.let { toolbar ->
                    toolbar.setToolBarTitle(headerComponent.title)

                    val priceString = AppUtils.formatPrice(headerComponent.minimumPrice?.toDouble() ?: headerComponent.price)
                    val fromWord = if (headerComponent.minimumPrice != null) {
                        getString(StringResourceIds.from_uppercase).trim().lowercase()
                    } else {
                        null
                    }
                    toolbar.setEndTitle(getString(StringResourceIds.price, priceString), fromWord)
                }

                val hasCover = headerComponent.coverUrl != null
                this.hasCover = hasCover
            }
            else -> return false
        }
        return true
    }

    /**
     * Only the non-null arguments change the header model. Grid headers are rebound with a payload
     * of true, which allows a partial update; list headers get a full rebind.
     */
    private fun updateHeaderWith(hidePrice: Boolean? = null, price: Double? = null, minimumPrice: Double? = null) {
        val firstItem = productsAdapter.getComponent(0)
        if (firstItem is ProductDetailsListHeaderView.DataModel) {
            hidePrice?.let { firstItem.hidePrice = it }
            price?.let { firstItem.price = it }
            minimumPrice?.let { firstItem.minimumPrice = it }
            productsAdapter.notifyItemChanged(0)
        } else if (firstItem is ProductDetailsGridHeaderView.DataModel) {
            hidePrice?.let { firstItem.hidePrice = it }
            price?.let { firstItem.price = it }
            minimumPrice?.let { firstItem.minimumPrice = it }
            productsAdapter.notifyItemChanged(0, true)
        }
    }

    /**
     * White behind a cover that is loading an image, the secondary background otherwise. Nothing
     * changes while detached.
     */
    private fun updateTopBackgroundView(shouldLoadImage: Boolean) {
        val context = context ?: return
        binding?.let {
            if (hasCover && shouldLoadImage)
                it.topBackgroundView.setBackgroundColor(context.getThemeColor(AttrIds.colorAlwaysWhite))
            else
                it.topBackgroundView.setBackgroundColor(context.getThemeColor(AttrIds.colorSecondaryBackground))
        }
    }

    /**
     * Only the first attached list header holder is toggled; grid headers and holders scrolled off
     * screen are left as they are.
     */
    private fun handleCoverImageParallax(isActive: Boolean) {
        binding?.let {
            for (i in 0 until it.recyclerView.childCount) {
                val item = it.recyclerView.getChildAt(i)
                val holder = it.recyclerView.getChildViewHolder(item)
                if (holder is gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderHolder) {
                    holder.shouldRegisterParallaxSensor(isActive)
                    break
                }
            }
        }
    }

    /**
     * Throttled twice: once when the sheet opens and once when options are chosen, so a quick
     * double tap neither opens two sheets nor stores the selection twice.
     */
    private fun openTierBottomSheet(tierObject: app.product.TierObject, checkForNextRequiredTier: Boolean) {
        if (shouldIgnoreClick()) return
        MenuItemTierBottomSheet.newInstance(
            tierObject = tierObject,
            onOptionsSelected = { selectedTierOptions ->
                if (shouldIgnoreClick()) return@newInstance
                presenter?.addTierSelectedOptionToMap(
                    tier = tierObject.tier,
                    selectedOptions = selectedTierOptions,
                    fromServedMerchant = checkForNextRequiredTier
                )
            }
        ).also { it.show(childFragmentManager, it.tag) }
    }
}
