/*
 * Fragment base that binds one presenter to this view. The presenter is set once, then attached
 * and tagged when the view is created. It is detached only in onDestroy, so it stays across view
 * recreations.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.App
import interactor.Interactor

abstract class BaseMvpFragment<VB : androidx.viewbinding.ViewBinding, V : MvpView, I : Interactor, T : BasePresenter> :
    BaseFragment2<VB>(), MvpView {

    var presenter: T? = null
        protected set

    protected var app: App? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app = activity?.application as App
    }

    /**
     * Presenter attaches after super.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Super builds the binding; its returned view is ignored and binding's root is returned
        // instead, null if there is no binding.
        super.onCreateView(inflater, container, savedInstanceState)
        presenter?.attachView(this)
        // The presenter takes this fragment's tag, so it can be told apart by that tag.
        presenter?.tag = tag
        return binding?.root
    }

    override fun onDestroy() {
        // Detached before super.onDestroy runs.
        presenter?.detach()
        super.onDestroy()
    }

    fun setBasePresenter(presenter: T) {
        // Only the first presenter is kept; later calls are ignored.
        if (this.presenter == null) {
            this.presenter = presenter
        }
    }
}
