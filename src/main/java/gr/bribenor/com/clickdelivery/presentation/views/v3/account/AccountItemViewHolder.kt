/*
 * A list view holder that finds the AccountItemView in its item view. On bind it stores the model
 * and callbacks and passes an AccountItemView.DataModel to that view, while other model types
 * leave the row as it was.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.account

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class AccountItemViewHolder(itemView: View): ComponentViewHolder(itemView) {

    private val accountItemView = itemView.findViewById<AccountItemView>(ViewIds.view_account_item)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        when(dataModel) {
            is AccountItemView.DataModel -> {
                // No listener is passed, so clicks go through the item view's handler set in init.
                accountItemView?.setDataModel(dataModel)
            }
        }
    }


}
