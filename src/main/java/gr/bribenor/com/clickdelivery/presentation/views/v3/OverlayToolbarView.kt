/*
 * Draws a toolbar that overlays other content: a start button, a title with an optional subtitle,
 * an end button or a searchbar in its place, and an unread-notification badge. Callers configure
 * it through setters. setListeners maps clicks on the buttons, the text area and the searchbar to
 * one OverlayToolbarListener. applySpacingsForFullScreen adds status-bar space for full-screen
 * layouts.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.OverlayToolbarBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import mapper.toString

class OverlayToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OverlayToolbarListener {
        fun onStartButtonClicked()
        fun onEndButtonClicked()
        fun onTextClicked()
    }

    /**
     * The layout is inflated directly into this view, which acts as its parent.
     */
    private val binding = OverlayToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Children may draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false

        // A clickable view consumes touches that land on it, so they do not reach content beneath
        // the overlay.
        isClickable = true
        isFocusable = true
    }

    fun applySpacingsForFullScreen() {
        // The placeholder height is the toolbar dimension plus the status bar, e.g. 168px + 72px =
        // 240px. The start button, title and end button each get a status-bar top margin.
        binding.toolbarPlaceholder.layoutParams.height =
            resources.getDimensionPixelSize(ClickDeliveryDimens.overlay_toolbar_height) +
                    getStatusBarHeight()
        binding.overlayButtonStart.applyStatusBarTopMargin()
        binding.overlayTextViewTitle.applyStatusBarTopMargin()
        binding.overlayButtonEnd.applyStatusBarTopMargin()
    }

    fun setHasActionableSubtitle(actionable: Boolean) {
        // An actionable subtitle shows a trailing arrow icon
        val icon =
            if (actionable)
                androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableResources.ic_arrow_down_dark_12dp)
            else null
        // Passing null for the other three positions clears any start, top or bottom drawable, so
        // a non-actionable subtitle clears all four.
        with(binding.overlayTextViewSubtitle) {
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                icon,
                null
            )
        }
    }

    fun setListeners(listener: OverlayToolbarListener?) {
        // A null listener leaves previously set handlers in place. The searchbar reports
        // onEndButtonClicked, because setupSearchbar shows it instead of the end button.
        listener?.let {
            binding.overlayButtonStart.singleClick(listener::onStartButtonClicked)
            binding.overlayButtonEnd.singleClick(listener::onEndButtonClicked)
            binding.overlayClickableArea.singleClick(listener::onTextClicked)
            binding.searchbar.singleClick(listener::onEndButtonClicked)
        }
    }

    fun setSubtitle(subtitle: String?) {
        with(binding.overlayTextViewSubtitle) {
            // Null or empty hides the subtitle without clearing its old text.
            if (subtitle.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = subtitle
            }
        }
    }

    fun setTitle(title: String) {
        binding.overlayTextViewTitle.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.overlayTextViewTitle.setText(titleRes)
    }

    fun setTitle(title: ViewText) {
        // Resolved to a String with this view's resources, then set like a plain title.
        setTitle(title.toString(context.resources))
    }

    fun setUnreadNotificationsCount(count: Int) {
        binding.overlayUnreadNotificationBadge.run {
            // Zero or negative counts hide the badge and leave its last total as is.
            if (count > 0) {
                setTotal(count)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun setupSearchbar(support: Boolean) {
        // Exactly one of the searchbar and the end button is visible.
        if (support) {
            binding.searchbar.visibility = View.VISIBLE
            binding.overlayButtonEnd.visibility = View.GONE
        } else {
            binding.searchbar.visibility = View.GONE
            binding.overlayButtonEnd.visibility = View.VISIBLE
        }
    }

    fun setupStartButton(@DrawableRes drawableRes: Int, @StringRes contentDescriptionRes: Int) {
        with(binding.overlayButtonStart) {
            setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes))
            contentDescription = context.getString(contentDescriptionRes)
        }
    }
}
