/*
 * Shows one product attribute as a vertical, padded card with a title, a description and an image,
 * and reports clicks by item code. setDataModel accepts only its own DataModel. It first lets
 * AttributeViewBinder apply the texts, the state and the clickability, then loads the image sized
 * to the card's inner width, and only after that wires the click listener. The order matters
 * because setupOnClickListener reads isClickable, which the binder has just set from the model's
 * flags.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.AttributeListItemBinding
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.AttributeClickCallbacks

class StandardAttributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TooltipProvider {
    /**
     * Defers to the inherited implementation instead of supplying tooltip info of its own.
     */
    override fun getTooltipInfo(): TooltipInfo? {
        return super.getTooltipInfo()
    }

    // region Views
    private val binding = AttributeListItemBinding.inflate(LayoutInflater.from(context), this)

    // region Properties
    private val binder: AttributeViewBinder = AttributeViewBinder(
        parentView = this,
        titleTextView = binding.title,
        descriptionTextView = binding.description,
        imageView = binding.image
    )

    // region Initialization
    init {
        setupView()
    }

    private fun bindToView(dataModel: DataModel) {
        binder.bindDataModel(dataModel)

        // The image width is the standard attribute width minus spacing_8 on both sides, which
        // matches the padding applied in setupView. For example, a 120 px width with 8 px spacing
        // gives 104 px. The limited-resources flag is passed as isDefaultImage.
        val (rectSize, imageSizes) = calculateImageDimensions(
            originalWidth = resources.getDimensionPixelSize(
                ClickDeliveryDimens.product_attribute_standard_width
            ) - (resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_8) * 2),
            originalHeight = resources.getDimensionPixelSize(
                ClickDeliveryDimens.product_attribute_standard_image_height
            ),
            isDefaultImage = LimitedResourcesMonitor.hasLimitedResources
        )

        binding.image.loadRectImage(
            imageUrl = dataModel.image,
            priority = Priority.HIGH,
            initialSize = rectSize,
            transformations = imageSizes
        )
    }

    private fun setupOnClickListener(itemCode: String, callbacks: AttributeClickCallbacks) {
        // isClickable here is the value AttributeViewBinder has just set, so shortage items get no
        // listener while non-selectable items still get one.
        if (isClickable) {
            binding.root.singleClick {
                callbacks.onAttributeClicked(itemCode)
            }
        } else {
            // Clearing the listener makes the view clickable again, so clickability is reset after.
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun setupView() {
        orientation = VERTICAL
        isFocusable = true
        setBackgroundResource(DrawableResources.selector_attribute_standard)
        val padding = resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_8)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Other model types are ignored, which leaves the previous binding and listener in place.
     */
    fun setDataModel(dataModel: ComponentDataModel, callbacks: AttributeClickCallbacks) {
        if (dataModel is DataModel) {
            bindToView(dataModel)
            setupOnClickListener(dataModel.itemCode, callbacks)
        }
    }

    /**
     * itemCode is the value reported on click, and selected, selectable and shortage drive the
     * binder's state choice.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        val title: String,
        val description: String,
        val selected: Boolean,
        val selectable: Boolean,
        val shortage: Boolean,
        val image: String?,
        val itemCode: String
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip)

}
