/*
 * Renders a cart summary row that shows how many items of a product are in the cart and how many
 * variations they span, followed by a bold edit label, and reports taps with the model's uuid.
 * setDataModel is the single entry point: it ignores models that are not CartItemModel, then fills
 * the texts, installs the click handler and dims the row when the item is unavailable.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.text.parseAsHtml
import app.binding.ViewCartItemsBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class CartItemsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), TooltipProvider {


    private val binding = ViewCartItemsBinding.inflate(LayoutInflater.from(context), this, true)

    interface OnItemClickListener {
        fun onClick(uuid: String?)
    }

    class CartItemModel(
            override val uuid: String = UUID.randomUUID().toString(), override var parent: String? = null, override val tooltip: ViewTooltip? = null,
            val quantity: Int,
            val variations: Int,
            val isAvailable: Boolean,
    ) : ComponentDataModel(uuid, parent, tooltip)

    private fun setupDescription(size: Int) {
        binding.textViewDescription.apply {
            // The plural form is chosen by size, and size is also the format argument; for
            // example, size 3 selects the plural form for 3 and inserts 3 into it.
            val title = context.resources.getQuantityString(StringResources.cart_items_variations_count, size, size)
            // The edit label is wrapped in a b tag so that parseAsHtml renders it bold after the
            // count text.
            val htmlText = "$title <b>${resources.getString(StringResourceIds.edit)}</b>"
            text = htmlText.parseAsHtml()
        }
    }

    private fun setupOnClickListener(uuid: String?, listener: OnItemClickListener?) {
        binding.viewRoot.singleClick {
            listener?.onClick(uuid)
        }
    }

    private fun updateAvailability(isDisabled: Boolean) {
        binding.root.apply {
            // Unavailable rows are drawn at half opacity and the root stops accepting clicks.
            if (isDisabled) {
                alpha = 0.5f
                isClickable = false
            } else {
                alpha = 1f
                isClickable = true
            }
        }
    }

    private fun updateView(dataModel: CartItemModel) {
        binding.textViewTitle.text = context.resources.getString(StringResourceIds.cart_items_count, dataModel.quantity)
        setupDescription(dataModel.variations)
    }

    fun setDataModel(dataModel: ComponentDataModel, listener: OnItemClickListener? = null) {
        if (dataModel !is CartItemModel) return
        updateView(dataModel)
        setupOnClickListener(dataModel.uuid, listener)
        updateAvailability(!dataModel.isAvailable)
    }

}
