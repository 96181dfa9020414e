/*
 * Shows an image with a caption inside a FrameLayout that inflates its layout binding once, when
 * the view is built. Callers pass any ComponentDataModel to setDataModel, but only the nested
 * DataModel is rendered. The nested DataModel is Parcelable and carries the shared component
 * fields plus the caption text and the image URL, both of which default to empty strings.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ImageCaptionedBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.updateText
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import kotlinx.parcelize.Parcelize

class ImageCaptionedView : FrameLayout, TooltipProvider {

    override fun getTooltipInfo(): TooltipInfo? = super.getTooltipInfo()

    /**
     * Attaching to this view adds the inflated children to the frame. The initializer runs after
     * the super constructor, so the view's context is already available.
     */
    private val binding = ImageCaptionedBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * JvmOverloads generates the shorter constructor overloads, including (context, attrs), which
     * layout inflation calls.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    fun setDataModel(dataModel: ComponentDataModel) {
        // Any other model type returns silently, so the view keeps whatever image and caption it
        // showed before.
        if (dataModel !is DataModel) return

        binding.imageView.loadRectImage(dataModel.imageUrl)
        binding.captionTextView.updateText(dataModel.text)
    }

    @Parcelize
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val text: String = "",
        val imageUrl: String = ""
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

        // Equality is defined by the base component, not by the fields.
        override fun equals(other: Any?): Boolean = super.equals(other)

        /**
         * Delegates alongside equals so that equal instances also hash alike, as hash-based
         * collections require.
         */
        override fun hashCode(): Int = super.hashCode()
    }
}
