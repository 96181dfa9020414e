/*
 * Shows an image with a translatable caption and can report clicks. setDataModel fills the caption
 * and image from the model, then passes the model's uuid and the listener to setupCallbacks. That
 * method installs a single-click handler on the whole view, which sends the uuid back. With no
 * listener, no handler is installed.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CaptionedImageContainerBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class CaptionedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CaptionedImageContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * insets and style are overridden here, but the ComponentDataModel constructor receives only
     * uuid, parent and tooltip.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        // Model specific data
        val title: String,
        val imageUrl: String?
    ): ComponentDataModel(uuid, parent, tooltip)

    interface ClickListener {
        fun onClick(uuid: String)
    }

    private fun setupCallbacks(uuid: String, callback: ClickListener?) {
        callback?.let { clickCallback ->
            singleClick {
                clickCallback.onClick(uuid)
            }
        }
    }

    fun setDataModel(dataModel: DataModel, clickListener: ClickListener? = null) {
        binding.apply {
            textView.setTranslatableText(dataModel.title)
            imageView.loadRectImage(dataModel.imageUrl)
        }

        setupCallbacks(dataModel.uuid, clickListener)
    }
}
