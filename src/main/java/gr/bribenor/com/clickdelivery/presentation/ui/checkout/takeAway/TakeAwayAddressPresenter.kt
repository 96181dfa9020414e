/*
 * Saves a take-away address through the repository and reports the outcome to the attached view.
 * Results are observed on the Android main thread, and a loading indicator is shown from
 * subscription until the request ends. On success, the returned address becomes the cart's
 * selected address before the view is told.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import state.ComponentListState

class TakeAwayAddressPresenter constructor(
    private val addressRepository: AddressRepository,
    private val cartUseCase: CartUseCase
) : BasePresenter2<TakeAwayView, ComponentListState>(ComponentListState()),
    TakeAwayPresenter {

    override fun updateAddress(address: DomainAddress) {
        val requestResult = addressRepository.saveAddress(address)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }

        requestResult
            .subscribeBy(
                onError = {
                    this@TakeAwayAddressPresenter.view?.onError(it.message.orEmpty())
                },
                onSuccess = {
                    cartUseCase.setSelectedAddress(it.data as DomainAddress?, false)
                    view?.onAddressUpdated()
                }
            )
            .addTo(compositeDisposable)

    }

}
