/*
 * Toolbar view that inflates its layout into itself and sends taps on five views to a single
 * Listener. The two sticky callbacks default to no-ops. Setters switch the title, subtitle,
 * header, search icon and elevation views, and showProminentBar moves a transition container
 * between its start and end states.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.binding.SearchToolbarBinding

/**
 * SearchToolbar has 3 values in layout. It can be in following format,
 * 1) String title
 * 2) String title , String subtitle
 * 3) String Header, String Title
 * Please be careful while using.
 */

class SearchToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onToolbarBackPressed()
        fun onToolbarTitlePressed()
        fun onToolbarSearchPressed()
        fun onStickyToolbarBackPressed() {}
        fun onStickyToolbarSearchPressed() {}
    }

    /**
     * Stays null until setSearchToolbarListener is called, so taps made before then do nothing.
     */
    private var listener: Listener? = null

    /**
     * Passing true attaches the inflated layout directly to this FrameLayout.
     */
    private val binding: SearchToolbarBinding =
        SearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Each tap target calls exactly one Listener method.
        binding.searchButtonSearch.singleClick {
            listener?.onToolbarSearchPressed()
        }
        binding.searchBarButtonBack.singleClick {
            listener?.onToolbarBackPressed()
        }
        binding.searchBarContainerText.singleClick {
            listener?.onToolbarTitlePressed()
        }
        binding.searchBarBackSticky.singleClick {
            listener?.onStickyToolbarBackPressed()
        }
        binding.searchBarContainerSticky.singleClick {
            listener?.onStickyToolbarSearchPressed()
        }
    }

    fun enableElevation(enable: Boolean) {
        binding.searchBarViewElevation.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Reports the state left by setToolbarSubtitle.
     */
    fun hasSubtitle() = binding.searchBarTextViewSubtitle.visibility == View.VISIBLE

    fun hideTitleArrow() {
        binding.searchBarImageViewTitle.visibility = View.GONE
    }

    fun setSearchIconVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the bar does not shift
        // when it is hidden.
        binding.searchButtonSearch.visibility = if (!visible) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    fun setSearchToolbarListener(listener: Listener) {
        this.listener = listener
    }

    fun setToolBarTitle(title: String) {
        binding.searchBarTextViewTitle.text = title
    }

    fun setToolBarTitle(titleResId: Int) {
        binding.searchBarTextViewTitle.setText(titleResId)
    }

    fun setToolBarTitleWithIcon(title: String) {
        binding.searchBarTextViewTitle.text = title
    }

    /**
     * The subtitle and the title arrow are never shown together. A non-null value, even an empty
     * string, shows the subtitle and hides the arrow, and null does the opposite.
     */
    fun setToolbarSubtitle(subtitle: String?) {
        subtitle?.let {
            binding.searchBarImageViewTitle.visibility = View.GONE
            binding.searchBarTextViewSubtitle.visibility = View.VISIBLE
            binding.searchBarTextViewSubtitle.text = it
        }
        if(subtitle == null)
        {
            binding.searchBarImageViewTitle.visibility = View.VISIBLE
            binding.searchBarTextViewSubtitle.visibility = View.GONE

        }
    }

    /**
     * A call made while the transition is in progress is dropped, not deferred, so callers must
     * repeat it once it settles. A true value runs transitionToEnd and false transitionToStart.
     */
    fun showProminentBar(show: Boolean) {
        // A progress strictly between 0 and 1 means the bar is mid-transition. For example, 0.4
        // returns early, while 0 or 1 goes on to start the requested transition.
        binding.searchBarContainerContent.let { view ->
            if (view.progress > 0 && view.progress < 1) {
                return // the view is still animating for the previous action.
            }
            if (show) view.transitionToEnd() else view.transitionToStart()
        }
    }

    fun updateTitleHeaderVisibility(visibility: Boolean) {
        // True shows the header and false removes it from layout with GONE.
        binding.searchBarTextViewHeader.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}
