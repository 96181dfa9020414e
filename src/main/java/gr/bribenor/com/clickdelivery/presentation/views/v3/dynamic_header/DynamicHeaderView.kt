package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets as Insets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle as Style
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip as Tooltip
import app.binding.ViewDynamicHeaderBinding as DynamicHeaderBinding
import gr.bribenor.com.clickdelivery.DrawableResources as Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.video.VideoCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel as ComponentModel
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.data.model.common.ViewText as OrderInfoItem

class DynamicHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    /**
     * With attachToParent true, the inflated layout becomes this view's child. The binding's root
     * is therefore this ConstraintLayout.
     */
    private val binding: DynamicHeaderBinding =
        DynamicHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private var callbacks: ComponentCallbacks? = null

    /**
     * subtitleIconRes has no default, so callers must pass it explicitly, using null for no icon.
     * uuid defaults to the shared UUID constant.
     */
    data class DataModel(

        override val uuid: String = UUID,

        override val tooltip: Tooltip? = null,

        override var insets: Insets? = null,

        override var style: Style? = null,

        val title: OrderInfoItem? = null,

        val subtitle: String = "",

        @DrawableRes

        val subtitleIconRes: Int?,

        val subtitleIsActionable: Boolean = false

    ) : ComponentModel(uuid, null, tooltip)

    private fun setupTitle(title: OrderInfoItem?) {
        binding.titleTextView.text = title.getStringText(context)
    }

    private fun setupSubtitle(subtitle: String, @DrawableRes iconRes: Int?, isActionable: Boolean) {
        // An empty subtitle hides the text and the icon, then returns before any click handler or
        // arrow is attached.
        if (subtitle.isEmpty()) {
            binding.apply {
                subtitleTextView.visibility = View.GONE
                subtitleImageView.visibility = View.GONE
            }
            return
        }

        binding.subtitleTextView.text = subtitle
        // Copies the displayed text to the clickable area so accessibility services announce the
        // subtitle there.
        binding.subtitleClickableArea.contentDescription = binding.subtitleTextView.text

        if (iconRes != null) {
            binding.subtitleImageView.visibility = View.VISIBLE
            binding.subtitleImageView.setImageResource(iconRes)
        } else {
            binding.subtitleImageView.visibility = View.GONE
        }

        if (isActionable) {
            binding.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                Drawables.ic_arrow_down_dark_12dp,
                0
            )
            // The callbacks field is read at click time, so the most recent value passed to
            // setDataModel is used. Null makes the click a no-op.
            binding.subtitleClickableArea.singleClick { callbacks?.onAddressClicked() }
        }
    }

    /**
     * The qualified super call selects TooltipProvider's default body.
     */
    override fun getTooltipInfo(): TooltipInfo? = super<TooltipProvider>.getTooltipInfo()

    /**
     * Callbacks are stored even when the model is not a DataModel. For any other model type the
     * view content is left unchanged.
     */
    fun setDataModel(dataModel: ComponentModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        if (dataModel is DataModel) {
            setupTitle(dataModel.title)
            setupSubtitle(dataModel.subtitle, dataModel.subtitleIconRes, dataModel.subtitleIsActionable)
        }
    }

    /**
     * Missing from the tree; written from DynamicHeaderCallbacks: what a header with a cover asset
     * reports, component events plus the cover video's player requests.
     */
    interface DynamicHeaderListener : ComponentCallbacks, VideoCallbacks

    companion object {
        const val UUID = "dynamic_header_identifier"
    }
}
