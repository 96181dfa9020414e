/*
 * Shows a tile with a title, a foreground asset and a background asset, all taken from one
 * DataModel. The layout is inflated into this view once at construction, and setDataModel then
 * pushes the model's fields into the bound child views in the order title, asset, background.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ListItemViewTile40Binding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetViewSpec

class TileV40View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MIN_SPAN = 3
        const val MIN_SPAN_FOR_SCREEN_SIZE = 4
    }

    private val binding: ListItemViewTile40Binding =
        ListItemViewTile40Binding.inflate(LayoutInflater.from(context), this, true)

    private fun setupAsset(assetViewSpec: AssetViewSpec?) {
        // A null spec skips setupView, so the asset view keeps whatever it showed before rather
        // than being cleared.
        assetViewSpec?.let { binding.assetView.setupView(it) }
    }

    private fun setupBackground(assetViewSpec: AssetViewSpec?) {
        assetViewSpec?.let { binding.backgroundView.setupView(it) }
    }

    private fun setupTitle(title: String) {
        binding.titleTextView.text = title
    }

    /**
     * Can be called again on the same view: the title is always replaced, but each of the two
     * assets only changes when the model supplies a spec.
     */
    fun setDataModel(dataModel: DataModel) {
        setupTitle(dataModel.title)
        setupAsset(dataModel.asset)
        setupBackground(dataModel.backgroundAsset)
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        val title: String,
        val asset: AssetViewSpec?,
        val backgroundAsset: AssetViewSpec?,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
