/*
 * Displays one small tile from a DataModel: an optional cover image and a title, with a greyed-out
 * state that changes how the image is loaded and what accessibility text is read. setDataModel
 * fills the views first, then registers the click callback, which reports the model's uuid to the
 * caller.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.TileSmallItemBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class TileViewSmall @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {
    /**
     * Inflating with attachToParent set to true places the layout's views directly inside this
     * LinearLayout.
     */
    private val binding = TileSmallItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the shared component fields plus the tile content; greyedOut affects both the image
     * loading and the accessibility text.
     */
    data class DataModel(
            override val uuid: String,
            override var parent: String?,
            override val tooltip: ViewTooltip?,
            override var insets: ViewInsets?,
            override var style: ViewStyle?,
            val title: String,
            val imageUrl: String?,
            val greyedOut: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface TileClickListener {
        fun onClick(uuid: String)
    }

    /**
     * The listener is optional; without one, this call registers no click handler.
     */
    fun setDataModel(dataModel: DataModel, onItemClickListener: TileClickListener? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, onItemClickListener)
    }

    private fun setupCallbacks(uuid: String, onItemClickListener: TileClickListener?) {
        // clicks
        if (onItemClickListener != null) {
            // Captures the uuid passed in, so the callback reports the tile this model was bound
            // with.
            singleClick { onItemClickListener.onClick(uuid) }
        }
    }

    private fun setupView(dataModel: DataModel) {
        updateCoverImage(dataModel.imageUrl, dataModel.greyedOut)
        updateTitle(dataModel.title, dataModel.greyedOut)
    }

    private fun updateCoverImage(imageUrl: String?, greyedOut: Boolean) {
        with(binding.imageView) {
            // A null, empty or whitespace-only URL hides the image view instead of loading
            // anything.
            visibility = if (imageUrl == null || imageUrl.isBlank()) {
                View.GONE
            } else {
                // The placeholder is a theme attribute id, and greyedOut is passed on as the
                // default-image flag.
                loadRectImage(
                        imageUrl,
                        isDefaultImage = greyedOut,
                        placeholder = AttrIds.colorSecondaryBackground,
                )
                View.VISIBLE
            }
        }
    }

    private fun updateTitle(title: String?, greyedOut: Boolean) {
        binding.titleTextView.run {
            text = title
            if (greyedOut) {
                // For the title "Pizza", the text view is read as "Pizza. " followed by the
                // localized not-available string; clearing the tile's own description keeps the
                // title from being read twice.
                contentDescription = "$title. ${context.getString(StringResourceIds.not_available)}"
                this@TileViewSmall.contentDescription = null
            } else {
                contentDescription = null
                // Without the grey-out, the whole tile carries the description
                this@TileViewSmall.contentDescription = title
            }
        }
    }

    companion object {
        const val MIN_SPAN = 3
    }
}
