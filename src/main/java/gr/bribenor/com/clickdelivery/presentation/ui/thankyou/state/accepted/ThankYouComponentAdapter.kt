package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.video.PlaybackCommand
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import shop.layout.ComponentsToggleable

/**
 * ComponentsAdapter for the Thank You screen that adds order tracking progress,
 * allergens and notification items, and binds order and allergens items with [customCallbacks].
 * All other component types are delegated to the parent class.
 */
class ThankYouComponentAdapter(
    dataModelList: MutableList<ComponentDataModel>,
    callbacks: gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks?,
    componentsToggleable: ComponentsToggleable? = null,
    recycledViewPool: RecyclerView.RecycledViewPool?,
    videoPlayerPool: VideoPlayerPool? = null,
    mediaPlayerAction: PlaybackCommand = PlaybackCommand.NONE
) : ComponentsAdapter(
    dataModelList,
    callbacks,
    componentsToggleable,
    recycledViewPool,
    videoPlayerPool,
    mediaPlayerAction
) {

    /**
     * Read only when binding OrderView.DataModel and AllergensModel items, so set it before those
     * rows are bound. While null, those holders are bound with null callbacks.
     */
    var customCallbacks: gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks? = null

    /**
     * Override getItemViewType to handle ProgressViewModel, AllergensModel, and NotificationDataModel components.
     * Delegates all other components to the parent ComponentsAdapter.
     */
    override fun getItemViewType(position: Int): Int {
        val component = getComponent(position)

        // These three numbers must match the cases in onCreateViewHolder. A type returned here
        // with no matching case there falls through to the parent's onCreateViewHolder.
        return when (component) {
            is gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView.ViewOrderTracking -> {
                12346
            }
            is gr.bribenor.com.clickdelivery.presentation.views.AllergensView.DataModel -> {
                12348
            }
            is gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationViewHolder.DataModel -> {
                12347
            }
            else -> {
                // Delegate to parent ComponentsAdapter for all other component types
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Override onCreateViewHolder to handle OrderTrackingViewHolder, AllergensViewHolder, and NotificationViewHolder.
     * Delegates all other view types to the parent ComponentsAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            12346 -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_order_tracking_progress_view_holder,
                    parent,
                    false
                )
                gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingViewHolder(view)
            }
            12348 -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_allergens,
                    parent,
                    false
                )
                gr.bribenor.com.clickdelivery.presentation.views.AllergensViewHolder(view)
            }
            12347 -> {
                val view = inflater.inflate(
                    gr.bribenor.com.clickdelivery.LayoutIds.list_item_v3_notification_container,
                    parent,
                    false
                )
                gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationViewHolder(view)
            }
            else -> {
                // Delegate to parent ComponentsAdapter for all other view types
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Override onBindViewHolder to handle OrderViewHolder and AllergensViewHolder.
     * Delegates all other view holders to the parent ComponentsAdapter.
     */
    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // With no component at this position nothing is bound, and the recycled holder keeps
        // whatever it showed before.
        val component = getComponent(position) ?: return

        // Progress and notification items have their own view types but are bound by the parent.
        // OrderView.DataModel has no view type here, so its holder comes from the parent. The safe
        // casts skip binding silently when the holder is of another class.
        when (component) {
            is gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderView.DataModel -> {
                (holder as? gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderViewHolder)?.bind(
                    component,
                    customCallbacks
                )
            }
            is gr.bribenor.com.clickdelivery.presentation.views.AllergensView.DataModel -> {
                (holder as? gr.bribenor.com.clickdelivery.presentation.views.AllergensViewHolder)?.bind(
                    component,
                    customCallbacks
                )
            }
            else -> {
                // Delegate to parent ComponentsAdapter for all other components
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onViewRecycled(holder: ComponentViewHolder) {
        super.onViewRecycled(holder)
        // Only order tracking holders need extra cleanup, done after the parent's own recycling
        // work.
        when (holder) {
            is gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingViewHolder -> {
                holder.cleanupResources()
            }
        }
    }
}
