/*
 * Shows one attribute as a padded vertical box whose title and description are filled by an
 * AttributeViewBinder, and reports taps back by item code. setDataModel binds only this class's
 * own DataModel. After binding, it attaches or clears the tap handler depending on whether the
 * view is already clickable.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.AttributeClickCallbacks
import app.binding.AttributeMinimalItemBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class MinimalAttributeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TooltipProvider {

    private val binding: AttributeMinimalItemBinding =
            AttributeMinimalItemBinding.inflate(LayoutInflater.from(context), this)

    private val binder = AttributeViewBinder(
            parentView = this,
            titleTextView = binding.title,
            descriptionTextView = binding.description
    )

    /**
     * Holds the texts, the flags and the itemCode that a tap sends back. uuid, parent and tooltip
     * go to ComponentDataModel, and tooltip defaults to null.
     */
    data class DataModel(
            override val uuid: String,
            override var parent: String?,
            override val tooltip: ViewTooltip? = null,

            val title: String,
            val description: String,
            val shortage: Boolean,
            val selected: Boolean,
            val selectable: Boolean,
            val itemCode: String
    ) : ComponentDataModel(uuid, parent, tooltip)

    init {
        setupView()
    }

    private fun setupView() {
        orientation = VERTICAL
        isFocusable = true

        setBackgroundResource(DrawableResources.selector_attribute_minimal)
        val padding8 = resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_8)
        setPadding(padding8, padding8, padding8, padding8)
    }

    private fun setupOnClickListener(itemCode: String, callbacks: AttributeClickCallbacks) {
        // This class never sets clickable to true itself, so this branch runs only when the view
        // was made clickable before the call.
        if (isClickable) {
            binding.root.singleClick {
                callbacks.onAttributeClicked(itemCode)
            }
        } else {
            // On Android, setOnClickListener marks the view clickable even when given null, so
            // clickable has to be reset to false after it, not before.
            setOnClickListener(null)
            isClickable = false
        }

    }

    fun setDataModel(dataModel: ComponentDataModel, callbacks: AttributeClickCallbacks) {
        // Any other ComponentDataModel subtype is ignored, which leaves the previous texts and
        // listener in place.
        if (dataModel is DataModel) {
            binder.bindDataModel(dataModel)

            setupOnClickListener(dataModel.itemCode, callbacks)
        }
    }
}
