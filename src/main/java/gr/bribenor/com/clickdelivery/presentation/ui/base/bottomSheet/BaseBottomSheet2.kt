package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.BaseBottomSheetBinding2
import app.component.UiState
import app.navigation.CommandsContextWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetViewSpec
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.canBeShown
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import timber.log.Timber

/**
 * Written from its subclasses (missing from the tree): a sheet that hosts the subclass binding in
 * layout_base_bottom_sheet_new, with a toolbar title and close button. The subclass chooses the
 * content top padding, the shadow, whether the content fills the screen and whether the sheet
 * opens half way. Every close goes through onSafeDismiss, which tells the BottomSheetListener how
 * the sheet was closed and runs the onDismissed block. The base toolbar, the jalnetec timer toolbar
 * and the elevation view can be shown or hidden by the subclass; a subclass that is not cancelable
 * ignores back presses and outside taps.
 */
abstract class BaseBottomSheet2<VB : ViewBinding> : DialogFragment() {

    interface BottomSheetListener {
        fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {}
        fun onFullScreenModeChange(isFullScreen: Boolean) {}
        fun setBottomViewEndY(endY: Int) {}
        fun updateScrollBehavior(isScrollable: Boolean) {}
    }

    var binding: VB? = null
        protected set
    private var baseBinding: BaseBottomSheetBinding2? = null
    protected val baseBottomSheetBinding: BaseBottomSheetBinding2?
        get() = baseBinding
    /** The content binding where the subclass knows the view exists (HomeAddressBottomSheet). */
    protected val _binding: VB
        get() = binding!!
    private var bottomSheetListener: BottomSheetListener? = null
    private var onDismissed: (() -> Unit)? = null
    private var isDismissEventHandled = false

    /**
     * Present only when the content sits in a CoordinatorLayout with a bottom sheet behaviour.
     */
    protected var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * The state the behaviour is put in when the view is laid out; null picks half or full
     * expansion from isHalfScreen.
     */
    protected var nextState: Int? = null

    open val paddingTop: Int = 0
    open val shouldShowShadow: Boolean = false
    open val contentMatchParent: Boolean = false
    open val isHalfScreen: Boolean = true
    open val containerBackground: Int = 0

    abstract fun inflate(inflater: LayoutInflater): VB

    fun setBottomSheetListener(listener: BottomSheetListener) {
        bottomSheetListener = listener
    }

    fun setOnDismissed(block: () -> Unit) {
        onDismissed = block
    }

    fun setToolbarTitle(title: String, maxLines: Int? = null) {
        baseBinding?.baseToolbarContainer?.bottomSheetToolbarTitle?.setTranslatableText(title)
        maxLines?.let { baseBinding?.baseToolbarContainer?.bottomSheetToolbarTitle?.maxLines = it }
    }

    open fun isDialogCancelable(): Boolean = true

