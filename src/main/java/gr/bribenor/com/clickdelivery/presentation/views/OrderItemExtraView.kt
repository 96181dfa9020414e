/*
 * A row for an order extra, inflated from OrderExtraItemBinding with an icon, title, price,
 * divider, subtitle and swipe container. The constructors that take an AttributeSet read XML
 * values in init. Public setters then update the title and price, and prices are passed on to the
 * productExtraPriceVertical child.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.binding.OrderExtraItemBinding
import gr.bribenor.com.clickdelivery.ViewStyleableIds

class OrderItemExtraView : FrameLayout {

    private val binding: OrderExtraItemBinding

    /**
     * This constructor skips init, so the divider, subtitle and swipe keep the layout's own
     * settings.
     */
    constructor(context: Context) : super(context) {
        binding = OrderExtraItemBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = OrderExtraItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = OrderExtraItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Missing icon, title or price attributes read as null and are passed through unchanged;
        // the divider is shown by default.
        context.obtainStyledAttributes(attrs, ViewStyleableIds.OrderItemExtraView).apply {
            setIcon(getDrawable(ViewStyleableIds.OrderItemExtraView_itemIcon))
            setTitle(getString(ViewStyleableIds.OrderItemExtraView_itemTitle))
            setPrice(getString(ViewStyleableIds.OrderItemExtraView_itemPrice))
            // Swipe is always disabled here, and the swipe container is also made non-clickable
            // and non-focusable.
            setSwipe(false)
            setDivider(getBoolean(ViewStyleableIds.OrderItemExtraView_itemDivider, true))
            // The subtitle is always hidden, and no method here makes it visible again.
            binding.productExtraSubtitle.isVisible = false
            // Recycled last because every read above uses this array.
            recycle()
        }
    }

    private fun setDivider(isEnabled: Boolean) {
        binding.productExtraDivider.isVisible = isEnabled
    }

    fun setTitle(title: String?) {
        binding.productExtraTitle.setText(title)
    }

    private fun setIcon(drawable: Drawable?) {
        binding.productExtraIcon.setImageDrawable(drawable)
    }

    private fun setPrice(priceStr: String?) {
        binding.productExtraPriceVertical.setPrice(priceStr)
    }

    fun setPrice(priceDbl: Double) {
        binding.productExtraPriceVertical.setPrice(priceDbl)
    }

    fun setPrice(priceStr: Double, count: String?) {
        binding.productExtraPriceVertical.setPrice(priceStr, count)
    }

    private fun setSwipe(isEnabled: Boolean = false) {
        binding.apply {
            productExtraSwipe.setSwipeEnabled(isEnabled)
            productExtraSwipe.isClickable = isEnabled
            productExtraSwipe.isFocusable = isEnabled
        }
    }
}
