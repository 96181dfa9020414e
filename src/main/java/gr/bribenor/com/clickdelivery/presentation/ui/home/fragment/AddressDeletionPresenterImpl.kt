/*
 * Starts address deletion through the interactor, hands the deleted address to the attached view
 * on the main thread, and forwards tracking calls to the interactor unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class AddressDeletionPresenterImpl(interactor: AddressDeletionInteractorImpl) :
    BasePresenter2<AddressDeletionView, AddressDeletionInteractor>(interactor),
    HomeAddressBottomSheetPresenter {

    override fun handleAddressDeletion(address: DomainAddress) {
        // Errors are only logged, so the view is told nothing on failure, and a view that is null
        // when the result arrives misses it. The subscription is added to compositeDisposable so
        // it is disposed along with the others held there.
        interactor.deleteAddress(address)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it, "Could not delete address with id: ${address.id}")

            }, onSuccess = {
                view?.onAddressDeleted(it)

            })
            .addTo(compositeDisposable)
    }

    override fun postOnAddressDeleteClicked() {
        interactor.postOnAddressDeleteClicked()
    }

    override fun postOnAddressDeletedEvent() {
        interactor.postOnAddressDeletedEvent()
    }
}
