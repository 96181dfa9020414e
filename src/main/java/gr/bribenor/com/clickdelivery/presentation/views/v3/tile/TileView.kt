/*
 * Displays a clickable tile with an optional cover image, a title and an optional subtitle.
 * setDataModel first fills the child views from a DataModel, then wires clicks so they report the
 * model's uuid through a ClickListener. When the image URL or the subtitle is null or empty, that
 * view is set to GONE, so the layout closes the gap instead of leaving blank space.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TileItemBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class TileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TileItemBinding =
        TileItemBinding.inflate(LayoutInflater.from(context), this, true)

    interface ClickListener {
        fun onClick(uuid: String)
    }

    private fun setupCallbacks(uuid: String, clickListener: ClickListener?) {
        // Only a non-null listener installs a handler; with null nothing is set here, so a handler
        // from an earlier call stays on the view.
        clickListener?.let { callback ->
            this@TileView.singleClick { callback.onClick(uuid) }
        }
    }

    private fun setupView(dataModel: DataModel) {
        updateCoverImage(dataModel.imageUrl, dataModel.greyedOut)
        updateTitle(dataModel.title)
        updateSubtitle(dataModel.subtitle)
    }

    private fun updateCoverImage(url: String?, greyedOut: Boolean) {
        binding.imageView.apply {
            // TextUtils.isEmpty is true for both null and "", so either one hides the image
            // entirely instead of showing the placeholder colour.
            if (!TextUtils.isEmpty(url)) {
                loadRectImage(url, greyedOut, placeholder = AttrIds.colorSecondaryBackground)
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    private fun updateSubtitle(subtitle: String?) {
        binding.subtitleTextView.apply {
            if (!TextUtils.isEmpty(subtitle)) {
                text = subtitle
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    private fun updateTitle(title: String?) {
        // Unlike the subtitle, the title view is never hidden; a null title just leaves the text
        // empty.
        binding.titleTextView.text = title
    }

    fun setDataModel(dataModel: DataModel, clickListener: ClickListener? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, clickListener)
    }

    /**
     * greyedOut only affects how the cover image is loaded, while title, subtitle and imageUrl
     * each feed one bound view.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String?,
        val imageUrl: String?,
        val greyedOut: Boolean,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
