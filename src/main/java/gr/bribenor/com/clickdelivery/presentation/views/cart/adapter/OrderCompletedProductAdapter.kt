/*
 * Turns a list of cart items into RecyclerView rows with swipe menus. Offers and products get a
 * list layout or a grid ("groceries") layout depending on shopType, and every other item gets an
 * add-on row. Quantity views, quick-add views, swipe buttons and row clicks all report to the one
 * CartItemListener given to setCartProductCallBackListener. Tapping a quantity view stores its row
 * in changedQuantityPosition and rebinds rows with a Boolean payload, which the payload-aware
 * onBindViewHolder turns into "show quick-add". Each shown quick-add view posts a main-looper
 * message that rebinds its row with false after 3000 ms, and detaching from the RecyclerView drops
 * every pending message.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import app.binding.ListItemOrderCompletedProductBinding
import app.binding.OrderCompletedGroceriesProductBinding
import app.binding.OrderExtraItemBinding
import mapper.toViewModel
import app.badgeview.toViewModel
import app.domain.catalog.MaxQuantityInfo
import app.navigation.Action2
import app.navigation.TriggerCommand
import app.theme3.ThemeHelper.getThemeColor

import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.models_from_main_project.ValidatedCart

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.views.cart.AddonView
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.extensions.setProductMaterials
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPriceBeforeDiscount
import gr.bribenor.com.clickdelivery.utils.extensions.setOffersProductString
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

import cartitem.CartItemAction
import cartitem.CartItemCallbacks as CartItemListener

import timber.log.Timber

/**
 * items is replaced as a whole by updateCartProductData and filtered by removeCsr. isSwipeAble and
 * isEditable gate the swipe menus and click handlers in every product and offer holder. shopType
 * picks the row layouts in onCreateViewHolder and the swipe layout id.
 */
