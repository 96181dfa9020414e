/*
 * Collects RecyclerView helpers: shop info entries in a flexbox layout, tinted vertical dividers,
 * edge effects that either page or bounce the rows, smooth scrolls with an offset or a header
 * snap, and a listener for API 31 and above that toggles overscroll. addOverScrollListener and
 * addBounce both assign edgeEffectFactory, so on one view the later call replaces the earlier one.
 * addBounce only shows an effect for rows whose holders implement TranslationSpringViewHolder or
 * PullEffect.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PullEffect
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

fun RecyclerView.setUpShopSecondaryInfo(item: ShopItemView.DataModel) {
    val ctx = this.context ?: return
    // The flexbox setup runs only while another layout manager, or none, is set, so binding the
    // same view again does not stack a second divider decoration.
    if (this.layoutManager == null || this.layoutManager !is FlexboxLayoutManager) {
        val layoutManager = FlexboxLayoutManager(ctx)
        layoutManager.flexWrap = 1
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0
        layoutManager.alignItems = 0
        this.layoutManager = layoutManager
        this.isHorizontalScrollBarEnabled = false
        val divider = FlexboxItemDecoration(ctx)
        divider.setDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, R.drawable.dot_divider))
        divider.setOrientation(FlexboxItemDecoration.VERTICAL)
        this.addItemDecoration(divider)
    }
    // Entries are added in a fixed order: delivery message, minimum order, delivery cost (only
    // above zero), take away, cash only, promoted.
    val info = ArrayList<String>()
    val deliveryTimeString = item.deliveryMessage.getStringText(ctx)
    if (deliveryTimeString.isNotEmpty()) {
        info.add(deliveryTimeString)
    }
    if (item.showMinimumOrderValue) {
        if (item.minimumOrderIsFinal) {
            info.add(ctx.getString(R.string.minimum_order, AppUtils.formatPrice(item.minimumOrder)))
        } else {
            info.add(ctx.getString(R.string.minimum_order_from, AppUtils.formatPrice(item.minimumOrder)))
        }
    }
    if (item.deliveryCost > 0.0) {
        if (item.deliveryCostIsFinal) {
            info.add(ctx.getString(R.string.delivery_cost, AppUtils.formatPrice(item.deliveryCost)))
        } else {
            info.add(ctx.getString(R.string.delivery_cost_from, AppUtils.formatPrice(item.deliveryCost)))
        }
    }
    if (!item.hasDelivery && item.hasPickup) {
        info.add(ctx.getString(R.string.take_away))
    }
    if (!item.hasCredit) {
        info.add(ctx.getString(R.string.cash_only))
    }
    if (item.isPromoted && item.showPromoted) {
        info.add(resources.getString(R.string.tag_promoted_shop))
    }
    this.visibility = View.VISIBLE
    // A new adapter is built on every call, replacing the previous one.
    val adapter = ShopItemView.ShopItemAdapter()
    adapter.set(info)
    this.adapter = adapter
}

fun RecyclerView.addVerticalSpacing(
    attr: Int = R.attr.colorTransparent
) {
    val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val divider = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.item_decoration_vertical)
    divider?.overrideColor(context.getThemeColor(attr))
    // When the drawable cannot be loaded, no decoration is added at all.
    divider?.let {
        decoration.setDrawable(it)
        addItemDecoration(decoration)
    }
}

/**
 * Turns off change animations only when the animator is a SimpleItemAnimator; any other animator
 * is left as it is.
 */
fun RecyclerView.removeSupportAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun RecyclerView.addOverScrollListener(
    onPrevious: () -> Unit,
    onNext: () -> Unit,
) {
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        // Each edge gets its own PagingEdgeEffect, so each edge keeps its own pull total; context
        // here is the RecyclerView's.
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return PagingEdgeEffect(direction, onNext, onPrevious, context)
        }
    }
}

