/*
 * Binds a list item to the JalnetecFullWidthBannerView found under the banner id. The base bind
 * runs for every model, and the banner gets only a JalnetecBannerView.DataModel with the
 * callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class JalnetecFullWidthBannerViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val jalnetecBannerView = itemView.findViewById<JalnetecFullWidthBannerView>(ViewIds.jalnetec_banner_view)

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        jalnetecExpiredCallback: JalnetecComponentView.JalnetecCallbacks
    ) {
        // Visibility is never changed here, so any other model leaves the banner showing its
        // previous data.
        super.bind(dataModel, callbacks)

        (dataModel as? JalnetecBannerView.DataModel)?.let { jalnetec ->
            jalnetecBannerView?.setDataModel(jalnetec, callbacks, jalnetecExpiredCallback)
        }
    }

}
