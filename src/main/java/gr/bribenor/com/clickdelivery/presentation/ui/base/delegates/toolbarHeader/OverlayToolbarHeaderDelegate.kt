package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader

import android.view.View
import android.view.ViewStub
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import attachment.ActivityAttachment as BaseDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.views.v3.OverlayToolbarView
import gr.bribenor.com.clickdelivery.utils.convertDpToPixel
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView

/**
 * Written from its callers (DynamicFragment, SubscriptionStatusFragment, LauncherFragment import it
 * as ToolbarHeaderDelegate, a name the tree gives the header delegate of the product screens): an
 * OverlayToolbarView inflated from the screen's ViewStub, shown once the list is scrolled and hidden
 * again at its top. Title taps go to the screen's toolbarHeaderClicked, the end button (search) to
 * the listener, the start button goes back when a back drawable is given.
 */
class OverlayToolbarHeaderDelegate(
    baseFragment: BaseFragment2<*>,
    private val listener: ToolbarHeaderDelegateListener,
    private val headerListener: ComponentsDelegate.ComponentsCallbacks? = null,
    private val optionsMenuEnabled: Boolean = false,
    @DrawableRes private val backDrawableResId: Int? = null,
    @StringRes private val backContentDescriptionResId: Int? = null
) : BaseDelegate<BaseFragment2<*>>(baseFragment), DefaultLifecycleObserver {

    interface ToolbarHeaderDelegateListener {
        val recyclerView: RecyclerView?
        val toolbarViewStub: ViewStub?
        /** Unread notifications shown on the toolbar's badge. */
        val counter: Int get() = 0

        fun onVisibilityChanged(isVisible: Boolean)

        fun executeSearchCommand() {}
    }

    companion object {
        private const val SCROLL_THRESHOLD_DP = 56
        private const val FADE_IN_DURATION = 500L
        private const val FADE_OUT_DURATION = 150L
    }

    private var overlayToolbarView: OverlayToolbarView? = null
    private var isToolbarVisible = false

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.computeVerticalScrollOffset() >= convertDpToPixel(SCROLL_THRESHOLD_DP)) {
                showToolbar()
            } else {
                hideToolbar()
            }
        }
    }

    init {
        reference?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeScrollListener()
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    fun initialize() {
        overlayToolbarView = inflateOverlayToolbarView()?.apply {
            visibility = View.GONE
            setupSearchbar(optionsMenuEnabled)
            if (backDrawableResId != null && backContentDescriptionResId != null) {
                setupStartButton(backDrawableResId, backContentDescriptionResId)
            }
            setUnreadNotificationsCount(listener.counter)
            setListeners(object : OverlayToolbarView.OverlayToolbarListener {
                override fun onStartButtonClicked() {
                    if (backDrawableResId != null) {
                        reference?.activity?.onBackPressed()
                    }
                }

                override fun onEndButtonClicked() {
                    listener.executeSearchCommand()
                }

                override fun onTextClicked() {
                    headerListener?.toolbarHeaderClicked()
                }
            })
        }
        listener.recyclerView?.addOnScrollListener(scrollListener)
    }

    fun removeScrollListener() {
        listener.recyclerView?.removeOnScrollListener(scrollListener)
    }

    fun setTitle(title: String?) {
        title?.let { overlayToolbarView?.setTitle(it) }
    }

    fun setSubtitle(subtitle: String?) {
        overlayToolbarView?.setSubtitle(subtitle)
    }

    fun setHasActionableSubtitle(actionable: Boolean) {
        overlayToolbarView?.setHasActionableSubtitle(actionable)
    }

    fun setUnreadNotificationsCount() {
        overlayToolbarView?.setUnreadNotificationsCount(listener.counter)
    }

    /**
     * Full screen: the screen draws under the status bar, so the toolbar's contents move below it.
     */
    fun setFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            overlayToolbarView?.applySpacingsForFullScreen()
        }
    }

    fun hideToolbar() {
        // Acts only on a shown-to-hidden change, not on every scroll event.
        if (isToolbarVisible) {
            isToolbarVisible = false
            overlayToolbarView?.fadeOutView(duration = FADE_OUT_DURATION)
            listener.onVisibilityChanged(false)
        }
    }

    private fun showToolbar() {
        if (!isToolbarVisible) {
            isToolbarVisible = true
            overlayToolbarView?.fadeInView(duration = FADE_IN_DURATION)
            listener.onVisibilityChanged(true)
        }
    }

    /**
     * A ViewStub leaves its parent once inflated, and the inflated view takes the stub's id; a
     * delegate built again for the same view finds it by that id.
     */
    private fun inflateOverlayToolbarView(): OverlayToolbarView? {
        val stub = listener.toolbarViewStub ?: return null
        return if (stub.parent != null) {
            stub.inflatedId = stub.id
            stub.inflate() as? OverlayToolbarView
        } else {
            reference?.view?.findViewById(stub.id)
        }
    }
}
