/*
 * Shows a primary button whose only bound content is its text label. setDataModel copies the title
 * into the inflated button when the model has this class's DataModel type.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.ViewButtonPrimaryBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class PrimaryButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ButtonView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The third argument, true, attaches the inflated layout directly to this FrameLayout.
     */
    private val binding = ViewButtonPrimaryBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: ComponentDataModel) {
        (dataModel as? DataModel)?.let {
            // A null title clears the label, because the text is set to null.
            binding.button.text = it.title
        }
    }

    /**
     * Extends the shared button fields with a plain, nullable string title.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?
    ): ButtonView.ButtonDataModel(uuid, parent, tooltip, insets, style)
}
