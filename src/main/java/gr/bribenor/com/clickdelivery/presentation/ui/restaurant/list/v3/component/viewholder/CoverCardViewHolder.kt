/*
 * Shows a cover card with a title, a description and one image, and gives that image a stretch
 * effect driven from outside. bind stores the model and callbacks and, only for a
 * CoverCardViewHolder.DataModel, fills the text views and starts the image load. handlePull and
 * onRelease share the two spring animations: handlePull stops them and grows the image scale by
 * hand, and onRelease lets them bring both axes back to 1. currentVelocity is updated from the Y
 * spring while it runs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PullEffect
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.PullReleasable
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class CoverCardViewHolder(
    itemView: View
) : ComponentViewHolder(itemView),
    PullEffect,
    PullReleasable {

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val imageUrl: String?,
        val coverUrl: String?,
        val description: String?
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Hides the image view when loading fails and shows it again when a load succeeds.
     */
    class CoverImageLoadListener(
        private val thisApply: ImageView
    ) : ImageLoadCallback {
        override fun onResourceReady(drawable: Drawable?) {
            thisApply.visible(true)
        }

        override fun onLoadFailed() {
            thisApply.visible(false)
        }
    }

    /**
     * Holds the velocity from the most recent update of the Y-axis spring, and stays 0 until that
     * spring has run at least once.
     */
    override var currentVelocity = 0f

    private val coverImageView: ImageView? = itemView.findViewById(ViewIds.coverImageView)
    private val titleTextView: TextView? = itemView.findViewById(ViewIds.titleView)
    private val descriptionTextView: TextView? = itemView.findViewById(ViewIds.descriptionView)

    /**
     * Returns the image's X scale to 1 with no overshoot and low stiffness, so the way back after
     * a pull is slow and smooth. It moves only after onRelease starts it.
     */
    override val scaleX = SpringAnimation(coverImageView, DynamicAnimation.SCALE_X)
        .setSpring(
            SpringForce()
                .setFinalPosition(1f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
        )

    /**
     * Same spring settings as the X axis; only this one reports its velocity into currentVelocity.
     */
    override val scaleY = SpringAnimation(coverImageView, DynamicAnimation.SCALE_Y)
        .setSpring(
            SpringForce()
                .setFinalPosition(1f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
        ).addUpdateListener { _, _, velocity ->
            currentVelocity = velocity
        }

    init {
        itemView.singleClick { onClick(itemView) }
    }


    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        (dataModel as? DataModel)?.let { it -> bindToView(it) }
    }

    private fun bindToView(groupModel: DataModel) {
        applyTitle(groupModel.title)
        applyDescription(groupModel.description)
        applyImage(groupModel.imageUrl, groupModel.coverUrl)
    }

    private fun applyImage(
        imageUrl: String?,
        coverUrl: String?
    ) {
        // A cover URL that is null or empty falls back to the plain image URL, which may itself be
        // null.
        val urlToLoad = if (coverUrl.isNullOrEmpty()) {
            imageUrl
        } else {
            coverUrl
        }

        coverImageView?.run {
            // The same drawable is used as the placeholder while loading and as the error image.
            val restaurantFallbackImage = DrawableResources.ic_placeholder_cover
            loadRectImage(
                urlToLoad,
                placeholder = restaurantFallbackImage,
                errorDrawable = restaurantFallbackImage,
                listener = CoverImageLoadListener(this)
            )
        }
    }

    private fun applyTitle(title: String?) {
        // A null title keeps whatever text the view already holds, including text from an earlier
        // bind of this reused holder.
        title?.let {
            titleTextView?.text = it
        }
    }

    private fun applyDescription(description: String?) {
        description?.let {
            descriptionTextView?.text = it
        }
    }

    override fun handlePull(pull: Float) {
        // The springs are cancelled first so that a running return animation does not overwrite
        // the manual scale.
        scaleX.cancel()
        scaleY.cancel()

        coverImageView?.let {
            // The pull is added to the current scale rather than set, so successive calls
            // accumulate: starting from 1.0, two pulls of 0.05 give 1.1.
            it.scaleX += pull
            it.scaleY += pull
        }
    }

    override fun onRelease() {
        // Both springs start from whatever scale the pulls left and settle at their final position
        // of 1.
        scaleX.start()
        scaleY.start()
    }
}
