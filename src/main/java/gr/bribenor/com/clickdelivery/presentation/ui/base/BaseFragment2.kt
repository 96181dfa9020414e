/*
 * Base fragment for screens built on a ViewBinding. It inflates and holds the binding, and passes
 * loading, keyboard, toast, dialog, snackbar, navigation and toolbar requests to the host activity
 * or to a host that implements ToolbarView; when the host is not of the expected type, these
 * requests do nothing. Across the lifecycle it records the window's status bar colour and system
 * UI flags in onCreate and puts them back in onDestroy. It also switches the host's
 * sensitive-content mode on in onStart and off in onStop, and reports screen visibility to an
 * optional ComponentsDelegate on resume, pause and hide changes. Each resume also posts screenType
 * to the default EventBus and runs any pending language refresh. Subclasses supply
 * inflateViewBinding and screenType.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.CommandsContextWrapper
import androidx.viewbinding.ViewBinding
import gr.bribenor.com.clickdelivery.AnimResources
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheetDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabPage
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import org.greenrobot.eventbus.EventBus
import app.theme3.ThemeHelper
import timber.log.Timber
import transition.TransitionType
import app.component.UiState.Outcome
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.utils.NightModeHelper.isNightModeEnabled

abstract class BaseFragment2<VB : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView or onDestroy, depending on a remote flag, so
     * it is null outside the view's lifetime.
     */
    var binding: VB? = null
        protected set
    /**
     * Only set in onAttach when the host context implements ToolbarView; while it is null, every
     * action bar helper below does nothing.
     */
    private var listener: ToolbarView? = null
    /**
     * At construction there is no context yet, so this starts as the null-context value
     * (LAYOUT_FULLSCREEN only). onCreate then replaces it with the window's real flags.
     */
    private var previousSystemUIVisibility: Int? = defaultSystemUIVisibility
    /**
     * Window status bar colour read in onCreate and written back in onDestroy.
     */
    private var previousStatusBarColor = 0
    /**
     * Set by languageChanged() and consumed on the next onResume, so several calls before a resume
     * lead to a single refresh.
     */
    protected var languageChanged = false
    private var componentsDelegateInternal: ComponentsDelegate? = null
    /**
     * true forces full screen and false forces status bar padding in onViewCreated; null leaves
     * the view untouched.
     */
    var isViewFullScreen: Boolean? = false
    /**
     * Subclasses return true to have the host's sensitive-content mode turned on between onStart
     * and onStop.
     */
    open val hasSensitiveContent: Boolean = false

    /**
     * Default flags: dark text on the status bar (LIGHT_STATUS_BAR) only when night mode is off,
     * always combined with LAYOUT_FULLSCREEN.
     */
    private val defaultSystemUIVisibility: Int
        get() {
            context?.let {
                return if (it.isNightModeEnabled()) {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            } ?: run {
                return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

    /**
     * Non-null accessor for subclasses; it throws NullPointerException if read before onCreateView
     * or after the binding has been cleared.
     */
    protected val _binding: VB
        get() = binding!!

    /**
     * Null when the host is not a BaseMvpActivity, which makes executeCommands a no-op.
     */
    private fun getCommandInvoker() =
        (activity as? BaseMvpActivity<*, *, *, *>)?.commandInvoker

    /**
     * Opens the given fragment through the hosting BaseActivity
     */
    fun openFragment(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        animated: Boolean = true,
        sharedView: Boolean = false,
        transition: TransitionType = TransitionType.RIGHT_TO_LEFT
    ) {
        (activity as? BaseActivity<*>)?.openFragment(
            fragment,
            addToBackStack,
            animated,
            sharedView,
            transition
        )
    }

    /**
     * Opens a nested fragment and handles the stack by cleaning it up - if passed.
     * Note: it always adds the fragments to back stack
     */
    open fun openChildFragment(fragment: Fragment, clearBackStack: Boolean) {

        // POP_BACK_STACK_INCLUSIVE with a null name pops every entry of the child stack, so the
        // new fragment becomes the only entry.
        if (clearBackStack) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }

        // The simple class name is used both as the back stack name and as the fragment tag, so
        // two instances of the same class share one tag.
        val fragmentTag = fragment.javaClass.simpleName

        childFragmentManager.beginTransaction().run {
            setCustomAnimations(
                AnimResources.slide_in_right,
                AnimResources.slide_out_left,
                AnimResources.slide_in_left,
                AnimResources.slide_out_right
            )

            addToBackStack(fragmentTag)

            // add (not replace) leaves earlier child fragments in content_frame underneath the new
            // one; the back stack entry removes it again on back.
            add(ViewIds.content_frame, fragment, fragmentTag)

            // A plain commit throws IllegalStateException if called after the host has saved its
            // state.
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Captured before this fragment changes the window, so onDestroy can restore the colour.
        // Only the visibility flags travel through the saved state; the colour is read from the
        // window on every onCreate.
        activity?.window?.let { w -> previousStatusBarColor = w.statusBarColor }

        if (savedInstanceState != null) {
            // After recreation, prefer the flags saved in onSaveInstanceState, which keeps the
            // value captured at first creation. If the key is missing, fall back to the current
            // decor flags.
            previousSystemUIVisibility = savedInstanceState.get(ARG_UI_VISIBILITY) as? Int
                ?: activity?.window?.decorView?.systemUiVisibility
        } else {
            previousSystemUIVisibility = activity?.window?.decorView?.systemUiVisibility
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The root is tagged so it can be recognised as a fragment root view; the binding is
        // stored before the root is handed to the framework.
        val viewBinding = inflateViewBinding(inflater, container).apply {
            root.setTag(ViewIds.tag_root_view, true)
        }
        binding = viewBinding
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with the true emitted in onResume, so the delegate sees hidden/visible at each
        // pause/resume.
        emitScreenVisibilityChangedEvent(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            // Hiding or showing this fragment also pushes the same visibility to every resumed
            // sibling in the parent manager that is both a TabPage and a BaseFragment2, and then
            // to itself.
            parentFragmentManager.fragments
                .filter { it.isResumed }
                .filterIsInstance<TabPage>()
                .forEach { (it as? BaseFragment2<*>)?.emitScreenVisibilityChangedEvent(!hidden) }
            emitScreenVisibilityChangedEvent(!hidden)
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onStart() {
        super.onStart()
        if (hasSensitiveContent)
            setSensitiveContent(true)
    }

    override fun onStop() {
        super.onStop()
        if (hasSensitiveContent)
            setSensitiveContent(false)
    }

    override fun onResume() {
        super.onResume()
        // The page type is re-posted on every resume, so listeners learn which screen is in front
        // again after returning from another screen.
        EventBus.getDefault().post(PageTypeHolder(screenType))
        handleLanguageChanged()
        emitScreenVisibilityChangedEvent(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because both branches change the view's top padding and the
        // window's status bar colour.
        isViewFullScreen?.let {
            if (it)
            //full screen
                forceEnableFullScreen(view)
            else
            //disable full screen
                forceDisableFullScreen(view)
        }
    }

    /**
     * Executes the given commands through the hosting activity's command invoker
     */
    open fun executeCommands(
        commandsContextWrapper: CommandsContextWrapper
    ) {
        getCommandInvoker()?.run {
            executeCommands(commandsContextWrapper)
        }
    }

    //Functions to override

    open fun showSnackBar(
        snackText: String,
        snackType: Outcome = Outcome.SuccessOutcome,
        anchorId: Int = -1,
        parent: ViewGroup? = view as? ViewGroup,
        @DrawableRes
        iconRes: Int? = null,
        @ColorRes
        colorRes: Int? = null,
        duration: Int = 3000,
        textAlignment: Int = View.TEXT_ALIGNMENT_INHERIT
    ) {
        // With the default -1 (View.NO_ID), findViewById finds nothing, so the snack is shown
        // without an anchor.
        val anchorView: View? = anchorId.let { id -> view?.findViewById(id) }
        // The view snack takes no icon, colour resource or text alignment; those are not passed.
        parent?.showSnackBar(
            snackText = snackText,
            snackType = snackType,
            snackAnchorView = anchorView,
            snackVisibilityDuration = duration
        )
    }

    /*
    * Can be overridden by every fragment - by default the message is shown as a toast
    * through the hosting activity.
    * */
    open fun showToastMessage(message: String) {
        showToastMessageFun(message)
    }

    /**
     * Does nothing until setComponentsDelegateInternal has been called.
     */
    open fun emitScreenVisibilityChangedEvent(visible: Boolean) {
        componentsDelegateInternal?.onScreenVisibilityChanged(isVisible = visible)
    }

    //Helper functions

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar listener comes from the host activity only when it implements ToolbarView.
        if (context is ToolbarView) {
            listener = context
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flags recorded before this fragment changed the window, so onCreate can
        // restore them after recreation.
        previousSystemUIVisibility?.let { outState.putInt(ARG_UI_VISIBILITY, it) }
    }

    private fun handleLanguageChanged() {
        // The flag is cleared only after the refresh, so each languageChanged() call before a
        // resume produces exactly one refresh.
        if (languageChanged) {
            refreshContentAndResources()
            languageChanged = false
        }
    }

    /**
     * Default only logs; subclasses override it to reload texts after a language change.
     */
    open fun refreshContentAndResources() {
        Timber.d("refreshContentAndResources > fragment > $tag")
    }

    fun languageChanged() {
        languageChanged = true
    }

    open fun getAppCompatActivity() = activity as? AppCompatActivity

    protected fun hasElevatedActionbar(hasElevation: Boolean) {
        listener?.isElevated(hasElevation)
    }

    protected fun setUpIndicator(elevation: Int, elevationLayout: Int) {
        listener?.setUpIndicator(elevation, elevationLayout)
    }

    protected fun animateActionBarColor(colorStart: Int, colorEnd: Int) {
        listener?.animateBackground(colorStart, colorEnd)
    }

    protected fun setActionBarTitle(titleRes: Int) {
        // Resolves the string resource and clears the subtitle.
        setActionBarTexts(title = getText(titleRes), subtitle = null)
    }

    protected fun setActionBarTexts(titleRes: Int, subtitleRes: Int) {
        setActionBarTexts(title = getText(titleRes), subtitle = getText(subtitleRes))
    }

    protected fun setActionBarTexts(
        title: CharSequence?,
        subtitle: CharSequence?
    ) {
        listener?.setTexts(title, subtitle)
    }

    protected fun setActionbarColor(colorRes: Int) {
        listener?.setBackground(colorRes)
    }

    protected fun setActionbarVisibility(visible: Boolean) {
        listener?.setActionbarVisibility(visible)
    }

    /**
     * Fades [viewToShow] in and [viewToHide] out, hiding the latter once the animation ends
     */
    protected fun crossfadeViews(viewToShow: View?, viewToHide: View?, duration: Long = 200L) {
        if (viewToShow != null && viewToHide != null) {
            // When the fade-out ends, the hidden view is set to GONE and its alpha is reset to 1,
            // so it appears opaque the next time it is made visible.
            viewToHide.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewToHide.visibility = View.GONE
                    viewToHide.alpha = 1f
                }
            })
            // Starts the incoming view fully transparent but visible, so it fades from 0 to 1 over
            // the duration (200 ms by default).
            viewToShow.alpha = 0f
            viewToShow.visibility = View.VISIBLE
            // setListener replaces any listener left on this view's animator by an earlier
            // crossfade.
            viewToShow.animate().alpha(1f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    viewToShow.alpha = 0f
                    viewToShow.visibility = View.VISIBLE
                }
            })
        }
    }

    //Full screen mode handle
    protected fun forceEnableFullScreen(view: View) {
        // Removes the top padding so content draws under the status bar, and makes the bar take
        // the theme's transparent colour.
        BadgeUtils.setPaddingTop(view, 0)
        activity?.window?.run {
            statusBarColor = view.context.getThemeColor(AttrIds.colorTransparent)
        }
    }

    protected fun forceDisableFullScreen(view: View) {
        // Pads the view below the status bar and paints the bar with the main background colour.
        view.applyStatusBarTopPadding()
        activity?.window?.run {
            statusBarColor = view.context.getThemeColor(AttrIds.colorMainBackground)
        }
    }

    /**
     * Reads the theme's actionBarSize; requireContext throws if the fragment is not attached.
     */
    protected fun getActionBarAttrDimension(): Int =
        AppUtils.getAttributeDimension(requireContext(), android.R.attr.actionBarSize)

    open fun showLoading() {
        (activity as? BaseActivity<*>)?.showLoading()
    }

    open fun showCancelableLoading() {
        (activity as? BaseActivity<*>)?.showCancelableLoading()
    }

    open fun dismissLoading() {
        (activity as? BaseActivity<*>)?.dismissLoading()
    }

    protected open fun showInfoDialog(
        title: String = "",
        description: String = "",
        hasBtn: Boolean = true,
        dismissClick: String? = null
    ) {
        val infoBottomDrawer = GenericInfoBottomSheetDialog.newInstance(
            title,
            description,
            hasBtn,
            dismissClick
        )
        // The dialog is shown with this fragment's own tag, which is null when the fragment was
        // added without a tag.
        infoBottomDrawer.show(childFragmentManager, tag)
    }

    protected fun showErrorDialog(
        title: Int = StringResourceIds.failure,
        description: Int,
        tag: String
    ): GenericErrorDrawerDialog? {
        // Returns the shown dialog, or null if creating or showing it throws, for example when
        // showing after state has been saved.
        return try {
            val errorDialog = GenericErrorDrawerDialog.newInstance(title, description)
            errorDialog.show(childFragmentManager, tag)
            errorDialog
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    protected fun showErrorDialog(
        title: Int = StringResourceIds.failure,
        description: Int
    ): GenericErrorDrawerDialog? {
        return try {
            val errorDialog = GenericErrorDrawerDialog.newInstance(title, description)
            // A newly created fragment has no tag until it is added, so errorDialog.tag is null at
            // this point.
            errorDialog.show(childFragmentManager, errorDialog.tag)
            errorDialog
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    protected fun showErrorDialog(
        title: String = getString(StringResourceIds.failure),
        description: String?,
        tag: String
    ): GenericErrorDrawerDialog? {
        return try {
            val errorDialog = GenericErrorDrawerDialog.newInstance(title, description)
            errorDialog.show(childFragmentManager, tag)
            errorDialog
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    protected fun setComponentsDelegateInternal(componentsDelegate: ComponentsDelegate) {
        this.componentsDelegateInternal = componentsDelegate
    }

    /**
     * Resize handling needs both a host window and a view; the helpers below return early
     * otherwise.
     */
    private fun canResize() = activity != null && view != null

    protected fun disableResize() {
        if (!canResize()) {
            return
        }
        // Only detaches the inset listener; the soft input mode and any bottom padding already
        // applied stay as they are.
        ViewCompat.setOnApplyWindowInsetsListener(requireView(), null)
    }

    protected fun enableResize() {
        if (!canResize()) {
            return
        }
        // Switches the whole activity window to adjust-resize, so the keyboard shows up in the
        // insets the listener reads.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, mOnApplyWindowInsetsListener)
        }
    }

    /**
     * Use this listener to achieve the functionality of android:fitsSystemWindows="true"
     */
    private val mOnApplyWindowInsetsListener =
        { v: View, insets: WindowInsetsCompat ->
            ViewCompat.onApplyWindowInsets(v, insets)
            if (view != null) {
                // Example: system bottom inset 900 px with the keyboard open, stable inset 120 px,
                // screen height 2400 px and view height 2000 px. 2400 - 2000 >= 0, so the padding
                // is 900 - 120 = 780. When the keyboard closes, both insets are 120, and the
                // padding drops back to 0.
                if (canResize()) {

                    val screenHeight = activity?.window?.decorView?.context?.resources?.displayMetrics?.heightPixels!!
                    var paddingBottom = 0

                    //Resize the view above navigation bar if its visible
                    if (insets.systemWindowInsetBottom > insets.stableInsetBottom) {
                        paddingBottom = insets.systemWindowInsetBottom
                        if ((screenHeight - requireView().height) >= 0)
                            paddingBottom -= insets.stableInsetBottom
                    }

                    // Padding is only reset when it changes. Left and right are forced to 0 and
                    // top is kept. The insets are returned unconsumed, so children still receive
                    // them.
                    view?.let { vNew ->
                        if (vNew.paddingBottom != paddingBottom) {
                            vNew.setPadding(
                                /* left = */ 0,
                                /* top = */ vNew.paddingTop,
                                /* right = */ 0,
                                /* bottom = */ paddingBottom
                            )
                        }
                    }

                }
            }
            insets
        }

    fun setDefaultStatusBarTextColor(isDarkColor: Boolean = true) {
        // isDarkColor selects dark status bar text over the transparent bar; the actual work is
        // done by the host activity extension.
        activity?.setTransparentStatusBar(isDarkColor)
    }

    private fun setSensitiveContent(hasSensitiveContent: Boolean) {
        if (activity is BaseActivity<*>)
            (activity as BaseActivity<*>).setSensitiveContent(hasSensitiveContent)
    }

    fun hideKeyboard() {
        (activity as? BaseActivity<*>)?.hideKeyboard()
    }

    fun showKeyboard(view: View) {
        (activity as? BaseActivity<*>)?.showKeyboard(view)
    }

    override fun onDestroy() {
        // Restores the window's colour and flags recorded in onCreate before the view goes away,
        // unless this screen is one of the exceptions listed in shouldIgnoreStatusBarHistory.
        if (!shouldIgnoreStatusBarHistory()) {
            activity?.window?.statusBarColor = previousStatusBarColor
            previousSystemUIVisibility?.let {
                activity?.window?.decorView?.systemUiVisibility = it
            }
        }

        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the remote flag returns true, the binding is kept past onDestroyView and only
        // cleared in onDestroy.
        if (!RemoteConfigFlags.instance.shouldClearViewBindingOnDestroy()) {
            binding = null
        }
    }

    fun setWhiteStatusBarTextColor() {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).setWhiteStatusBarTextColor()
        }
    }

    /**
     * Called from every onCreateView. The returned root must not be attached to container, because
     * the framework adds it itself.
     */
    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * The showMessageDialog overloads only forward to a BaseActivity host and do nothing
     * otherwise.
     */
    open fun showMessageDialog(message: String?) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showMessageDialog(message)
        }
    }

    fun showMessageDialog(
        @StringRes message: Int,
        @StringRes positiveButton: Int?,
        positiveCallback: DialogInterface.OnClickListener?,
        @StringRes negativeButton: Int?,
        negativeCallback: DialogInterface.OnClickListener?
    ) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showMessageDialog(
                message,
                positiveButton,
                positiveCallback,
                negativeButton,
                negativeCallback
            )
        }
    }

    fun showMessageDialog(
        message: Int,
        @StringRes positiveButton: Int?,
        positiveCallback: DialogInterface.OnClickListener?
    ) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showMessageDialog(
                message,
                positiveButton,
                positiveCallback
            )
        }
    }

    fun showMessageDialog(message: Int) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showMessageDialog(message)
        }
    }

    /**
     * Only the three listed fragment types skip restoration outright. Under a ShopActivity, a
     * non-null shopProfileStatusBarIsDefault also skips it, but it is reset to null here, so only
     * the first fragment destroyed after it was set skips; any later call returns false.
     */
    private fun shouldIgnoreStatusBarHistory() =
        this is RestaurantFragment || this is LauncherFragment || this is UserAccountFragment || (activity as? ShopActivity)?.run {
            if (shopProfileStatusBarIsDefault != null) {
                shopProfileStatusBarIsDefault = null
                true
            } else {
                false
            }
        } ?: false

    private fun showToastMessageFun(message: String) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showToastMessage(message)
        }
    }

    /**
     * Posted inside PageTypeHolder to the default EventBus on every resume.
     */
    abstract val screenType: String

    companion object {
        /**
         * Bundle key for the system UI flags saved across recreation.
         */
        private const val ARG_UI_VISIBILITY = "arg_ui_visibility"
        const val NO_HISTORY_TAG = "no_history_tag"
    }

}
