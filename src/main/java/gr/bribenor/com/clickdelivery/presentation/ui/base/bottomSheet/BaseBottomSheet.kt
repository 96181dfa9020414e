/*
 * A base dialog fragment that hosts subclass content inside a shared bottom-sheet layout driven by
 * BottomSheetBehavior. onCreateView inflates the base layout, attaches a behavior to its content
 * view and adds the subclass binding returned by inflate(). onViewCreated wires the close clicks,
 * the sheet callback and a global layout listener, then expands the sheet on the next frame.
 * Slides and layout passes both run slideBottomSheetListener, which moves the floating button and
 * switches between full-screen and wrap-content modes by how close that button comes to the status
 * bar. Dismissal runs through onSafeDismiss, which notifies the dismiss listener, hides the sheet
 * and then dismisses the dialog.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.binding.BaseBottomSheetBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.canBeShown
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.events.screen.ScreenType
import app.theme3.ThemeHelper
import timber.log.Timber
import kotlin.math.abs

/**
 * VB is the subclass's own content binding, placed inside the base layout's content container.
 */
abstract class BaseBottomSheet<VB : androidx.viewbinding.ViewBinding> : DialogFragment() {

    interface OnBottomSheetResizeListener {
        fun onFullScreen()
        fun onHalfScreen()
    }

    interface OnBottomSheetStateChangeListener

    interface OnBottomSheetDismissListener {
        fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: VB? = null
        protected set
        get() = field
    private var baseBinding: BaseBottomSheetBinding? = null
    /**
     * Visible window frame captured on each global layout; while it is null, screenHeight reads as
     * 0.
     */
    private var rect: Rect? = null

    private var screenHeightDisplayMetrics: Int = 0

    var isKeyboardOpen = false
    /**
     * Updated through a post, so the new mode is recorded only after the current layout change
     * runs; until then slideBottomSheetListener does not repeat the same switch.
     */
    private var isNowFullScreen = false
    private val displayMetrics = DisplayMetrics()

    /**
     * False when the sheet reaches STATE_HIDDEN by a user drag, so the callback reports REJECT;
     * true when a dismissal is already under way, so the callback only finishes it.
     */
    var isDismissEventHandled = false

