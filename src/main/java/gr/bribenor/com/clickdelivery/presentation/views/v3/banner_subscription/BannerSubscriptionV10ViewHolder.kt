/*
 * Connects a list item to its banner subscription view: taps anywhere on the item go to onClick,
 * and bind records the model and callbacks on the holder before passing V10 models on to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerSubscriptionV10ViewHolder(
    itemView: View
) : ComponentViewHolder(itemView) {

    // view objects
    private val bannerSubscriptionV10View: BannerSubscriptionV10View? =
        itemView.findViewById(ViewIds.view_banner_subscription_v10)

    // region Initialize
    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }
    // endregion

    // region Binding
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // Any other model type leaves the view showing whatever it last displayed. The view
        // reference itself is nullable because findViewById returns null when the layout lacks
        // that id.
        if (dataModel is BannerSubscriptionV10View.BannerSubscriptionV10DataModel) {
            bannerSubscriptionV10View?.setDataModel(dataModel)
        }
    }
    // endregion
}
