/*
 * Renders a product's variations as one horizontal, vertically centred row of colour dots, decoded
 * images and single-line texts. Each call to setDataModel replaces all children: every variation
 * is turned into a view, any that cannot be built are dropped, and the rest are spaced apart by a
 * fixed dimension. Colour and image entries share one square size taken from resources.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bribenor.domain.model.shop.product.ProductVariation
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

class ProductVariationsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    data class DataModel(
            val variations: List<ProductVariation>
    )

    init {
        setupView()
    }

    private fun setupView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setDataModel(dataModel: DataModel) {
        removeAllViews()

        val viewSpace =
                resources.getDimensionPixelSize(ClickDeliveryDimens.product_variation_view_spacing)

        // This is true only for a list holding exactly one Text entry. That lone text then spans
        // the full width, so its ellipsis follows the row's width.
        val imageOnly =
                dataModel.variations.size == 1 && dataModel.variations.first() is ProductVariation.Text

        // Spacing goes by position after nulls are removed. For [Color "bad", Color "#FF0000"] the
        // first entry is dropped, so the red dot gets index 0 and no leading margin.
        dataModel.variations.mapNotNull {
            buildVariation(it, imageOnly)
        }.forEachIndexed { index, view ->
            val spaceAtStart = if (index > 0) viewSpace else 0
            view.setMargins(spaceAtStart, 0, 0, 0)
            addView(view)
        }
        // The children were replaced, so a new layout pass and a redraw are requested.
        requestLayout()
        invalidate()
    }

    private fun buildVariation(variation: ProductVariation, imageOnly: Boolean) = when (variation) {
        is ProductVariation.Color -> buildColorView(variation)
        is ProductVariation.Image -> buildImageView(variation)
        is ProductVariation.Text -> buildTextView(variation, imageOnly)
    }

    private fun buildTextView(text: ProductVariation.Text, imageOnly: Boolean) =
            TextView(context).apply {
                layoutParams = LayoutParams(
                        if (imageOnly) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )

                setTextAppearance(StyleResources.Variant)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END

                this.text = text.text
            }

    /**
     * run returns the block's last value, so the ImageView comes back only when the base64 decodes
     * to a bitmap. A null bitmap drops this variation from the row.
     */
    private fun buildImageView(image: ProductVariation.Image): View? = ImageView(context).run {
        val imageSize =
                resources.getDimensionPixelSize(ClickDeliveryDimens.product_variation_image_size)
        layoutParams = LayoutParams(imageSize, imageSize)

        val bitmap = ImageDecoder.decodeBase64ToBitmap(image.base64)

        if (bitmap != null) {
            setImageBitmap(bitmap)
            this
        } else {
            null
        }
    }


    private fun buildColorView(color: ProductVariation.Color): View? = ImageView(context).apply {
        val imageSize =
                resources.getDimensionPixelSize(ClickDeliveryDimens.product_variation_image_size)
        layoutParams = LayoutParams(imageSize, imageSize)

        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
        }

        try {
            // Color.parseColor throws on a string it cannot parse, and the catch below then
            // returns null from the whole function, so the variation is skipped. A pure white
            // value also gets a stroke in a theme colour so the dot keeps a visible outline.
            if (Color.parseColor(color.value) == Color.WHITE) {
                val backgroundColor = context.getThemeColor(AttrIds.colorBoardersGreyLight)
                drawable.setStroke(
                        resources.getDimensionPixelSize(ClickDeliveryDimens.product_variation_stroke_width),
                        backgroundColor
                )
            }

            drawable.setColor(Color.parseColor(color.value))
        } catch (exception: Exception) {
            return null
        }

        // This line is reached only when parsing succeeded, and apply then returns this ImageView.
        background = drawable
    }
}
