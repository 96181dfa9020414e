/*
 * Shows a quantity inside a square badge whose size, text, arrow and colours are read once from
 * styled attributes when the view is built. After that, only setEditable and setQuantity change
 * it. setEditable shows or hides the arrow. setQuantity writes the number and switches the root
 * and container between their normal width and an optional large width for values above 9. The
 * normal widths captured in init are what that switch restores.
 */
package gr.bribenor.com.clickdelivery.presentation.views.product

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewProductQuantityBinding
import drawable.setMutableColor
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

class ProductQuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var editable = false

    /**
     * The layout is inflated and attached as a child of this FrameLayout.
     */
    private val binding = ViewProductQuantityBinding.inflate(LayoutInflater.from(context), this, true)

    private var normalRootSize = 0
    private var normalContainerSize = 0
    private var largeViewWidth = 0

    init {
        context.obtainStyledAttributes(attrs, ViewStyleableIds.ProductQuantityView).apply {
            // getDimension returns pixels, so the text size is applied in pixel units.
            val textSize = getDimension(
                ViewStyleableIds.ProductQuantityView_productQuantityTextSize,
                this@ProductQuantityView.resources.getDimensionPixelSize(ClickDeliveryDimens.text_size_small).toFloat()
            )
            binding.quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val textHeight = getDimension(
                ViewStyleableIds.ProductQuantityView_productQuantityTextHeight,
                this@ProductQuantityView.resources.getDimensionPixelSize(ClickDeliveryDimens.product_quantity_text_height_default)
                    .toFloat()
            ).toInt()
            binding.quantityTextView.layoutParams.height = textHeight

            // The arrow keeps the size given in its layout unless this attribute is set.
            if (hasValue(ViewStyleableIds.ProductQuantityView_productQuantityArrowSize)) {
                val arrowSize = getDimension(ViewStyleableIds.ProductQuantityView_productQuantityArrowSize, 0f).toInt()
                binding.quantityImageView.layoutParams.width = arrowSize
                binding.quantityImageView.layoutParams.height = arrowSize
            }
            // This defaults to 0 and is passed as the left margin, with 0 for the other three
            // sides.
            val arrowMarginLeft = getDimension(ViewStyleableIds.ProductQuantityView_productQuantityArrowMargin, 0f).toInt()
            binding.quantityImageView.setMargins(arrowMarginLeft, 0, 0, 0)

            // The same value sets both width and height, which keeps the container square by
            // default.
            val size = getDimension(
                ViewStyleableIds.ProductQuantityView_productQuantitySize,
                this@ProductQuantityView.resources.getDimensionPixelSize(ClickDeliveryDimens.product_quantity_size_default)
                    .toFloat()
            ).toInt()
            binding.quantityContainer.layoutParams.width = size
            binding.quantityContainer.layoutParams.height = size

            // The layout's own background and foreground are kept unless these attributes are set.
            if (hasValue(ViewStyleableIds.ProductQuantityView_productQuantityBackground))
                binding.quantityContainer.background =
                    getDrawable(ViewStyleableIds.ProductQuantityView_productQuantityBackground)
            if (hasValue(ViewStyleableIds.ProductQuantityView_productQuantityForeground))
                binding.quantityContainer.foreground =
                    getDrawable(ViewStyleableIds.ProductQuantityView_productQuantityForeground)

            if (getBoolean(ViewStyleableIds.ProductQuantityView_productQuantityReverseColors, false)) {
                binding.quantityTextView.setTextColor(
                    context.getThemeColor(AttrIds.colorTextPrimaryReversed)
                )
                binding.quantityImageView.setTintColor(AttrIds.colorTextPrimaryReversed)
                binding.quantityContainer.background.setMutableColor(
                    context.getThemeColor(AttrIds.colorMainBackgroundReversed)
                )
            }

            // This flag is applied after the reverse-colours one. If both are set, these colours
            // win.
            if (getBoolean(ViewStyleableIds.ProductQuantityView_productQuantityAlwaysBlackColors, false)) {
                binding.quantityTextView.setTextColor(
                    context.getThemeColor(AttrIds.colorAlwaysWhite)
                )
                binding.quantityImageView.setTintColor(AttrIds.colorAlwaysWhite)
                binding.quantityContainer.background.setMutableColor(
                    context.getThemeColor(AttrIds.colorAlwaysGreyDark)
                )
            }

            // The root width as it comes from the inflated layout. setSingleDigitQuantityViewWidth
            // restores it.
            normalRootSize = binding.root.layoutParams.width
            normalContainerSize = size
            // This is 0 when the attribute is missing, which turns off the wide mode in
            // setQuantity.
            largeViewWidth =
                getDimension(ViewStyleableIds.ProductQuantityView_productQuantityWidthLarge, 0f).toInt()

            recycle()
        }
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // GONE rather than INVISIBLE, so a hidden arrow takes no space.
        binding.quantityImageView.visibility = if (editable) VISIBLE else GONE
    }

    fun setQuantity(quantity: Int) {
        binding.quantityTextView.text = quantity.toString()

        // Example: with a large width of 48px, 12 widens both views to 48px. Any value of 9 or
        // less, including negatives, uses the normal widths. Without the attribute, every value
        // stays normal.
        if (quantity > 9 && largeViewWidth != 0)
            setDoubleDigitQuantityViewWidth()
        else
            setSingleDigitQuantityViewWidth()
    }

    /**
     * Only the width fields of the existing layout params change. The new widths apply when the
     * views are next laid out.
     */
    private fun setDoubleDigitQuantityViewWidth() {
        binding.root.layoutParams.width = largeViewWidth
        // The height is not touched, so the container becomes wider than it is tall.
        binding.quantityContainer.layoutParams.width  = largeViewWidth
    }

    private fun setSingleDigitQuantityViewWidth() {
        binding.root.layoutParams.width = normalRootSize
        binding.quantityContainer.layoutParams.width = normalContainerSize
    }
}
