/*
 * Shows one offer, with its tiers, price header and add-to-cart bottom bar, and passes the user's
 * choices to a presenter that builds the screen. The arguments from newInstance reach the
 * presenter in parseArguments during onViewCreated. The presenter then calls back updateView,
 * updateTiersView, updateHeaderView and updateBottomViewWith to fill the list, the toolbar and the
 * bottom view. Choosing a product opens a quick-add sheet or a product details screen, and the
 * result comes back as an EventBus event that is forwarded to the presenter. The isGrid,
 * hasCoverImage and shouldShowPrice fields are read each time by the toolbar header delegate,
 * which is created in onCreate before any view exists.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.product.Product
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OfferFragmentBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.OfferTierProductModel
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate2
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayOffersBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter.ProductDetailsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.bottom_sheet.OfferTierBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.SnackBarController
import gr.bribenor.com.clickdelivery.presentation.views.v3.PriceItemAnimator
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.NightModeHelper.isNightModeEnabled
import gr.bribenor.com.clickdelivery.utils.extensions.addBounce
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.navigation.CommandsContextWrapper
import app.navigation.Action2
import app.navigation.TriggerCommand
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

/**
 * Adapter, toolbar, bottom-view and tier callbacks from the listed interfaces mostly forward to
 * the presenter; the fragment itself handles only navigation, dialogs, debouncing and view state.
 */
