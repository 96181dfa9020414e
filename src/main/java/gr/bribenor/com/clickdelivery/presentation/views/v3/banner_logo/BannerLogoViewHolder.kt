/*
 * A list view holder that wraps a BannerLogoView. It finds the view by id, sends item clicks to
 * onClick, and on bind records the model and callbacks before passing a matching model to the
 * view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerLogoViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Accessed with ?. in bind, so a missing view only skips the update.
     */
    private val bannerLogoView = itemView.findViewById<BannerLogoView>(ViewIds.bannerLogoView)

    init {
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

        // Only a BannerLogoDataModel reaches the view. Any other model leaves the view showing its
        // previous content.
        if (dataModel is BannerLogoView.BannerLogoDataModel) {
            bannerLogoView?.setDataModel(dataModel)
        }
    }
}
