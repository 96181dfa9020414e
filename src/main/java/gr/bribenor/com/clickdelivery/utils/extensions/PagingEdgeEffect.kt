/*
 * Turns an overscroll pull on a RecyclerView edge into a single paging callback. Both onPull
 * overloads add the pull delta to one running total. On release, the right and bottom edges call
 * onNext and the left and top edges call onPrevious; any other direction calls neither.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Context
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_LEFT
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_TOP

class PagingEdgeEffect(
    private val direction: Int,
    private val onNext: () -> Unit,
    private val onPrevious: () -> Unit,
    context: Context
) : EdgeEffect(context) {

    private var totalDeltaDistance = 0f

    override fun onPull(deltaDistance: Float) {
        super.onPull(deltaDistance)
        totalDeltaDistance += deltaDistance
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)
        totalDeltaDistance += deltaDistance
    }

    // Pages forward or back once a positive pull is released.
    override fun onRelease() {
        super.onRelease()
        // This return comes before the reset, so a total of zero or less is kept and counts toward
        // the next pull.
        if (totalDeltaDistance <= 0) return
        totalDeltaDistance = 0f
        when (direction) {
            DIRECTION_RIGHT, DIRECTION_BOTTOM -> {
                onNext.invoke()
            }
            DIRECTION_LEFT, DIRECTION_TOP -> {
                onPrevious.invoke()
            }
        }
    }
}
