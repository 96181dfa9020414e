/*
 * Lets a Lottie animation in an order-attribute value row keep running across a RecyclerView
 * change animation instead of restarting. Layout information for ValueViewHolder rows is wrapped
 * in StateInfo, which holds the Lottie progress and whether it was mid-play. In animateChange,
 * that saved state is applied to the new holder's Lottie view. The change finishes when the
 * animation ends, or at once if it was not playing. Any other holder, or a row without state or a
 * Lottie view, goes through the base animator.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.orderAttributes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemAnimator
import gr.bribenor.com.clickdelivery.ViewIds
import com.airbnb.lottie.LottieAnimationView

class OrderAttributesItemAnimator : BaseItemAnimator() {

    // Lottie state recorded before a change so a running animation can resume on the new holder
    data class StateInfo(
        val progress: Float,
        val isAnimating: Boolean,
    ) : RecyclerView.ItemAnimator.ItemHolderInfo()

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {

        /**
         * Only value rows get the custom handling; every other holder type goes straight to the
         * base animator.
         */
        if (newHolder is OrderAttributesAdapter.ValuesAdapter.ValueViewHolder) {

            val stateInfo = preInfo as? StateInfo
            val lottieView: LottieAnimationView? = newHolder
                .itemView
                .findViewById(ViewIds.lottieAnimationView)

            // If preInfo was not recorded as StateInfo, or the row has no Lottie view, this falls
            // through to the default change animation.
            if (stateInfo != null && lottieView != null) {
                if (stateInfo.isAnimating) {
                    lottieView.progress = stateInfo.progress
                    // Old listeners are removed so that one from an earlier bind cannot report
                    // this holder finished a second time.
                    lottieView.removeAllAnimatorListeners()
                    lottieView.addAnimatorListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                dispatchAnimationFinished(newHolder)
                            }
                        }
                    )
                    lottieView.resumeAnimation()
                } else {
                    // If nothing was playing, there is nothing to resume, so the change is
                    // finished right away.
                    dispatchAnimationFinished(newHolder)
                }
                return true
            }
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun getItemHolderInfo(
        viewHolder: RecyclerView.ViewHolder,
        info: RecyclerView.ItemAnimator.ItemHolderInfo
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        if (viewHolder is OrderAttributesAdapter.ValuesAdapter.ValueViewHolder) {

            val lottieView: LottieAnimationView? = viewHolder.itemView.findViewById(ViewIds.lottieAnimationView)
            if (lottieView != null) {
                // A progress strictly between 0 and 1 counts as playing. For example, 0.4 gives
                // true, while 0 (not started) and 1 (done) give false.
                return StateInfo(
                    lottieView.progress,
                    lottieView.progress > 0 && lottieView.progress < 1
                ).apply {
                    // The bounds and change flags are copied from the base info so that the
                    // wrapped record still carries the item's layout data.
                    left = info.left
                    top = info.top
                    right = info.right
                    bottom = info.bottom
                    changeFlags = info.changeFlags
                }
            }
        }
        return info
    }

    override fun recordPostLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // The base post-layout record is wrapped so that value rows also carry their Lottie state
        // after layout.
        return getItemHolderInfo(viewHolder, super.recordPostLayoutInformation(state, viewHolder))
    }
}
