/*
 * Shows a bottom sheet that lists the cart's products and offers for one product code or offer id.
 * From there the user can change quantities, delete entries, open an entry for editing or start a
 * new variation. Arguments are read in onCreate. In onViewCreated, init sets up the buttons, the
 * spacing and the list, then asks the presenter to load. The presenter answers through
 * setupAdapter and later updateAdapter, and an empty cart closes the sheet. From onStart to
 * onStop, EventBus delivers navigation commands, maximum-quantity alerts (shown as an error
 * snackbar) and validation errors (which dismiss the sheet). In full-screen mode a spacer view is
 * resized so the scroll view can reach the list's offset.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.component.UiState.Outcome as SnackType

import app.theme3.ThemeHelper.getThemeColor

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import app.domain.catalog.CartContents as CartValidationEvent
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

import app.navigation.Command
import app.navigation.CommandsContextWrapper as CommandWrapper

import app.restaurant.panel.getSnackViewText

import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate as MaximumQuantityEvent

import gr.bribenor.com.clickdelivery.data.model.common.ViewText

import android.os.Bundle
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2.BottomSheetListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import cartitem.CartItemCallbacks as CartProductListener
import cartitem.CartItemAction
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

import app.binding.BottomSheetCartItemsBinding as CartItemsBottomSheetBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view, as its own sheet-dismiss listener and as the row listener of the
 * list adapter.
 */
