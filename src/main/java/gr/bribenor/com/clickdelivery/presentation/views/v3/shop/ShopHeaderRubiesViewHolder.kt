/*
 * Hosts a rubies header view inside a component list row. The row click is wired once at
 * construction to the base onClick. bind stores the model and callbacks, then passes a matching
 * model on to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopHeaderRubiesViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * This is nullable because the layout may lack the view, in which case bind stores state but
     * shows nothing.
     */
    private val shopHeaderRubiesView: ShopHeaderRubiesView? = itemView.findViewById(ViewIds.view_shop_header_rubies)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // Models of any other type are recorded on the holder but not displayed.
        if (dataModel is ShopHeaderRubiesView.ShopHeaderRubiesDataModel) {
            shopHeaderRubiesView?.setDataModel(dataModel)
        }
    }
}
