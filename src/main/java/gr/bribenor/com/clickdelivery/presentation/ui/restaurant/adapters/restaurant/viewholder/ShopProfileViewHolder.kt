/*
 * Shows the shop header with its cover image, which stretches while the list is pulled and springs
 * back on release. handlePull cancels both springs and adds the pull straight to the cover's
 * scale, and onRelease starts the springs, which bring the scale back to 1. The payload bind
 * refreshes only the delivery method views and bottom divider for that payload and does a full
 * bind otherwise. Start and stop are passed on to the header view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.ImageView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.StartStopComponent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PullEffect
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class ShopProfileViewHolder(itemView: View) : ComponentViewHolder(itemView), PullEffect, StartStopComponent {

    enum class HeaderAction {
        VIEW_RATINGS, VIEW_SEARCH, VIEW_INFORMATION, VIEW_DELIVERY_METHOD
    }

    private val shopProfileHeaderView: ShopProfileHeaderView? = itemView.findViewById(ViewIds.view_header)

    private val cover: ImageView? = itemView.findViewById(ViewIds.cover)

    override var currentVelocity = 0f

    /**
     * A damping ratio of 1 makes the spring critically damped, so the cover returns to scale 1
     * without overshooting.
     */
    override val scaleX: SpringAnimation = SpringAnimation(cover, DynamicAnimation.SCALE_X).setSpring(SpringForce().setFinalPosition(1f).setDampingRatio(1f).setStiffness(200f))

    /**
     * Only the vertical spring records its velocity, so currentVelocity follows scaleY alone.
     */
    override val scaleY: SpringAnimation = SpringAnimation(cover, DynamicAnimation.SCALE_Y).setSpring(SpringForce().setFinalPosition(1f).setDampingRatio(1f).setStiffness(200f)).addUpdateListener { _, _, velocity -> currentVelocity = velocity; }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.RestaurantCallbacks?) {
        (dataModel as? ShopProfileHeaderView.DataModel)?.let {
            shopProfileHeaderView?.setDataModel(it, callbacks)
        }
    }

    override fun handlePull(pull: Float) {
        scaleX.cancel()
        scaleY.cancel()

        // Inside run, scaleX and scaleY are the ImageView's own properties, not the springs. A
        // pull of 0.1 on an unscaled cover gives 1.1.
        cover?.run {
            scaleX += pull
            scaleY += pull
        }
    }

    override fun onRelease() {
        scaleX.start()
        scaleY.start()
    }

    enum class HeaderPayload {
        NONE, DELIVERY_METHOD_OR_RUBIES_DIVIDER_CHANGE
    }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.RestaurantCallbacks?, payloads: MutableList<Any>) {
        // Only the first payload is read. An empty list, or a payload of another type, leads to a
        // full bind.
        val payload = (payloads.firstOrNull() as? HeaderPayload) ?: HeaderPayload.NONE
        if (dataModel is ShopProfileHeaderView.DataModel && payload == HeaderPayload.DELIVERY_METHOD_OR_RUBIES_DIVIDER_CHANGE) {
            shopProfileHeaderView?.setupDeliveryMethodsViews(dataModel)
            shopProfileHeaderView?.setupBottomDivider(dataModel)
        } else {
            bind(dataModel, callbacks)
        }
    }

    override fun start() {
        shopProfileHeaderView?.start()
    }

    override fun stop() {
        shopProfileHeaderView?.stop()
    }
}
