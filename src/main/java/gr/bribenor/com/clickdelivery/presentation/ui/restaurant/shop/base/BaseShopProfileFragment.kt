/*
 * Base screen for a shop profile. It reads ShopOptions from the fragment arguments and forwards
 * header, menu and sheet actions to the presenter, which answers through the view methods. Those
 * methods navigate, open bottom sheets or patch the first (header) and last (components) adapter
 * entries. EventBus registration is tied to the view lifecycle, from onViewCreated to
 * onDestroyView, so events refetch or re-render the shop only while a view exists. shopOptions
 * must be set in onCreate before onViewCreated initialises the presenter. Stored-cart and jalnetec
 * sheets open only when a shop profile is the topmost screen-like fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import fm.CartItem
import fm.Category
import fm.DeliveryMethod
import fm.Jalnetec
import fm.ShopInfo
import fm.TransportMethod

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.enums.ExitMode
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.ScreenFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.StoredCartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet.JalnetecConfirmationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info.JalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject.JalnetecRejectListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferSelectedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentStability as JalnetecRemovedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState as RestaurantRefreshRequestedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.info.InfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.BaseShopFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog.CategoryInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.PanelMapModel
import gr.bribenor.com.clickdelivery.tracker.JalnetecShownEvent
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar

import hm.UserOrder

import interactor.Interactor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rq.ShopOptions

import androidx.viewbinding.ViewBinding

import tl.StoredCart

import um.CategoryPath

import wl.SnackType

import wm.Offer

import xl.Command

import xm.Product

import zl.ProductOrigin

import gr.bribenor.com.clickdelivery.utils.logging.Logger

import lq.ScreenTypeProvider

/**
 * Subclasses supply the layout-specific parts through the abstract overrides; everything else here
 * is shared wiring between the presenter, the adapter and the hosting activity.
 */
