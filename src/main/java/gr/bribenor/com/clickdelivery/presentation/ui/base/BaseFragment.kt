/*
 * Base for view fragments that keeps an App reference between attach and detach and posts its
 * screen type on the default EventBus on every resume. It can draw under a transparent status bar
 * when isViewFullScreen is set before onViewCreated. Commands are forwarded to the invoker of a
 * hosting BaseMvpActivity. Snack and error dialog helpers are provided.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import app.navigation.CommandsContextWrapper
import app.theme3.ThemeHelper
import app.component.UiState.Outcome
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach. It is null outside that window or when the
     * application is not an App.
     */
    private var _app: App? = null
    protected val app: App?
        get() = _app

    /**
     * Read only in onViewCreated, so setting it later does not affect the current view.
     */
    var isViewFullScreen: Boolean = false

    fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        // Does nothing when the host is not a BaseMvpActivity, because commandInvoker is then
        // null.
        commandInvoker?.executeCommands(commandsContextWrapper)
    }

    abstract fun getScreenType(): String

    private val commandInvoker: CommandInvoker?
        get() = (activity as? BaseMvpActivity<*, *, *, *>)?.commandInvoker

    protected fun forceEnableFullScreen(view: View) {
        // Top padding goes to zero and the status bar turns the theme's transparent color, so the
        // view extends under the bar.
        BadgeUtils.setPaddingTop(view, 0)
        activity?.window?.let {
            it.statusBarColor = with(ThemeHelper) { view.context.getThemeColor(AttrIds.colorTransparent) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _app = activity?.application as? App
    }

    override fun onDetach() {
        super.onDetach()
        _app = null
    }

    override fun onResume() {
        super.onResume()
        // Subscribers learn which screen is visible each time this fragment returns to the
        // foreground, not just the first time.
        EventBus.getDefault().post(PageTypeHolder(getScreenType()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewFullScreen) {
            forceEnableFullScreen(view)
        }
    }

    /**
     * Missing from the tree; written from its caller (ComponentCommandsDelegate's snack command on
     * the topmost fragment), as BaseFragment2.showSnackBar: a snack at the bottom of this view.
     */
    open fun showSnackBar(snackText: String, snackType: Outcome = Outcome.SuccessOutcome) {
        (view as? ViewGroup)?.showSnackBar(snackText = snackText, snackType = snackType)
    }

    protected fun showErrorDialog(titleRes: Int = StringResourceIds.failure, @StringRes detailTextResId: Int, tag: String) {
        // Shown through childFragmentManager so the dialog belongs to this fragment; the title
        // defaults to the failure string.
        GenericErrorDrawerDialog.newInstance(titleRes, detailTextResId).show(childFragmentManager, tag)
    }
}