@AndroidEntryPoint
class OfferFragment : Hilt_OfferFragment<OfferFragmentBinding, OfferView2, OfferContract, OfferPresenter2>(),
    OfferView2, CustomSimpleToolbar.ToolbarListener, ItemQuantityView.AddToCartListener,
    ItemQuantityView.QuantityChangeListener, ProductDetailsAdapter.Callbacks {
    companion object {
        /**
         * Delay in milliseconds before acting on a chosen tier item or on a returned cart product
         * update, posted to the main looper.
         */
        const val TRANSITION_INTERVAL = 300L

        /**
         * Public argument keys, so the same keys are used when writing the bundle in newInstance
         * and reading it in parseArguments.
         */
        const val ARG_OFFER_ID: String = "arg_offer_id"
        const val ARG_CART_OFFER: String = "arg_cart_offer"

        /**
         * Tag of the dialog shown by onPriceError.
         */
        private const val BOTTOM_SHEET_TAG_PRICE_FAILED = "price_failed_dialog"
        private const val ARGS_SEARCH_LOG_INFO: String = "args_search_log_info"

        /**
         * parseArguments reads this key with a default of true when it is absent, while
         * newInstance always writes it, false unless asked otherwise.
         */
        private const val ARGS_IS_IN_EDIT_MODE: String = "is_in_edit_mode"
        private const val ARG_HIDE_CART_ITEMS_VIEW = "args_hide_cart_items_view"
        private const val EVENT_ORIGIN = "event_origin"


        /**
         * Debounce window in milliseconds for shouldIgnoreClick; the comparison is inclusive, so a
         * second tap exactly 550 ms later is still ignored.
         */
        private const val CLICK_TIME_INTERVAL = 550

        /**
         * Dp values handed unchanged to ToolbarHeaderDelegate2.Params, one for the grid layout and
         * one for the list layout.
         */
        private const val TOOLBAR_SCROLL_FACTOR_DP_GRID = 170
        private const val TOOLBAR_SCROLL_FACTOR_DP_LIST = 270

        /**
         * Every argument is written, even when it is null, so parseArguments gets null for a
         * missing cartOffer, searchLogInfo or eventOrigin. For example, newInstance(42) stores
         * offer id 42, null parcelables and both flags false.
         */
        @JvmStatic
        fun newInstance(
            offerId: Long,
            cartOffer: CartOffer? = null,
            isInEditMode: Boolean = false,
            hideCartItemsView: Boolean = false,
            eventOrigin: String? = null,
            searchLogInfo: SearchLogInfo? = null,
        ): OfferFragment {
            val args = Bundle()
            args.putLong(ARG_OFFER_ID, offerId)
            args.putParcelable(ARG_CART_OFFER, cartOffer)
            args.putParcelable(ARGS_SEARCH_LOG_INFO, searchLogInfo)
            args.putBoolean(ARGS_IS_IN_EDIT_MODE, isInEditMode)
            args.putBoolean(ARG_HIDE_CART_ITEMS_VIEW, hideCartItemsView)
            args.putString(EVENT_ORIGIN, eventOrigin)
            return OfferFragment().apply { arguments = args }
        }
    }

    /**
     * Shows snackbar feedback for button states passed to handleTargetEvents.
     */
    private var targetActionDelegate = SnackBarController()

    /**
     * Implemented by the hosting context; notified only when goBack is called with notify set to
     * true.
     */
    interface Callbacks {
        fun onOfferDetailsDismissed()
    }

    private lateinit var toolbarHeaderDelegate: ToolbarHeaderDelegate2
    /**
     * Stays null when the host context does not implement Callbacks, so the dismissal notice is
     * skipped.
     */
    private var callbacks: Callbacks? = null

    override val screenType: String
        get() = "offer_details"

    /**
     * Layout flags set by updateView and updateBottomViewWith; the toolbar params getter and
     * updateTopBackgroundView read the current values.
     */
    private var isGrid: Boolean = false
    private var hasCoverImage: Boolean = false
    private var shouldShowPrice: Boolean = false

    /**
     * Sticky events are delivered again on each EventBus registration in onStart. Keeping the uuid
     * of the last handled AddressRefreshState stops a restart from reloading the shop for an event
     * that was already handled.
     */
    private var lastConsumedRefreshEventUuid: String? = null
    private var adapter: ProductDetailsAdapter? = null
    /**
     * Time of the last accepted click, in milliseconds since the epoch, shared by both tier
     * selection paths.
     */
    private var lastClicked: Long = 0L
    /**
     * Kept so the listener can be removed before a new one is added and when the view is
     * destroyed.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Only the children attached at this moment are checked. If the list header has scrolled off
     * screen, no holder is found and the parallax sensor is left as it was. The loop stops at the
     * first header holder.
     */
    private fun handleCoverImageParallax(shouldRegister: Boolean) {
        binding?.recyclerViewOffers?.run {
            for (i in 0 until childCount) {
                val vh = getChildViewHolder(getChildAt(i))
                if (vh is ProductDetailsListHeaderHolder) {
                    vh.shouldRegisterParallaxSensor(shouldRegister)
                    return
                }
            }
        }
    }

    /**
     * Shows the top background view only while the list is scrolled less than the status bar height
     */
    private fun handleTopBackgroundViewOnScroll() {
        // Removing the old listener first keeps repeated calls from stacking scroll listeners.
        binding?.recyclerViewOffers?.run {
            onScrollListener?.let {
                removeOnScrollListener(it)
            }
            // The height is read once, when the listener is registered. With no layout params it
            // is 0, so no offset is below it and the view hides on the first scroll.
            val statusBarSpaceHeight = binding?.statusBarSpace?.layoutParams?.height ?: 0

            onScrollListener =
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // For example, with a 72 px status bar space, offset 40 keeps the view
                        // visible and offset 100 hides it.
                        val offset = recyclerView.computeVerticalScrollOffset()
                        binding?.topBackgroundView?.visibility =
                            if (offset < statusBarSpaceHeight) View.VISIBLE else View.GONE
                    }
                }
            addOnScrollListener(onScrollListener!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Result from the product details screen. It is forwarded after the transition delay, and the
     * presenter is read only when the delay ends.
     */
    @Subscribe
    fun onAddProductFinishedEvent(event: ProductDetailsFragment.Companion.CartProductUpdate) {
        Handler(Looper.getMainLooper()).postDelayed({
            presenter?.onOfferProductSelected(event.uuid, event.cartProduct)
        }, TRANSITION_INTERVAL)
    }

    override fun onAddToCartClicked() {
        presenter?.onAddToCartClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement Callbacks just leaves the field null.
        callbacks = context as? Callbacks
    }

    override fun onCartItemsClicked() {
        presenter?.onCartItemsClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the delegate here, before the view exists, works because its view provider
        // reads the binding lazily on each access.
        setupToolbarHeaderDelegate()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the binding can still be reached to detach the
        // listener.
        onScrollListener?.let {
            binding?.recyclerViewOffers?.removeOnScrollListener(it)
        }
        onScrollListener = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onHeaderBitmapLoaded(bitmap: Bitmap?) {
        // The loaded header bitmap lets the delegate choose the status bar text color.
        toolbarHeaderDelegate.adjustStatusBarTextColor(bitmap)
    }

    /**
     * A debounced click is dropped at once. Otherwise the navigation waits for the transition
     * delay and then checks isAdded, because the fragment may have been removed in the meantime.
     * Quick-add products open a bottom sheet only in list mode; in grid mode, and for other
     * products, the full details screen opens. The price is passed as offerLine in both cases.
     */
    override fun onOfferTierItemSelected(uuid: String, menuItem: Product, cartProduct: CartProduct?, price: Long) {
        if (shouldIgnoreClick()) {
            return
        }

        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            if (menuItem.isQuickAdd && !isGrid) {
                val quickAddMenuItemBottomSheet = QuickAddMenuItemBottomSheet.newInstance(
                    product = menuItem,
                    cartProduct = cartProduct,
                    offerLine = price,
                    offerUuid = uuid
                )
                quickAddMenuItemBottomSheet.show(childFragmentManager, quickAddMenuItemBottomSheet.tag)
            } else {
                val productDetailsFragment = ProductDetailsFragment.newInstance(
                    itemCode = menuItem.code,
                    cartProduct = cartProduct,
                    offerLine = price,
                    offerUuid = uuid,
                    isInEditMode = false,
                )

                openFragment(productDetailsFragment, true)
            }

        }, TRANSITION_INTERVAL)
    }

    override fun onOfferValidationStarted() {
        binding?.bottomView?.setInProgress(true)
    }

    override fun onPause() {
        super.onPause()
        handleCoverImageParallax(false)
    }

    override fun onPriceError(throwable: Throwable?) {
        // The throwable is not used; the user always sees the same failure dialog, and the bottom
        // view's progress is cleared.
        showErrorDialog(
            R.string.failure,
            R.string.offer_price_calculation_failed,
            BOTTOM_SHEET_TAG_PRICE_FAILED
        )
        binding?.bottomView?.setInProgress(false)
    }

    override fun onPriceProgressChange(progress: Boolean) {
        binding?.bottomView?.setInProgress(progress)
    }

    override fun onQuantityChanged(newQuantity: Int) {
        presenter?.updateQuantity(newQuantity)
    }

    @Subscribe(sticky = true)
    fun onRestaurantRefreshRequestedEvent(event: AddressRefreshState) {
        // Only a new uuid shows the skeleton for the current layout and makes the presenter
        // observe the viewed shop again.
        if (event.uuid != lastConsumedRefreshEventUuid) {
            lastConsumedRefreshEventUuid = event.uuid
            showLoading(isGrid)
            presenter?.observeOnViewingShop()
        }
    }

    override fun onResume() {
        super.onResume()
        // The parallax sensor is registered only while the fragment is resumed and is released in
        // onPause.
        handleCoverImageParallax(true)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to the started state;
        // listeners are set again on every start.
        EventBus.getDefault().register(this)
        setupListeners()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onReportClicked(uuid: String?) {
        // NOOP
    }

    override fun onSubtitleClicked() {
        // NOOP
    }

    override fun onTierClicked(tierCode: String) {
        presenter?.onTierClicked(tierCode)
    }

    /**
     * Opens the tier sheet with a callback that passes the chosen product, uuid and double-price
     * flag to presenter.onOfferSelected. It shares the debounce window with
     * onOfferTierItemSelected. The sheet is shown under this fragment's own tag.
     */
    override fun onTierSelected(offerTierProductModel: OfferTierProductModel) {
        if (shouldIgnoreClick()) {
            return
        }

        val offersListener: (Product, String, Boolean) -> Unit =
            { menuItem, uuid, hasDoubleOptionalPrices ->
                presenter?.onOfferSelected(uuid, menuItem, hasDoubleOptionalPrices)
            }

        val tierBottomSheet =
            OfferTierBottomSheet.newInstance(
                offerTierProductModel.tierModel,
                offerTierProductModel.product?.productId ?: "",
                offerTierProductModel.uuid,
                offersListener
            )
        tierBottomSheet.show(childFragmentManager, tag)
    }

    override fun onToolbarBackPressed() {
        onBackPressed()
    }

    /**
     * Opens the cart items sheet for this offer through the command navigation. A single
     * TriggerCommand with empty lists wraps the action and is tagged with the presenter's tag.
     */
    override fun openCartItemsBottomSheet(offerId: Long) {
        val action = Action2.CartItemsBottomSheet(null, offerId, true)
        val commands =
            CommandsContextWrapper(
                presenter?.tag,
                listOf(
                    TriggerCommand(
                        emptyList(),
                        emptyList(),
                        action
                    )
                )
            )
        executeCommands(commands)
    }

    /**
     * Asks the presenter to refresh the screen
     */
    fun refresh() {
        presenter?.refresh()
    }

    override fun removeCartItemsView() {
        adapter?.removeCartItemsView()
    }

    /**
     * Tells the host only when notify is true; the activity's back handling runs in both cases.
     */
    override fun goBack(notify: Boolean) {
        if (notify) {
            callbacks?.onOfferDetailsDismissed()
        }
        activity?.onBackPressed()
    }

    override fun showError(titleResId: Int, descriptionResId: Int, shouldGoBackOnDismiss: Boolean) {
        val dialog = showErrorDialog(
            titleResId,
            descriptionResId,
            "error_dialog"
        )
        // The listener fires on any dismiss state and leaves the screen, through goBack's default
        // argument, only when the caller asked for it.
        dialog?.setBottomSheetDismissListener(object : BaseBottomSheet.OnBottomSheetDismissListener {
            override fun onBottomSheetDismiss(
                bottomSheetDismissState: BottomSheetDismissState
            ) {
                if (shouldGoBackOnDismiss) {
                    goBack()
                }
            }
        })
    }

    /**
     * Exactly one skeleton is visible afterwards, matching the layout; dismissLoading later relies
     * on this to pick which skeleton to fade out.
     */
    override fun showLoading(isGrid: Boolean) {
        binding?.apply {
            if (isGrid) {
                listSkeletonView.visibility = View.GONE
                gridSkeletonView.visibility = View.VISIBLE
            } else {
                listSkeletonView.visibility = View.VISIBLE
                gridSkeletonView.visibility = View.GONE
            }
        }
    }

    override fun scrollToNextPosition(position: Int) {
        binding?.recyclerViewOffers?.run {
            // Posted so the scroll runs after pending layout. Position 0 scrolls smoothly. Other
            // positions jump straight there, one past the target unless the first item's view type
            // is 18; for example, 3 becomes 4 in the usual case.
            post {
                if (position == 0) {
                    smoothScrollToPosition(position)
                } else {
                    // no extra offset when the first item has view type 18
                    if (adapter?.getItemViewType(0) == 18) {
                        scrollToPosition(position)
                    } else {
                        scrollToPosition(position + 1)
                    }
                }
            }
        }
    }

    /**
     * Accepting the takeaway offers makes the presenter validate the products; rejecting leaves
     * the screen.
     */
    override fun showTakeawayOfferBottomSheet(takawayOffers: List<CartOffer>, shopInfo: DomainShopInfoViewEnum) {
        val titleRes = R.string.takeaway_offers_bottom_sheet_title
        val subtitleRes = R.string.takeaway_offers_bottom_sheet_subtitle
        val bottomSheet =
            TakeAwayOffersBottomSheet.newInstance(takawayOffers, shopInfo, titleRes, subtitleRes)
        bottomSheet.setConfirmationListener(
            object : TakeAwayOffersBottomSheet.ConfirmationListener {
                override fun onAcceptClick() {
                    presenter?.observeProductsValidation()
                }

                override fun onRejectClick() {
                    onBackPressed()
                }
            }
        )
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    override fun updateBottomViewWith(groceriesProductDataModel: GroceriesProductDetailsBottomView.DataModel) {
        // The fragment is passed as both the add-to-cart listener and the quantity listener, so
        // taps in the bottom view come back to onAddToCartClicked and onQuantityChanged.
        binding?.bottomView?.updateBottomLayout(groceriesProductDataModel, this, this)
        isGrid = groceriesProductDataModel.isGrid
        // The end title is set here with menu_item_price, but updateHeaderView below replaces it
        // with the price string when the header exists and the price is not null.
        binding?.toolbar?.setEndTitle(
            getString(
                R.string.menu_item_price,
                AppUtils.formatPrice(groceriesProductDataModel.price)
            )
        )
        updateHeaderView(groceriesProductDataModel.price, groceriesProductDataModel.priceWithoutDiscount)
    }

    /**
     * Edits only the first component, the header. The price branch applies only when price and
     * priceWithoutDiscount are both non-null, and copies the model only if either value changed;
     * for example, 4.5 and 5.0 over an existing 4.5 and 5.0 does nothing. When either value is
     * null, the inner let yields null and the badge branch runs instead. Other header types are
     * sent back unchanged. With no adapter or no header, the function returns before the toolbar
     * is touched.
     */
    override fun updateHeaderView(price: Double?, priceWithoutDiscount: Double?, badge: ViewBadge?) {
        adapter?.let { adapter ->
            val headerItem = adapter.getComponent(0) ?: return@let
            when (headerItem) {
                is ProductDetailsGridHeaderView.DataModel -> {
                    price?.let { newPrice ->
                        priceWithoutDiscount?.let { newPriceWithoutDiscount ->
                            if (headerItem.price != newPrice || headerItem.priceWithoutDiscount != newPriceWithoutDiscount) {
                                val updatedModel = headerItem.copy(
                                    price = newPrice,
                                    priceWithoutDiscount = newPriceWithoutDiscount,
                                    // the price stays hidden while it is not positive
                                    hidePrice = newPrice <= 0.0,
                                    showPriceProgress = false,
                                )
                                adapter.updateComponent(updatedModel)
                            }
                        }
                    } ?: badge?.let { offerBadge ->
                        // in case we don't have the price, but the offer has a badge then show it on the header
                        if (headerItem.badge != offerBadge) {
                            val updatedModel = headerItem.copy(badge = offerBadge)
                            adapter.updateComponent(updatedModel)
                        }
                    }
                }

                is ProductDetailsListHeaderView.DataModel -> {
                    price?.let { newPrice ->
                        priceWithoutDiscount?.let { newPriceWithoutDiscount ->
                            if (headerItem.price != newPrice || headerItem.priceWithoutDiscount != newPriceWithoutDiscount) {
                                // The remote config flag is read again on every price change, not
                                // cached.
                                val isCtaVariation2 = RemoteConfigFlags.instance.getItemDetailsCtaUi() ==
                                    RemoteConfigFlags.ItemDetailsCtaUi.VARIATION_2
                                val updatedModel = headerItem.copy(
                                    price = newPrice,
                                    priceWithoutDiscount = newPriceWithoutDiscount,
                                    // the price stays hidden for the second CTA variation or while it is not positive
                                    hidePrice = isCtaVariation2 || newPrice <= 0.0,
                                    showPriceProgress = false,
                                )
                                adapter.updateComponent(updatedModel)
                            }
                        }
                    } ?: badge?.let { offerBadge ->
                        // in case we don't have the price, but the offer has a badge then show it on the header
                        if (headerItem.badge != offerBadge) {
                            val updatedModel = headerItem.copy(badge = offerBadge)
                            adapter.updateComponent(updatedModel)
                        }
                    }
                }

                else -> adapter.updateComponent(headerItem)
            }

            // Reached only when a header component exists; the toolbar shows the new price
            // whenever price is not null, even if the header was left as it was.
            binding?.toolbar?.let { toolbar ->
                price?.let { newPrice ->
                    toolbar.setEndTitle(
                        toolbar.context.getString(
                            R.string.price,
                            AppUtils.formatPrice(newPrice)
                        )
                    )
                }
            }
        }
    }

    /**
     * An ignored tap does not move lastClicked, so repeated taps cannot extend the window. For
     * example, with the last accepted click at 1000 ms, a tap at 1400 ms is ignored and one at
     * 1600 ms is accepted, moving lastClicked to 1600.
     */
    private fun shouldIgnoreClick(): Boolean {
        if (System.currentTimeMillis() - lastClicked <= CLICK_TIME_INTERVAL) {
            return true
        }
        lastClicked = System.currentTimeMillis()
        return false
    }

    override fun dismissLoading() {
        binding?.let {
            // The list skeleton is checked first; if it is not visible, the grid skeleton is the
            // one faded into the content.
            if (it.listSkeletonView.visibility == View.VISIBLE) {
                crossfadeViews(
                    it.containerContent,
                    it.listSkeletonView
                )
            } else {
                crossfadeViews(
                    it.containerContent,
                    it.gridSkeletonView
                )
            }
        }
    }

    override fun handleTargetEvents(targetAction: ButtonState) {
        // The early return in the argument list skips the call entirely when there is no context
        // to read the bottom margin from.
        targetActionDelegate.handleTargetEvents(targetAction,
            binding?.containerContent,
            context, context?.resources?.getDimensionPixelSize(
                R.dimen.restaurant_bottom_panel_snack_bottom_margin
            ) ?: return)
    }

    /**
     * Each view provider getter reads the binding when asked, so the delegate gets null views
     * before the view is created and after it is destroyed, never views from an old binding.
     */
    private fun setupToolbarHeaderDelegate() {
        // ToolbarHeaderDelegate2: its ToolbarViewProvider and Params are the ones this screen
        // supplies (the decompiled getX() overrides are its properties).
        toolbarHeaderDelegate = ToolbarHeaderDelegate2(
            baseFragment = this,
            viewProvider = object : ToolbarHeaderDelegate2.ToolbarViewProvider {
                override val toolbar: CustomSimpleToolbar?
                    get() = binding?.toolbar

                override val statusBarSpace: View?
                    get() = binding?.statusBarSpace

                override val recyclerView: RecyclerView?
                    get() = binding?.recyclerViewOffers

                override val toolbarContainer: ViewGroup?
                    get() = binding?.toolbarContainerLinearLayout

                override val rootView: ViewGroup?
                    get() = view as? ViewGroup

                // The status bar height is added as top padding to the back button container, the
                // list skeleton's back button and the whole grid skeleton, so loading and loaded
                // states line up.
                override val viewsToApplyStatusBarHeightPaddingTop: List<View?>
                    get() = listOf(
                        binding?.toolbarBackButtonContainer,
                        binding?.listSkeletonView?.findViewById<View>(R.id.shimmer_button_back_list),
                        binding?.gridSkeletonView,
                    )

                override val circularBackButton: View?
                    get() = binding?.toolbarBackButton

                // The params are rebuilt on each read, so they reflect the latest isGrid,
                // hasCoverImage and shouldShowPrice. Night mode is reported as off when there is
                // no context.
                override val params: ToolbarHeaderDelegate2.Params
                    get() = ToolbarHeaderDelegate2.Params(
                        hasCoverImage,
                        isGrid,
                        shouldShowPrice,
                        TOOLBAR_SCROLL_FACTOR_DP_GRID,
                        TOOLBAR_SCROLL_FACTOR_DP_LIST,
                        context?.let { it.isNightModeEnabled() } ?: false
                    )
            }
        )
    }

    private fun setupToolbarListener() {
        binding?.toolbar?.listener = this
    }

    /**
     * Back works from the real button and from both skeletons' back buttons, so the screen can be
     * left while it is still loading.
     */
    private fun setupBackListeners() {
        binding?.apply {
            toolbarBackButton.singleClick {
                onToolbarBackPressed()
            }
            gridSkeletonView.findViewById<View>(R.id.shimmer_button_back_grid)?.singleClick {
                onToolbarBackPressed()
            }
            listSkeletonView.findViewById<View>(R.id.shimmer_button_back_list).singleClick {
                onToolbarBackPressed()
            }
        }
    }

    private fun setupListeners() {
        setupToolbarListener()
        setupBackListeners()
    }

    /**
     * PriceItemAnimator is set as the list's item animator, which the header price updates then
     * animate through.
     */
    private fun setupRecyclerView() {
        binding?.recyclerViewOffers?.run {
            setHasFixedSize(true)
            itemAnimator =
                PriceItemAnimator(context)
            addBounce()
        }
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    private fun onBackPressed() {
        (activity as? BaseActivity<*>)?.onBackPressed()
    }

    /**
     * The delegate is initialized before the arguments reach the presenter, and the list is
     * configured last.
     */
    private fun initView() {
        toolbarHeaderDelegate.initialize()
        parseArguments()
        setupRecyclerView()
    }

    private fun parseArguments() {
        // Nothing is sent to the presenter when the fragment has no arguments.
        arguments?.let { bundle ->
            presenter?.setupView(
                bundle.getLong(ARG_OFFER_ID),
                bundle.getParcelable<CartOffer>(ARG_CART_OFFER),
                bundle.getBoolean(ARGS_IS_IN_EDIT_MODE, true),
                arguments?.getBoolean(ARG_HIDE_CART_ITEMS_VIEW, false) ?: false,
                bundle.getString(EVENT_ORIGIN),
                bundle.getParcelable<SearchLogInfo>(ARGS_SEARCH_LOG_INFO)
            )
        }
    }

    private fun updateTopBackgroundView() {
        context?.let { context ->
            binding?.run {
                // Only a grid with a cover image gets the always-white background and the scroll
                // listener that hides it once the list scrolls past the status bar space.
                if (hasCoverImage && isGrid) {
                    topBackgroundView.setBackgroundColor(
                        topBackgroundView.context.getThemeColor(R.attr.colorAlwaysWhite)
                    )
                    handleTopBackgroundViewOnScroll()
                } else {
                    topBackgroundView.setBackgroundColor(
                        topBackgroundView.context.getThemeColor(R.attr.colorSecondaryBackground)
                    )
                }
            }
        }
    }

    /**
     * Replaces a single component in the current adapter; nothing happens before updateTiersView
     * has created one.
     */
    override fun updateSingleTierView(dataModel: ComponentDataModel) {
        adapter?.updateComponent(dataModel)
    }

    /**
     * Builds a new adapter on each call instead of updating the old one.
     */
    override fun updateTiersView(offerComponentsList: List<ComponentDataModel>) {
        val componentsAdapter =
            ProductDetailsAdapter(
                offerComponentsList.toMutableList(),
                this
            )
        // RecyclerView rejects changes to stable ids once an adapter has observers; a freshly
        // created adapter has none yet.
        if (!componentsAdapter.hasObservers()) {
            componentsAdapter.setHasStableIds(true)
        }

        binding?.recyclerViewOffers?.run {
            // Within run this sets the RecyclerView's adapter; the fragment field is assigned
            // separately below.
            adapter = componentsAdapter
            // The delegate is set up with the current isGrid, so updateView or
            // updateBottomViewWith should have set it before the tiers arrive.
            toolbarHeaderDelegate.setupRecyclerView(isGrid)
        }
        updateTopBackgroundView()
        adapter = componentsAdapter
    }

    override fun updateView(title: String, price: Double, isGrid: Boolean, hasCoverImage: Boolean) {
        // These flags are stored before checkStatusBarTextColor runs, so the delegate's params
        // getter already returns the new values.
        this.isGrid = isGrid
        this.hasCoverImage = hasCoverImage
        binding?.toolbar?.apply {
            setToolBarTitle(title)
            setEndTitle(context.getString(R.string.price, AppUtils.formatPrice(price)))
        }
        toolbarHeaderDelegate.checkStatusBarTextColor()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): OfferFragmentBinding {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        return OfferFragmentBinding.inflate(inflater, container, false)
    }
}
