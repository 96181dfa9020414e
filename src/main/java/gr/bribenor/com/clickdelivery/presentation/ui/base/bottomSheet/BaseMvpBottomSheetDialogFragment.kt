/*
 * Base bottom sheet that ties a presenter of type T to the sheet and passes loading and navigation
 * requests on to the hosting activity. A caller sets the presenter through setBasePresenter before
 * the view is created. onCreateView then attaches the sheet to it as V, and onDestroy detaches it.
 * Loading and command calls do nothing when the host is not the expected activity type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import interactor.Interactor

abstract class BaseMvpBottomSheetDialogFragment<VB : ViewBinding, V : MvpView, I : Interactor, T : BasePresenter> :
    BaseBottomSheet<VB>() {

    protected var app: App? = null
    /**
     * Stays null until setBasePresenter is called, and while it is null the attach and detach
     * calls are skipped.
     */
    var presenter: T? = null
        protected set

    open fun dismissLoading() {
        if (activity is BaseActivity<*>) {
            activity?.let {
                (it as BaseActivity<*>).dismissLoading()
            }
        }
    }

    /**
     * Runs the commands through the host's command invoker; if the host is not a BaseMvpActivity
     * or its invoker is null, nothing happens.
     */
    open fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        (activity as? BaseMvpActivity<*, *, *, *>)?.commandInvoker?.executeCommands(commandsContextWrapper)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app = activity?.application as App
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Attached after the superclass has built the root view; the unchecked cast needs the
        // concrete subclass to implement V.
        presenter?.attachView(this as V)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    fun setBasePresenter(presenter: T) {
        this.presenter = presenter
    }

    open fun showCancelableLoading() {
        if (activity is BaseActivity<*>) {
            activity?.let {
                (it as BaseActivity<*>).showCancelableLoading()
            }
        }
    }

    open fun showLoading() {
        if (activity is BaseActivity<*>) {
            activity?.let {
                (it as BaseActivity<*>).showLoading()
            }
        }
    }

}
