/*
 * Drives the address list screen: it loads addresses through the interactor, or uses a list passed
 * in, and sends them to the view with the interactor's serving-mode flag. Row actions are routed
 * to delete, edit or select handling, and each one posts an interactor event next to its view
 * call. Rx results are observed on the main thread and added to compositeDisposable. Every view
 * call goes through the nullable view, so it is skipped when no view is attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressAction2 as AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class AddressListPresenterImpl constructor(interactor: AddressListInteractor2) : BasePresenter2<AddressListView, AddressListInteractor>(interactor), AddressListPresenter {

    /**
     * Runs only after a successful delete and uses the address that the delete emitted. It only
     * logs the outcome and never touches the view, so it is not moved to the main thread.
     */
    private fun deleteVendorsByAddress(address: DomainAddress) {
        interactor
                .deleteAllVendorsByLatLong(address.latitude, address.longitude)
                .subscribeBy(
                        onError = { Timber.e(it, "Error deleting vendors for address ${address.addressShortened}") },
                        onComplete = { Timber.d("Successfully deleted vendors for address ${address.addressShortened}") }
                )
                .addTo(compositeDisposable)
    }

    private fun handleAddressEdit(address: DomainAddress) {
        interactor.postAddressEditEvent(address)
        view?.goToAddressEdit(address)
    }

    private fun handleAddressList(list: List<DomainAddress>) {
        view?.updateAddressList(list, interactor.isInServingMode())
    }

    /**
     * The skeleton is shown on subscribe and hidden after either success or error. On error, the
     * list is also hidden and an error dialog is shown.
     */
    override fun getAddressList() {
        interactor
                .getAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showSkeletonView() }
                .doAfterTerminate { view?.hideSkeletonView() }
                .subscribeBy(
                        onSuccess = { handleAddressList(it) },
                        onError = {
                            Timber.e(it, "Could not get address list")
                            view?.handleAddressListVisibility(false)
                            view?.showErrorDialog()
                        }
                )
                .addTo(compositeDisposable)
    }

    override fun handleAddressDelete(address: DomainAddress) {
        // The deleted event is posted before the delete request runs, so it is sent whether or not
        // the deletion then succeeds.
        interactor.postOnAddressDeletedEvent()
        // On failure the row stays in the list and only a log entry is written. The loading
        // indicator is dismissed either way by doAfterTerminate.
        interactor
                .deleteAddress(address = address)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                        onSuccess = {
                            view?.removeAddress(it)
                            deleteVendorsByAddress(it)
                        },
                        onError = { Timber.e(it, "Could not delete address with id: ${address.id}") }
                )
                .addTo(compositeDisposable)
    }

    /**
     * interactor.init(id) runs first, so the interactor is set up before any fetch or serving-mode
     * check. A non-empty list is shown without a fetch, while an empty list triggers
     * getAddressList.
     */
    override fun init(id: Long?, addressList: List<DomainAddress>) {
        interactor.init(id)
        if (addressList.isNotEmpty()) {
            handleAddressList(addressList)
        } else {
            getAddressList()
        }
    }

    override fun onAction(address: DomainAddress, action: AddressAction) {
        when (action) {
            // Delete only opens the bottom sheet and posts the click event; nothing is removed
            // here.
            AddressAction.ACTION_DELETE -> {
                view?.showAddressDeleteBottomSheet(address)
                interactor.postOnAddressDeleteClicked()
            }
            AddressAction.ACTION_EDIT -> handleAddressEdit(address)
        }
    }

    override fun onAddressSelected(address: DomainAddress) {
        interactor.postAddressClickedEvent(address)
        view?.onAddressSelected(address)
    }
}
