/*
 * Renders a tile layout that it inflates into itself when constructed, filled by setDataModel from
 * a title, optional subtitle and optional asset. Horizontal margins alternate with the item's
 * position, giving even and odd positions mirrored spacing. Empty subtitles and null assets
 * collapse their views with GONE.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bribenor.domain.model.asset.DomainAsset
import app.binding.ViewTileBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

class TileV30View : FrameLayout {

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String?,
        val asset: DomainAsset?,
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Attached to this view at construction, so every setup method can use the binding straight
     * away.
     */
    private val binding = ViewTileBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupAsset(asset: DomainAsset?) {
        binding.assetView.apply {
            // Becomes true only when an asset is present; a null asset hides the asset view and
            // leaves its previous contents unchanged.
            var visibility = false
            asset?.also { domainAsset ->
                visibility = true
                setupView(domainAsset.toAssetView())
            }
            this.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    private fun setupMargins(position: Int) {
        val xxsmallSpacing = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_xxsmall_spacing)
        val extraSmallSpacing = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)
        binding.root.apply {
            // Position 0 gives left xxsmall and right extraSmall, position 3 the reverse; top and
            // bottom are always extraSmall. A negative odd position gives -1 here and takes the
            // odd branch.
            if (position % 2 == 0) {// Even
                setMargins(xxsmallSpacing, extraSmallSpacing, extraSmallSpacing, extraSmallSpacing)
            } else { // Odd
                setMargins(extraSmallSpacing, extraSmallSpacing, xxsmallSpacing, extraSmallSpacing)
            }
        }
    }

    private fun setupSubtitle(string: String?) {
        binding.subtitleTextView.apply {
            // Text is only replaced when non-empty, so a hidden subtitle keeps its old text.
            if (!string.isNullOrEmpty()) {
                this.text = string
            }
            visibility = if (string.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setupTitle(string: String?) {
        binding.titleTextView.apply {
            // A null title clears the text.
            text = string
        }
    }

    /**
     * The position is the tile's index among its siblings, used only to choose the margin side.
     */
    fun setDataModel(dataModel: DataModel, position: Int) {
        setupTitle(dataModel.title)
        setupSubtitle(dataModel.subtitle)
        setupAsset(dataModel.asset)
        setupMargins(position)
    }
}
