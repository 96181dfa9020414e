/*
 * Presenter-bound bottom sheet base like BaseMvpBottomSheetDialogFragment, but built on
 * BaseBottomSheet2 and fixing that parent's layout settings: not half screen, shadow shown, and a
 * top padding of 46 dp. The presenter is set through setBasePresenter, attached as V in
 * onCreateView and detached in onDestroy. Loading calls are passed to a BaseActivity host and
 * dropped for any other host. Unlike that class, it offers no command execution.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import interactor.Interactor

abstract class BaseMvpBottomSheetDialogFragmentNew<VB : ViewBinding, V : MvpView, I : Interactor, T : BasePresenter> :
    BaseBottomSheet2<VB>() {

    protected var app: App? = null
    var presenter: T? = null
        protected set

    override val isHalfScreen = false

    override val shouldShowShadow = true

    /**
     * Converted from 46 dp to pixels once, when the fragment instance is constructed, not on each
     * read.
     */
    override val paddingTop = AppUtils.convertDpToPixel(46)

    open fun dismissLoading() {
        if (activity is BaseActivity<*>) {
            activity?.let {
                (it as BaseActivity<*>).dismissLoading()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app = activity?.application as App
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Skipped while no presenter has been set; the unchecked cast needs the subclass to
        // implement V.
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
