/*
 * Keeps a fragment's collapsible toolbar and status bar in step with a scrolling RecyclerView. The
 * delegate registers as a lifecycle observer of the fragment. It flags the view full screen on
 * create and installs a window-insets listener on start that records the status bar height and
 * pads views with it. It disposes the header brightness check on stop and detaches on destroy. The
 * host calls initialize and then setupRecyclerView, after which each scroll event either slides
 * the toolbar in or out (cover image) or only toggles its titles and elevation (no cover), while
 * status bar text color follows the toolbar state or the last brightness result.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import attachment.ActivityAttachment as BaseDelegate
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.utils.convertDpToPixel
import gr.bribenor.com.clickdelivery.utils.extensions.checkIfMostlyDark
import gr.bribenor.com.clickdelivery.utils.setPaddingTop
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class ToolbarHeaderDelegate(
    baseFragment: BaseFragment2<*>,
    private val viewProvider: ViewProvider
) : BaseDelegate<BaseFragment2<*>>(baseFragment), DefaultLifecycleObserver {

    /**
     * Both scroll factors are in dp and are converted to pixels before being compared with the
     * scroll offset; the grid factor is used when isHeaderGrid is true, the list factor otherwise.
     */
    data class Params(
        val hasHeaderCoverImage: Boolean,
        val isHeaderGrid: Boolean,
        val shouldShowEndTitle: Boolean,
        val toolbarScrollFactorGridDp: Int,
        val toolbarScrollFactorListDp: Int,
        val isInDarkMode: Boolean
    )

    /**
     * Every view is nullable, and each use below skips its step silently when the view is null.
     */
    interface ViewProvider {
        val circularBackButton: View?
        val recyclerView: RecyclerView?
        val toolbar: CustomSimpleToolbar?
        val toolbarContainer: ViewGroup?
        val rootView: ViewGroup?
        val statusBarSpace: View?
        val viewsToApplyStatusBarHeightPaddingTop: List<View>
        val params: Params
    }

    // region Private Properties

    private var headerBrightnessDisposable: Disposable? = null
    /**
     * Latest brightness result for the header bitmap, reused by hideToolbar so the status bar
     * matches the image once the toolbar leaves.
     */
    private var isHeaderViewMostlyDark = false
    /**
     * Guards showToolbar and hideToolbar so the slide animation runs once per transition rather
     * than on every scroll event.
     */
    private var isToolbarVisible = false
    /**
     * Stays 0 until the insets listener runs after onStart, so padding or brightness checks
     * requested earlier use 0.
     */
    private var statusBarHeight = 0
    /**
     * Holds -1 until initializeToolbar reads the container's measured height.
     */
    private var toolbarHeight = -1

    // endregion Private Properties

    init {
        // Registering in the constructor means the lifecycle delivers any already-passed events,
        // so onCreate still arrives if the fragment is further along.
        reference?.lifecycle?.addObserver(this)
    }

    // region Lifecycle Callbacks

    override fun onCreate(owner: LifecycleOwner) {
        reference?.isViewFullScreen = true
    }

    override fun onStart(owner: LifecycleOwner) {
        // setOnApplyWindowInsetsListener replaces the previous listener, so re-running this on
        // every start does not stack listeners.
        adjustWindowInsets()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stops a pending brightness check so its callback cannot change the status bar while
        // stopped.
        headerBrightnessDisposable?.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    // endregion Lifecycle Callbacks

    // region Public Methods

    fun adjustStatusBarTextColor(bitmap: Bitmap?) {
        // A null bitmap leaves the status bar color unchanged.
        bitmap?.let {
            try {
                // Disposing first means only the newest bitmap's result is ever applied.
                headerBrightnessDisposable?.dispose()
                // The result is always stored, but applied only while the toolbar is hidden,
                // because a visible toolbar keeps the default color.
                headerBrightnessDisposable = it.checkIfMostlyDark(statusBarHeight)
                    .subscribeBy(
                        onError = { error -> Timber.e(error) },
                        onSuccess = { isMostlyDark ->
                            isHeaderViewMostlyDark = isMostlyDark
                            if (!isToolbarVisible) {
                                updateStatusBarTextColorBasedOnHeaderImage()
                            }
                        }
                    )
            } catch (exception: Exception) {
                // Only exceptions thrown while building or subscribing land here; errors emitted
                // later go to onError, which logs without changing the color.
                Timber.e(exception, "Error while setting status bar color")
                reference?.setDefaultStatusBarTextColor()
            }
        }
    }

    fun checkStatusBarTextColor() {
        // Only a cover image in dark mode triggers this, using the same false-flag call that a
        // light header image gets.
        if (viewProvider.params.hasHeaderCoverImage && viewProvider.params.isInDarkMode) {
            reference?.setDefaultStatusBarTextColor(false)
        }
    }

    /**
     * Without a context nothing happens; otherwise the toolbar is positioned, the color reset, and
     * the layout manager whose vertical scroll offset drives the thresholds is installed.
     */
    fun initialize() {
        reference?.context?.let { context ->
            viewProvider.toolbarContainer?.initializeToolbar()
            reference?.setDefaultStatusBarTextColor()
            viewProvider.recyclerView?.layoutManager = LinearLayoutManagerAccurateOffset(
                context
            )
        }
    }

    /**
     * Each call adds another scroll listener. The status bar padding is added to the existing
     * padding using the height known now, e.g. padding 8 plus status bar 72 gives 80.
     */
    fun setupRecyclerView(addStatusBarPadding: Boolean) {
        if (!viewProvider.params.hasHeaderCoverImage) {
            updateViewWithoutCover()
        }
        // initialize listener to update toolbar
        adjustToolbar()
        // initialize header padding
        if (addStatusBarPadding) {
            viewProvider.recyclerView?.let {
                it.setPaddingTop(it.paddingTop + statusBarHeight)
            }
        }
    }

    // endregion Public Methods

    // region Helpers

    private fun updateViewWithoutCover() {
        // Without a cover the toolbar sits fixed at y 0, the circular back button is hidden, and
        // titles and elevation stay hidden until the list scrolls.
        viewProvider.toolbarContainer?.let { container ->
            with(viewProvider) {
                circularBackButton?.isVisible = false
                // update toolbar texts visibility
                updateToolBarInfo(isVisible = false, isElevationVisible = false)

                container.y = 0f

                // update status bar icons color
                reference?.setDefaultStatusBarTextColor()

                // adjust recyclerView paddingTop so it starts from the end of toolbar
                recyclerView?.let {
                    // Example: container height 168px and 16dp at density 3 (48px) give a top
                    // padding of 120, so the list starts 16dp under the toolbar's bottom edge.
                    val paddingTop = container.height - convertDpToPixel(16)
                    it.setPaddingTop(paddingTop)
                }
            }
        }
    }

    /**
     * Places the container one full height above its own top so it starts out of view.
     */
    private fun ViewGroup.initializeToolbar() {
        val toolbar = this
        // prepare initial state of toolbar
        toolbar.requestLayout()
        // When already laid out with no pending layout, the height is read and applied at once,
        // regardless of cover image.
        if (ViewCompat.isLaidOut(toolbar) && toolbar.isLayoutRequested.not()) {
            // measured height is already available
            toolbarHeight = measuredHeight
            y = -toolbarHeight.toFloat()
        } else {
            // measured height isn't yet calculated, wait until toolbar is laid out
            toolbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // A one-shot listener removes itself on the first layout change; only a cover
                    // layout is moved out of view, so a no-cover layout keeps the y set by
                    // updateViewWithoutCover.
                    view.removeOnLayoutChangeListener(this)
                    toolbarHeight = measuredHeight
                    if (viewProvider.params.hasHeaderCoverImage) {
                        y = -toolbarHeight.toFloat()
                    }
                }
            })
        }
    }

    /**
     * The top inset becomes padding on the listed views and the spacer's height. The root's
     * children then receive the insets with top set to 0, e.g. (0, 63, 0, 126) becomes (0, 0, 0,
     * 126).
     */
    private fun adjustWindowInsets() {
        viewProvider.rootView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _: View, insets: WindowInsetsCompat ->
                statusBarHeight = insets.systemWindowInsetTop
                viewProvider.viewsToApplyStatusBarHeightPaddingTop.forEach { view ->
                    view.setPaddingTop(
                        insets.systemWindowInsetTop
                    )
                }
                viewProvider.statusBarSpace?.layoutParams?.height = insets.systemWindowInsetTop
                val childInsets = ViewCompat.onApplyWindowInsets(
                    rootView,
                    WindowInsetsCompat.Builder()
                        .setSystemWindowInsets(
                            Insets.of(
                                insets.systemWindowInsetLeft,
                                0,
                                insets.systemWindowInsetRight,
                                insets.systemWindowInsetBottom
                            )
                        )
                        .build()
                )
                // The insets with the top set to 0 are what this listener returns.
                childInsets
            }
        }
    }

    private fun adjustToolbar() {
        viewProvider.recyclerView?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(
                        recyclerView,
                        dx,
                        dy
                    )
                    // Every scroll event re-evaluates the toolbar; the visibility flag keeps
                    // repeated events from restarting animations.
                    checkToolbarPosition()
                }
            }
        )
    }

    private fun updateStatusBarTextColorBasedOnHeaderImage() {
        // A mostly dark header gets white text; a light one gets the default color with false.
        if (isHeaderViewMostlyDark) {
            reference?.setWhiteStatusBarTextColor()
        } else {
            reference?.setDefaultStatusBarTextColor(false)
        }
    }

    /**
     * The end title shows only when the toolbar is visible and params allow it; INVISIBLE
     * elevation keeps its layout space.
     */
    private fun updateToolBarInfo(isVisible: Boolean, isElevationVisible: Boolean) {
        viewProvider.toolbar?.let { toolbar ->
            toolbar.setEndTitleVisibility(isVisible && viewProvider.params.shouldShowEndTitle)
            toolbar.setToolBarTitleVisibility(isVisible)
            toolbar.findViewById<View>(R.id.elevationView)?.visibility =
                if (isElevationVisible) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
    }

    // endregion Helpers

    // region Util

    @Synchronized
    private fun checkToolBarPositionWithCover() {
        // Example: a 120dp factor at density 2 is 240px, so an offset of 240 shows the toolbar and
        // 239 hides it.
        viewProvider.recyclerView?.let { recyclerView ->
            val toolbarShowThresholdFactorDp = if (viewProvider.params.isHeaderGrid) {
                convertDpToPixel(viewProvider.params.toolbarScrollFactorGridDp)
            } else {
                convertDpToPixel(viewProvider.params.toolbarScrollFactorListDp)
            }
            if (recyclerView.computeVerticalScrollOffset() >= toolbarShowThresholdFactorDp) {
                showToolbar()
            } else {
                hideToolbar()
            }
        }
    }

    private fun checkToolBarPositionNoCover() {
        viewProvider.recyclerView?.let { recyclerView ->
            if (recyclerView.computeVerticalScrollOffset() > 0) {
                // update toolbar texts visibility
                updateToolBarInfo(isVisible = true, isElevationVisible = true)
            } else {
                // update toolbar texts visibility
                updateToolBarInfo(isVisible = false, isElevationVisible = false)
            }
        }
    }

    private fun checkToolbarPosition() {
        if (viewProvider.params.hasHeaderCoverImage) {
            checkToolBarPositionWithCover()
        } else {
            checkToolBarPositionNoCover()
        }
    }

    private fun showToolbar() {
        // Resetting y to minus the height before animating by plus the height makes the slide end
        // at 0 even after an interrupted animation, e.g. -150 to 0 over 500ms. The toolbar then
        // takes the default status bar color and replaces the circular back button.
        if (isToolbarVisible.not()) {
            viewProvider.toolbarContainer?.let {
                isToolbarVisible = true
                it.clearAnimation()
                it.y = -toolbarHeight.toFloat()
                it.animate().setDuration(500).translationYBy(toolbarHeight.toFloat()).start()
                // update status bar icons color
                reference?.setDefaultStatusBarTextColor()
                viewProvider.circularBackButton?.isVisible = false
                // update toolbar texts visibility
                updateToolBarInfo(isVisible = true, isElevationVisible = true)
            }
        }
    }

    private fun hideToolbar() {
        // The flag clears even when the container is null, whereas showToolbar sets it only when
        // the container exists.
        if (isToolbarVisible) {
            isToolbarVisible = false
            viewProvider.toolbarContainer?.let {
                it.clearAnimation()
                // Mirrors showToolbar: starting at 0 and moving by minus the height, e.g. 0 to
                // -150, and the status bar reverts to the cached header brightness.
                it.y = 0f
                it.animate().setDuration(500).translationYBy(-toolbarHeight.toFloat()).start()
                // update status bar icons color (based on header image)
                updateStatusBarTextColorBasedOnHeaderImage()
                viewProvider.circularBackButton?.isVisible = true
                // update toolbar texts visibility
                updateToolBarInfo(isVisible = false, isElevationVisible = false)
            }
        }
    }

    // endregion Util
}
