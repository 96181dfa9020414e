/*
 * Renders a cart button showing an item count, button text and a final price, with an optional
 * struck-through price before discount and a progress wheel that can take the place of the prices.
 * update takes a cart info model and sets the count, the price and the text, in that order. Price
 * changes go through setCartPrice, which compares the final price's content description before and
 * after the change and announces it to accessibility when it differs. Clicks are routed to the
 * inner button view, while the outer layout is made non-clickable and non-focusable.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ButtonCartInfoBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ButtonCartInfoView
@JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Inflated with this view as parent. As a property initializer it runs before the init block
    // below, so initView can use it.
    private val binding = ButtonCartInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView(context, attrs)
    }

    fun dismissLoading() {
        binding.pricesGroup.visible(true)
        binding.progressWheel.visible(false)
    }

    // Loading state is read from the progress wheel alone; showLoading and dismissLoading toggle
    // the wheel together with the prices group.
    fun isLoading() = binding.progressWheel.visibility == View.VISIBLE

    fun setButtonText(value: ViewTextStringResource) {
        binding.buttonTextView.text = context.getString(value.textRes)
    }

    // Forwards to the inner button without calling super. The outer view therefore keeps the
    // non-clickable state set in initView, instead of being made clickable by the default
    // setOnClickListener.
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.buttonView.setOnClickListener(listener)
    }

    fun setPrice(price: Double) {
        with(binding.finalPriceTextView) {
            setProductPrice(price)
            // The description is the localized label followed by the formatted price text, and
            // checkPriceChangeForAccessibility later compares it.
            contentDescription = "${context.getString(StringResourceIds.final_price)}$text"
        }
    }

    fun setProductCountVisibility(value: Int) {
        binding.itemCountTextView.visibility = value
    }


    fun setProductsCount(value: String) {
        with(binding.itemCountTextView) {
            text = value
            contentDescription = context.getString(StringResourceIds.view_restaurant_bottom_panel_cart_items_count_accessibility, value)
            // An announcement is made on every call, even when the count has not changed.
            announceForAccessibility(context.getString(StringResourceIds.view_restaurant_bottom_panel_product_count_announcement_accessibility))
        }
    }

    fun showLoading() {
        binding.pricesGroup.visible(false)
        binding.progressWheel.visible(true)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, ViewStyleableIds.ButtonCartInfoView)

        // a.getString returns null when the attribute is absent, and that call resolves to the
        // String? overload.
        setButtonText(a.getString(ViewStyleableIds.ButtonCartInfoView_btnTextValue))

        binding.buttonDivider.visibility =
            if(a.getBoolean(ViewStyleableIds.ButtonCartInfoView_hasDivider, false)) View.VISIBLE else View.GONE

        binding.priceWithoutDiscountTextView.addStrikeThrough()

        a.recycle()

        isClickable = false
        isFocusable = false
    }

    private fun setCartPrice(priceState: PriceInfo) {
        // Captured before any setter runs, so the comparison afterwards sees the old text. For
        // example, going from a normal to a discount state with the same final price leaves the
        // description equal, and nothing is announced.
        val previousFinalPriceAccessibilityText = binding.finalPriceTextView.contentDescription
        when (priceState) {
            is PriceInfo.Normal -> {
                setPrice(priceState.price)
                setVisiblePriceWithoutDiscount(false)
            }
            is PriceInfo.Discount -> {
                setPrice(priceState.price)
                setPriceWithoutDiscount(priceState.priceWithoutDiscount)
                setVisiblePriceWithoutDiscount(true)
            }
        }
        checkPriceChangeForAccessibility(previousFinalPriceAccessibilityText)
    }

    private fun setPriceWithoutDiscount(price: Double) {
        with(binding.priceWithoutDiscountTextView) {
            setProductPrice(price)
            contentDescription = "${context.getString(StringResourceIds.price_without_discount)}$text"
        }
    }

    private fun setVisiblePriceWithoutDiscount(isPriceVisible: Boolean = false) {
        binding.priceWithoutDiscountTextView.visible(isPriceVisible)
    }

    fun update(cartInfoMapModel: MapModel.ViewCartInfoMapModel) {
        setProductsCount(cartInfoMapModel.productsCount.toString())
        setCartPrice(cartInfoMapModel.cartInfoPrice)
        setButtonText(cartInfoMapModel.buttonText)
    }

    fun setButtonText(text: String?) {
        binding.buttonTextView.text = text
    }

    fun setButtonText(textRes: Int) {
        binding.buttonTextView.setText(textRes)
    }

    // Announces the final price when its description changed.
    private fun checkPriceChangeForAccessibility(previousFinalPriceAccessibilityText: CharSequence?) {
        if (previousFinalPriceAccessibilityText != binding.finalPriceTextView.contentDescription) {
            binding.finalPriceTextView.run {
                announceForAccessibility(contentDescription)
            }
        }
    }
}
