/*
 * Only the typed bind in this class sends report data and a tap listener to the
 * ProductDetailsReportView, and it does nothing when that view is not found.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class ProductDetailsReportHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * The View for the Product Details Report component
     */
    private val productDetailsReportView: ProductDetailsReportView? =
            itemView.findViewById(ViewIds.product_details_report_view)

    fun bind(dataModel: ProductDetailsReportView.ReportDataModel, callbacks: ProductDetailsReportView.ReportTapListener) {
        productDetailsReportView?.setDataModel(dataModel, callbacks)
    }
}