class OrderCompletedProductAdapter(
  private var items: List<CartItem>,
  private val isSwipeAble : Boolean = true,
  private val isEditable: Boolean = true,
  private val shopType: DomainShopInfoViewEnum
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>(), SwipeAdapterInterface {

  /**
   * The three view-type values are produced by getItemViewType and matched again in
   * onCreateViewHolder and handleViewHolderBinding, so the three places must agree.
   */
  companion object {
    private const val OFFERS_VIEW_TYPE = 0
    private const val PRODUCTS_VIEW_TYPE = 1
    private const val ADDONS_VIEW_TYPE = 2
    /**
     * Milliseconds a shown quick-add view stays open after its latest bind or quantity change
     * before its row is rebound closed.
     */
    private const val QUICK_ADD_VIEW_AUTO_CLOSE_DELAY = 3000L
  }

  /**
   * Adapter position of the row whose quantity view was last tapped, or null when there is none.
   * The scheduled dismissal sets it to -1 rather than null, and -1 never equals a bound position,
   * so shouldShowQuickAdd no longer forces any row open.
   */
  private var changedQuantityPosition: Int? = null

  private var listener: CartItemListener? = null
  /**
   * Dismissal messages are posted here with the row position as their token. A null token (the
   * default in clearAnimationHandlerQueue) removes every pending callback.
   */
  private val uiHandler = Handler(Looper.getMainLooper())

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * CartOffer maps to 0 and CartProduct maps to 1. Any other CartItem, such as a
   * ValidatedCart.Addon, falls through to 2.
   */
  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is CartOffer -> OFFERS_VIEW_TYPE
      is CartProduct -> PRODUCTS_VIEW_TYPE
      else -> ADDONS_VIEW_TYPE
    }
  }

  /**
   * The swipe library's item manager uses this id to find the SwipeLayout inside a row it binds.
   * The id depends only on shopType, so it must match the id in whichever layout
   * onCreateViewHolder inflated for that shop type.
   */
  override fun getSwipeLayoutResourceId(position: Int): Int {
    return if (shopType == DomainShopInfoViewEnum.GRID) {
        R.id.groceriesProductSwipe
    }else {
      R.id.productSwipe
    }
  }

  /**
   * With a position, rebinds every other row with payload false so their quick-add views close,
   * while the held row keeps its state. With null, rebinds only the row stored in
   * changedQuantityPosition and clears that field. Example: 5 rows and holdPosition 2 give
   * topRangeCount 5-1-2=2 and bottomRangeCount 5-1-2=2, so the calls cover rows 0 to 1 and rows 3
   * to 4.
   */
  fun hideQuickAddViews(holdPosition: Int?) {
    if (holdPosition != null) {
      // An out-of-range position does nothing, and that includes every call made while the list is
      // empty.
      if (holdPosition < 0 || holdPosition >= itemCount) return
      // Refresh every item except the one at holdPosition
      if (holdPosition == 0) {
        // Held row is first: refresh rows 1 to itemCount-1 (a count of itemCount-1).
        notifyItemRangeChanged(1, itemCount - 1, false)
      } else if (holdPosition == itemCount - 1) {
        // Held row is last: refresh rows 0 to itemCount-2.
        notifyItemRangeChanged(0, itemCount - 1, false)
      } else {
        val topRangeCount = itemCount - 1 - holdPosition
        // This always equals holdPosition, which is the number of rows above the held one.
        val bottomRangeCount = itemCount - 1 - topRangeCount
        notifyItemRangeChanged(0, bottomRangeCount, false)
        notifyItemRangeChanged(holdPosition + 1, topRangeCount, false)
      }
    } else {
      // Nothing happens when no row is marked.
      changedQuantityPosition?.let {
        notifyItemChanged(it, false)
        changedQuantityPosition = null
      }
    }
  }

  /**
   * Removes only the first add-on whose isCsr() is true. filterIndexed builds a new list without
   * that index, and notifyItemRemoved lets the RecyclerView animate just that row.
   */
  fun removeCsr() {
    val index = items.indexOfFirst { it is ValidatedCart.Addon && it.isCsr() }
    if (index != -1) {
      items = items.filterIndexed { i, _ -> i != index }
      notifyItemRemoved(index)
    }
  }

  fun setCartProductCallBackListener(productCallBackListener: CartItemListener) {
    listener = productCallBackListener
  }

  fun updateCartProductData (products: List<CartItem>) {
    // Copies the given list into a new one, so later changes to the caller's list do not reach the
    // adapter. It then rebinds every row, but it does not reset changedQuantityPosition or cancel
    // pending dismissals.
    items = products.toMutableList()
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // A full bind has no payload, so quick-add is shown only for the row stored in
    // changedQuantityPosition.
    handleViewHolderBinding(holder, position, false)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    // Only the first payload is read. true comes from setupQuantity's notifyItemChanged, false
    // from hide and dismissal calls, and an empty list or a non-Boolean value counts as false.
    val clearQuickAddViews = payloads.getOrNull(0) as? Boolean ?: false
    handleViewHolderBinding(holder, position, clearQuickAddViews)
  }

  /**
   * Casts the holder according to the view type and shopType, which must match the holder
   * onCreateViewHolder built for that pair. The item is cast with as?, so a type mismatch reaches
   * bind as null instead of throwing.
   */
  private fun handleViewHolderBinding(holder: RecyclerView.ViewHolder, position: Int, clearQuickAddViews: Boolean) {
    when (getItemViewType(position)) {
      OFFERS_VIEW_TYPE -> {
        if (shopType == DomainShopInfoViewEnum.GRID) {
          (holder as GroceriesProductViewHolder).bind(items[position] as? CartOffer,position,clearQuickAddViews)
        } else {
          (holder as OffersViewHolder).bind(items[position] as? CartOffer,position,clearQuickAddViews)
        }
      }

      PRODUCTS_VIEW_TYPE -> {
        if (shopType == DomainShopInfoViewEnum.GRID) {
          (holder as GroceriesProductViewHolder).bind(items[position] as? CartProduct,position,clearQuickAddViews)
        } else {
          (holder as ProductViewHolder).bind(items[position] as? CartProduct,position,clearQuickAddViews)
        }
      }

      else -> {
        (holder as AddonViewHolder).bind(items[position] as? ValidatedCart.Addon)
      }
    }
  }

  /**
   * In LIST mode offers and products inflate the same binding but get separate holder classes. In
   * GRID mode both share GroceriesProductViewHolder, whose two bind overloads split them. Add-ons
   * use OrderExtraItemBinding in both modes.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (shopType) {
      DomainShopInfoViewEnum.LIST -> {
        when (viewType) {
          OFFERS_VIEW_TYPE -> {
            OffersViewHolder(
              ListItemOrderCompletedProductBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
              )
            )
          }

          PRODUCTS_VIEW_TYPE -> {
            ProductViewHolder(
              ListItemOrderCompletedProductBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
              )
            )
          }

          else -> {
            AddonViewHolder(
              OrderExtraItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
              )
            )
          }
        }
      }
      DomainShopInfoViewEnum.GRID -> {
        if (viewType == ADDONS_VIEW_TYPE) {
          AddonViewHolder(
            OrderExtraItemBinding.inflate(
              LayoutInflater.from(parent.context), parent, false
            )
          )
        }else {
          GroceriesProductViewHolder(
            OrderCompletedGroceriesProductBinding.inflate(
              LayoutInflater.from(parent.context), parent, false
            )
          )
        }
      }
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // Drops all queued dismissals so no delayed notifyItemChanged runs after the adapter leaves
    // its RecyclerView.
    clearAnimationHandlerQueue()
  }

  private fun clearAnimationHandlerQueue(hideDelayedProcess: Int? = null) {
    uiHandler.removeCallbacksAndMessages(hideDelayedProcess)
  }

  /**
   * The before-discount price is shown only when showDiscount is true and the value is above zero.
   * Example: price 4.5, before-discount 0.0 and showDiscount true still hide it.
   */
  private fun setupPrices(
    binding: ListItemOrderCompletedProductBinding,
    price: Double,
    beforeDiscountPrice: Double,
    showDiscount: Boolean
  ) {
    val productPriceView: TextView = binding.productPrice
    productPriceView.setProductPrice(price)
    if (showDiscount && beforeDiscountPrice > 0) {
      val productPriceBeforeDiscountView: TextView = binding.productPriceBeforeDiscount
      productPriceBeforeDiscountView.setProductPriceBeforeDiscount(beforeDiscountPrice)
    } else {
      binding.productPriceBeforeDiscount.visibility = View.GONE
    }
  }

  /**
   * Copies the container's current constraints, changes only the quantity view's vertical bias and
   * applies the result. A bias of 0.5 centres the view between its vertical constraints, and 0.0
   * pins it to the top one.
   */
  private fun setupQuantityViewBias(container: ConstraintLayout, quantityView: ProductQuantityView, bias: Float) {
    ConstraintSet().apply {
      clone(container)
      setVerticalBias(quantityView.id, bias)
    }.applyTo(container)
  }

  /**
   * A null view is skipped. The click handler is installed only when the adapter is editable, and
   * it captures the adapter position as of this bind.
   */
  private fun setupQuantity(view: ProductQuantityView?, quantity: Int, bindingAdapterPosition: Int) {
    view?.apply {
      setQuantity(quantity)
      setEditable(this@OrderCompletedProductAdapter.isEditable)
      if (this@OrderCompletedProductAdapter.isEditable) {
        singleClick {
          // The row is marked first, so shouldShowQuickAdd keeps its quick-add open on later
          // rebinds. The other rows are then closed, and finally this row is rebound with payload
          // true to open it.
          changedQuantityPosition = bindingAdapterPosition
          hideQuickAddViews(bindingAdapterPosition)
          notifyItemChanged(bindingAdapterPosition, true)
        }
      }
    }
  }

  /**
   * Fills the quick-add view from the product's quantity and limits, wires its callbacks to the
   * listener, and then sets its visibility and dismissal timer. The snack-bar limit falls back to
   * maxQuantity when the product has none, and the product name in the limit info is left empty.
   */
  private fun setupQuickAddView(
    quickAddView: CompactQuickAddView?,
    product: CartProduct,
    shouldShowQuickAdd: Boolean,
    truePosition: Int
  ) {
    quickAddView?.apply {
      setViewModel(
        CompactQuickAddView.ViewModel(
          product.quantity,
          MaxQuantityInfo(
            maxQuantity = product.maxQuantity,
            maxQuantitySnackView = product.maxQuantitySnackView ?: product.maxQuantity,
            maxQuantityProductName = ""
          )
        ),
        object : CompactQuickAddView.QuickAddCallbacks {
          override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
            Timber.d("[PRODUCT_QUANTITY] Product > onMaxQuantityReached @ T:[$truePosition] -> ${product.name} - ${maxQuantityInfo.maxQuantity}")
            // The max-quantity command is sent only for a positive limit. Before sending, the
            // tracker's add-to-cart origin is set to quick add.
            if (maxQuantityInfo.maxQuantity>0) {
              FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
              listener?.executeCommand(
                TriggerCommand(
                  null,
                  null,
                  Action2.MaxQuantityReached(
                    maxQuantityInfo.maxQuantitySnackView,
                    maxQuantityInfo.maxQuantityProductName,
                    product.productId
                  )
                )
              )
            }
            // The close timer restarts even when the limit is zero, so the view closes 3000 ms
            // after the last limit hit.
            scheduleQuickAddViewDismissal(truePosition)
          }
          override fun onNoQuantity() {
            Timber.d("[PRODUCT_QUANTITY] Product > onNoQuantity [DELETE] @ TP[$truePosition] -> ${product.name}")
            // The quick-add row is closed before the delete is reported to the listener.
            hideQuickAddViews(null)

            listener?.onProductClicked(product, CartItemAction.DELETE_FROM_QUICK_ADD_VIEW)
          }
          override fun onQuantityUpdated(newQuantity: Int) {
            // Zero or negative quantities are ignored here. A positive update is reported and
            // restarts the 3000 ms close timer.
            if (newQuantity > 0) {
              Timber.d("[PRODUCT_QUANTITY] Product > onQuantityUpdated @ [$truePosition] -> ${product.name} x $newQuantity")

              listener?.onProductQuantityUpdated(product, newQuantity)
              scheduleQuickAddViewDismissal(truePosition)
            }
          }
        }
      )
      handleQuickAddVisibility(quickAddView, shouldShowQuickAdd, truePosition)
    }

  }

  /**
   * Works like setupQuickAddView but for an offer. The snack limit and product name come straight
   * from the offer, commands carry the offer's uuid, and the delete report is deferred with post.
   */
  private fun setupOfferQuickAddView(
    quickAddView: CompactQuickAddView?,
    offer: CartOffer,
    shouldShowQuickAdd: Boolean,
    truePosition: Int
  ) {
    quickAddView?.apply {
      setViewModel(
        CompactQuickAddView.ViewModel(
          offer.quantity,
          MaxQuantityInfo(
            maxQuantity = offer.maxQuantity,
            maxQuantitySnackView = offer.maxQuantitySnackView,
            maxQuantityProductName = offer.maxQuantityProductName
          )
        ),
        object : CompactQuickAddView.QuickAddCallbacks {
          override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
            Timber.d("[PRODUCT_QUANTITY] Offer > onMaxQuantityReached @ T:[$truePosition] -> ${offer.offer?.title} - ${maxQuantityInfo.maxQuantity}")
            if (maxQuantityInfo.maxQuantity>0) {
              FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
              listener?.executeCommand(
                TriggerCommand(
                  null,
                  null,
                  Action2.MaxQuantityReached(
                    maxQuantityInfo.maxQuantitySnackView,
                    maxQuantityInfo.maxQuantityProductName,
                    offer.uuid
                  )
                )
              )
            }
            scheduleQuickAddViewDismissal(truePosition)
          }
          override fun onNoQuantity() {
            Timber.d("[PRODUCT_QUANTITY] Offer > onNoQuantity [DELETE] @ TP[$truePosition] -> ${offer.offer?.title}")
            hideQuickAddViews(null)
            // Notify the listener on a later pass of the main looper
            post {
              // post is not a member of the callback object, so it resolves to the quick-add view
              // that is the apply receiver.
              listener?.onOfferClicked(offer, CartItemAction.DELETE_FROM_QUICK_ADD_VIEW)
            }
          }
          override fun onQuantityUpdated(newQuantity: Int) {
            if (newQuantity > 0) {
              Timber.d("[PRODUCT_QUANTITY] Offer > onQuantityUpdated @ T:[$truePosition] -> ${offer.offer?.title} x $newQuantity")
              listener?.onOfferQuantityUpdated(offer, newQuantity)
              scheduleQuickAddViewDismissal(truePosition)
            }
          }
        }
      )
      handleQuickAddVisibility(quickAddView, shouldShowQuickAdd, truePosition)
    }
  }

  /**
   * Clears any message queued with this position's token, then posts a new one for uptime plus
   * 3000 ms. Example: the row at position 3 is tapped and changedQuantityPosition becomes 3. After
   * 3000 ms it becomes -1 and row 3 is rebound with false, so shouldShowQuickAdd(3, false) is
   * false and the view goes GONE.
   */
  private fun scheduleQuickAddViewDismissal(truePosition: Int) {
    try {
      Timber.d("[PRODUCT_QUANTITY] scheduleQuickAddViewDismissal -> [$truePosition]")
      clearAnimationHandlerQueue(truePosition)
      uiHandler.postAtTime({
        if (changedQuantityPosition == truePosition) {
          changedQuantityPosition = -1
        }
        notifyItemChanged(truePosition, false)
      }, truePosition, SystemClock.uptimeMillis() + QUICK_ADD_VIEW_AUTO_CLOSE_DELAY)
    } catch (error: Exception) {
      // When posting fails, the view is left open until another rebind closes it.
      Timber.e(error, "Could not auto-close quick add view after 3\" at position $truePosition. Leaving it open until closed by another action.")
    }
  }

  /**
   * A null view is ignored. Each bind that shows the view restarts its 3000 ms timer, so a row
   * rebound while open stays open for 3000 ms after its latest bind.
   */
  private fun handleQuickAddVisibility(
    quickAddView: CompactQuickAddView?,
    shouldShowQuickAdd: Boolean,
    truePosition: Int
  ) {
    if (quickAddView != null) {
      if (shouldShowQuickAdd) {
        scheduleQuickAddViewDismissal(truePosition)
      }
      val newVisibility = if (shouldShowQuickAdd) View.VISIBLE else View.GONE
      quickAddView.visibility = newVisibility
    }
  }

  private fun shouldShowQuickAdd(position: Int, clearQuickAddViews: Boolean): Boolean {
    // The marked row always shows quick-add, and any other row follows the payload flag. Example:
    // with changedQuantityPosition 2, row 2 shows, row 5 with payload true shows, and row 5 with
    // payload false hides.
    return if (changedQuantityPosition?.let { it == position } == true) {
      true
    }else {
      clearQuickAddViews
    }
  }

  /**
   * Run on the first touch of a row. It closes the marked row's quick-add and then rebinds the
   * touched row with false, which also closes its own quick-add unless it is still the marked row.
   */
  private fun handleSwipe(truePosition: Int) {
    hideQuickAddViews(null)
    notifyItemChanged(truePosition, false)
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupOnTouchListener( container: ViewGroup?, position: Int) {
    container?.apply {
      // Reacts only to ACTION_DOWN and returns false, so the event goes on to the click,
      // long-click and swipe handling.
      setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
          Timber.d("onTouch: ${v.id} -> [$position]")
          handleSwipe(position)
        }
        return@setOnTouchListener false
      }
    }
  }

  /**
   * Swipe follows isSwipeAble, while clickability and focusability of both the swipe layout and
   * the container follow isEditable. The false defaults are not used, because every caller passes
   * the adapter's flags.
   */
  private fun setupSwipe(view: SwipeLayout?, container: ViewGroup?, isSwipeAble: Boolean = false, isEditable: Boolean = false) {
    view?.apply {
      setSwipeEnabled(isSwipeAble)
      isClickable = isEditable
      isFocusable = isEditable
    }
    container?.apply {
      isClickable = isEditable
      isFocusable = isEditable
    }
  }

  /**
   * Products close any open quick-add row before they are reported, and offers are reported
   * directly. Other item types send nothing. The swipe layout is closed in every case.
   */
  private fun handleSwipeItemClick(
    item: CartItem,
    swipeLayout: SwipeLayout,
    action: CartItemAction
  ) {
    when (item) {
      is CartProduct -> {
        hideQuickAddViews(null)
        listener?.onProductClicked(item, action)
      }
      is CartOffer -> listener?.onOfferClicked(item, action)
      else -> Unit
    }
    swipeLayout.close()
  }

  /**
   * A null item leaves the buttons as an earlier bind left them. Delete and edit are always shown
   * for a non-null item. Copy is shown only when the product's or offer's state has canBeCopied
   * true, so a null state hides it. Grid callers pass no copy view.
   */
  private fun handleSwipeState(
    item: CartItem?,
    swipeLayout: SwipeLayout,
    delete: ImageView,
    edit: ImageView,
    copy: ImageView? = null
  ) {
    if (item != null) {
      // Only products and offers carry a state here, so any other item yields null.
      val itemState = if (item is CartProduct) {
        item.state
      }else {
        (item as? CartOffer)?.state
      }
      delete.singleClick { handleSwipeItemClick(item, swipeLayout, CartItemAction.DELETE) }
      delete.visibility = View.VISIBLE
      edit.singleClick { handleSwipeItemClick(item, swipeLayout, CartItemAction.EDIT) }
      edit.visibility = View.VISIBLE
      if (itemState?.canBeCopied == true) {
        copy?.apply {
          singleClick { handleSwipeItemClick(item, swipeLayout, CartItemAction.COPY) }
          visibility = View.VISIBLE
        }
      }else {
        copy?.visibility = View.GONE
      }
    }
  }

  private fun setupImage(imageView: ImageView, imageUrl: String?) {
    // A null or empty URL hides the image view. Otherwise the theme's colorAlwaysWhite attribute
    // is used as both placeholder and error image.
    if (imageUrl.isNullOrEmpty()) {
      imageView.visibility = View.GONE
    } else {
      imageView.loadRectImage(imageUrl,
        errorDrawable = R.attr.colorAlwaysWhite,
        placeholder = R.attr.colorAlwaysWhite)
      imageView.visibility = View.VISIBLE
    }
  }

  /**
   * Grid row used for both products and offers. The two bind overloads fill the same views, so
   * each one must set or reset every view it uses to keep a recycled row clean.
   */
  inner class GroceriesProductViewHolder(private val itemViewBinding: OrderCompletedGroceriesProductBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {

    private fun setBadge(badge: ViewBadge?) {
      // Hidden first so a recycled row whose new item has no badge does not keep the previous
      // badge.
      itemViewBinding.groceriesCartProductBadgeView.setVisibility(View.GONE)
      if (badge != null) {
        itemViewBinding.groceriesCartProductBadgeView.createCustomBadge(
          badge.title,
          badge.fontColor,
          badge.backgroundColor,
          badge.icon,
          badge.iconWidth
        )
        itemViewBinding.groceriesCartProductBadgeView.setVisibility(View.VISIBLE)
      }
    }

    /**
     * Each non-empty text is added and then applied once. When both are empty, the view becomes
     * INVISIBLE rather than GONE, so it keeps its space in the grid cell.
     */
    private fun setMetricDescription( metricTitle: String?,  metricDescription: String?) {

      if (!metricTitle.isNullOrEmpty()) {
        itemViewBinding.groceriesCartProductListItemMetric.addTextString(metricTitle)
      }

      if (!metricDescription.isNullOrEmpty()) {
        itemViewBinding.groceriesCartProductListItemMetric.addTextString(metricDescription)
      }
      if (!metricTitle.isNullOrEmpty() || !metricDescription.isNullOrEmpty()) {
        itemViewBinding.groceriesCartProductListItemMetric.applyTexts()
        itemViewBinding.groceriesCartProductListItemMetric.visibility = View.VISIBLE
      } else {
        itemViewBinding.groceriesCartProductListItemMetric.visibility = View.INVISIBLE
      }
    }

    private fun setPrice(price: Double, beforeDiscountPrice: Double, showDiscount: Boolean) {
      // showDiscount is passed on as the view's isService argument.
      itemViewBinding.groceriesCartProductItemPriceView.setUpView(price, beforeDiscountPrice, isService = showDiscount)
    }

    /**
     * A null product still gets swipe setup, a cleared badge and default quantity and prices. The
     * comment, quick-add, swipe-button and edit-click setup that need the product are skipped.
     */
    fun bind(product: CartProduct?, truePosition: Int, shouldShowQuickAdd: Boolean) {
      setupSwipe(
        itemViewBinding.groceriesProductSwipe,
        itemViewBinding.groceriesProductContainer,
        this@OrderCompletedProductAdapter.isSwipeAble,
        this@OrderCompletedProductAdapter.isEditable
      )
      // Registers this row and position with the swipe library's item manager, which locates the
      // SwipeLayout through getSwipeLayoutResourceId.
      mItemManger?.bindView(itemViewBinding.root, bindingAdapterPosition)
      val badgeViewModel = product?.badge?.toViewModel()
      setBadge(badge = badgeViewModel)

      // The VARIANT image layout sets both image dimensions to the large size. For any other
      // value, the layout's own size is kept.
      if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == RemoteConfigFlags.GroceriesSearchResultImageLayout.VARIANT) {
        val context: Context = itemViewBinding.root.context
        itemViewBinding.groceriesProductImageView.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.groceries_cart_product_dimen_large)
        itemViewBinding.groceriesProductImageView.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.groceries_cart_product_dimen_large)
      }
      itemViewBinding.groceriesProductImageView.clipToOutline = true
        itemViewBinding.groceriesProductImageView.loadRectImage(product?.image,
          errorDrawable = R.attr.colorAlwaysWhite, listener = object : ImageLoadCallback {
            override fun onLoadFailed() {
            Timber.w("onLoadFailed ${product?.image}")
          }

            override fun onResourceReady(resource: Drawable?) {
            Timber.d("onResourceReady ${product?.image}")
          }
        })

      // An empty or missing name leaves the title text as it was.
      if (product?.name.isNullOrEmpty().not()) {
        itemViewBinding.groceriesProductTitle.text = product?.name
      }
      itemViewBinding.textViewDescription.setProductMaterials(product)
      if (product != null) {
        itemViewBinding.textViewComments.run {
          val comment = product.comment
          // A missing or empty comment hides the view.
          if (comment != null) {
            if (comment.length > 0) {
              visible(true)
              text = comment
            } else {
              visible(false)
            }
          } else {
            visible(false)
          }
        }
      }
      setMetricDescription(product?.sizeInfo, product?.metricDescription)

      // A null product falls back to quantity 1 and prices of 0.0.
      val quantity = product?.quantity ?: 1
      val totalPrice = product?.totalPrice ?: 0.0
      val fullTotalPrice = product?.fullTotalPrice ?: 0.0
      setPrice(totalPrice, fullTotalPrice, product?.showDiscount ?: false)
      setupQuantity(itemViewBinding.groceriesQuantityView, quantity, bindingAdapterPosition)

      itemViewBinding.comboInfoTextView.run {
        val message = product?.message
        if(message != null) {
          text = message.text
          visibility = View.VISIBLE
          val iconUrl = message.icon
          if (iconUrl != null) {
            itemViewBinding.imageViewCombo.loadRectImage(iconUrl)
            itemViewBinding.imageViewCombo.visibility = View.VISIBLE
          } else {
            itemViewBinding.imageViewCombo.visibility = View.GONE
          }
        } else {
          visibility = View.GONE
          itemViewBinding.imageViewCombo.visibility = View.GONE
        }
      }

      // The quick-add callbacks receive a copy whose flowOrigin is "quick_add". The holder's
      // current bindingAdapterPosition serves as the row position for both visibility and
      // dismissal.
      product?.apply {
        setupQuickAddView(
          quickAddView = itemViewBinding.groceriesQuickAddView,
          product = this.copy(flowOrigin = "quick_add"),
          shouldShowQuickAdd = shouldShowQuickAdd(bindingAdapterPosition, shouldShowQuickAdd),
          truePosition = bindingAdapterPosition
        )
      }

      if (this@OrderCompletedProductAdapter.isSwipeAble) {
        handleSwipeState(product, itemViewBinding.groceriesProductSwipe, itemViewBinding.swipeEditDelete.productTrash, itemViewBinding.swipeEditDelete.productEdit)
        // Long press opens the swipe menu and returns true, so it consumes the event.
        itemViewBinding.groceriesProductContainer.setOnLongClickListener {
          itemViewBinding.groceriesProductSwipe.open()
          true
        }
        setupOnTouchListener(itemViewBinding.groceriesProductContainer, bindingAdapterPosition)
      }
      if (this@OrderCompletedProductAdapter.isEditable) {
        // The edit click closes any open quick-add before the listener is told.
        itemViewBinding.groceriesProductContainer.singleClick {
          hideQuickAddViews(null)
          listener?.onProductClicked(product, CartItemAction.EDIT)
        }
      }
    }

    /**
     * Returns before touching any view when the offer or its offer data is null. Unlike the
     * product bind, this one also closes the swipe layout on every bind.
     */
    fun bind(offer: CartOffer?, truePosition: Int, shouldShowQuickAdd: Boolean) {
      val offerItem = offer?.offer
      if (offer == null || offerItem == null) return
      setupSwipe(
        itemViewBinding.groceriesProductSwipe,
        itemViewBinding.groceriesProductContainer,
        this@OrderCompletedProductAdapter.isSwipeAble,
        this@OrderCompletedProductAdapter.isEditable
      )
      mItemManger?.bindView(itemViewBinding.root, bindingAdapterPosition)
      itemViewBinding.groceriesProductSwipe.close()

      val badgeViewModel = offerItem.badge?.toViewModel()
      setBadge(badgeViewModel)

      if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == RemoteConfigFlags.GroceriesSearchResultImageLayout.VARIANT) {
        val context: Context = itemViewBinding.root.context
        itemViewBinding.groceriesProductImageView.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.groceries_cart_product_dimen_large)
        itemViewBinding.groceriesProductImageView.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.groceries_cart_product_dimen_large)
      }

      itemViewBinding.groceriesProductImageView.loadRectImage(offerItem.menuImageUrl,
        errorDrawable = R.attr.colorAlwaysWhite)

      // An empty title leaves the previous title text in place.
      if (offerItem.title.length > 0) {
        itemViewBinding.groceriesProductTitle.text = offerItem.title
      }

      setMetricDescription(offerItem.sizeInfo, offerItem.metricUnitDescription)

      // The included product names become one line each. Example: "Cola" and "Fries" give
      // "Cola\nFries". A null list hides the view, while an empty list shows an empty text.
      val description = offer.products?.joinToString(separator = "\n") { it.name }
      itemViewBinding.textViewDescription.run {
        if (description != null) {
          text = description
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }

      setPrice(offer.totalPrice, offer.fullTotalPrice, offer.showDiscount)
      val quantity = offer.quantity
      setupQuantity(itemViewBinding.groceriesQuantityView, quantity, bindingAdapterPosition)
      setupOfferQuickAddView(
        quickAddView = itemViewBinding.groceriesQuickAddView,
        offer = offer,
        shouldShowQuickAdd = shouldShowQuickAdd(bindingAdapterPosition, shouldShowQuickAdd),
        truePosition = bindingAdapterPosition
      )
      itemViewBinding.comboInfoTextView.run {
        val message = offer.message
        if(message != null) {
          text = message.text
          visibility = View.VISIBLE
          val iconUrl = message.icon
          if (iconUrl != null) {
            itemViewBinding.imageViewCombo.loadRectImage(iconUrl)
            itemViewBinding.imageViewCombo.visibility = View.VISIBLE
          } else {
            itemViewBinding.imageViewCombo.visibility = View.GONE
          }
        } else {
          visibility = View.GONE
          itemViewBinding.imageViewCombo.visibility = View.GONE
        }
      }

      if (this@OrderCompletedProductAdapter.isSwipeAble) {
        handleSwipeState(offer, itemViewBinding.groceriesProductSwipe, itemViewBinding.swipeEditDelete.productTrash, itemViewBinding.swipeEditDelete.productEdit)
        itemViewBinding.groceriesProductContainer.setOnLongClickListener {
          itemViewBinding.groceriesProductSwipe.open()
          true
        }
        setupOnTouchListener(itemViewBinding.groceriesProductContainer, bindingAdapterPosition)
      }
      if (this@OrderCompletedProductAdapter.isEditable) {
        // Offer edit clicks do not close open quick-add rows first.
        itemViewBinding.groceriesProductContainer.singleClick {
          listener?.onOfferClicked(offer, CartItemAction.EDIT)
        }
      }
    }
  }

  /**
   * List-layout row for a single product, with a copy button in its swipe menu.
   */
  inner class ProductViewHolder(private val itemViewBinding: ListItemOrderCompletedProductBinding): RecyclerView.ViewHolder(itemViewBinding.root) {

    fun bind(product: CartProduct?, truePosition: Int, shouldShowQuickAdd: Boolean) {
      setupSwipe(
        itemViewBinding.productSwipe,
        itemViewBinding.productContainer,
        this@OrderCompletedProductAdapter.isSwipeAble,
        this@OrderCompletedProductAdapter.isEditable
      )
      mItemManger?.bindView(itemViewBinding.root, bindingAdapterPosition)

      // The copy button is hidden for quick-add products. When swiping is enabled,
      // handleSwipeState later sets it again from the state's canBeCopied.
      product?.run { itemViewBinding.productCopy.visible(!isQuickAdd) }
      if (product?.name.isNullOrEmpty().not()) {
        itemViewBinding.productTitle.setTranslatableText(product?.name)
      }

      itemViewBinding.productSubtitle.setProductMaterials(product)
      val comment = product?.comment
      if (comment.isNullOrEmpty().not()) {
        itemViewBinding.productSubtitleComment.visible(true)
        itemViewBinding.productSubtitleComment.text = product?.comment
      } else {
        itemViewBinding.productSubtitleComment.visible(false)
      }

      // Example: with no materials, a blank description and a blank comment, the bias is 0.5 and
      // the quantity view is centred. Any one of them present gives 0.0.
      val marginFactor = if (
        product?.materials.isNullOrEmpty() &&
        product?.description.isNullOrBlank() &&
        product?.comment.isNullOrBlank()
      ) {
        0.5f
      } else {
        0.0f
      }
      setupQuantityViewBias(itemViewBinding.productContainer, itemViewBinding.quantityView, marginFactor)
      setupImage(itemViewBinding.productImageView, product?.image)
      val quantity = product?.quantity ?: 1
      // setupQuantity runs before setupQuickAddView because its click handler marks the row that
      // shouldShowQuickAdd then reads.
      setupQuantity(itemViewBinding.quantityView, quantity, bindingAdapterPosition)
      product?.apply {
        setupQuickAddView(
          quickAddView = itemViewBinding.quickAddView,
          product = this.copy(flowOrigin = "quick_add"),
          shouldShowQuickAdd = shouldShowQuickAdd(bindingAdapterPosition, shouldShowQuickAdd),
          truePosition = bindingAdapterPosition
        )
      }
      val price = product?.totalPrice ?: 0.0
      val beforeDiscountPrice = product?.fullTotalPrice ?: 0.0
      setupPrices(itemViewBinding, price, beforeDiscountPrice, product?.showDiscount ?: false)

      itemViewBinding.comboInfoTextView.run {
        val message = product?.message
        if(message != null) {
          text = message.text
          visibility = View.VISIBLE
          val iconUrl = message.icon
          if (iconUrl != null) {
            itemViewBinding.imageViewCombo.loadRectImage(iconUrl)
            itemViewBinding.imageViewCombo.visibility = View.VISIBLE
          } else {
            itemViewBinding.imageViewCombo.visibility = View.GONE
          }
        } else {
          visibility = View.GONE
          itemViewBinding.imageViewCombo.visibility = View.GONE
        }
      }

      if (this@OrderCompletedProductAdapter.isSwipeAble) {
        handleSwipeState(product, itemViewBinding.productSwipe, itemViewBinding.productTrash, itemViewBinding.productEdit, itemViewBinding.productCopy)
        itemViewBinding.productContainer.setOnLongClickListener {
          itemViewBinding.productSwipe.open()
          true
        }
        setupOnTouchListener(itemViewBinding.productContainer, bindingAdapterPosition)
      }
      if (this@OrderCompletedProductAdapter.isEditable) {
        itemViewBinding.productContainer.singleClick {
          hideQuickAddViews(null)
          listener?.onProductClicked(product, CartItemAction.EDIT)
        }
      }
    }
  }

  /**
   * List-layout row for an offer. It uses the same binding as ProductViewHolder but shows the
   * offer's included products as its subtitle.
   */
  inner class OffersViewHolder(private val itemViewBinding: ListItemOrderCompletedProductBinding) :
    RecyclerView.ViewHolder(itemViewBinding.root) {
    fun bind(offer: CartOffer?, truePosition: Int, shouldShowQuickAdd: Boolean) {
      setupSwipe(
        itemViewBinding.productSwipe,
        itemViewBinding.productContainer,
        this@OrderCompletedProductAdapter.isSwipeAble,
        this@OrderCompletedProductAdapter.isEditable
      )
      mItemManger?.bindView(itemViewBinding.root, bindingAdapterPosition)
      itemViewBinding.productSwipe.close()
      itemViewBinding.productTitle.setTranslatableText(offer?.offer?.title)
      val quantity = offer?.quantity ?: 1
      setupQuantity(itemViewBinding.quantityView, quantity, bindingAdapterPosition)
      offer?.apply {
        setupOfferQuickAddView(
          quickAddView = itemViewBinding.quickAddView,
          offer = this,
          shouldShowQuickAdd = shouldShowQuickAdd(bindingAdapterPosition, shouldShowQuickAdd),
          truePosition = bindingAdapterPosition
        )
      }
      // Only a non-null, empty products list centres the quantity view. A null list gives 0.0.
      val marginFactor = if (offer?.products?.isEmpty() == true) {
        0.5f
      } else {
        0.0f
      }
      setupQuantityViewBias(itemViewBinding.productContainer, itemViewBinding.quantityView, marginFactor)
      setupImage(itemViewBinding.productImageView, offer?.offer?.menuImageUrl)
      val price = offer?.totalPrice ?: 0.0
      val beforeDiscountPrice = offer?.fullTotalPrice ?: 0.0
      setupPrices(itemViewBinding, price, beforeDiscountPrice, offer?.showDiscount ?: false)
      itemViewBinding.productSubtitle.setOffersProductString(offer?.products)
      itemViewBinding.comboInfoTextView.run {
        val message = offer?.message
        if(message != null) {
          text = message.text
          visibility = View.VISIBLE
          val iconUrl = message.icon
          if (iconUrl != null) {
            itemViewBinding.imageViewCombo.loadRectImage(iconUrl)
            itemViewBinding.imageViewCombo.visibility = View.VISIBLE
          } else {
            itemViewBinding.imageViewCombo.visibility = View.GONE
          }
        } else {
          visibility = View.GONE
          itemViewBinding.imageViewCombo.visibility = View.GONE
        }
      }
      if (this@OrderCompletedProductAdapter.isSwipeAble) {
        handleSwipeState(offer, itemViewBinding.productSwipe, itemViewBinding.productTrash, itemViewBinding.productEdit, itemViewBinding.productCopy)
        itemViewBinding.productContainer.setOnLongClickListener {
          itemViewBinding.productSwipe.open()
          true
        }
        setupOnTouchListener(itemViewBinding.productContainer, bindingAdapterPosition)
      }
      if (this@OrderCompletedProductAdapter.isEditable) {
        itemViewBinding.productContainer.singleClick {
          listener?.onOfferClicked(offer, CartItemAction.EDIT)
        }
      }
    }
  }

  /**
   * Add-on row. Only CSR add-ons can be swiped or deleted, and a tap shows the add-on's action
   * info.
   */
  inner class AddonViewHolder(private val itemViewBinding: OrderExtraItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root){

    /**
     * Swipe, clickability and focusability all follow the same flag, which bind takes from
     * isCsr().
     */
    private fun setSwipe( isSwipeAble: Boolean = false) {
      itemViewBinding.productExtraSwipe.setSwipeEnabled(isSwipeAble)
      itemViewBinding.productExtraSwipe.isClickable = isSwipeAble
      itemViewBinding.productExtraSwipe.isFocusable = isSwipeAble
    }

    fun bind(addon: ValidatedCart.Addon?) {
      // A null add-on leaves the recycled row unchanged.
      addon ?: return
      setUpAddonView(itemViewBinding.productExtraTitle, addon.title, R.attr.colorTextPrimary)
      setUpAddonView(itemViewBinding.productExtraSubtitle, addon.description, R.attr.colorTextSecondary)
      placePriceValuesBasedOnOrientation(addon)
      setBackgroundAndDivider()
      setSwipe(addon.isCsr())
      initListener(addon.action)
      itemViewBinding.productExtraIcon.loadRectImage(addon.icon)
    }

    private fun setUpAddonView(view: AddonView,  addonText: ValidatedCart.AddonText?,  @AttrRes colorRes: Int ) {
      // A null add-on text or a blank text hides the view.
      if (addonText != null && addonText.text.isNullOrBlank().not()) {
        view.setDataModel(addonText, colorRes)
        view.visibility = View.VISIBLE
      } else {
        view.visibility = View.GONE
      }
    }

    /**
     * Exactly one of the two price containers is visible. The price and its without-discount value
     * are filled only in that container.
     */
    private fun placePriceValuesBasedOnOrientation( addon: ValidatedCart.Addon) {
      if (addon.isHorizontalPriceLayout()) {
        itemViewBinding.priceContainerVertical.visibility = View.GONE
        itemViewBinding.priceContainerHorizontal.visibility = View.VISIBLE
        setUpAddonView(itemViewBinding.productExtraPriceHorizontal, addon.value, R.attr.colorTextPrimary)
        setUpAddonView(
          itemViewBinding.productExtraPriceWithoutDiscountHorizontal,
          addon.descriptionValue,
          R.attr.colorTextPrimary
        )
      } else {
        itemViewBinding.priceContainerVertical.visibility = View.VISIBLE
        itemViewBinding.priceContainerHorizontal.visibility = View.GONE
        setUpAddonView(itemViewBinding.productExtraPriceVertical, addon.value, R.attr.colorTextPrimary)
        setUpAddonView(
          itemViewBinding.productExtraPriceWithoutDiscountVertical,
          addon.descriptionValue,
          R.attr.colorTextPrimary
        )
      }
    }

    private fun setBackgroundAndDivider() {
      // The last row gets a background and ripple rounded at the bottom and no divider. Other rows
      // get a flat theme-colour background, a plain ripple and a divider. The position is read at
      // bind time.
      if (bindingAdapterPosition == itemCount - 1) {
        itemViewBinding.container.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(
          itemViewBinding.container.context,
          R.drawable.background_color_main_radius_bottom_12dp
        )
        itemViewBinding.container.foreground = androidx.appcompat.content.res.AppCompatResources.getDrawable(
          itemViewBinding.container.context,
          R.drawable.ripple_effect_radius_bottom_12dp
        )
        itemViewBinding.productExtraDivider.visibility = View.GONE
      } else {
        itemViewBinding.container.background =
          ColorDrawable(
            itemViewBinding.container.context.getThemeColor(R.attr.colorMainBackground)
          )
        itemViewBinding.container.foreground = androidx.appcompat.content.res.AppCompatResources.getDrawable(
          itemViewBinding.container.context,
          R.drawable.ripple_effect
        )
        itemViewBinding.productExtraDivider.visibility = View.VISIBLE
      }
    }

    private fun initListener( actionText: String?) {
      // The trash button and long press work only while swiping is enabled, which means only for
      // CSR add-ons.
      itemViewBinding.productExtraTrash.setOnClickListener {
        if (itemViewBinding.productExtraSwipe.isSwipeEnabled()) {
          listener?.onDonationDeleteListener()
        }
      }
      itemViewBinding.productExtraSwipe.setOnLongClickListener {
        if (itemViewBinding.productExtraSwipe.isSwipeEnabled()) {
          itemViewBinding.productExtraSwipe.open()
        }
        return@setOnLongClickListener true
      }
      itemViewBinding.container.singleClick {
        // A null action text makes the tap do nothing. Otherwise the listener gets a
        // ShowInfoFromAction command with empty lists for the first two arguments.
        actionText?.let {
          listener?.executeCommand(
            TriggerCommand(emptyList(), emptyList(), Action2.ShowInfoFromAction(it))
          )
        }
      }
    }
  }
}
