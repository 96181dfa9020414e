/*
 * Moves the rows of a RecyclerView with an overscroll pull and hands the motion to per-row
 * springs. Each pull shifts the translationY of every attached row whose holder is a
 * TranslationSpringViewHolder. At the top edge, each pull also feeds a scale delta to holders that
 * implement PullEffect. A fling absorbed at the edge becomes a start velocity for each row's
 * spring. On release, PullEffect.onRelease runs first, then each translation spring is started.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Context
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_TOP
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PullEffect
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.TranslationSpringViewHolder
import kotlin.math.abs

/**
 * Edge effect that moves the visible rows along with the pull and springs them back on release.
 */
class BounceEdgeEffect(
    private val direction: Int,
    private val scaleMagnitude: Float,
    private val recyclerView: RecyclerView,
    private val translationMagnitude: Float,
    private val container: RecyclerView,
    private val maximumPullDistance: Int,
    private val flingTranslationMagnitude: Float,
    context: Context
) : EdgeEffect(context) {

    /**
     * Bottom pulls get sign -1, so rows move up, and every other direction gets +1. The shift
     * scales with the view's width: width 1000, delta 0.1 and translationMagnitude 0.2 give 20 px.
     */
    private fun handlePull(deltaDistance: Float) {
        val sign = if (direction == DIRECTION_BOTTOM) -1 else 1

        val scaleDelta = sign * deltaDistance * scaleMagnitude

        val translationDelta = sign * recyclerView.width * deltaDistance * translationMagnitude

        for (i in 0 until container.childCount) {
            val holder = container.getChildViewHolder(container.getChildAt(i))
            (holder as? TranslationSpringViewHolder)?.run {
                // Cancelling the running spring keeps it from fighting the offset set by hand
                // below.
                translationY.cancel()
                // A row whose new offset would pass maximumPullDistance keeps its current offset
                // and gets no scale delta; the loop still goes on to the other rows.
                if(abs(this.itemView.translationY + translationDelta) > maximumPullDistance) {
                    return@run
                }
                this.itemView.translationY += translationDelta
                if (direction == DIRECTION_TOP) {
                    (holder as? PullEffect)?.handlePull(scaleDelta)
                }
            }
        }
    }

    override fun onAbsorb(velocity: Int) {
        super.onAbsorb(velocity)

        val sign = if (direction == DIRECTION_BOTTOM) -1 else 1

        // Example: velocity 2000 at the bottom edge with flingTranslationMagnitude 0.5 gives a
        // start velocity of -1000.
        val multiplier = sign * velocity

        val translationDelta = multiplier * flingTranslationMagnitude

        for (i in 0 until container.childCount) {
            val holder = container.getChildViewHolder(container.getChildAt(i))
            (holder as? TranslationSpringViewHolder)?.translationY?.setStartVelocity(translationDelta)?.start()
        }
    }

    override fun onPull(deltaDistance: Float) {
        super.onPull(deltaDistance)
        handlePull(deltaDistance)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)
        handlePull(deltaDistance)
    }

    override fun onRelease() {
        super.onRelease()
        for (i in 0 until container.childCount) {
            container.getChildViewHolder(container.getChildAt(i)).also { holder ->
                (holder as? PullEffect)?.onRelease()
            }.also { holder ->
                (holder as? TranslationSpringViewHolder)?.translationY?.start()
            }
        }
    }
}
