/*
 * View holder that shows a component data model in a ButtonV20View and sends taps on the whole
 * item to the base holder's onClick.
 */
package button

import android.view.View
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.button.ButtonV20View
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ButtonV20ViewHolder(itemView: View): ComponentViewHolder(itemView) {

    private val button = itemView.findViewById<ButtonV20View>(R.id.view_button)

    init {
        // Attached once in init, so rebinding the holder does not add more click listeners.
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        // The button may be null if the layout lacks view_button; the update is then skipped.
        button?.setDataModel(dataModel)
    }
}
