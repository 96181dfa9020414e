/*
 * A list view holder that wraps a BannerLogoV20View. It looks the view up by id once, forwards
 * clicks on the whole item to onClick, and on bind stores the model and callbacks before handing
 * the model to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerLogoV20ViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Accessed with ?. below, so a missing id only skips the binding.
     */
    private val bannerLogoView = itemView.findViewById<BannerLogoV20View>(ViewIds.bannerLogoView)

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

        // For any other model type the view is left untouched and keeps whatever content it last
        // showed.
        if (dataModel is BannerLogoV20View.BannerLogoV20DataModel) {
            bannerLogoView?.setDataModel(dataModel)
        }
    }
}
