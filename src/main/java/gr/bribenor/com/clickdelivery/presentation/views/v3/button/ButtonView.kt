/*
 * Gives the button views a common base: a FrameLayout that also acts as a TooltipProvider. It also
 * defines the data model they share. Subclasses inflate their own layouts into it and extend
 * ButtonDataModel with the fields they need.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider

open class ButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor; insets and style are
     * overridden and held here instead.
     */
    open class ButtonDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?
    ) : ComponentDataModel(
        uuid, parent, tooltip
    )
}
