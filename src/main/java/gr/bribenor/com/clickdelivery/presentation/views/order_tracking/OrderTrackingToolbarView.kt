/*
 * Shows the order-tracking toolbar, with a title, a remaining-time subtitle and a back button, and
 * slides the whole view in or out. setViewModel updates both texts, attaches a click listener to
 * the back button, and then stores the callbacks. The listener reads the callbacks field only when
 * clicked, so callbacks stored after it is attached still receive the press. show and hide check
 * isVisibleOnScreen first, so a repeated call does not restart the slide animation.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding.ViewOrderTrackingToolbarBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.animateTextChange
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.getHtmlText
import gr.bribenor.com.clickdelivery.utils.extensions.isVisibleOnScreen
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.slideDownObjectAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.slideUpObjectAnimator
import java.util.UUID

class OrderTrackingToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TooltipProvider {

    private val binding: ViewOrderTrackingToolbarBinding =
        ViewOrderTrackingToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept across setViewModel calls and read lazily by the back button listener.
     */
    private var callbacks: BackPressCallbacks? = null

    fun setViewModel(viewModel: ViewOrderTrackingToolbar, callbacks: BackPressCallbacks? = null) {
        updateTitle(viewModel.title)
        updateRemainingTime(viewModel.remainingTime)
        setupBackButton()
        setupCallbacks(callbacks)
    }

    private fun setupBackButton() {
        binding.orderTrackingToolbarBack.singleClick { callbacks?.onBackPressed() }
    }

    private fun setupCallbacks(callbacks: BackPressCallbacks?) {
        // A null argument does not clear callbacks set by an earlier call.
        callbacks?.also { this@OrderTrackingToolbarView.callbacks = callbacks }
    }

    private fun updateRemainingTime(remainingTime: String?) {
        binding.orderTrackingToolbarSubtitle.apply {
            // A null or empty value leaves the subtitle's previous text and visibility untouched.
            // Otherwise the text is HTML-parsed and animated in.
            remainingTime?.takeIf { it.isNotEmpty() }?.also {
                animateTextChange(newText = it.getHtmlText())
            }
        }
    }

    private fun updateTitle(title: String?) {
        binding.orderTrackingToolbarTitle.apply {
            // If the title and the text are the same leave the view as it is
            if (this.text != null && this.text == title) {
                return
            }

            // The title is set directly as plain text, without animation. A null title hides the
            // view.
            title?.also {
                text = title
                isVisible = true
            } ?: run {
                isVisible = false
            }
        }
    }

    /**
     * Pads only the inner container, not this layout, by the status bar height.
     */
    fun applyTopPadding() = binding.orderTrackingContainer.applyStatusBarTopPadding()

    fun show() {
        if (!isVisibleOnScreen()) {
            slideDownObjectAnimator().start()
        }
    }

    fun hide() {
        if (isVisibleOnScreen()) {
            slideUpObjectAnimator().start()
        }
    }

    interface BackPressCallbacks {
        fun onBackPressed()
    }

    /**
     * The default uuid is random per instance. Because the data class compares uuid, two models
     * with the same title and time are unequal unless a uuid is passed.
     */
    data class ViewOrderTrackingToolbar(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val title: String? = null,
        val remainingTime: String? = null,
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
    )
}
