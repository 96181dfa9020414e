/*
 * Manages a fragment's toolbar over a scrolling list. It pads chosen views for the status bar,
 * slides the toolbar container in or out as the RecyclerView scrolls, and picks the status bar
 * text colour from how dark a header bitmap is. The object registers itself as a lifecycle
 * observer when built. onStart measures the status bar, either through window insets or directly
 * for a Compose parent, and onDestroy unregisters it. The host calls initialize to measure and
 * hide the toolbar, then setupRecyclerView to attach the scroll listener. isToolbarVisible,
 * toolbarHeight and statusBarHeight are shared by the scroll checks, the animations and the
 * brightness callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import attachment.ActivityAttachment
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.utils.convertDpToPixel
import gr.bribenor.com.clickdelivery.utils.extensions.checkIfMostlyDark
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.setPaddingTop
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class ToolbarHeaderDelegate2(
    baseFragment: BaseFragment2<*>,
    private val viewProvider: ToolbarViewProvider
) : ActivityAttachment<BaseFragment2<*>>(baseFragment),
    DefaultLifecycleObserver {

    /**
     * Supplies the views and settings the delegate drives; every view may be null, and each step
     * that needs a missing view is skipped.
     */
    interface ToolbarViewProvider {
        val params: Params
        val toolbar: CustomSimpleToolbar?
        val statusBarSpace: View?
        val recyclerView: RecyclerView?
        val toolbarContainer: ViewGroup?
        val viewsToApplyStatusBarHeightPaddingTop: List<View?>
        val rootView: ViewGroup?
        val circularBackButton: View?
    }


    data class Params(
        val hasHeaderCoverImage: Boolean,
        val isHeaderGrid: Boolean,
        val shouldShowEndTitle: Boolean,
        val toolbarScrollFactorGridDp: Int,
        val toolbarScrollFactorListDp: Int,
        val isInDarkMode: Boolean,
        val hasComposeParent: Boolean = false
    )


    /**
     * Guards showToolbar and hideToolbar so each slide animation starts only when the state
     * actually changes, not on every scroll event.
     */
    private var isToolbarVisible = false
    private var headerBrightnessDisposable: Disposable? = null
    private var isHeaderViewMostlyDark: Boolean = false
    /**
     * Stays -1 until initialize reads the container's measured height; the slide animations move
     * the container by this amount.
     */
    private var toolbarHeight: Int = -1
    /**
     * Set in onStart; used as the top padding, as the spacer height and as the value passed to the
     * brightness check.
     */
    private var statusBarHeight: Int = 0

    init {
        // Registering here lets onCreate, onStart, onStop and onDestroy run with the fragment's
        // lifecycle; if getReference returns null, none of them is called.
        getReference()?.lifecycle?.addObserver(this)
    }


    /**
     * Each time insets arrive, stores the top inset and pads the chosen views with it. It then
     * dispatches a copy with the top set to zero, so the status bar is padded for only once.
     */
    private fun adjustWindowInsets() {
        viewProvider.rootView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                statusBarHeight = insets.systemWindowInsetTop

                statusBarHeight.also {
                    applyStatusBarHeight(it)
                }

                // Re-dispatch the insets to the root without the top inset
                val childInsets = ViewCompat.onApplyWindowInsets(
                    rootView,
                    WindowInsetsCompat
                        .Builder()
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
                // The listener returns the insets without the top inset, so children do not pad
                // for the status bar again.
                childInsets
            }
        }
    }


    /**
     * Reads the height directly instead of waiting for insets; a height of zero leaves the views
     * and the spacer untouched.
     */
    private fun adjustWithoutInsets() {
        statusBarHeight = getStatusBarHeight()
        if (statusBarHeight > 0) {
            applyStatusBarHeight(statusBarHeight)
        }
    }


    /**
     * Null entries in the list are skipped; the spacer gets the status bar height as its layout
     * height.
     */
    private fun applyStatusBarHeight(statusBarHeight: Int) {
        viewProvider.viewsToApplyStatusBarHeightPaddingTop.filterNotNull().forEach { view ->
            view.setPaddingTop(statusBarHeight)
        }

        viewProvider.statusBarSpace
            ?.apply {
                this.layoutParams?.height = statusBarHeight
            }
    }


    private fun adjustToolbar() {
        viewProvider.recyclerView
            ?.apply {
                // Every scroll event re-evaluates whether the toolbar should show, so the state
                // follows the list in both scroll directions.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        checkToolbarPosition()
                    }
                })
            }
    }


    /**
     * Without a cover image the container does not slide. Any offset above zero shows the title
     * and elevation, and returning to the very top hides them.
     */
    private fun checkToolBarPositionNoCover() {
        viewProvider.recyclerView
            ?.apply {
                if (computeVerticalScrollOffset() > 0) {
                    updateToolBarInfo(show = true, isElevationVisible = true)
                } else {
                    updateToolBarInfo(show = false, isElevationVisible = false)
                }
            }

    }


    /**
     * Example: a grid with a 100dp factor at density 2 gives a 200px threshold. An offset of 199
     * hides the toolbar and an offset of 200 shows it.
     */
    @Synchronized
    private fun checkToolBarPositionWithCover() {
        viewProvider.recyclerView?.run {
            val recyclerScrollFactor = if (viewProvider.params.isHeaderGrid) {
                convertDpToPixel(viewProvider.params.toolbarScrollFactorGridDp)
            } else {
                convertDpToPixel(viewProvider.params.toolbarScrollFactorListDp)
            }

            val scrollOffset = computeVerticalScrollOffset()

            if (scrollOffset >= recyclerScrollFactor) {
                showToolbar()
            } else {
                hideToolbar()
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


    private fun hideToolbar() {
        if (!isToolbarVisible) return
        isToolbarVisible = false
        viewProvider.toolbarContainer?.apply {
            clearAnimation()
            // Snaps the container to 0 before moving it up by toolbarHeight, so it ends at
            // -toolbarHeight wherever a cancelled animation left it.
            y = 0f
            animate()
                .setDuration(500)
                .translationYBy(-toolbarHeight.toFloat())
                .start()

            // The header is visible again, so the status bar text follows the header's brightness
            // and the circular back button returns.
            updateStatusBarTextColorBasedOnHeaderImage()
            viewProvider.circularBackButton?.visibility = View.VISIBLE
            updateToolBarInfo(show = false, isElevationVisible = false)
        }
    }


    private fun showToolbar() {
        if (isToolbarVisible) return

        viewProvider.toolbarContainer?.apply {
            // The flag is set only when the container exists, whereas hideToolbar clears it before
            // checking the container.
            isToolbarVisible = true
            clearAnimation()
            y = -toolbarHeight.toFloat() //Reset value to be sure that the animation start from the same and not from different positions
            animate()
                .setDuration(500)
                .translationYBy(toolbarHeight.toFloat())
                .start()
            // The toolbar now covers the header, so the default text colour applies and the
            // circular back button is hidden.
            getReference()?.setDefaultStatusBarTextColor()
            viewProvider.circularBackButton?.visibility = View.GONE
            updateToolBarInfo(show = true, isElevationVisible = true)
        }
    }


    private fun updateStatusBarTextColorBasedOnHeaderImage() {
        if (isHeaderViewMostlyDark) {
            getReference()?.setWhiteStatusBarTextColor()
        } else {
            getReference()?.setDefaultStatusBarTextColor(false)
        }
    }


    private fun updateToolBarInfo(show: Boolean, isElevationVisible: Boolean) {
        // The end title shows only when the toolbar is shown and the params allow it; the
        // elevation view is made invisible rather than gone, so it keeps its space.
        viewProvider.toolbar?.let {
            it.setEndTitleVisibility(
                show && viewProvider.params.shouldShowEndTitle
            )
            it.setToolBarTitleVisibility(show)
            it.findViewById<View>(ViewIds.elevationView)?.visibility =
                if (isElevationVisible) View.VISIBLE else View.INVISIBLE
        }
    }


    /**
     * Without a cover, the toolbar stays at y 0. The list is padded by the container height minus
     * 16dp, so it starts just under the toolbar with a 16dp overlap. Example: a 160px container at
     * density 2 gives 128px of padding.
     */
    private fun updateViewWithoutCover() {
        viewProvider.toolbarContainer?.apply {
            viewProvider.circularBackButton?.visibility = View.GONE
            updateToolBarInfo(show = false, isElevationVisible = false)
            y = 0f
            getReference()?.setDefaultStatusBarTextColor()
            viewProvider.recyclerView
                ?.setPaddingTop(this.height - convertDpToPixel(16))
        }
    }


    /**
     * Disposes any earlier check so that only the latest bitmap's result is stored. The colour
     * changes at once only while the toolbar is hidden; otherwise the result waits for the next
     * hideToolbar. A null bitmap changes nothing. The catch covers only exceptions thrown while
     * subscribing, and asynchronous errors are just logged.
     */
    fun adjustStatusBarTextColor(bitmap: Bitmap?) {
        try {
            if (bitmap != null) {
                headerBrightnessDisposable?.dispose()
                headerBrightnessDisposable =
                    bitmap.checkIfMostlyDark(statusBarHeight)
                        .subscribeBy(
                            onError = {
                                Timber.d(it)
                            },
                            onSuccess = { isMostlyDark ->
                                isHeaderViewMostlyDark = isMostlyDark
                                if (!isToolbarVisible) {
                                    updateStatusBarTextColorBasedOnHeaderImage()
                                }
                            }
                        )
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Error while setting status bar color")
            getReference()?.setDefaultStatusBarTextColor()
        }
    }


    /**
     * A cover image in dark mode forces the default colour, called with false.
     */
    fun checkStatusBarTextColor() {
        if (viewProvider.params.hasHeaderCoverImage && viewProvider.params.isInDarkMode) {
            getReference()?.setDefaultStatusBarTextColor(false)
        }
    }


    /**
     * Returns early when the fragment has no context. If the container is already laid out, its
     * height is read at once; otherwise a one-shot listener reads it after the next layout. Either
     * way the container is then moved above the screen by its own height.
     */
    fun initialize() {
        val context = getReference()?.context ?: return

        // initially hide the toolbar container
        viewProvider.toolbarContainer?.apply {
            // call it to be sure that the layout will be built and measure
            requestLayout()
            //Check if container is already laid-out and has valid layout
            if (isLaidOut && !isLayoutRequested) {
                toolbarHeight = measuredHeight
                y = -toolbarHeight.toFloat()
            } else {
                //Add layout change listener and remove immediately after the layout change.
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        //We remove immediately to avoid any multiple layout.
                        v.removeOnLayoutChangeListener(this)
                        toolbarHeight = measuredHeight
                        y = -toolbarHeight.toFloat()
                    }
                })
            }
        }

        getReference()?.setDefaultStatusBarTextColor()
        viewProvider.recyclerView
            ?.apply {
                // Replaces any layout manager the list already has.
                layoutManager = LinearLayoutManagerAccurateOffset(context)
            }
    }


    override fun onCreate(owner: LifecycleOwner) {
        // Marks the fragment as full screen as soon as it is created.
        getReference()?.isViewFullScreen = true
    }


    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters while the fragment reference is still reachable, then detaches.
        getReference()?.lifecycle?.removeObserver(this)
        detach()
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }


    override fun onStart(owner: LifecycleOwner) {
        // A Compose parent reads the status bar height directly; otherwise the height comes from
        // the root view's window insets listener.
        if (viewProvider.params.hasComposeParent) {
            adjustWithoutInsets()
        } else {
            adjustWindowInsets()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels any pending brightness check, so its result does not arrive after the fragment
        // has stopped.
        headerBrightnessDisposable?.dispose()
    }


    /**
     * The no-cover padding is applied before the scroll listener is attached. With search enabled,
     * statusBarHeight is added to the current padding. Example: 128px padding and a 48px status
     * bar give 176px. statusBarHeight is read at call time, so it is still 0 if onStart has not
     * run yet.
     */
    fun setupRecyclerView(isSearchEnabled: Boolean) {
        if (viewProvider.params.hasHeaderCoverImage.not()) {
            updateViewWithoutCover()
        }
        adjustToolbar()

        if (isSearchEnabled) {
            viewProvider.recyclerView
                ?.apply {
                    val recyclerViewPaddingTop = paddingTop
                    setPaddingTop(statusBarHeight + recyclerViewPaddingTop)
                }
        }
    }


}