    /** Runs the sheet's component commands through the hosting activity's command invoker. */
    open fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        (activity as? BaseMvpActivity<*, *, *, *>)?.commandInvoker?.executeCommands(commandsContextWrapper)
    }

    fun setBaseToolbarVisibility(isVisible: Boolean) {
        baseBinding?.baseToolbarContainer?.root?.visible(isVisible)
    }

    fun setElevationViewVisibility(isVisible: Boolean) {
        baseBinding?.elevationView?.visible(isVisible)
    }

    fun setJalnetecToolbarVisibility(isVisible: Boolean) {
        baseBinding?.jalnetecToolbarContainer?.root?.visible(isVisible)
    }

    fun setJalnetecToolbarTitle(title: String) {
        baseBinding?.jalnetecToolbarContainer?.jalnetecTimeLeftTopBar?.text = title
    }

    fun setJalnetecToolbarTimerTextColor(color: Int) {
        baseBinding?.jalnetecToolbarContainer?.jalnetecTimeLeftTopBar?.setTextColor(color)
    }

    fun setJalnetecToolbarCloseButtonListener(listener: View.OnClickListener) {
        baseBinding?.jalnetecToolbarContainer?.jalnetecTopBarCloseIcon?.setOnClickListener(listener)
    }

    fun setJalnetecToolbarTextListener(listener: View.OnClickListener) {
        baseBinding?.jalnetecToolbarContainer?.jalnetecTimeLeftTopBar?.setOnClickListener(listener)
    }

    /** The sheet content's background (SubscriptionStatusBottomSheet's quick mode). */
    fun updateFragmentBackground(@DrawableRes background: Int) {
        baseBinding?.bottomSheetContent?.setBackgroundResource(background)
    }

    /** The layout's asset close button drawn from [asset]; a tap closes the sheet as the toolbar close does. */
    fun setupAssetCloseButton(asset: AssetViewSpec) {
        baseBinding?.assetCloseButton?.run {
            visible(true)
            setupView(asset)
            setOnClickListener { onSafeDismiss(BottomSheetDismissState.REJECT) }
        }
    }

    /** A view shown under the toolbar (HomeAddressBottomSheet's address search); none by default. */
    open fun getSearchView(): View? = null

    /**
     * Missing from the tree; written from its callers (ComponentCommandsDelegate's snack command,
     * ComponentListDrawerBottomSheet's override and super call) in the shape of BaseFragment2's
     * showSnackBar: a snack in [container], above the view with [anchorViewId] when there is one.
     */
    open fun showSnackBar(
        snackBarText: String,
        snackBarType: UiState = UiState.Outcome.SuccessOutcome,
        anchorViewId: Int = -1,
        container: ViewGroup? = view as? ViewGroup,
        actionTitleRes: Int? = null,
        actionIconRes: Int? = null,
        duration: Int = 3000,
        bottomMargin: Int = 0
    ) {
        showSnackBar(snackBarText, snackBarType, anchorViewId, container, actionTitleRes, actionIconRes, duration, bottomMargin, null, null)
    }

    /**
     * The same snack with the text and background colours the menu item sheets pass; calls that
     * name no colour resolve to the open overload above (fewer defaults left unspecified).
     */
    fun showSnackBar(
        snackBarText: String,
        snackBarType: UiState = UiState.Outcome.SuccessOutcome,
        anchorViewId: Int = -1,
        container: ViewGroup? = view as? ViewGroup,
        actionTitleRes: Int? = null,
        actionIconRes: Int? = null,
        duration: Int = 3000,
        bottomMargin: Int = 0,
        textColor: Int? = null,
        backgroundColor: Int? = null
    ) {
        val anchorView: View? = view?.findViewById(anchorViewId)
        container?.showSnackBar(
            snackText = snackBarText,
            snackType = snackBarType,
            snackAnchorView = anchorView,
            snackTextTypeColor = textColor,
            snackBackgroundColor = backgroundColor,
            snackVisibilityDuration = duration,
            pixelYOffset = bottomMargin
        )
    }

    /**
     * Returning true consumes the back press; by default back closes the sheet as a REJECT.
     */
    open fun onDialogBackPressed(): Boolean {
        onSafeDismiss(BottomSheetDismissState.REJECT)
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ComponentDialog(requireContext(), theme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isDialogCancelable()) onDialogBackPressed()
            }
        })
        dialog.setCanceledOnTouchOutside(isDialogCancelable())
        isCancelable = isDialogCancelable()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val base = BaseBottomSheetBinding2.inflate(inflater, container, false)
        baseBinding = base
        val content = inflate(inflater)
        binding = content
        base.bottomSheetContent.addView(
            content.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (contentMatchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        getSearchView()?.let { base.toolbarContainer.addView(it) }
        base.bottomSheetContent.setPadding(0, paddingTop, 0, 0)
        if (containerBackground != 0) base.bottomSheetContent.setBackgroundResource(containerBackground)
        base.elevationView.visible(shouldShowShadow)
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior = (base.bottomSheetContent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<View>
        return base.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding?.baseToolbarContainer?.bottomSheetToolbarClose?.setOnClickListener {
            onSafeDismiss(BottomSheetDismissState.REJECT)
        }
        baseBinding?.bottomSheetFloatBtn?.setOnClickListener {
            onSafeDismiss(BottomSheetDismissState.REJECT)
        }
        view.post {
            // posted: subclasses register their listener at the end of their own onViewCreated
            bottomSheetListener?.onFullScreenModeChange(!isHalfScreen)
            bottomSheetListener?.updateScrollBehavior(!isHalfScreen)
            bottomSheetBehavior?.state = nextState
                ?: if (isHalfScreen) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED
            // the listeners place a view of the content (its y), so the end is the content's own height
            binding?.root?.let { bottomSheetListener?.setBottomViewEndY(it.height) }
        }
    }

    override fun onStart() {
        super.onStart()
        // A floating dialog window wraps its content; the sheet spans the screen's width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onSafeDismiss(BottomSheetDismissState.REJECT)
    }

    open fun onSafeDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        if (!isDismissEventHandled) {
            isDismissEventHandled = true
            bottomSheetListener?.onBottomSheetDismiss(bottomSheetDismissState)
        }
        onSafeDismiss()
    }

    /** A sheet closed by its own close or decline button: reported as REJECT unless already reported. */
    open fun onSafeDismiss() {
        if (!isDismissEventHandled) {
            isDismissEventHandled = true
            bottomSheetListener?.onBottomSheetDismiss(BottomSheetDismissState.REJECT)
        }
        try {
            dismissAllowingStateLoss()
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (manager.canBeShown()) {
                super.show(manager, tag)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        baseBinding = null
    }
}