    var fullscreenListener: OnBottomSheetResizeListener? = null
    private var mBottomSheetStateChangeListener: OnBottomSheetStateChangeListener? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetDismissListener: OnBottomSheetDismissListener? = null
    var mScreenType = ScreenType.OTHER
    var mScreenName: String = mScreenType.toString()
    protected var rootView: View? = null
    var toolbarHasShadow = true

    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only the hidden state is acted on; expanded, dragging and settling changes
                    // are ignored here.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Timber.d("STATE_HIDDEN -> isDismissEventHandled : $isDismissEventHandled")
                        if (!isDismissEventHandled) {
                            onSafeDismiss(BottomSheetDismissState.REJECT)
                        } else onSafeDismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                slideBottomSheetListener(slideOffset)
            }
        }

    private fun setLayoutHeightMatchParent() {
        val layoutParams = baseBinding?.bottomSheetCoordinator?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        baseBinding?.bottomSheetCoordinator?.layoutParams = layoutParams
    }

    private fun setLayoutHeightWrapContent() {

        val layoutParams = baseBinding?.bottomSheetCoordinator?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        baseBinding?.bottomSheetCoordinator?.layoutParams = layoutParams
    }

    private val screenHeight: Int
        get() = rect?.bottom ?: 0


    /**
     * Example: visible frame bottom 2000, content top at 1200, 32dp as 64px gives translationY
     * -(2000 - 1200 + 64) = -864, lifting the button above the content's top edge as the sheet
     * moves.
     */
    private fun slideBottomSheetListener(slideOffset: Float = 1f) {
        val bottomSheetContentLocation = IntArray(2)
        baseBinding?.bottomSheetContent?.getLocationOnScreen(bottomSheetContentLocation)
        val bottomSheetLocationY = bottomSheetContentLocation[1]

        baseBinding?.bottomSheetFloatBtn?.translationY = (-(screenHeight - bottomSheetLocationY + AppUtils.convertDpToPixel(32))).toFloat()

        // Hysteresis through isNowFullScreen: full screen is entered once the button's top minus
        // 10dp reaches the status bar height, and left once it drops below it again.
        val fabPosition = (fabLocationY) - AppUtils.convertDpToPixel(10)
        // A detached fragment still gets the button translation above but no mode switch.
        if (activity == null) return
        if (fabPosition <= getStatusBarHeight() && !isNowFullScreen) {
            makeBottomSheetFullScreen()
        } else if (fabPosition > getStatusBarHeight() && isNowFullScreen) {
            makeBottomSheetWrapContent()
        }
    }

    /**
     * Notifies the listener, stretches the coordinator to match parent, paints the status bar with
     * the main background and shows the toolbar; in day mode the status bar icons are set to dark
     * for contrast.
     */
    private fun makeBottomSheetFullScreen() {
        fullscreenListener?.onFullScreen()
        setLayoutHeightMatchParent()
        context?.run {
            dialog?.window?.statusBarColor = with(ThemeHelper) { this@run.getThemeColor(AttrIds.colorMainBackground) }
            if (with(NightModeHelper) { isNightModeEnabled() }) {
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            } else {
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        baseBinding?.apply {
            toolbar.visible(true)
            bottomSheetContent.post { isNowFullScreen = true }

        }
    }

    /**
     * Reverses full-screen mode: the status bar goes back to transparent and the toolbar becomes
     * INVISIBLE, so it keeps its space in the layout.
     */
    private fun makeBottomSheetWrapContent() {
        setLayoutHeightWrapContent()
        context?.run { dialog?.window?.statusBarColor = with(ThemeHelper) { this@run.getThemeColor(AttrIds.colorTransparent) } }
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        baseBinding?.apply {
            toolbar.visible(false, View.INVISIBLE)

            // onHalfScreen is sent only when the button sits more than 60dp below the status bar.
            if (fabLocationY - AppUtils.convertDpToPixel(60) > getStatusBarHeight()) {
                fullscreenListener?.onHalfScreen()
            }
            bottomSheetContent.post {
                isNowFullScreen = false
            }
        }
    }

    /**
     * Each close target sets isDismissEventHandled before dismissing, so the STATE_HIDDEN callback
     * that follows does not report REJECT a second time.
     */
    private fun initListeners() {
        baseBinding?.bottomSheetFloatBtn?.setOnClickListener {
            isDismissEventHandled = true
            onSafeDismiss(BottomSheetDismissState.REJECT)
        }
        baseBinding?.bottomSheetBaseContainer?.setOnClickListener {
            isDismissEventHandled = true
            onSafeDismiss(BottomSheetDismissState.REJECT)
        }
        baseBinding?.bottomSheetToolbarClose?.setOnClickListener {
            isDismissEventHandled = true
            onSafeDismiss(BottomSheetDismissState.REJECT)
        }
    }

    private fun initToolbarButton() {

        baseBinding?.bottomSheetToolbarClose?.visible(true)
    }

    /**
     * Retries once after logging; an exception from the second attempt propagates to the caller.
     */
    private fun tryToDismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (ex: Exception) {
            Timber.e(ex)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called from onCreateView once the base layout is bound; the returned binding's root is added
     * to the sheet content.
     */
    abstract fun inflate(inflater: LayoutInflater): VB?

    override fun onCancel(dialog: DialogInterface) {
        Timber.d("onCancel")
        // Back press or outside cancel is reported as a rejection.
        onSafeDismiss(BottomSheetDismissState.REJECT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created in onCreateDialog.
        setStyle(STYLE_NO_TITLE, StyleResources.FullScreenDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Dimming is removed; the window background below supplies the translucent tint, falling
        // back to a fixed color when no context is attached.
        dialog.window?.setDimAmount(0f)

        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                context?.let { with(ThemeHelper) { it.getThemeColor(AttrIds.colorAlwaysGreyDarkTransparent) } }
                    ?: ColorResources.greyTransparent
            )
        )
        dialog.window?.statusBarColor = with(ThemeHelper) { dialog.context.getThemeColor(AttrIds.colorTransparent) }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded; the base layout replaces it.
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(LayoutIds.layout_base_bottom_sheet, container, false)
        rootView?.let { view ->
            baseBinding = BaseBottomSheetBinding.bind(view)

            baseBinding?.bottomSheetContent?.let {
                // BottomSheetBehavior.from requires the content view's parent to be a
                // CoordinatorLayout with this behavior.
                bottomSheetBehavior = BottomSheetBehavior.from(it)
            }
            binding = inflate(inflater)
            baseBinding?.bottomSheetContent?.addView(binding?.root)
        }
        return rootView
    }


    /**
     * The listener hears the state before the hide starts; the no-argument overload then sets
     * isDismissEventHandled, so the hidden callback takes its plain path.
     */
    open fun onSafeDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        bottomSheetDismissListener?.onBottomSheetDismiss(bottomSheetDismissState)
        onSafeDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings are dropped so no views outlive the view lifecycle; _binding throws after
        // this point.
        binding = null
        baseBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarButton()
        initListeners()
        bottomSheetBehavior?.let {
            it.addBottomSheetCallback(sheetCallback)
            // Hideable plus skipCollapsed makes a downward drag go straight from expanded to
            // hidden, which triggers the REJECT path in sheetCallback.
            it.setHideable(true)
            it.setFitToContents(true)
            it.setSkipCollapsed(true)
        }
        // Posted so the expand happens after the first layout has measured the sheet.
        view.post { bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED) }


        // Runs on every layout pass for the life of the view.
        baseBinding?.baseBottomSheetRootView?.viewTreeObserver?.addOnGlobalLayoutListener {
            rect = Rect()
            baseBinding?.baseBottomSheetRootView?.getWindowVisibleDisplayFrame(rect)
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            screenHeightDisplayMetrics = displayMetrics.heightPixels
            // Example: heightPixels 2000 and frame bottom 1200 give a difference of 800, above the
            // threshold of 300, so the keyboard counts as open; a later bottom of 1950 gives 50,
            // so a previously open keyboard counts as closed and the sheet returns to wrap
            // content.
            if (abs(screenHeightDisplayMetrics - (rect?.bottom ?: 0)) > screenHeightDisplayMetrics * 0.15) { // if more than 15% of difference, its  keyboard
                isKeyboardOpen = true
                Timber.d("OPEN")
            } else if (isKeyboardOpen) {
                makeBottomSheetWrapContent()
                isKeyboardOpen = false
                Timber.d("CLOSED")
            }
            // Re-evaluates the button position and mode after every layout, not only during drags.
            slideBottomSheetListener()
        }
    }

    /**
     * Reads the button's top on screen; 0 when the base binding is gone.
     */
    private val fabLocationY: Int
        get() {
            val location = IntArray(2).apply {
                baseBinding?.bottomSheetFloatBtn?.getLocationOnScreen(this)
            }
            return location[1]
        }

    /**
     * Only re-runs the position check; the sheet goes full screen only if the button has reached
     * the status bar.
     */
    protected fun forceFullScreen() {
        slideBottomSheetListener()
    }

    protected val hasLimitedResources: Boolean
        get() = LimitedResourcesMonitor.hasLimitedResources

    /**
     * Non-null accessor for subclasses; throws a NullPointerException outside the view lifecycle.
     */
    protected val _binding: VB
        get() = this.binding!!

    open fun onSafeDismiss() {
        // An already hidden sheet is dismissed at once, since no hide animation remains.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            tryToDismiss()
            return
        }
        isDismissEventHandled = true
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        // Handler() binds to the calling thread's looper; the 1000ms delay lets the hide animation
        // run before the dialog is removed.
        val handler = Handler()
        handler.postDelayed({ tryToDismiss() }, 1000)
    }

    /**
     * Returns -1 instead of a back stack id when showing fails, after logging and recording the
     * exception.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return try {
            super.show(transaction, tag)
        } catch (ex: Exception) {
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
            -1
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Showing is skipped silently when canBeShown is false for this manager.
            if (manager.canBeShown()) {
                super.show(manager, tag)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            if (manager.canBeShown()) {
                super.showNow(manager, tag)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun setBottomSheetResizeListener(listener: OnBottomSheetResizeListener) {
        fullscreenListener = listener
    }

    fun setBottomSheetDismissListener(listener: OnBottomSheetDismissListener) {
        bottomSheetDismissListener = listener
    }

    /**
     * The passed listener is not stored.
     */
    fun setBottomStateChangeListener(listener: OnBottomSheetStateChangeListener) {
    }

    open fun showToastMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun setToolbarTitle(title: String) {
        // Goes through setTranslatableText instead of setting the text directly.
        baseBinding?.bottomSheetToolbarTitle?.setTranslatableText(title)
    }

    /**
     * Clears only the top padding of the content container; left, right and bottom stay as they
     * are.
     */
    protected fun removeContentTopPadding() {
        baseBinding?.bottomSheetContent?.let {
            it.setPadding(
                it.paddingLeft,
                0,
                it.paddingRight,
                it.paddingBottom
            )
        }
    }

    fun disableElevation() {
        baseBinding?.elevationView?.visible(false)
    }

    /**
     * Only records false in toolbarHasShadow.
     */
    fun toolbarHasNoShadow() {
        toolbarHasShadow = false
    }
}
