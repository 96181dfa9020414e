/*
 * Binds a product list header and gives its parallax image a pull-to-stretch effect through
 * PullEffect. While the user pulls, handlePull cancels both spring animations and adds each pull
 * delta to the image's scale; onRelease starts the springs again, and they bring both scales back
 * to 1. The Y spring also records its velocity in currentVelocity. The remaining methods forward
 * data, callbacks and the sensor flag to the header view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.graphics.Bitmap
import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PullEffect
import gr.bribenor.com.clickdelivery.presentation.views.parallax.ParallaxView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class ProductDetailsListHeaderHolder(itemView: View) : ComponentViewHolder(itemView), PullEffect {

    /**
     * Only the scaleY spring's update listener sets this; the velocity of the X spring is not
     * tracked.
     */
    override var currentVelocity: Float = 0f

    /**
     * The View for the Product Details ListHeader component
     */
    private val productDetailsListHeaderView: ProductDetailsListHeaderView? =
            itemView.findViewById(ViewIds.productDetailsListHeaderView)

    /**
     * The View for the Parallax View which is part of the Product Details ListHeader component
     */
    private val productImageParallaxView: ParallaxView? =
            productDetailsListHeaderView?.findViewById(ViewIds.productImageView)

    /**
     * Damping ratio 1 makes the spring critically damped, so the scale settles at 1f without
     * overshoot; stiffness 200 sets how fast it returns.
     */
    override val scaleX = SpringAnimation(productImageParallaxView, DynamicAnimation.SCALE_X).setSpring(SpringForce()
            .setFinalPosition(1f)
            .setDampingRatio(1f)
            .setStiffness(200f)
    )

    override val scaleY = SpringAnimation(productImageParallaxView, DynamicAnimation.SCALE_Y).setSpring(SpringForce()
            .setFinalPosition(1f)
            .setDampingRatio(1f)
            .setStiffness(200f)
    ).addUpdateListener({ _, _, velocity ->
        currentVelocity = velocity
    })

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        productDetailsListHeaderView?.setDataModel(dataModel)
    }

    fun bind(dataModel: ProductDetailsListHeaderView.DataModel) {
        productDetailsListHeaderView?.setDataModel(dataModel)
    }

    /**
     * cancel() runs on both before the view is rescaled, even when the view is null.
     */
    override fun handlePull(f: Float) {
        scaleX.cancel()
        scaleY.cancel()

        productImageParallaxView?.run {
            // Inside run, scaleX and scaleY refer to the view's own properties, not to the
            // holder's spring fields of the same name, so a pull of 0.1f on an unscaled image
            // makes both scales 1.1f.
            scaleX += f
            scaleY += f
        }
    }

    /**
     * Calls start() on both when the pull ends.
     */
    override fun onRelease() {
        scaleX.start()
        scaleY.start()
    }

    fun setOnBitmapLoaded(onBitmapLoaded: ((Bitmap?) -> Unit)?) {
        productDetailsListHeaderView?.setOnBitmapLoaded(onBitmapLoaded)
    }

    fun setOnImageClicked(onImageClicked: ((String, View) -> Unit)?) {
        productDetailsListHeaderView?.setOnImageClicked(onImageClicked)
    }

    fun setOnMoreClicked(onMoreClicked: ((View) -> Unit)?) {
        productDetailsListHeaderView?.setOnMoreClicked(onMoreClicked)
    }

    fun shouldRegisterParallaxSensor(shouldRegister: Boolean) {
        productDetailsListHeaderView?.shouldRegisterParallaxSensor(shouldRegister)
    }
}
