package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class JalnetecStandardBannerViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val jalnetecBannerView = itemView.findViewById<JalnetecStandardBannerView>(ViewIds.jalnetec_banner_view)

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        jalnetecExpiredCallback: JalnetecComponentView.JalnetecCallbacks
    ) {
        // super.bind runs for every model. A model that is not a JalnetecBannerView.DataModel is
        // skipped, so the banner keeps the data from its previous bind.
        super.bind(dataModel, callbacks)

        (dataModel as? JalnetecBannerView.DataModel)?.let { jalnetec ->
            jalnetecBannerView?.setDataModel(jalnetec, callbacks, jalnetecExpiredCallback)
        }
    }

}
