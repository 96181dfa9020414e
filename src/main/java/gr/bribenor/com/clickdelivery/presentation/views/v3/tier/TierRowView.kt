/*
 * Draws one tier row as a range label beside an amount label, inflated from the tier row layout.
 * setDataModel accepts only TierRowModel and passes its texts and mode to setupView. setupView
 * picks either a bold title style with small bottom spacing or a regular subtitle style with
 * larger spacing. Both labels go through setupTextView, which sets text, appearance, weight and
 * bottom padding on every call. A reused row therefore never keeps the style of an earlier model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tier

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.TierRowBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class TierRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Attached to this FrameLayout at construction, so the labels exist before the first
     * setDataModel call.
     */
    private val binding: TierRowBinding = TierRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Mode 1 style: both labels get the title appearance, bold weight and the small spacing as
     * bottom padding.
     */
    @SuppressLint("SetTextI18n")
    private fun setupBoldViews(rangeText: String?, amountText: String?) {
        // range text view
        setupTextView(
            binding.rangeTextView,
            rangeText,
            Typeface.BOLD,
            StyleResources.Title_Default,
            ClickDeliveryDimens.generic_small_spacing
        )

        // amount text view
        setupTextView(
            binding.amountTextView,
            amountText,
            Typeface.BOLD,
            StyleResources.Title_Default,
            ClickDeliveryDimens.generic_small_spacing
        )
    }

    /**
     * Style for every mode other than 1: subtitle appearance, normal weight and the generic
     * spacing as bottom padding.
     */
    @SuppressLint("SetTextI18n")
    private fun setupRegularViews(rangeText: String?, amountText: String?) {
        // range text view
        setupTextView(
            binding.rangeTextView,
            rangeText,
            Typeface.NORMAL,
            StyleResources.Subtitle,
            ClickDeliveryDimens.generic_spacing
        )

        // amount text view
        setupTextView(
            binding.amountTextView,
            amountText,
            Typeface.NORMAL,
            StyleResources.Subtitle,
            ClickDeliveryDimens.generic_spacing
        )
    }

    /**
     * bottomPaddingRes is a dimension resource id, not pixels, and it is turned into pixels here.
     * A null view leaves everything unchanged.
     */
    private fun setupTextView(
        view: TextView?,
        text: String?,
        typefaceStyle: Int,
        textAppearance: Int,
        bottomPaddingRes: Int
    ) {
        view?.apply {
            this.text = text
            setTextAppearance(textAppearance)
            // This must follow setTextAppearance, because a text appearance can set its own text
            // style and would otherwise override the requested weight.
            setTypeface(null, typefaceStyle)
            val padding = resources.getDimensionPixelSize(bottomPaddingRes)
            // Only the bottom edge changes; the left, top and right padding from the layout stay
            // as they are.
            setPadding(paddingLeft, paddingTop, paddingRight, padding)
        }
    }


    /**
     * Only the value 1 selects bold. For example, mode 0, 2 or -1 all give the regular style.
     */
    private fun setupView(rangeText: String?, amountText: String?, mode: Int) {
        if (mode == 1) {
            setupBoldViews(rangeText, amountText)
        } else {
            setupRegularViews(rangeText, amountText)
        }
    }

    /**
     * Any other model type is ignored, and the row keeps whatever it showed before.
     */
    fun setDataModel(dataModel: ComponentDataModel) {
        if (dataModel is TierRowModel) {
            setupView(dataModel.rangeText, dataModel.amountText, dataModel.mode)
        }
    }

    data class TierRowModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val rangeText: String,
        val amountText: String,
        val mode: Int
    ) : ComponentDataModel(uuid, parent, tooltip, style, insets) {

        /**
         * The printed name is "DataModel", not the class name, and the tooltip field is included.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, rangeText=$rangeText, amountText=$amountText, mode=$mode)"
    }
}
