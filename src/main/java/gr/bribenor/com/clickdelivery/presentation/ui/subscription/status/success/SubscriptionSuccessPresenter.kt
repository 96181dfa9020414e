/*
 * Loads the success-screen components when init is called. The interactor's result is turned into
 * component data models by the view's ComponentsDelegate, then shown on the main thread.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class SubscriptionSuccessPresenter(
    interactor: SubscriptionSuccessInteractorImpl,
) : BasePresenter2<SubscriptionSuccessView, SubscriptionSuccessInteractor>(interactor), SubscriptionSuccessPresenterContract {

    override fun init() {
        getComponents()
    }

    private fun getComponents() {
        // Steps before observeOn run on whatever thread the interactor's Single emits on; only the
        // final callbacks move to the main thread, where showComponents touches views.
        interactor
            .getComponents()
            .flatMap {
                // Throws when the view or its delegate is gone; the exception becomes the stream's
                // error, which onError only logs, so nothing is shown.
                view?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not get subscription success components")
                },
                onSuccess = { list ->
                    if (list.isNotEmpty()) {
                        // An empty list leaves the RecyclerView as it was instead of showing an
                        // empty screen.
                        view?.showComponents(list)
                    }
                },
            )
            .addTo(compositeDisposable)
    }
}