abstract class BaseShopProfileFragment<VB : ViewBinding, V : ShopProfileView, I : Interactor, T : ShopProfilePresenter> :
    BaseShopFragment<VB, V, I, T>(), ShopProfileView,
    ScreenTypeProvider, RestaurantAdapter.Listener, ShopInfoSelectionBottomSheet.Listener {

    /** Interface to handle restaurant specific actions */
    interface Callbacks {
        /** notify hosting activity that a particular product has ben clicked */
        fun onProductClicked(product: Product, origin: ProductOrigin?)

        fun onCartClicked()

        /** Notify activity to open cart fragment */
        fun onOpenCart()

        /** Notify activity to open the delivery methods options bottom sheet */
        fun openDeliveryMethodBottomSheet()
    }

    /**
     * Set in onAttach only when the host activity implements Callbacks, otherwise null; every use
     * is a safe call, so with a non-implementing host those actions do nothing.
     */
    protected var callbacks: Callbacks? = null
    /**
     * Null when the arguments lack ARG_OPTIONS; the event handlers then fall back to goBack
     * instead of refetching.
     */
    protected var shopOptions: ShopOptions? = null

    /**
     * showHeaderComponents and showBottomComponents assume the first entry holds the shop header
     * and the last entry holds the bottom components.
     */
    protected val menuListAdapter by lazy { RestaurantAdapter() }
    protected val layoutManager by lazy { LinearLayoutManager(context) }
    /**
     * Kept so refresh events and a newly shown jalnetec can dismiss the current sheet; reset to
     * null when the sheet reports its own dismissal.
     */
    protected var jalnetecConfirmationBottomSheet: JalnetecConfirmationBottomSheet? = null
    /**
     * Kept across clicks so onClickedJalnetecTiers can toggle the sheet.
     */
    private var jalnetecInfoBottomSheet: JalnetecInfoBottomSheet? = null

    /**
     * Defaults for a restaurant with a header image; var so subclasses can replace it.
     */
    protected var shopViewTypeParams = ShopViewTypeParams(
        shouldShowShopHeaderImage = true,
        shopType = ShopType.RESTAURANT
    )

    companion object {
        const val ARG_OPTIONS = "arg_options"
        const val COVER_HEIGHT_FALLBACK = 55

        // Builds the concrete RestaurantFragment, not an instance of the calling subclass, with
        // the options in a one-entry Bundle.
        fun newInstance(options: ShopOptions): RestaurantFragment {
            return RestaurantFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_OPTIONS, options)
                }
            }
        }
    }

    /**
     * With no arguments at all the screen leaves at once through onBackPressed and shopOptions
     * stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            shopOptions = args.getParcelable(ARG_OPTIONS)
        } else {
            goBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the fragment has no context, leaving the status bar colour unchanged.
        context?.let {
            activity?.window?.statusBarColor = ContextCompat.getColor(it, R.color.colorTransparent)
        }
        // EventBus delivers any pending sticky event to onJalnetecRemovedEvent during this call,
        // so getShop can run before handleReorder initialises the presenter.
        EventBus.getDefault().register(this)
        handleReorder()
    }

    /* Initialises the presenter with the open-cart and language flags of the shop options */
    private fun handleReorder() {
        val isOpenCart = shopOptions?.isOpenCart ?: false
        val languageChanged = shopOptions?.languageChanged ?: false
        presenter?.init(isOpenCart, languageChanged)
    }

    /**
     * Runs on every resume, including returns from other screens, so header components and cart
     * validity are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getHeaderComponents()
        presenter?.validateCart()
    }

    /**
     * Persisting on every stop keeps the cart saved whenever the screen is covered or the app is
     * backgrounded.
     */
    override fun onStop() {
        super.onStop()
        storeCart()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    /**
     * Cleared before super so no callback can reach a detached host.
     */
    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Unregistered before super so no event reaches the fragment while its view is being torn
     * down.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun goToShopDetails(shopInfo: ShopInfo) {
        openFragment(ShopDetailsFragment.newInstance(shopInfo), true)
    }

    override fun goToShopRatings() {
        openFragment(ShopRatingsFragment.newInstance(), true)
    }

    override fun openCart() {
        callbacks?.onOpenCart()
    }

    override fun onAction(action: ShopHeaderViewHolder.Action) {
        presenter?.onShopHeaderAction(action)
    }

    override fun onLanguageClicked() {
        presenter?.onLanguageClicked()
    }

    override fun delegateOnLanguageClicked() {
        // No action needed
    }

    override val screenType: String
        get() {
            // Null options or a false or null chain flag all give "shop_details".
            return if (shopOptions?.isChainModel == true) {
                "shop_chain_hub"
            } else {
                "shop_details"
            }
        }

    override fun onCategoryInfoSelected(category: Category) {
        val bottomSheet = CategoryInfoBottomSheet()
        // A null description is shown as an empty string.
        val info = bottomSheet.newInstance(category.name, category.description ?: "")
        // The sheet is shown only when the fragment still has an activity.
        activity?.supportFragmentManager?.let {
            info.show(it, "info")
        }
    }

    abstract override fun updatePanelMapModel(model: PanelMapModel)

    override fun onOfferSelected(offer: Offer) {
        EventBus.getDefault().post(OfferSelectedEvent(offer))
    }

    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(jalnetecRemovedEvent: JalnetecRemovedEvent) {
        // Removing the sticky copy stops it being delivered again at the next register, for
        // example after the view is recreated or in another shop fragment.
        EventBus.getDefault().removeStickyEvent(JalnetecRemovedEvent::class.java)
        jalnetecConfirmationBottomSheet?.dismiss()
        val options = shopOptions
        if (options != null && presenter != null) {
            // Both flags are true here regardless of which fragment is on top.
            presenter?.getShop(options, true, true)
        } else {
            goBack()
        }
    }

    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: RestaurantRefreshRequestedEvent) {
        // Non-sticky, so only refresh requests posted while the view exists are handled.
        jalnetecConfirmationBottomSheet?.dismiss()
        val options = shopOptions
        if (options != null && presenter != null) {
            // Unlike the sticky jalnetec path, which always passes true, this passes whether a shop
            // profile is currently on top.
            presenter?.getShop(options, true, isShopProfileTheTopFragment())
        } else {
            goBack()
        }
    }

    @Subscribe
    fun onUpdateShopOffersVisibility(event: ShopOffersVisibilityEvent) {
        // Re-renders from the presenter without passing any data from the event.
        presenter?.updateViewWithShopResponse()
    }

    override fun onMenuItemSelected(item: Product) {
        // Menu taps carry no ProductOrigin, unlike showProduct.
        callbacks?.onProductClicked(item, null)
    }

    override fun onPreviousOrderSelected(userOrder: UserOrder) {
        (activity as? BaseActivity)?.openFragment(ReorderDrawerFragment.newInstance(userOrder.id), true)
    }

    override fun onShopShareClicked() {
        presenter?.onShareShopClicked()
    }

    override fun onShopInfoClicked() {
        presenter?.onShopDetailsClicked()
    }

    override fun onShopRatingsClicked() {
        presenter?.onShopRatingsClicked()
    }

    override fun showShopInformationBottomSheet(information: String) {
        activity?.supportFragmentManager?.let {
            InfoBottomSheet.newInstance(information).show(it, null)
        }
    }

    override fun openGridCategoryPath(path: CategoryPath) {
        // Child paths open the explore screen with their parent code, Parent paths open the
        // category list; any other path type is ignored. A thrown exception is logged with the
        // path code instead of crashing.
        try {
            if (path is CategoryPath.Child) {
                openExploreCategoryFragment(path.code, path.parentCode, ExitMode.EXIT_ONLY)
            } else if (path is CategoryPath.Parent) {
                openCategoryListFragment(path.code, ExitMode.EXIT_ONLY)
            }
        } catch (e: Exception) {
            Logger.e(e, "Could not open path: " + path.code)
        }
    }

    override fun openShareShopDialog(shopSlug: String) {
        // The link is the shop-share base string followed by the slug, e.g. base plus
        // "pizza-place".
        val shopUrl = StringBuilder().append(context?.getString(R.string.url_shop_share)).append(shopSlug).toString()
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shopUrl)
        }
        // The chooser has a null title.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun showShopsListFragment() {
        // The extras bundle is empty.
        val bundle = Bundle(1)
        val exploreIntent = Intent(activity, ExploreShopsActivity::class.java).apply {
            // CLEAR_TOP brings an existing ExploreShopsActivity forward and finishes the
            // activities above it, instead of stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(bundle)
        }
        activity?.startActivity(exploreIntent)
    }

    override fun showShopSearchFragment() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    override fun onLoadShopError() {
        // Any shop load failure leaves the screen.
        activity?.onBackPressed()
    }

    override fun showSnackBar(
        snackText: String,
        snackType: SnackType,
        offset: Int,
        group: ViewGroup?,
        marginTop: Int?,
        marginBottom: Int?,
        offsetX: Int,
        offsetY: Int
    ) {
        // A snackbar appears only when a group is given and it contains the ButtonCartInfoView
        // found by its string tag; it is anchored to that view.
        if (group != null) {
            val buttonCartInfoView = group.findViewWithTag<ButtonCartInfoView>(
                getString(R.string.tag_button_cart_info_view)
            )
            buttonCartInfoView?.let {
                // The 300 ms delay is measured from this call on the group's handler.
                group.postDelayed({
                    group.showSnackBar(
                        snackText,
                        snackType,
                        buttonCartInfoView,
                        marginTop,
                        marginBottom,
                        offsetX,
                        offsetY
                    )
                }, 300)
            }
        }
    }

    private fun storeCart() {
        presenter?.storeCart()
    }

    override fun showProduct(name: String?, image: String?, origin: ProductOrigin?) {
        // A null name becomes an empty string; only name and image are set on the Product.
        callbacks?.onProductClicked(Product(name ?: "", image), origin)
    }

    override fun showStoredCartItemsBottomSheet(storedCart: StoredCart, cartItems: StoredCartItemsBottomSheet.CartItems) {
        // Skipped when another screen or sheet sits above a shop profile.
        if (!isShopProfileTheTopFragment()) {
            return
        }
        val storedItemsBottomSheet = StoredCartItemsBottomSheet.newInstance(storedCart.timestamp, cartItems)
        storedItemsBottomSheet.bottomSheetListener = object : BaseBottomSheet.Listener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                super.onBottomSheetDismiss(bottomSheetDismissState)
                // Only ACCEPT resumes the stored cart with true; every other dismiss state passes
                // false.
                if (bottomSheetDismissState == BottomSheetDismissState.ACCEPT) {
                    presenter?.onStoredCartResume(storedCart, true)
                } else {
                    presenter?.onStoredCartResume(storedCart, false)
                }
            }
        }
        storedItemsBottomSheet.show(childFragmentManager, StoredCartItemsBottomSheet::class.java.simpleName)
    }

    abstract override fun showCustomLoading()

    abstract override fun dismissCustomLoading()

    abstract override fun onCartValidationShowLoading()

    abstract override fun onCartValidationUpdateEvent()

    abstract override fun executeCommand(command: Command)

    abstract override fun openCategoryListFragment(code: String, exitMode: ExitMode)

    abstract override fun openExploreCategoryFragment(
        code: String,
        parentCode: String,
        exitMode: ExitMode
    )

    override fun showPendingJalnetec(jalnetec: Jalnetec, message: String?) {
        // Same top-fragment gate as the stored-cart sheet, so the sheet is not shown behind
        // another screen.
        if (!isShopProfileTheTopFragment()) {
            return
        }
        activity?.supportFragmentManager?.let {
            // Any previous confirmation sheet is dismissed before its reference is replaced.
            jalnetecConfirmationBottomSheet?.dismiss()
            // The tracking event always uses "shop_details", even when screenType reports the
            // chain hub.
            EventBus.getDefault().post(
                JalnetecShownEvent(
                    jalnetec,
                    CartManager.getInstance().selectedAddress,
                    shopOptions?.eventOrigin,
                    "shop_details"
                )
            )
            jalnetecConfirmationBottomSheet = JalnetecConfirmationBottomSheet.newInstance(jalnetec, message)
            // Reject and accept pass the current shopOptions, which may be null, to the presenter.
            jalnetecConfirmationBottomSheet?.setRejectJalnetecListener(object : JalnetecRejectListener {
                override fun onJalnetecReject() {
                    presenter?.onRejectJalnetec(shopOptions)
                }

                override fun onJalnetecAccepted() {
                    presenter?.onAcceptJalnetec(shopOptions)
                }

                // Clearing the reference prevents later dismiss calls on a sheet that is already
                // gone.
                override fun onJalnetecConfirmationDismiss() {
                    jalnetecConfirmationBottomSheet = null
                }
            })
            jalnetecConfirmationBottomSheet?.show(
                it,
                JalnetecConfirmationBottomSheet::class.java.simpleName
            )
        }
    }

    /**
     * Acts as a toggle: a visible sheet is dismissed, otherwise a new one is created. Nothing
     * happens unless a jalnetec exists and has tiers.
     */
    override fun onClickedJalnetecTiers() {
        if (JalnetecManager.getInstance().hasJalnetec() &&
            JalnetecManager.getInstance().jalnetec.hasTiers()
        ) {
            if (jalnetecInfoBottomSheet?.isVisible == true) {
                jalnetecInfoBottomSheet?.dismiss()
            } else {
                val tiers = JalnetecManager.getInstance().jalnetec.tiers
                val description = getString(R.string.jalnetec_description)
                jalnetecInfoBottomSheet = JalnetecInfoBottomSheet.newInstance(tiers, description)
                // The tag comes from the new sheet, which has not yet been added to a manager.
                jalnetecInfoBottomSheet?.show(childFragmentManager, jalnetecInfoBottomSheet?.tag)
            }
        }
    }

    abstract override fun setupMenu(
        shopInfo: ShopInfo,
        offers: List<Offer>,
        products: List<Category.ProductWrapper>,
        categories: List<Category>,
        unavailableCategories: List<Category>,
        searchCatalogDescription: String
    )

    /**
     * Walks the activity's top-level fragments from newest to oldest, skipping any that are not
     * ScreenFragment or bottom sheets. The result is true if the first match is any
     * BaseShopProfileFragment, not necessarily this one. Example: a shop profile followed by a
     * BaseBottomSheet gives false; a shop profile followed only by a fragment of another type
     * gives true. A missing activity or no match gives false.
     */
    private fun isShopProfileTheTopFragment(): Boolean {
        val lastAddedFragment = activity?.supportFragmentManager?.fragments?.let lastAddedFragment@{ list ->
            val iterator = list.listIterator(list.size)
            while (iterator.hasPrevious()) {
                iterator.previous()?.let {
                    if (it is ScreenFragment || it is BaseInfoBottomSheet || it is BaseBottomSheet) {
                        return@lastAddedFragment it
                    }
                }
            }
            return@lastAddedFragment null
        }
        return lastAddedFragment is BaseShopProfileFragment<*, *, *, *>
    }

    abstract override fun onConsentCategorySelected(category: Category)

    /**
     * Intentionally empty; subclasses may override.
     */
    override fun onCategorySelected(category: Category, position: Int) {
    }

    override fun onCartItemSelected(packedCartItem: CartItem?) {
    }

    override fun showBottomComponents(components: List<ComponentModel>) {
        // The update runs only if the last entry is a ComponentsEntry.
        val bottomComponentsAdapterEntry = menuListAdapter.entries.lastOrNull() as?
        RestaurantAdapter.ComponentsEntry
        bottomComponentsAdapterEntry?.let {
            it.data?.components = components
            // Notifies the last position even when the entry's data is null, e.g. index 4 for five
            // entries.
            menuListAdapter.notifyItemChanged(menuListAdapter.entries.size - 1)
        }
    }

    override fun showHeaderComponents(
        components: List<ComponentModel>,
        transportMethod: TransportMethod?,
        deliveryMethods: List<DeliveryMethod>?
    ) {
        // The update runs only if the first entry is an AdapterEntry; its data must be
        // ShopHeaderViewHolder.Data, or the casts below throw.
        val headerAdapterEntry = menuListAdapter.entries.firstOrNull() as? RestaurantAdapter
            .AdapterEntry
        headerAdapterEntry?.let {
            (it.data as ShopHeaderViewHolder.Data).componentsDataModel.components = components
            (it.data as ShopHeaderViewHolder.Data).shouldDisableLoyaltyNotification = false
            (it.data as ShopHeaderViewHolder.Data).selectedTransportMethod = transportMethod
            (it.data as ShopHeaderViewHolder.Data).deliveryMethods = deliveryMethods
            // Refreshes the range that starts at position 0 with size 1, the header row.
            menuListAdapter.notifyDataRangeChanged(0, 1)
        }
    }

    override fun showDeliveryMethodOptionsBottomSheet() {
        // Does nothing when the host does not implement Callbacks.
        callbacks?.openDeliveryMethodBottomSheet()
    }

    abstract override fun getDelegateForViewCallbacks(): ComponentDelegate?

    abstract override fun onUnavailableItemSelected(category: Category)

    abstract override fun showSmallOrderFeeInfoBottomSheet(availableIn: SmallOrderFeeInfoBottomSheet.Args)

    abstract override fun showChangeDeliveryMethodTooltip(show: Boolean)

    protected fun goBack() {
        // With no activity attached this does nothing.
        activity?.onBackPressed()
    }

    /**
     * Used by subclasses to choose how the shop header and type are presented.
     */
    data class ShopViewTypeParams(
        val shouldShowShopHeaderImage: Boolean,
        val shopType: ShopType
    )

    enum class ShopType {
        RESTAURANT, GROCERY_OR_STORE
    }

    /**
     * Posting any instance makes the subscribed shop fragment re-render through the presenter;
     * open, so subclasses of the event are delivered too.
     */
    open class ShopOffersVisibilityEvent
}