fun RecyclerView.addBounce(maximumPullDistance: Int = AppUtils.convertDpToPixel(100)) {
    // Clipping is turned off on the list and its parent, so rows translated past the edges are
    // still drawn.
    this.clipToPadding = false
    this.clipChildren = false
    (parent as? ViewGroup)?.apply {
        clipToPadding = false
        clipChildren = false
    }

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.forEachVisibleHolder<RecyclerView.ViewHolder> { holder ->
                (holder as? PullEffect)?.scaleY?.run {
                    // Example: dx = 5 gives startVelocity -50, so the scale spring starts at the
                    // holder's currentVelocity plus 50.
                    val startVelocity = -10 * dx
                    setStartVelocity((holder.currentVelocity - startVelocity))?.start()
                }
            }
        }
    })

    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
            return BounceEdgeEffect(direction, 0.8f, recyclerView, 0.2f, this@addBounce, maximumPullDistance, 0.5f, recyclerView.context)
        }
    }
}

fun RecyclerView.smoothScrollToPosition(position: Int, offset: Int = 0, snapMode: Int = LinearSmoothScroller.SNAP_TO_END) {
    object : LinearSmoothScroller(context) {
        override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
            // Only the vertical distance gets the offset; horizontal scrolls keep the default
            // target.
            return super.calculateDyToMakeVisible(view, snapPreference) + offset
        }
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
        /**
         * Returns milliseconds per pixel: at 480 dpi this is 0.3125 ms. A missing DisplayMetrics
         * falls back to 240 dpi.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float = 150f / (displayMetrics?.densityDpi ?: 240)
    }.let { scroller ->
        scroller.targetPosition = position
        this@smoothScrollToPosition.layoutManager?.startSmoothScroll(scroller)
    }
}

inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.forEachVisibleHolder(
    action: (T) -> Unit
) {
    for (i in 0 until childCount) {
        // With a reified T this cast is checked, so a child holder that is not a T throws
        // ClassCastException. addBounce passes the base ViewHolder type for this reason.
        action(getChildViewHolder(getChildAt(i)) as T)
    }
}

fun RecyclerView.adjustHeaderImageScroll(newState: Int, heightPx: Int) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        val offset = computeVerticalScrollOffset()
        // Only an offset inside the header, from 1 to heightPx, is snapped; an offset of zero or
        // one larger than heightPx is left alone.
        if (offset in 1..heightPx) {
            val scroller = object : LinearSmoothScroller(context) {
                override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
                    // Past half the header, the scroller is told to cover the rest. With heightPx
                    // 400 and offset 300 this returns -100, which LinearSmoothScroller applies as
                    // 100 px further down. Below half, the default logic brings item 0 back into
                    // view.
                    if (offset >= heightPx / 2) {
                        return -(heightPx - offset)
                    }
                    return super.calculateDyToMakeVisible(view, snapPreference)
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // 500 / densityDpi ms per pixel makes this snap slower than
                    // smoothScrollToPosition.
                    return 500F / displayMetrics.densityDpi
                }
            }
            scroller.targetPosition = 0
            layoutManager?.startSmoothScroll(scroller)
        }
    }
}

fun RecyclerView.addTopEdgeOverscrollListener() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)  {
        // Removing before adding keeps the listener registered at most once per view.
        removeOnScrollListener(topEdgeOverScrollListener)
        addOnScrollListener(topEdgeOverScrollListener)
    }
}

fun RecyclerView.removeTopEdgeOverscrollListener() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        removeOnScrollListener(topEdgeOverScrollListener)
    }
}

// Turns the overscroll effect off while the list can still scroll down, and back on otherwise.
private val topEdgeOverScrollListener = object : RecyclerView.OnScrollListener() {
    // One listener object is shared by all views; it holds no state and acts only on the view
    // passed in.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.canScrollVertically(1)) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        } else if (recyclerView.canScrollVertically(-1)) {
            recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
        }
    }
}
