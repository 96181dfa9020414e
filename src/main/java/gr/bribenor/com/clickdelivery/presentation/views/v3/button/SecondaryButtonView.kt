/*
 * Renders a secondary button: the layout is inflated into this view, and setDataModel copies a
 * matching model's title onto the inflated button.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.SecondaryButtonBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import java.util.UUID

class SecondaryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ButtonView(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    /**
     * Inflated with attach set to true, so the button exists before any setDataModel call.
     */
    private val binding = SecondaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each instance built without a uuid gets a fresh random one, while copy() keeps the existing
     * uuid.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String?,
    ): ButtonView.ButtonDataModel(uuid, parent, tooltip, insets, style)

    fun setDataModel(dataModel: ComponentDataModel) {
        // Models of any other type fall through, leaving the button text unchanged.
        if (dataModel is DataModel) {
            binding.button.text = dataModel.title
        }

    }

}