class CartItemsBottomSheet :
    Hilt_CartItemsBottomSheet<CartItemsBottomSheetBinding, CartItemsView, CartBottomSheetInteractorContract, QuickAddMenuItemPresenter>(),
    CartItemsView,
    BottomSheetListener,
    CartProductListener {

    /**
     * Implemented by the host. Only onCartItemsDismiss must be overridden; the open calls default
     * to doing nothing.
     */
    interface ParentCallbacks {
        fun onCartItemsDismiss()
        fun openProduct(code: String, isFromFullMenu: Boolean) {}
        fun openOffer(offerId: Long) {}
        fun openCartOffer(cartOffer: CartOffer, isFromFullMenu: Boolean) {}
        fun openCartProduct(cartProduct: CartProduct, isFromFullMenu: Boolean) {}
    }

    override val contentMatchParent: Boolean = true

    /**
     * Stays null until the presenter first calls setupAdapter, so updateAdapter does nothing
     * before then.
     */
    private var adapter: OrderCompletedProductAdapter? = null
    /**
     * Must be set before the view is created, because setupBottomOffset reads it during init.
     */
    private var halfScreen = false
    /**
     * Cleared in onDetach so that no callback reaches a detached host.
     */
    private var parentCallbacks: ParentCallbacks? = null
    /**
     * Read from arguments. The new-variation button tries this first and falls back to offerId.
     */
    private var productCode: String? = null
    private var offerId: Long? = null
    /**
     * Chooses what the main button does and whether the secondary button shows. It is also passed
     * on as isFromFullMenu when an entry is opened.
     */
    private var comingFromDetails = false
    /**
     * Kept so the list's scroll listener realigns the outer scroll only while in full screen.
     */
    private var isInFullScreenMode = false

    override val isHalfScreen: Boolean
        get() = halfScreen

    override fun dismissBottomSheet() {
        dismissAllowingStateLoss()
    }

    fun setHalfScreen(isHalfScreen: Boolean) {
        halfScreen = isHalfScreen
    }

    fun setParentCallbacks(callbacks: ParentCallbacks) {
        parentCallbacks = callbacks
    }

    /**
     * The subscription is sticky, so a command posted before onStart registers the sheet is still
     * delivered on the main thread. The command is wrapped with the presenter's tag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun executeCommand(command: Command) {
        executeCommands(CommandWrapper(presenter?.getTag(), listOf(command)))
    }

    override fun inflate(inflater: LayoutInflater): CartItemsBottomSheetBinding =
        CartItemsBottomSheetBinding.inflate(inflater)

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        super.onBottomSheetDismiss(bottomSheetDismissState)
        // Runs after the base handling so the host learns of the dismiss last.
        parentCallbacks?.onCartItemsDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed here, before onViewCreated, so that init sees them.
        parseExtras()
    }

    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    override fun onFullScreenModeChange(isInFullScreenMode: Boolean) {
        this.isInFullScreenMode = isInFullScreenMode
        binding?.scrollView?.run {
            // Entering full screen hides the title, resizes the spacer and scrolls to the list
            // offset. The jump is instant in half-screen mode and smooth otherwise.
            if (isInFullScreenMode) {
                binding?.textViewTitle?.visibility = View.INVISIBLE
                checkScrollRanges()
                // Scroll to the dynamic select items int the recycler view end to give space for expanding quantity.
                if (isHalfScreen) {
                    scrollTo(0, getScrollOffset())
                } else {
                    smoothScrollTo(0, getScrollOffset())
                }
            } else {
                // Leaving full screen fades the title back in and removes the spacer, which also
                // resets the scroll.
                binding?.textViewTitle?.fadeInView(TITLE_FADE_IN_DURATION)
                removeBottomOffset()
            }
        }
    }

    override fun onProductClicked(product: CartProduct?, action: CartItemAction) {
        product?.run {
            // Both delete actions become a quantity update to 0 through the presenter. Any other
            // action opens the product with flowOrigin set to "item_drawer".
            when (action) {
                CartItemAction.DELETE,
                CartItemAction.DELETE_FROM_QUICK_ADD_VIEW -> {
                    presenter?.onProductQuantityUpdated(this, 0)
                }
                else -> {
                    parentCallbacks?.openCartProduct(
                        copy(flowOrigin = "item_drawer"),
                        comingFromDetails
                    )
                }
            }
        }
    }

    override fun onOfferQuantityUpdated(
        offer: CartOffer,
        quantity: Int,
    ) {
        presenter?.onOfferQuantityUpdated(
            offer,
            quantity
        )
    }

    override fun onProductQuantityUpdated(
        product: CartProduct,
        quantity: Int,
    ) {
        presenter?.onProductQuantityUpdated(
            product,
            quantity
        )
    }

    override fun onOfferClicked(offer: CartOffer?, action: CartItemAction) {
        offer?.run {
            // Mirrors onProductClicked for offers, except the offer is passed on unchanged.
            when (action) {
                CartItemAction.DELETE,
                CartItemAction.DELETE_FROM_QUICK_ADD_VIEW -> {
                    presenter?.onOfferQuantityUpdated(this, 0)
                }
                else -> {
                    parentCallbacks?.openCartOffer(this, comingFromDetails)
                }
            }
        }
    }

    override fun onDonationDeleteListener() {
        // Not used.
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so bus events never reach a stopped sheet.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop stops delivery before the base class handles the stop.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(cartValidationMaximumQuantityModel: MaximumQuantityEvent) {
        // If getSnackViewText yields null, handleMaxQuantityAlertState shows nothing.
        handleMaxQuantityAlertState(cartValidationMaximumQuantityModel.getSnackViewText())
    }

    @Subscribe
    fun onCartValidationErrorProductsEvent(cartValidationErrorProductsModel: CartValidationEvent) {
        // Any cart validation error closes the sheet.
        onSafeDismiss()
    }

    override fun onCartValidationShowLoading() {
        // Not used.
    }

    override fun onCartValidationUpdateEvent() {
        binding?.mainButton?.setProductCountVisibility(View.INVISIBLE)
    }

    /**
     * Places the bottom container so its lower edge sits at endY. For example, endY 1800 and
     * height 200 give y = 1600.
     */
    override fun setBottomViewEndY(endY: Int) {
        binding?.bottomContainer?.run {
            y = endY.toFloat() - height
            elevation = 5.0f
        }
    }

    override fun setupAdapter(
        cartProducts: List<CartProduct>,
        offers: List<CartOffer>,
        shopType: DomainShopInfoViewEnum,
    ) {
        // The title counts offers and products together. For example, 2 products and 1 offer give
        // the plural form for 3.
        setupTitle((cartProducts.size + offers.size))
        adapter =
            OrderCompletedProductAdapter(
                (offers + cartProducts).toMutableList(),
                isSwipeAble = false,
                isEditable = true,
                shopType = shopType
            )
        adapter?.setCartProductCallBackListener(this)
        binding?.recyclerView?.adapter = adapter
    }

    override fun updateAdapter(
        cartProducts: List<CartProduct>,
        offers: List<CartOffer>,
    ) {
        val total = (cartProducts.size + offers.size)
        setupTitle(total)
        // When nothing is left, the sheet closes instead of showing an empty list.
        if (total > 0) {
            adapter?.updateCartProductData((offers + cartProducts).toMutableList())
        } else {
            onSafeDismiss()
        }
    }

    private fun init() {
        // The list and its layout manager are ready before presenter.init, so the presenter's
        // setupAdapter call finds them. The sheet listener is registered last.
        setupButtons()
        setupBottomOffset()
        setupRecyclerView()
        presenter?.init(productCode, offerId)
        setBottomSheetListener(this)
    }

    private fun parseExtras() {
        arguments?.run {
            productCode = getString(ARG_PRODUCT_CODE)
            // getLong returns 0 when the key is absent. Since newInstance also stores null as 0,
            // offerId ends up 0 rather than null whenever arguments exist.
            offerId = getLong(ARG_OFFER_ID)
            comingFromDetails = getBoolean(ARG_COMING_FROM_DETAILS)
        }
    }

    private fun removeBottomOffset() {
        binding?.scrollView?.run {
            binding?.viewSpaceOffset?.visibility = View.GONE
            // The scroll reset is posted so it runs after the spacer's removal has been laid out.
            post {
                scrollTo(
                    0,
                    0
                )
            }
        }
    }

    private fun setupBottomOffset() {
        if (isHalfScreen) {
            removeBottomOffset()
            (binding?.viewSpaceBottom?.layoutParams
                ?: return)
                .height = (context?.resources?.getDimensionPixelSize(R.dimen.action_button_min_height_material)
                ?: 0) + (context?.resources?.getDimensionPixelSize(R.dimen.generic_spacing) ?: 0)
        }
    }

    private fun setupButtons() {
        binding?.let { binding ->
            with(binding.mainButton ?: return@let) {
                // From details, the main button only closes the sheet. Otherwise it opens a new
                // variation by product code, or else by offer id if that id is not negative.
                val canAddVariation = comingFromDetails
                if (canAddVariation) {
                    setButtonText(R.string.close)
                    singleClick {
                        onSafeDismiss()
                    }
                } else {
                    setButtonText(R.string.new_variation)
                    singleClick {
                        productCode?.let {
                            parentCallbacks?.openProduct(it, true)
                        } ?: run {
                            offerId?.let {
                                if (it >= 0) parentCallbacks?.openOffer(it)
                            }
                        }
                    }
                }
            }
        }
        binding?.secondaryButton?.apply {
            // The secondary button shows only outside the details flow and always dismisses the
            // sheet.
            visibility = if (comingFromDetails) View.GONE else View.VISIBLE
            setOnClickListener {
                onSafeDismiss()
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Scroll to the dynamic select items int the recycler view end to give space for expanding quantity.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && binding?.scrollView?.run {
                            scrollY < getScrollOffset() && isInFullScreenMode
                        } == true) {
                        binding?.scrollView?.post {
                            binding?.scrollView?.smoothScrollTo(
                                0,
                                getScrollOffset()
                            )
                        }
                    }
                }
            })
        }
    }

    private fun setupTitle(offerCount: Int) {
        // offerCount receives the combined count of products and offers, not offers alone.
        val title =
            resources.getQuantityString(R.plurals.cart_items_variations_count, offerCount, offerCount)
        binding?.textViewTitle?.text = title
        setToolbarTitle(title)
    }

    /**
     * Takes the list's drawing rect, maps it into containerContent coordinates and adds generic
     * spacing. For example, a list top of 320 with spacing 16 gives 336. Returns 0 if there is no
     * list.
     */
    private fun getScrollOffset(): Int {
        val scrollOffset = Rect()
        binding?.recyclerView?.run {
            getDrawingRect(scrollOffset)
            binding?.containerContent?.offsetDescendantRectToMyCoords(
                this,
                scrollOffset
            )
            return scrollOffset.top + (this@CartItemsBottomSheet.resources.getDimensionPixelSize(R.dimen.generic_spacing))
        }
        return 0
    }

    /**
     * Sizes the spacer so the scroll view can reach getScrollOffset. If the scroll range already
     * covers the offset, the spacer is hidden. Otherwise its height is the gap: range 200 and
     * offset 336 give a 136 px spacer. Measuring happens now if layout has settled, or else on the
     * next layout change.
     */
    private fun checkScrollRanges() {
        binding?.scrollView?.run {
            requestLayout()
            if (isLaidOut && !isLayoutRequested) {
                binding?.viewSpaceOffset?.run {
                    val totalScrollRange = getTotalScrollRange()
                    val scrollOffset = getScrollOffset()
                    if (totalScrollRange >= scrollOffset) {
                        visibility = View.GONE
                    } else {
                        layoutParams?.run {
                            height = scrollOffset - totalScrollRange
                        }
                        visibility = View.VISIBLE
                    }
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        p2: Int,
                        p3: Int,
                        p4: Int,
                        p5: Int,
                        p6: Int,
                        p7: Int,
                        p8: Int,
                    ) {
                        val view = this@run
                        // The listener removes itself, so each checkScrollRanges call measures at
                        // most once through it.
                        view.removeOnLayoutChangeListener(this)
                        binding?.viewSpaceOffset?.run {
                            val totalScrollRange = getTotalScrollRange()
                            val scrollOffset = getScrollOffset()
                            if (totalScrollRange >= scrollOffset) {
                                visibility = View.GONE
                            } else {
                                layoutParams?.run {
                                    height = scrollOffset - totalScrollRange
                                }
                                visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }
        }
    }

    private fun handleMaxQuantityAlertState(alertState: ViewText?) {
        // A null alert is ignored. Otherwise an error snackbar anchored above the bottom container
        // shows red text on the main background color.
        alertState ?: return
        context?.let { context ->
            showSnackBar(
                snackBarText = context.getStringText(
                    alertState
                ),
                snackBarType = SnackType.ErrorOutcome,
                anchorViewId = R.id.bottom_container,
                container = binding?.rootConstraintLayout,
                textColor = context.getThemeColor(R.attr.colorTextRed),
                backgroundColor = context.getThemeColor(R.attr.colorMainBackground)
            )
        }
    }

    companion object {

        private const val ARG_PRODUCT_CODE = "arg_product_code"
        private const val ARG_OFFER_ID = "arg_offer_id"
        private const val ARG_COMING_FROM_DETAILS = "arg_coming_from_details"
        private const val TITLE_FADE_IN_DURATION = 300L

        /**
         * The product code may be null. A null offerId is stored as 0, because Bundle.putLong
         * needs a value.
         */
        fun newInstance(productCode: String?, offerId: Long?, comingFromDetails: Boolean) =
            CartItemsBottomSheet().apply {
                val args = Bundle()
                args.putString(ARG_PRODUCT_CODE, productCode)
                args.putLong(ARG_OFFER_ID, offerId ?: 0L)
                args.putBoolean(ARG_COMING_FROM_DETAILS, comingFromDetails)
                arguments = args
            }
    }
}
