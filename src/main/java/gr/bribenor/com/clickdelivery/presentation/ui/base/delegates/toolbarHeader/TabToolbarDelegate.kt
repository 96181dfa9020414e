/*
 * Ties a lazily inflated overlay toolbar to a fragment's list and shows or hides it as the list
 * scrolls. The init block registers the delegate as a lifecycle observer; onCreate attaches it and
 * onDestroy unregisters and detaches it. After initialize adds the scroll listener, the first
 * scroll-state change inflates the stub, sets the listeners and flushes any title, subtitle or
 * counter changes buffered by the setters. Scroll offsets then slide the view down by a
 * flag-dependent height or back to zero.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader

import Ma.Action
import Ma.CommandBatch
import Ma.TextItem

import attachment.ActivityAttachment as BaseDelegate

import android.view.ViewStub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.presentation.global.FeatureFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ToolbarComponent
import gr.bribenor.com.clickdelivery.presentation.shared.ToolbarState
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.presentation.views.v3.OverlayToolbarView
import gr.bribenor.com.clickdelivery.utils.extensions.HeaderScroll
import gr.bribenor.com.clickdelivery.utils.DimensionUtils

class TabToolbarDelegate(
    baseFragment: BaseFragment2<*>,
    private val viewProvider: ViewProvider,
    private val viewCallbacks: ToolbarComponent.ViewCallbacks
) : BaseDelegate<BaseFragment2<*>>(baseFragment), DefaultLifecycleObserver {

    interface ViewProvider {
        val toolbarViewStub: ViewStub?
        val recyclerView: RecyclerView?
        val counter: Int
        fun executeSearchCommand()
    }

    private var overlayToolbarView: OverlayToolbarView? = null
    private var initialized = false
    private var title: String? = null
    private var subtitle: String? = null
    /**
     * Set by the setters and cleared only in executePendingUpdates, which runs only when a view
     * exists, so changes made before inflation survive until then.
     */
    private var hasPendingUpdates = false

    /**
     * Title and subtitle are nulled once applied so each is pushed once; the counter is re-read
     * from the provider on every flush. A setter called with null raises the flag but only
     * refreshes the counter.
     */
    private fun executePendingUpdates() {
        if (!hasPendingUpdates || overlayToolbarView == null) return

        title?.let {
            overlayToolbarView?.setTitle(it)
            title = null
        }
        subtitle?.let {
            overlayToolbarView?.setSubtitle(it)
            subtitle = null
        }
        overlayToolbarView?.setUnreadNotificationsCount(viewProvider.counter)

        hasPendingUpdates = false
    }

    /**
     * Recomputed on each read: the CONTROL variant gives 69dp and any other variant 133dp,
     * converted to pixels. This is the translationY the toolbar slides to when shown.
     */
    private val toolbarHeight: Float
        get() {
            val factor = if (FeatureFlags.getInstance().stickySearchBar == FeatureFlags.StickySearchVariant.CONTROL) {
                69
            } else {
                133
            }
            return DimensionUtils.convertDpToPixel(factor)
        }

    private fun inflateOverlayToolbarView() {
        val isToolbarStubInflated = viewProvider.toolbarViewStub?.parent != null

        // Inflation runs only while no view is held and the stub still has a parent. If the
        // inflated view is not an OverlayToolbarView, the cast yields null and nothing is stored.
        if (overlayToolbarView == null && isToolbarStubInflated) {
            overlayToolbarView =
                viewProvider.toolbarViewStub?.inflate() as? OverlayToolbarView
        }
    }

    /**
     * The initialized flag is set only inside apply. If inflation gave no view, setup is retried
     * on the next scroll-state change.
     */
    private fun initializeWithDelay() {
        if (initialized) return
        inflateOverlayToolbarView()
        overlayToolbarView?.apply {
            setTitle(Strings.address)

            setUnreadNotificationsCount(viewProvider.counter)
            setListeners(object : OverlayToolbarView.Listener {
                // Sends the view callbacks a batch holding one Action.Text and a null first
                // argument.
                override fun onStartButtonClicked() {
                    viewCallbacks.executeCommands(
                        CommandBatch(
                            null,
                            listOf(
                                Action.Text(
                                    TextItem("")
                                )
                            )
                        )
                    )
                }

                // Hides any tooltip before handing the address click to the callbacks.
                override fun onTextClicked() {
                    viewCallbacks.delegateForViewCallbacks.hideTooltip()
                    viewCallbacks.addressClicked()
                }

                override fun onEndButtonClicked() {
                    viewProvider.executeSearchCommand()
                }
            })
            setupSearchbar()
            initialized = true
        }
    }

    /**
     * Needed for anything to show. The scroll listener is the only caller of initializeWithDelay
     * and executePendingUpdates, so without it the stub is never inflated and buffered values are
     * never applied.
     */
    fun initialize() {
        viewProvider.recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * The base class holds the fragment as reference; the delegate attaches only when that is a
     * BaseFragment2.
     */
    override fun onCreate(owner: LifecycleOwner) {
        (reference as? BaseFragment2<*>)?.let { attach(it) }
    }

    /**
     * Removing the observer first stops further lifecycle callbacks before the base class
     * detaches.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (reference as? BaseFragment2<*>)?.lifecycle?.removeObserver(this)
        detach()
    }

    fun setSubtitle(newSubtitle: String?) {
        subtitle = newSubtitle

        hasPendingUpdates = true
    }

    fun setTitle(newTitle: String?) {
        title = newTitle

        hasPendingUpdates = true
    }

    /**
     * With a view, the counter is pushed at once. Without one, only the flag is raised, and the
     * next flush reads the counter then.
     */
    fun setUnreadNotificationsCount() {
        if (overlayToolbarView != null) {
            overlayToolbarView?.let {
                it.setUnreadNotificationsCount(viewProvider.counter)
            }
        } else {
            hasPendingUpdates = true
        }
    }

    private var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            this@TabToolbarDelegate.initializeWithDelay()
            // Each scroll-state change passes HeaderScroll a fixed 124dp top padding in pixels.
            // Any open tooltip is then hidden.
            val paddingTop = DimensionUtils.convertDpToPixel(124)
            HeaderScroll.adjustHeaderImageScroll(recyclerView, newState, paddingTop)
            viewCallbacks.delegateForViewCallbacks.hideTooltip()

            executePendingUpdates()
        }

        // Slides the overlay toolbar in once the list is scrolled past its first item or 56dp
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            overlayToolbarView?.apply {
                val layoutManager = recyclerView.layoutManager
                // True only when the first visible position is above 0. It is false when the
                // layout manager is not LinearLayoutManagerAccurateOffset.
                val isVisibleHeader =
                    (layoutManager as? LinearLayoutManagerAccurateOffset)?.findFirstVisibleItemPosition()?.let {
                        it > 0
                    } ?: false

                val isScrolledEnough =
                    recyclerView.computeVerticalScrollOffset() >= DimensionUtils.convertDpToPixel(
                        56
                    )

                if (isVisibleHeader || isScrolledEnough) {
                    // The tag stores the last state so the 500ms animation starts only on a
                    // change, not on every onScrolled. For example, an offset of 60dp shows the
                    // toolbar; going back to 30dp with item 0 first hides it.
                    if (tag != ToolbarState.TOOLBAR_VISIBLE.value) {
                        tag = ToolbarState.TOOLBAR_VISIBLE.value
                        animate()?.setDuration(500)?.translationY(toolbarHeight)?.start()
                    }
                } else {
                    if (tag == ToolbarState.TOOLBAR_VISIBLE.value) {
                        tag = ToolbarState.TOOLBAR_HIDDEN.value
                        animate()?.setDuration(500)?.translationY(0f)?.start()
                    }
                }
            }
        }
    }

    /**
     * Registering here lets the lifecycle deliver onCreate, which attaches the delegate.
     */
    init {
        (reference as? BaseFragment2<*>)?.lifecycle?.addObserver(this)
    }
}
