/*
 * A list view holder that looks up the banner view by id and binds it only when the model is a
 * GamificationBannerView.DataModel. Any other model type still updates the stored model and
 * callbacks but leaves the banner untouched.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class GamificationBannerViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * The lookup may return null, and then bind never touches the banner.
     */
    private val gamificationBanner = itemView.findViewById<GamificationBannerView?>(ViewIds.view_gamification_banner)

    init {
        // The whole item forwards clicks to the base onClick, separately from the banner's own
        // root click handler.
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?
    ) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is GamificationBannerView.DataModel) {
            gamificationBanner?.setDataModel(dataModel, callbacks)
        }
    }
}
