/*
 * Shows a title, an optional subtitle and an optional asset inside a frame whose children come
 * from an inflated binding. setDataModel hands each field of the data model to its own view. The
 * three setup steps touch separate views, so their order does not matter.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bribenor.domain.model.asset.DomainAsset
import app.binding.ViewWrapperBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView

class WrapperView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * attachToRoot is true, so the layout's views become children of this FrameLayout as soon as it
   * is constructed.
   */
  private val binding = ViewWrapperBinding.inflate(LayoutInflater.from(context), this, true)

  private fun setupAsset(asset: DomainAsset?) {
    binding.assetView.run {
      // A null asset only hides the view; its previous content is left in place.
      if (asset != null) {
        setupView(asset.toAssetView())
      }
      isVisible = asset != null
    }
  }

  private fun setupSubtitle(subtitle: String?) {
    binding.subtitleTextView.run {
      // Null and empty are treated alike: for a subtitle of "" the view is hidden and its old text
      // is not overwritten.
      if (subtitle != null && subtitle.isNotEmpty()) {
        text = subtitle
      }
      isVisible = subtitle != null && subtitle.isNotEmpty()
    }
  }

  private fun setupTitle(title: String) {
    binding.titleTextView.run {
      text = title
    }
  }

  fun setDataModel(dataModel: DataModel) {
    setupAsset(dataModel.asset)
    setupTitle(dataModel.title)
    setupSubtitle(dataModel.subtitle)
  }

  /**
   * uuid, parent and tooltip are passed to ComponentDataModel, while insets and style are
   * overridden as mutable properties.
   */
  data class DataModel(
    override val uuid: String,
    override var parent: String?,
    override val tooltip: ViewTooltip?,
    override var insets: ViewInsets?,
    override var style: ViewStyle?,
    val title: String,
    val subtitle: String?,
    val asset: DomainAsset?,
  ) : ComponentDataModel(uuid, parent, tooltip)
}
