/*
 * Loads rubies info through the interactor and routes the outcome to the view. Results are
 * observed on the Android main thread. Loading is shown on subscribe and hidden after success or
 * error. The subscription is added to compositeDisposable. Both methods cast the interactor to
 * RubiesInfoInteractor, so any other interactor type throws ClassCastException.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class RubiesInfoPresenter2(interactor: RubiesInteractor) :
    BasePresenter2<RubiesInfoView, RubiesInteractor>(interactor), RubiesInfoPresenter {

    override fun getRubiesDetails() {
        (interactor as RubiesInfoInteractor).getRubiesInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showRubiesInfoLoading()
            }
            .doAfterTerminate {
                // Runs after the onError or onSuccess callback, so the skeleton is hidden only
                // after the state view or the list has been set.
                view?.hideRubiesInfoLoading()
            }
            .subscribeBy(
                onError = {
                    view?.showErrorStateLayout()
                },
                onSuccess = {
                    if (it.isEmpty()) {
                        // An empty list shows the empty state rather than an empty list.
                        view?.showEmptyStateLayout()
                    } else {
                        view?.updateRubiesInfo(it)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onShopClicked(shopId: Long, resetAddress: Boolean) {
        // The address is cleared before navigation, so the shop profile opens with no selected
        // address.
        if (resetAddress) {
            (interactor as RubiesInfoInteractor).clearSelectedAddress()
        }
        view?.navigateToShopProfile(shopId)
    }
}
