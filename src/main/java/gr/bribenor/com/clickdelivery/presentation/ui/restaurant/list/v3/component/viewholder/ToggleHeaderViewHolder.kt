/*
 * Binds a toggle header list component: when the bound model is a ToggleHeaderDataModel, it is
 * handed to the header view together with callbacks that forward header clicks and tooltip taps to
 * the component callbacks. Other model types leave the view untouched.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView

class ToggleHeaderViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Nullable lookup, so a layout without this view id makes bind a no-op past storing the model
     * and callbacks.
     */
    private val toggleHeaderView: ToggleHeaderView? = itemView.findViewById(ViewIds.view_toggle_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        (this.dataModel as? ToggleHeaderView.ToggleHeaderDataModel)?.let { model ->
            toggleHeaderView?.setDataModel(model, object : ToggleHeaderView.ToggleHeaderCallbacks {
                override fun onClick(uuid: String, position: Int) {
                    // The position change is reported before the click, so a listener handling
                    // onClick already has the new position for that uuid.
                    callbacks?.onPositionChanged(uuid, position)
                    callbacks?.onClick(uuid)
                }

                override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                    callbacks?.onTooltip(tooltipInfo, anchorView)
                }
            })
        }
    }
}
