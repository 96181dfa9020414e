package gr.bribenor.com.clickdelivery.presentation.ui.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import interactor.Interactor

open class BasePresenter2(val interactor: Interactor): BasePresenter {

    protected val compositeDisposable = CompositeDisposable()

    var view: MvpView? = null
        protected set

    override var tag: String? = null

    private fun clear() {
        interactor.detach()
        // Uses clear rather than dispose, so after re-attaching the presenter can still add
        // subscriptions.
        compositeDisposable.clear()
    }

    override fun attachView(view: MvpView) {
        this.view = view
    }

    override fun detach() {
        view = null
        clear()
    }
}
