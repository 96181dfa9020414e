/*
 * Holds one user account row and forwards a bound model to the ListUserAccountItemView inside it,
 * keeping the model on the holder as the base class's dataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class UserAccountViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Nullable: if the inflated layout lacks view_user_account, binds still store the model but
     * change nothing on screen.
     */
    private val userAccountView: ListUserAccountItemView? =
        itemView.findViewById(ViewIds.view_user_account)

    fun bind(dataModel: ComponentDataModel, callbacks: ListUserAccountAdapter.UserAccountCallbacks?) {
        // The model is recorded before the type check, so the holder keeps it even when it isn't a
        // user account model and nothing is drawn.
        this.dataModel = dataModel
        (dataModel as? ListUserAccountItemView.DataModel)?.let { userAccountDataModel ->
            userAccountView?.setDataModel(userAccountDataModel, callbacks)
        }
    }
}
