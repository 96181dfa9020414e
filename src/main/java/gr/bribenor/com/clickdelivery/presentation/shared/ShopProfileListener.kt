/*
 * Lets a shop menu row be swiped right to add one unit or left to remove one, with the change
 * applied only after the row is dragged past a maximum width and then released. getSwipeDirs
 * chooses which directions each row allows. onChildDraw paints the coloured background and icon,
 * arms the gesture through swipeArmed while the finger is held past the limit, and calls
 * handleQuickAdd on release. handleQuickAdd then opens the variations sheet, reports the maximum
 * quantity, updates the quantity through updateQuantity, or opens item details. Every outcome goes
 * through the RestaurantCallbacks given to the constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.shared

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import app.component.CardProductComponent
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemViewHolder
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.UiHelper
import app.navigation.Action2
import app.navigation.Destination
import app.navigation.TriggerCommand
import app.shop.ShopItem
import kotlin.math.abs

class ShopProfileListener(
    private val onListItemSelectedListener: RestaurantCallbacks
) : ItemTouchHelper.SimpleCallback(
    0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
) {

    /**
     * Becomes true once the finger is held past the max width, and the haptic pulse fires only on
     * that change. It is cleared when the finger drags back under the limit or when a release
     * triggers handleQuickAdd, so one gesture fires at most one quick add.
     */
    private var swipeArmed = false

    /**
     * With an infinite escape velocity, a fling never counts as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float =
        Float.MAX_VALUE

    /**
     * A drag must cover the full row width before ItemTouchHelper treats it as swiped.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 1.0f

    /**
     * Drag flags are 0 in the constructor, so no move gesture starts.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = true

    /**
     * Every animation type uses the same fixed duration, including the spring back after release.
     */
    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        return RELEASE_ANIMATION_DURATION
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Rows that are not menu items, or that have no bound menuItem, cannot be swiped.
        val menuItemViewHolder = viewHolder as? MenuItemViewHolder ?: return 0
        val menuItem = menuItemViewHolder.menuItem ?: return 0
        val item = menuItem.dataModel?.item
        val product = (item as? ShopItem.ProductItem)?.product
        // Only available products, orderable offers and valid cart entries can be swiped
        if ((product == null || product.isInShortage) &&
            ((item as? ShopItem.OfferItem)?.offer?.isAvailable != true
                    || (item as ShopItem.OfferItem).offer.forceQuickSubscription) &&
            (item as? ShopItem.CartProductItem)?.isValid != true &&
            (item as? ShopItem.CartOfferItem)?.isValid != true
        ) return 0
        // With nothing in the cart only a right (add) swipe is allowed; with a quantity of 2 both
        // directions are allowed.
        val quantity = menuItem.dataModel?.info?.quantity ?: 0
        return if (quantity > 0)
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        else
            ItemTouchHelper.RIGHT
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val context = viewHolder.itemView.context

        // A left swipe (negative dX) uses the minus drawables and any other swipe uses the plus
        // ones. If a drawable is missing, the method returns before super.onChildDraw, so the row
        // is not translated in that frame.
        val background = ContextCompat.getDrawable(
            context,
            if (dX < 0) DrawableResources.swipe_minus_background else DrawableResources.swipe_plus_background
        ) ?: return

        val icon = ContextCompat.getDrawable(
            context,
            if (dX < 0) DrawableResources.ic_swipe_minus else DrawableResources.ic_swipe_plus
        ) ?: return

        val iconMargin = context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
        val iconTop = (viewHolder.itemView.height - icon.intrinsicHeight) / 2
        val maxSwipeWidth =
            context.resources.getDimensionPixelSize(ClickDeliveryDimens.max_swipe_width)
        // This compares the raw finger distance, not the damped distance that gets drawn.
        val atMaxWidth = abs(dX) > maxSwipeWidth

        val menuItemViewHolder = viewHolder as? MenuItemViewHolder
        val menuItem = menuItemViewHolder?.menuItem
        val component = menuItem?.component
        val maxInfo = menuItem?.dataModel?.info
        val item = menuItem?.dataModel?.item
        if (menuItemViewHolder == null || component == null || maxInfo == null || item == null) return
        val index = menuItemViewHolder.bindingAdapterPosition
        val verticalInset = context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_vertical_spacing)

        // The cart indicator shows only while the row is at rest and already holds a quantity.
        menuItemViewHolder.menuItem?.setupCartIndicator(maxInfo.quantity > 0 && isCurrentlyActive.not() && dX == 0f)

        if (isCurrentlyActive) {
            if (atMaxWidth) {
                if (!swipeArmed) {
                    swipeArmed = true
                    UiHelper.makeHapticFeedback(context)
                }
            } else {
                swipeArmed = false
            }
        } else if (atMaxWidth && swipeArmed) {
            swipeArmed = false
            handleQuickAdd(dX > 0, component, item, maxInfo, index)
        }

        // Beyond the max swipe width the background only follows a fraction of the finger movement
        val drawX: Float
        // Beyond the limit, e.g. a limit of 100 px and dX = -140, drawX = -100 + (-140 × 0.15) =
        // -121.
        if (dX < 0) {
            drawX =
                if (atMaxWidth) (-maxSwipeWidth + dX * ELASTIC_EDGE_FACTOR) else dX
            // The background grows leftward from the row's right edge by |drawX|, inset
            // vertically, and the icon sits just inside its left edge.
            background.setBounds(
                viewHolder.itemView.right + drawX.toInt(),
                viewHolder.itemView.top + verticalInset,
                viewHolder.itemView.right,
                viewHolder.itemView.bottom - verticalInset
            )
            icon.setBounds(
                background.bounds.left + iconMargin,
                viewHolder.itemView.top + iconTop,
                background.bounds.left + icon.intrinsicWidth + iconMargin,
                viewHolder.itemView.top + icon.intrinsicHeight + iconTop
            )
        } else {
            drawX =
                if (atMaxWidth) (maxSwipeWidth + dX * ELASTIC_EDGE_FACTOR) else dX
            // This mirrors the left case: the background grows rightward from the left edge, and
            // the icon sits just inside its right edge.
            background.setBounds(
                viewHolder.itemView.left,
                viewHolder.itemView.top + verticalInset,
                viewHolder.itemView.left + drawX.toInt(),
                viewHolder.itemView.bottom - verticalInset
            )
            icon.setBounds(
                background.bounds.right - icon.intrinsicWidth - iconMargin,
                viewHolder.itemView.top + iconTop,
                background.bounds.right - iconMargin,
                viewHolder.itemView.top + icon.intrinsicHeight + iconTop
            )
        }

        background.draw(canvas)
        // Alpha rises with distance, e.g. 100 px gives 140, and it reaches full 255 at about 182
        // px.
        icon.alpha = (ICON_ALPHA_FACTOR * abs(dX)).toInt().coerceAtMost(255)
        icon.draw(canvas)
        // The row is translated by the damped drawX, so it moves together with the elastic
        // background.
        super.onChildDraw(
            canvas, recyclerView, viewHolder, drawX, dY,
            actionState, isCurrentlyActive
        )
    }

    private fun handleQuickAdd(
        toAdd: Boolean,
        component: CardProductComponent,
        item: ShopItem,
        info: MaxQuantityInfo,
        index: Int
    ) {
        val cartProduct = (item as? ShopItem.CartProductItem)?.cartProduct
        val cartOffer = (item as? ShopItem.CartOfferItem)?.cartOffer
        // An item with variations that is not yet a cart entry opens the cart items sheet, passing
        // either the product code or the offer id, with the other one null.
        if (info.hasVariations && cartProduct == null && cartOffer == null) {
            onListItemSelectedListener.executeCommand(
                TriggerCommand(
                    emptyList(),
                    emptyList(),
                    Action2.CartItemsBottomSheet(
                        (item as? ShopItem.ProductItem)?.product?.code,
                        (item as? ShopItem.OfferItem)?.offer?.id,
                        false
                    )
                )
            )
        } else if (info.quantity != 0 || (component.quickAdd && item.quickAddIsEnabled) ||
            cartProduct != null || cartOffer != null
        ) {
            // Adding at the maximum records quick add as the cart flow origin and shows the
            // max-quantity notice instead of changing the quantity.
            if (toAdd && info.quantity == info.maxQuantity) {
                FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
                onListItemSelectedListener.executeCommand(
                    TriggerCommand(
                        null,
                        null,
                        Action2.MaxQuantityReached(
                            info.maxQuantitySnackView,
                            info.maxQuantityProductName,
                            item.id
                        )
                    )
                )
            } else
                updateQuantity(
                    toAdd,
                    component,
                    info,
                    cartProduct,
                    cartOffer,
                    index,
                )
        } else
            onListItemSelectedListener.executeCommand(
                Destination.ItemDetails(component)
            )
    }

    private fun updateQuantity(
        toAdd: Boolean,
        component: CardProductComponent,
        info: MaxQuantityInfo,
        product: CartProduct?,
        offer: CartOffer?,
        index: Int,
    ) {
        var quantityToSet = info.quantity + if (toAdd) 1 else -1
        // The result is clamped at zero, so removing from 0 sends 0 rather than -1.
        quantityToSet = if (quantityToSet < 0) 0 else quantityToSet
        onListItemSelectedListener.executeCommand(
            TriggerCommand(
                null,
                null,
                Action2.QuantityUpdated(
                    component.copy(
                        eventAddToCartClickOrigin = "quick_add"
                    ),
                    product,
                    offer,
                    quantityToSet
                )
            )
        )
        // The row index is cached only for product-type components.
        if (component.type is CardProductComponent.ProductType.Product)
            onListItemSelectedListener.saveProductIndexToCache(index)
    }

    companion object {
        /**
         * ELASTIC_EDGE_FACTOR is the share of finger movement past the max width that is still
         * drawn, and ICON_ALPHA_FACTOR is the alpha gained per pixel of swipe.
         */
        private const val ELASTIC_EDGE_FACTOR = 0.15f
        private const val ICON_ALPHA_FACTOR = 1.4f
        private const val RELEASE_ANIMATION_DURATION = 300L
    }
}
