package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.view.View
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.ViewIds

/**
 * Helper class to handle [anchorView] attach and detach actions and hide/show the [tooltipView].
 * When the [anchorView] is detached from the window the [tooltipView] is hidden, and when the
 * [anchorView] re-attaches to the window [android.view.View.OnAttachStateChangeListener.onViewAttachedToWindow]
 * is called and the [tooltipView] becomes visible again on the screen.
 */
internal class AnchorAttachListener(
    private val parentView: ViewGroup,
    private val tooltipView: View,
    private val anchorView: View,
    private val tooltipData: TooltipData
) : View.OnAttachStateChangeListener {

    init {
        // Registering at construction means creating an instance is enough to start tracking the
        // anchor.
        anchorView.addOnAttachStateChangeListener(this)
    }

    /**
     * If the [anchorView] is no longer tagged with this [tooltipData], the listener removes itself
     * and the attach state changes are ignored.
     * */
    private fun isAnchorPermanentlyDetached(): Boolean {
        // A missing tag, or one with another id, counts as permanently detached. The listener then
        // unregisters, so a replaced tooltip's listener stops reacting.
        val tooltipData = (anchorView.getTag(ViewIds.dynamicTooltipTagId) as? TooltipData)
        return if (tooltipData?.id != this.tooltipData.id) {
            anchorView.removeOnAttachStateChangeListener(this)
            true
        } else {
            false
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        if (isAnchorPermanentlyDetached()) return
        tooltipView.show()
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (isAnchorPermanentlyDetached()) return
        tooltipView.hide()
    }
}
