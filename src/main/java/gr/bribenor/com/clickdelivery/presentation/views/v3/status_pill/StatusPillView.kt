/*
 * Draws a status pill, which is a tinted status indicator plus a title, from a DataModel.
 * setDataModel is the only public entry point. It first colours the indicator from the pill mode
 * and shows or hides it, then writes the title. Both steps go through the binding inflated once at
 * construction.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.StatusPillBinding
import app.component.StatusPillComponent
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor

class StatusPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent set to true, so the layout's views become
     * children of this FrameLayout.
     */
    private val binding: StatusPillBinding = StatusPillBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupStatusView(mode: StatusPillComponent.PillMode?): Unit = with(binding) {
        statusView.apply {
            mode?.let {
                // The when has no else branch, so adding a PillMode value will not compile until
                // it is mapped to a colour attribute here.
                val color = when (it) {
                    StatusPillComponent.PillMode.SUCCESS -> AttrIds.colorBackgroundGreen
                    StatusPillComponent.PillMode.WARNING -> AttrIds.warningStatus
                }
                // mutate() runs before tinting so the tint does not spread to other views that
                // share this background drawable's state. With no background, nothing is tinted.
                background?.mutate()?.setTintColor(context.getThemeColor(color))
            }

            // A null mode only hides the indicator and keeps whatever tint it had before.
            visibility = if (mode == null) View.GONE else View.VISIBLE
        }
    }

    private fun setupTitle(title: String) = with(binding) {
        titleTextView.text = title
    }

    fun setDataModel(dataModel: DataModel) {
        setupStatusView(dataModel.mode)
        setupTitle(dataModel.title)
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,

        val mode: StatusPillComponent.PillMode?,
        val title: String
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

}
