/*
 * A bottom sheet that shows the offers and products it was created with, rendered through the
 * injected components delegate and a restaurant adapter. Every item callback is ignored except the
 * max-quantity flowable calls, which go to the host context when it implements
 * ConsumableFlowableUseCase. newInstance packs both lists into the arguments, and onViewCreated
 * reads them back, dismissing the sheet at once when both are empty. In full screen the nested
 * scroll view is scrolled so the list sits at the top, and a bottom space view pads the content
 * when it is too short to scroll that far. Leaving full screen hides the space and scrolls back to
 * the top.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Command
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import app.domain.catalog.CategoryModel
import app.domain.catalog.MaxQuantityInfo
import app.binding.UnavailableProductsSheetBinding
import timber.log.Timber
import injection.InjectableContext
import app.shop.ShopItem

@AndroidEntryPoint
class UnavailableItemsBottomSheet: Hilt_UnavailableItemsBottomSheet<UnavailableProductsSheetBinding>(),
    BaseBottomSheet2.BottomSheetListener, ComponentsDelegate.ComponentsCallbacks, InjectableContext {

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate
    /**
     * Set in onAttach and cleared in onDetach. It stays null when the host context doesn't
     * implement the interface, so the forwarded flowable calls then return null or do nothing.
     */
    private var callbacks: ConsumableFlowableUseCase? = null

    private var products: List<Product> = emptyList()
    private var offers: List<Offer> = emptyList()

    override val contentMatchParent = true
    override val isHalfScreen = false
    /**
     * The first switch to full screen jumps straight to the list, and later switches animate,
     * because this flag is set after the first jump.
     */
    private var initialFullScreen = false

    override fun inflate(inflater: LayoutInflater): UnavailableProductsSheetBinding
        = UnavailableProductsSheetBinding.inflate(inflater)

    override val delegateForViewCallbacks: ComponentsDelegate get() = componentsDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that doesn't implement the interface gives null instead of a
        // ClassCastException.
        callbacks = context as? ConsumableFlowableUseCase
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        readArguments()

        // With nothing to list, the sheet is dismissed before init, so no adapter or sheet
        // listener is ever set up. The state-loss variant allows the dismiss even after the
        // fragment's state has been saved.
        if (products.isEmpty() && offers.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        init()
    }

    override fun onFullScreenModeChange(fullScreen: Boolean) {
        if (fullScreen) {
            // The bottom space is sized before the scroll so the target offset can be reached. The
            // scroll is posted so it runs after the pending layout pass.
            checkScrollRanges()
            setToolbarTitle(getString(StringResourceIds.unavailable_items_title))
            binding?.menuItemNestedScrollView?.run {
                post {
                    if (!initialFullScreen) {
                        binding?.menuItemNestedScrollView?.scrollTo(0, getScrollOffset())
                        initialFullScreen = true
                    } else binding?.menuItemNestedScrollView?.smoothScrollTo(0, getScrollOffset())
                }
            }
        }
        else binding?.run {
            // Leaving full screen drops the padding; the posted scroll to the top waits until the
            // layout without the space has been applied.
            bottomSpaceView.visibility = View.GONE
            menuItemNestedScrollView.post {
                menuItemNestedScrollView.scrollTo(0,0)
            }
        }
    }


    /**
     * Computes how far the content falls short of letting the list's top reach the top of the
     * scroll view. For example, an offset of 600 px with a scroll range of 450 px shows a 150 px
     * bottom space; a range of 600 or more hides it.
     */
    private fun checkScrollRanges() {
        binding?.menuItemNestedScrollView?.run {
            requestLayout()
            // requestLayout marks a layout as pending, so this direct measurement normally gives
            // way to the deferred one in the else branch.
            if (isLaidOut && !isLayoutRequested) {
                val scrollRange = this.getTotalScrollRange()
                val offset = getScrollOffset()
                if (scrollRange >= offset)
                    binding?.bottomSpaceView?.visibility = View.GONE
                else binding?.bottomSpaceView?.run {
                    layoutParams?.height = (offset - scrollRange)
                    visibility = View.VISIBLE
                }
            } else {
                // Each call may add another listener. Every listener removes itself after its
                // first layout callback, so none fires twice.
                addOnLayoutChangeListener(
                    BottomSpaceLayoutListener(
                        this,
                        this@UnavailableItemsBottomSheet
                    )
                )
            }
        }
    }

    /**
     * Maps the recycler's drawing rect into containerLayout's coordinates and adds the generic
     * spacing. For example, a recycler top at 480 px with a 16 px spacing gives 496. It returns 0
     * when the binding is gone.
     */
    private fun getScrollOffset(): Int {
        var offset = 0
        binding?.recyclerViewItems?.run {
            val rect = Rect()
            getDrawingRect(rect)
            // offsetDescendantRectToMyCoords throws IllegalArgumentException unless the recycler
            // is a descendant of containerLayout.
            binding?.containerLayout?.offsetDescendantRectToMyCoords(this, rect)
            offset = rect.top + resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
        }

        // just for log
        Timber.d("UnavailableItemsBottomSheet > getScrollOffset > offset = $offset")

        return offset
    }

    /** Sizes the bottom space once the scroll view has been laid out, then removes itself. */
    private class BottomSpaceLayoutListener(
        private val scrollView: NestedScrollView,
        private val sheet: UnavailableItemsBottomSheet): View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // It is removed before measuring, so only the first layout after registration sizes
            // the bottom space.
            view.removeOnLayoutChangeListener(this)
            val scrollRange = scrollView.getTotalScrollRange()
            val offset = sheet.getScrollOffset()
            if (scrollRange >= offset)
                sheet.binding?.bottomSpaceView?.visibility = View.GONE
            else sheet.binding?.bottomSpaceView?.let {
                it.layoutParams?.height = (offset - scrollRange)
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun init() {
        setupRecyclerView()
        setBottomSheetListener(this)
    }

    private fun readArguments() {
        // A missing key or an array of another type leaves the list empty.
        products = arguments?.getParcelableArray(ARGS_PRODUCTS)
            ?.filterIsInstance<Product>() ?: emptyList()
        offers = arguments?.getParcelableArray(ARGS_OFFERS)
            ?.filterIsInstance<Offer>() ?: emptyList()
    }



    private fun setupRecyclerView() {
        binding?.recyclerViewItems?.run {

            // There are no presenter callbacks and no toggle key. The adapter's callbacks below
            // are the only hook back into this sheet.
            componentsDelegate.setup(
                viewCallbacks = this@UnavailableItemsBottomSheet,
                presenterCallbacks = null,
                recyclerView = this,
                toggleKey = null,
                adapterType = RestaurantAdapter::class.java,
                adapterOptions =  object : RestaurantAdapter.RestaurantCallbacks {
                    override fun onMenuItemSelected(item: Product) {
                        // nothing
                    }

                    override fun onCategoryInfoSelected(category: CategoryModel) {
                        // nothing
                    }

                    override fun onCartItemSelected(cartProduct: CartProduct?) {
                        // nothing
                    }

                    override fun onOfferSelected(offer: Offer) {
                        // nothing
                    }

                    override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
                        // nothing
                    }

                    override fun executeCommand(command: Command) {
                        // nothing
                    }

                    override fun onUnavailableItemSelected(category: CategoryModel) {
                        // nothing
                    }

                    override fun onCategorySelected(category: CategoryModel, pos: Int) {
                        // nothing
                    }

                    override fun onConsentCategorySelected(category: CategoryModel) {
                        // nothing
                    }

                    override fun onPreviousOrderSelected(userOrder: DomainUserOrder) {
                        // nothing
                    }

                    // Forwarded to the host, or null when no host implements
                    // ConsumableFlowableUseCase.
                    override fun getFlowable(currentShopItem: ShopItem?, menuItemIndex: Int): Flowable<MaxQuantityInfo>? {
                        return callbacks?.getFlowable(currentShopItem, menuItemIndex)
                    }

                    override fun removeFlowable(currentShopItem: ShopItem?, menuItemIndex: Int) {
                        callbacks?.removeFlowable(currentShopItem, menuItemIndex)
                    }

                    override fun showAllergens() {
                        // nothing
                    }

                }
            )

            // Offers are listed before products. Each one is wrapped in its ShopItem with the same
            // false flag.
            componentsDelegate.setComponents(
                mutableListOf<MenuItemView.DataModel>().apply {
                    addAll(
                        offers.map {
                            MenuItemView.DataModel(item = ShopItem.OfferItem(it, false))
                        }
                    )
                    addAll(
                        products.map {
                            MenuItemView.DataModel(item = ShopItem.ProductItem(it, false))
                        }
                    )
                }
            )

            // Once a fling or drag in the list settles with the nested scroll view above the
            // list's offset, it is smoothly scrolled back, so the view never rests with the
            // content above the list showing.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the idle state is checked, so the correction never fights a scroll that
                    // is still running.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.menuItemNestedScrollView?.run {
                            if (scrollY < getScrollOffset()) {
                                post {
                                    smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    companion object {
        private const val ARGS_PRODUCTS = "args_products"
        private const val ARGS_OFFERS = "args_offers"

        /**
         * toTypedArray is needed because a Bundle stores Parcelable arrays, not lists. Passing two
         * empty lists yields a sheet that dismisses itself as soon as its view is created.
         */
        fun newInstance(products: List<Product>, offers: List<Offer>) =
            UnavailableItemsBottomSheet().apply { arguments = Bundle().apply {
                putParcelableArray(ARGS_PRODUCTS, products.toTypedArray())
                putParcelableArray(ARGS_OFFERS, offers.toTypedArray())
            } }
    }
}
