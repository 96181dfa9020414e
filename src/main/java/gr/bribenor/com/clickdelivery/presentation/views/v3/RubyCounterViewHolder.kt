/*
 * Binds a list row that shows a RubyCounterView. A click anywhere on the row goes to the inherited
 * onClick, and each bind stores the model and callbacks on the holder before handing the model to
 * the counter view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.RubyCounterView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class RubyCounterViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Null when the inflated layout lacks this id; bind then only updates the stored fields.
     */
    private val rubyCounterView = itemView.findViewById<RubyCounterView?>(ViewIds.view_ruby_counter)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        rubyCounterView?.setDataModel(dataModel)
    }
}
