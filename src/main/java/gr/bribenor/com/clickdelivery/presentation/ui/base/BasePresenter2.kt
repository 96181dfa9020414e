/*
 * Presenter holding its view of type V between attachView and detach. It also owns an interactor
 * and disposables, both released on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import interactor.Interactor

open class BasePresenter2<V, I : Interactor>(val interactor: I): BasePresenter {

    protected val compositeDisposable = CompositeDisposable()

    var view: V? = null
        protected set

    private var tag: String? = null

    override fun getTag(): String? = tag

    override fun setTag(str: String?) { tag = str }

    private fun clear() {
        interactor.detach()
        compositeDisposable.clear()
    }

    override fun attachView(view: MvpView) {
        @Suppress("UNCHECKED_CAST")
        this.view = view as V
    }

    override fun detach() {
        view = null
        // CompositeDisposable.clear leaves the container reusable, so the presenter can attach
        // again after detach.
        clear()
    }
}
