package tier

import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.tier.TierRowView

/**
 * Written from its caller (ComponentsAdapter, view type 39), in the form of its siblings: hands the
 * model to the row's TierRowView (the item's root view).
 */
class TierRowViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val tierRowView: TierRowView? = itemView as? TierRowView

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        tierRowView?.setDataModel(dataModel)
    }
}
