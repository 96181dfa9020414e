/*
 * Animates header rows of the product details list and grid when they switch between a price and a
 * progress wheel, and leaves every other change to DefaultItemAnimator. Pre- and post-layout
 * recording both pass through getItemHolderInfo, which, for header holders containing both views,
 * swaps the base holder info for a PriceStateInfo snapshot of the two visibilities. animateChange
 * reads that snapshot from postInfo and picks a cross-fade direction. The three animators are
 * loaded once per instance and retargeted on every run, so the same fadeOutAnimator serves both
 * directions.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.pnikosis.materialishprogress.ProgressWheel

import gr.bribenor.com.clickdelivery.AnimatorResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderHolder

class PriceItemAnimator(context: Context) : DefaultItemAnimator() {

    /**
     * Inflated once in the constructor; each run calls setTarget before starting, so an animator
     * acts on whichever view the latest change pointed it at.
     */
    private val showPriceAnimator: Animator = AnimatorInflater.loadAnimator(context, AnimatorResources.animator_header_price)
    private val fadeOutAnimator: Animator = AnimatorInflater.loadAnimator(context, AnimatorResources.animator_fade_out)
    private val fadeInAnimator: Animator = AnimatorInflater.loadAnimator(context, AnimatorResources.animator_fade_in)

    /**
     * Returning true lets RecyclerView pass the same holder as both oldHolder and newHolder on a
     * change, so the fade runs in place on the already bound views.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = true

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true

    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: MutableList<Any>) = getItemHolderInfo(viewHolder, super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads))

    override fun recordPostLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder) = getItemHolderInfo(viewHolder, super.recordPostLayoutInformation(state, viewHolder))

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        if (newHolder !is ProductDetailsListHeaderHolder && newHolder !is ProductDetailsGridHeaderHolder) {
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        }

        // Only the post-layout snapshot decides the animation, and preInfo is only forwarded to
        // super; a non-PriceStateInfo here means the header lacked one of the two views when it
        // was recorded.
        val priceStateInfo = postInfo as? PriceStateInfo ?: return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        val view = newHolder.itemView.findViewById<TextView?>(ViewIds.productPriceTextView)
        val progressWheel = newHolder.itemView.findViewById<ProgressWheel?>(ViewIds.progress)

        view ?: return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        progressWheel ?: return super.animateChange(oldHolder, newHolder, preInfo, postInfo)

        // Example: while a price loads, postInfo holds price GONE and wheel VISIBLE, so the price
        // text fades out as the wheel fades in; once the price is shown the reverse pair applies.
        // Both visible, both gone, or INVISIBLE in either falls back to the default change
        // animation.
        return when {
            priceStateInfo.priceVisibility == View.GONE && priceStateInfo.progressVisibility == View.VISIBLE -> animateShowProgress(progressWheel, view, newHolder)
            priceStateInfo.priceVisibility == View.VISIBLE && priceStateInfo.progressVisibility == View.GONE -> animateShowPrice(view, progressWheel, newHolder)
            else -> super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        }
    }

    private fun animateShowPrice(view: TextView, progressWheel: ProgressWheel, viewHolder: RecyclerView.ViewHolder): Boolean {

        fadeOutAnimator.setTarget(progressWheel)
        // The price uses its own header price animator rather than the plain fade in that the
        // wheel gets.
        showPriceAnimator.setTarget(view)

        val showPriceAnimatorSet = AnimatorSet().apply {
            playTogether(fadeOutAnimator, showPriceAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Returning true tells RecyclerView this animator owns the change, so the end
                    // must be dispatched for the holder to count as finished.
                    dispatchAnimationFinished(viewHolder)
                }
            })
        }
        showPriceAnimatorSet.start()
        return true
    }

    private fun animateShowProgress(progressWheel: ProgressWheel, view: TextView, viewHolder: RecyclerView.ViewHolder): Boolean {

        fadeOutAnimator.setTarget(view)
        fadeInAnimator.setTarget(progressWheel)

        val showProgressAnimatorSet = AnimatorSet().apply {
            playTogether(fadeOutAnimator, fadeInAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dispatchAnimationFinished(viewHolder)
                }
            })
        }
        showProgressAnimatorSet.start()
        return true
    }

    private fun getItemHolderInfo(holder: RecyclerView.ViewHolder, info: RecyclerView.ItemAnimator.ItemHolderInfo): RecyclerView.ItemAnimator.ItemHolderInfo {

       if (holder !is ProductDetailsListHeaderHolder && holder !is ProductDetailsGridHeaderHolder) {
           return info
       }
        val view = holder.itemView.findViewById<TextView?>(ViewIds.productPriceTextView) ?: return info
        val progressWheel = holder.itemView.findViewById<ProgressWheel?>(ViewIds.progress) ?: return info

        // The info from super, including its bounds, is dropped here, so header holders reach
        // animateChange with only the two visibilities.
        return PriceStateInfo(view.visibility, progressWheel.visibility)
    }
}
