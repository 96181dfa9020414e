/*
 * Binds a horizontally scrolling strip of the user's previous orders inside the restaurant list.
 * Each bind builds a new PreviousOrdersAdapter over the model's orders and installs it with a
 * horizontal layout manager. Tapping an order does two things in order: it posts a ReorderInfo
 * event tagged "shop_details" with the tapped position to the default EventBus, and then it passes
 * the order to onPreviousOrderSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.model.order.DomainUserOrder
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PreviousOrdersAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.tracker.ReorderInfo
import org.greenrobot.eventbus.EventBus
import java.util.UUID

class PreviousOrdersViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val previousOrdersList: RecyclerView? =
        itemView.findViewById(ViewIds.previousOrdersList)

    fun bind(dataModel: DataModel, callbacks: RestaurantCallbacks?) {
        // The lambda receives the tapped order and its position within the inner list, not within
        // the outer restaurant list.
        val adapter = PreviousOrdersAdapter(dataModel.orders) { userOrder, position ->
            EventBus.getDefault().post(ReorderInfo(userOrder, "shop_details", position))
            callbacks?.onPreviousOrderSelected(userOrder)
        }

        previousOrdersList?.apply {
            // A strip with zero or one orders has its padding cleared to 0 on all sides.
            if (dataModel.orders.size <= 1) {
                setPadding(0,0,0,0)
            }
            // The last argument, false, keeps the item order unreversed, so the first order in the
            // list appears at the start.
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // A zero change duration makes item changes in the strip update in place instead of
            // running the default change animation.
            itemAnimator?.changeDuration = 0L
            this.adapter = adapter
        }
    }

    /**
     * orders has no default value, so every model must supply a list; an empty list yields an
     * empty strip.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val orders: List<DomainUserOrder>
    ) : ComponentDataModel(uuid, parent, tooltip)
}
