package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

/**
 * Written from its one caller (ComponentsAdapter, view type 21: list_item_v3_shop_card_compact),
 * which names only the holder and its data model type; nothing in the tree builds that model.
 */
class RestaurantViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    class RestaurantDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?
    ) : ComponentDataModel(uuid, parent, tooltip)
}
