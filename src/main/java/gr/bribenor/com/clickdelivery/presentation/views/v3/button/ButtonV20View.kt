/*
 * Draws a button whose label is centred markdown and whose background comes from an asset, which
 * can be either a solid tint or a Lottie animation. setDataModel turns the asset into a view
 * factory and picks one of these two looks from the factory's type.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.ViewButtonV20Binding
import app.markdown.MarkdownNode
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.ColorAssetViewFactory
import gr.bribenor.com.clickdelivery.presentation.views.asset.LottieAssetViewFactory
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.markdown.component.MarkdownView

class ButtonV20View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ButtonView(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewButtonV20Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Nothing is cleared first, so a null title or background, or a model of another type, leaves
     * the earlier label, tint and animation in place.
     */
    fun setDataModel(dataModel: ComponentDataModel) {
        (dataModel as? DataModel).let {
            it?.title?.let { title ->
                binding.title.setMarkdown(title)
                binding.title.setAlignment(MarkdownView.Alignment.Center)
            }

            // If toAssetView returns null, the background is left as it was.
            it?.background?.let {asset ->
                asset.toAssetView()?.let {view ->
                    binding.lottieView.visibility = if (view is LottieAssetViewFactory) View.VISIBLE else View.GONE
                    when (view) {
                        is ColorAssetViewFactory -> {
                            binding.lottieView.visibility = View.GONE
                            // Color.parseColor accepts forms such as "#RRGGBB" and throws
                            // IllegalArgumentException for a code it cannot parse.
                            binding.buttonStyleView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(view.dataModel.colorCode))
                        }

                        is LottieAssetViewFactory -> {
                            binding.lottieView.visibility = View.VISIBLE
                            // The url from the asset's model is passed to setAnimation as the
                            // animation to load.
                            binding.lottieView.setAnimation(view.dataModel.url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a markdown title and a background asset to the fields shared by all buttons.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: MarkdownNode?,
        val background: DomainAsset?
    ): ButtonView.ButtonDataModel(
        uuid, parent, tooltip, insets, style
    )
}
