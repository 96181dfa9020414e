/*
 * Keeps the favourite Lottie animation on shop cards in step across RecyclerView change
 * animations. When layout info is recorded, getItemHolderInfo reads the card's Lottie progress and
 * favourite flag into a FavoriteAnimationState. animateChange then stops the old holder's
 * animation and applies that state to the new holder's Lottie: it resumes a half-done animation,
 * or snaps it to the end or the start. Any holder, layout or info that does not fit this path goes
 * to the base animator's default change handling.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemAnimator
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ShopCardViewHolder2
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopCardView

/**
 * Custom ItemAnimator that handles favorite animations for ShopCardView
 */
class ShopCardItemAnimator : BaseItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        // Cancel any ongoing favorite animation.
        if (oldHolder is ShopCardViewHolder2) {
            // Both lookups use safe calls, so a holder whose layout lacks the card or the Lottie
            // view skips the cancel step.
            val shopCard = oldHolder.itemView.findViewById<ShopCardView>(ViewIds.view_shop_card)
            val lottie = shopCard?.findViewById<AnimatedAssetView>(ViewIds.addFavoriteLottie)
            lottie?.cancelAnimation()
        }

        if (newHolder is ShopCardViewHolder2) {
            // Unpacks progress, isFavorite and isAnimating in declaration order. If preInfo is not
            // a FavoriteAnimationState, no state was recorded and the default change animation
            // runs instead.
            val (progress, isFavorite, isAnimating) = preInfo as? FavoriteAnimationState ?: return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            val shopCard = newHolder.itemView.findViewById<ShopCardView>(ViewIds.view_shop_card)
            val lottie = shopCard?.findViewById<AnimatedAssetView>(ViewIds.addFavoriteLottie)

            lottie?.let {
                // Clears listeners attached by earlier changes, so an old onAnimationEnd cannot
                // dispatch finish for this holder again.
                lottie.removeAllAnimatorListeners()

                // For example, a recorded progress of 0.4 on a favourite card resumes from 0.4. A
                // progress of 1.0 is not animating, so it goes to the isFavorite branch and snaps
                // to the end.
                if (isFavorite && isAnimating) {
                    lottie.progress = progress
                    // Dispatch finished when the animation ends
                    lottie.removeAllAnimatorListeners()
                    lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            this@ShopCardItemAnimator.dispatchAnimationFinished(newHolder)
                        }
                    })
                    // Finish is only dispatched from onAnimationEnd, so RecyclerView treats the
                    // change as running until the Lottie playback completes.
                    lottie.resumeAnimation()
                } else if (isFavorite) {
                    lottie.progress = 1f
                    dispatchAnimationFinished(newHolder)
                } else {
                    // Not a favourite, so the icon is reset to its start frame whatever progress
                    // was recorded.
                    lottie.progress = 0f
                    dispatchAnimationFinished(newHolder)
                }
                // Custom handling, don't call super.animateChange
                return true
            }
        }

        // Reached when the new holder is another type or its Lottie view is missing.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * Holder info that carries the Lottie state from recording time to animateChange, where it is
     * destructured by position.
     */
    data class FavoriteAnimationState(
        val progress: Float,
        val isFavorite: Boolean,
        val isAnimating: Boolean
    ) : ItemHolderInfo() {
        override fun toString(): String =
            "StateInfo(progress=$progress, isFavorite=$isFavorite, isAnimating=$isAnimating)"
    }

    /**
     * Wraps the Lottie state in holder info only for ShopCardViewHolder2 holders that have the
     * Lottie view. Otherwise it returns the given info unchanged. isAnimating is true only for
     * progress strictly between 0 and 1.
     */
    override fun getItemHolderInfo(viewHolder: RecyclerView.ViewHolder, info: ItemHolderInfo): ItemHolderInfo {
        return if (viewHolder is ShopCardViewHolder2) {
            val shopCard = viewHolder.itemView.findViewById<ShopCardView>(ViewIds.view_shop_card)
            val lottie = shopCard?.findViewById<AnimatedAssetView>(ViewIds.addFavoriteLottie)
            lottie?.let {
                FavoriteAnimationState(
                    progress = it.progress,
                    isFavorite = shopCard!!.isFavorite,
                    isAnimating = it.progress > 0f && it.progress < 1f
                )
            } ?: info
        } else {
            info
        }
    }

    /**
     * Adds the favourite state to the post-layout info that the base class records.
     */
    override fun recordPostLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder): ItemHolderInfo {
        val info = super.recordPostLayoutInformation(state, viewHolder)
        return getItemHolderInfo(viewHolder, info)
    }
}
