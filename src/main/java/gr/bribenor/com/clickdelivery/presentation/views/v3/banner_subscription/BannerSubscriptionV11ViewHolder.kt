/*
 * Connects a recycled list item to the banner subscription V11 view it contains. A click listener
 * on the whole item is set up once, when the holder is built, and it forwards to the base holder's
 * onClick. Each bind stores the model and callbacks on the holder and passes the model to the
 * inner view, but only when the model has the V11 type.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerSubscriptionV11ViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Typed as nullable, so a layout that lacks this id gives null here, and bind then skips the
     * view instead of crashing.
     */
    private val bannerSubscriptionV11View = itemView.findViewById<BannerSubscriptionV11View?>(ViewIds.view_banner_subscription_v11)

    init {
        // Registered once per holder rather than in bind, so a recycled holder does not gather
        // extra listeners each time it is rebound.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        (dataModel as? BannerSubscriptionV11View.BannerSubscriptionV11DataModel)?.let {
            bannerSubscriptionV11View?.setDataModel(it)
        }
    }
}
