/*
 * Renders an add-to-cart control with a quantity stepper, a price and a struck-through previous
 * price, all inside one inflated layout. Styled XML attributes set the initial texts and colours
 * in init. Callers then push an AddToCartData through updateAddToCartView, which stores the
 * listeners, sets the count, picks the label, enables or disables the controls and fills in the
 * prices. The shared state in mQuantity, mInProgress and quantityViewDecrementLimit is read by
 * updateViews, which redraws the count and toggles the loader and buttons. Stepper clicks change
 * mQuantity locally, redraw through refresh, then report the new value to the
 * QuantityChangeListener.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import app.binding.QuantityButtonBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.helper.AccessibilityEventHelper
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ItemQuantityView : FrameLayout {

    private var mAddToCartListener: AddToCartListener? = null

    private var mQuantityChangeListener: QuantityChangeListener? = null

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child. Property
     * initializers run before secondary constructor bodies, so the binding exists by the time init
     * uses it.
     */
    private val binding = QuantityButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var mUnitPrice: Double = 0.0
    /**
     * Decrement stays enabled only while mQuantity is above this value. It starts at 1 and drops
     * to 0 once updateAddToCartView runs, which lets the user step the count down to zero.
     */
    private var quantityViewDecrementLimit: Int = 1

    /**
     * Input to updateAddToCartView. quantity, maxQuantity and isInEditMode choose the label and
     * the disabled state, isEnabled is passed to setQuantityViewState, and the price fields are
     * multiplied by quantity in setPrices. Its isInEditMode is the caller's flag, not
     * View.isInEditMode.
     */
    class AddToCartData(
        val isInEditMode: Boolean,
        val quantity: Int,
        val isEnabled: Boolean,
        val maxQuantity: Int,
        val price: Double,
        val minimumPrice: Double?,
        val priceWithoutDiscount: Double,
        val showDiscount: Boolean,
        val hidePrice: Boolean
    )

    /**
     * This constructor skips init, so no styled attributes, click listeners or accessibility
     * delegate are applied.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // Missing attributes fall back to the theme colours below, true for the divider, and an
        // empty string for the two texts. All values are read before recycle.
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleableIds.ItemQuantityView)
        setButtonTextValue(typedArray.getString(ViewStyleableIds.ItemQuantityView_addToCartButtonTextValue))
        val addToCartButtonTextColor = typedArray.getColor(
            ViewStyleableIds.ItemQuantityView_addToCartButtonTextColor,
            context.getThemeColor(AttrIds.primaryButtonText)
        )
        setButtonTextColor(addToCartButtonTextColor)
        val addToCartButtonBackgroundColor = typedArray.getColor(
            ViewStyleableIds.ItemQuantityView_addToCartButtonBackgroundColor,
            context.getThemeColor(AttrIds.colorCTASecondary)
        )
        setButtonTintColor(addToCartButtonBackgroundColor)
        showDivider(
            typedArray.getBoolean(
                ViewStyleableIds.ItemQuantityView_quantityItemViewShowDivider,
                true
            )
        )
        setQuantityTextValue(typedArray.getString(ViewStyleableIds.ItemQuantityView_quantityTextValue))
        typedArray.recycle()

        // Here isInEditMode is the View flag for layout previews, and updateViews is skipped in
        // that case.
        if (!isInEditMode) {
            updateViews()
        }

        // Taps are forwarded only if an AddToCartListener has been supplied through
        // updateAddToCartView.
        binding.quantityViewAddToCart.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (mAddToCartListener != null) {
                    mAddToCartListener!!.onAddToCartClicked()
                }
            }
        })

        // Gives screen readers a custom label for the click action.
        binding.quantityViewAddToCart.accessibilityDelegate = AccessibilityEventHelper
            .constructAccessibilityDelegateWithCustomClickLabel(
                context.getString(StringResourceIds.user_order_add_to_cart)
            )

        // The count is bounded only because updateViews disables this button once mQuantity
        // reaches quantityViewDecrementLimit. The redraw happens before the listener receives the
        // new value.
        binding.quantityViewDecrement.setOnClickListener {
            mQuantity--
            refresh()
            if (mQuantityChangeListener != null) {
                mQuantityChangeListener!!.onQuantityChanged(mQuantity)
            }
        }

        // No upper bound is applied in this view; maxQuantity is read only in updateAddToCartView.
        binding.quantityViewIncrement.setOnClickListener {
            mQuantity++
            refresh()
            if (mQuantityChangeListener != null) {
                mQuantityChangeListener!!.onQuantityChanged(mQuantity)
            }
        }
    }

    private fun setPrices(dataModel: AddToCartData) {
        // When the remote flag is CONTROL, both price views are left untouched.
        if (RemoteConfigFlags.ItemDetailsCtaUi.CONTROL == RemoteConfigFlags.instance.getItemDetailsCtaUi()) {
            return
        }
        val previousPrice = binding.quantityViewPreviousPrice
        // Totals scale with quantity: priceWithoutDiscount 4.0 and quantity 3 show 12.0, struck
        // through.
        previousPrice.setProductPrice(
            dataModel.priceWithoutDiscount * dataModel.quantity
        )
        previousPrice.addStrikeThrough()
        // Shown only when a discount applies, prices are not hidden and the count is positive.
        previousPrice.visibility =
            if (dataModel.showDiscount && !dataModel.hidePrice && dataModel.quantity > 0) View.VISIBLE else View.GONE
        // The spoken text is the label string joined directly to the formatted price already set
        // above.
        previousPrice.contentDescription =
            previousPrice.context.getString(StringResourceIds.price_without_discount) + previousPrice.text

        val price = binding.quantityViewPrice
        // A count of 0 or hidePrice removes the price. Otherwise a present minimumPrice wins over
        // price and gets the "from" prefix, so minimumPrice 2.5 with quantity 2 shows 5.0.
        if (dataModel.hidePrice || dataModel.quantity <= 0) {
            price.visibility = View.GONE
        } else {
            val minimumPrice = dataModel.minimumPrice
            if (minimumPrice != null) {
                price.setProductPrice(
                    minimumPrice * dataModel.quantity,
                    price.context.getString(StringResourceIds.from_uppercase)
                )
            } else {
                price.setProductPrice(
                    dataModel.price * dataModel.quantity
                )
            }
            price.visibility = View.VISIBLE
        }
    }

    fun setAddToCartButtonVisibility() {
        // True only with a selected address, a viewing shop, and shop info that is both open and
        // serving. Null info makes let yield null, and null == true is false, so the view hides.
        val shouldOpenAddToCartButton =
            CartManager.getInstance().hasSelectedAddress() && CartManager.getInstance().hasViewingShop()
                    && CartManager.getInstance().viewingShop?.info?.let {
                it.isOpen && CartManager.getInstance().viewingShop?.info?.isServing == true
            } == true

        visible(shouldOpenAddToCartButton)
    }

    /**
     * Count shown in the stepper. It starts at 1 and changes through the stepper buttons and
     * setQuantity.
     */
    private var mQuantity = 1

    fun refresh() {
        updateViews()
    }

    fun updateAddToCartView(
        dataModel: AddToCartData,
        addToCartListener: AddToCartListener?,
        quantityChangeListener: QuantityChangeListener?
    ) {
        mAddToCartListener = addToCartListener
        mQuantityChangeListener = quantityChangeListener
        // From this call on, decrement may reach 0.
        quantityViewDecrementLimit = 0
        // A negative quantity is ignored by setQuantity, which keeps the previous count.
        setQuantity(dataModel.quantity)

        if (dataModel.isInEditMode) {
            binding.quantityViewAddToCartText.text =
                context.getString(StringResourceIds.groceries_product_details_edit_product_quantity)
        } else {
            binding.quantityViewAddToCartText.text =
                context.getString(StringResourceIds.groceries_product_details_add_product_to_cart)
        }

        // The button is disabled when adding zero outside edit mode, or when an edit exceeds
        // maxQuantity. For example, edit mode with quantity 6 and maxQuantity 5 disables it.
        if ((dataModel.quantity == 0 && !dataModel.isInEditMode)
            || (dataModel.isInEditMode && dataModel.quantity > dataModel.maxQuantity)
        ) {
            // Disable add to cart button
            binding.quantityViewAddToCart.isEnabled = false
            binding.quantityViewAddToCart.isClickable = false
            setButtonTintColor(
                context.getThemeColor(
                    AttrIds.colorSecondaryBackground
                )
            )
            setButtonTextColor(context.getThemeColor(AttrIds.colorTextDisabled))
        } else {
            // Enable add to cart button
            binding.quantityViewAddToCart.isEnabled = true
            binding.quantityViewAddToCart.isClickable = true
            binding.quantityViewIncrement.isClickable = true
            binding.quantityViewDecrement.isClickable = true
            setButtonTintColor(context.getThemeColor(AttrIds.colorCTASecondary))
            setButtonTextColor(context.getThemeColor(AttrIds.primaryButtonText))
        }
        // This runs after the block above, so its enabled and clickable flags for all three
        // controls replace those just set. A true isEnabled also replaces the button colours.
        setQuantityViewState(dataModel.isEnabled)
        setPrices(dataModel)
    }

    /**
     * While true, updateViews shows the loader and disables the controls instead of redrawing the
     * count.
     */
    private var mInProgress = false

    fun setProgress(inProgress: Boolean) {
        mInProgress = inProgress
        updateViews()
    }

    private fun setButtonTextValue(text: String?) {
        binding.quantityViewAddToCartText.text = text ?: ""
    }

    /**
     * One colour is shared by the label and both price texts.
     */
    private fun setButtonTextColor(@ColorInt color: Int) {
        binding.quantityViewAddToCartText.setTextColor(color)
        binding.quantityViewPrice.setTextColor(color)
        binding.quantityViewPreviousPrice.setTextColor(color)
    }

    /**
     * A null colour is ignored; valueOf builds a single tint used for every state.
     */
    private fun setButtonTintColor(@ColorInt color: Int?) {
        if (color != null) {
            val colorList = ColorStateList.valueOf(color)
            binding.quantityViewAddToCart.backgroundTintList = colorList
        }
    }

    private fun showDivider(show: Boolean) {
        binding.quantityViewDivider.visible(show)
    }

    private fun setQuantityTextValue(text: String?) {
        binding.quantityViewText.text = text ?: ""
    }

    /**
     * A true argument greys the button, label and count, swaps in the unselected icons and
     * disables all three controls. A false argument restores the primary count colour and the
     * normal icons and enables the controls.
     */
    private fun setQuantityViewState(isEnabled: Boolean) {
        if (!isEnabled) {
            binding.quantityViewText.setTextColor(
                context.getThemeColor(
                    AttrIds.colorTextPrimary
                )
            )
            binding.quantityViewIncrement.setImageResource(DrawableResources.ic_item_quantity_add)
            binding.quantityViewDecrement.setImageResource(DrawableResources.ic_item_quantity_minus)
        } else {
            setButtonTintColor(
                context.getThemeColor(
                    AttrIds.colorSecondaryBackground
                )
            )
            setButtonTextColor(context.getThemeColor(AttrIds.colorTextDisabled))
            binding.quantityViewText.setTextColor(
                context.getThemeColor(
                    AttrIds.colorTextDisabled
                )
            )
            binding.quantityViewIncrement.setImageResource(DrawableResources.ic_item_quantity_add_unselcted)
            binding.quantityViewDecrement.setImageResource(DrawableResources.ic_item_quantity_minus_unselected)
        }
        // Each control's enabled and clickable flags end up as the inverse of isEnabled.
        binding.quantityViewAddToCart.isEnabled = !isEnabled
        binding.quantityViewAddToCart.isClickable = !isEnabled
        binding.quantityViewIncrement.isEnabled = !isEnabled
        binding.quantityViewIncrement.isClickable = !isEnabled
        binding.quantityViewDecrement.isEnabled = !isEnabled
        binding.quantityViewDecrement.isClickable = !isEnabled
    }

    private fun setQuantity(quantity: Int) {
        // Negative counts are dropped without redrawing.
        if (quantity < 0) {
            return
        }
        mQuantity = quantity
        updateViews()
    }

    private fun updateViews() {
        // A textScaleX of 0 squeezes the label and prices to zero width while the loader shows.
        // The count text is not refreshed in this branch.
        if (mInProgress) {
            binding.quantityViewLoader.visibility = VISIBLE
            binding.quantityViewAddToCartText.textScaleX = 0f
            binding.quantityViewPrice.textScaleX = 0f
            binding.quantityViewPreviousPrice.textScaleX = 0f
            binding.quantityViewAddToCart.isEnabled = false

            binding.quantityViewIncrement.isEnabled = false
            binding.quantityViewDecrement.isEnabled = false
        } else {
            binding.quantityViewText.text = mQuantity.toString()
            binding.quantityViewText.contentDescription = context.getString(
                StringResourceIds.product_details_quantity_accessibility, mQuantity.toString()
            )
            binding.quantityViewLoader.visibility = GONE
            binding.quantityViewAddToCartText.textScaleX = 1f
            binding.quantityViewPrice.textScaleX = 1f
            binding.quantityViewPreviousPrice.textScaleX = 1f
            binding.quantityViewAddToCart.isEnabled = true
            binding.quantityViewIncrement.isEnabled = true

            // With limit 0, a count of 1 keeps decrement enabled and a count of 0 disables it.
            // Before updateAddToCartView, with limit 1, a count of 1 already disables it. Only
            // isEnabled is set here; clickable is left as it was.
            binding.quantityViewDecrement.isEnabled = mQuantity > quantityViewDecrementLimit
        }
    }

    /**
     * Receives taps on the add-to-cart button.
     */
    interface AddToCartListener {
        fun onAddToCartClicked()
    }

    /**
     * Receives the count after every stepper click, already redrawn.
     */
    interface QuantityChangeListener {
        fun onQuantityChanged(newQuantity: Int)
    }
}
