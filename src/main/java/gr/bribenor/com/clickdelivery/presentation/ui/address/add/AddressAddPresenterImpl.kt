/*
 * Drives the add-address screen by turning typed text, a chosen prediction or a device location
 * into an address, then sending the view to verification or to the map. Text goes to the
 * interactor for live predictions on each change and for one address lookup when the keyboard
 * action completes. A location lookup starts at the find button and resumes in onLocationFetched.
 * Results are observed on the main thread, subscriptions are held in compositeDisposable, and each
 * call on the possibly null view is guarded.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.AddressScreenInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.location2.DomainLocation
import org.greenrobot.eventbus.EventBus

class AddressAddPresenterImpl(interactor: AddressInteractorImpl,
                              private val eventBus: EventBus)
    : BasePresenter2<AddressAddView, AddressInteractor>(interactor)
    , AddressInputPresenter {

    /**
     * Holds only the latest predictions request, so a newer query can cancel one still running.
     */
    private var queryDisposable: Disposable? = null

    /**
     * An empty query does nothing. An address whose isValid is false goes to verification;
     * otherwise it goes to the map with false, whereas the location path passes true.
     */
    override fun onImeActionDone(query: String) {
        if (query.isEmpty())
            return

        interactor.getAddressFromQuery(query)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { _ ->
                    view?.showErrorDialog()
                },
                onSuccess = { response ->
                    val address = response.data as DomainAddress?
                    if (address == null) {
                        view?.showErrorDialog()
                    } else {
                        if (!address.isValid) {
                            view?.goToAddressVerification(address)
                        } else {
                            view?.goToAddressMap(address, false)
                        }
                    }
                }
            ).addTo(compositeDisposable)
    }

    override fun onQueryChanged(query: String) {
        // Cancelling first stops predictions for an older, slower query from overwriting those for
        // the current text. Empty queries are not filtered here.
        queryDisposable?.dispose()

        queryDisposable = interactor.getPredictionsFromQuery(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { _ ->
                    view?.showErrorDialog()
                },
                onSuccess = { predictions ->
                    view?.updateAddressPredictions(predictions)
                }
            )

        queryDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * The location control stays disabled and loading stays shown until onLocationFetched restores
     * them.
     */
    override fun onFindLocationClicked() {
        view?.showLoading()
        view?.setLocationEnabled(false)
        interactor.postGeolocationTrackingEvent()
        view?.setupLocationHelper()
    }

    override fun onLocationFetched(location: DomainLocation?) {
        // No request runs for a null location, so doAfterTerminate would never undo the loading
        // and disabled state; it is undone here before the error shows.
        if (location == null) {
            view?.dismissLoading()
            view?.setLocationEnabled(true)
            view?.showGeolocationErrorDialog()
            return
        }

        location?.let {
            interactor.getAddressFromLocation(it)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    view?.dismissLoading()
                    view?.setLocationEnabled(true)
                }
                .subscribeBy(
                        onError = {
                            view?.showGeolocationErrorDialog()
                        },
                        onSuccess = { response ->
                            val address = response.data as DomainAddress?
                            if (address == null) {
                                view?.showGeolocationErrorDialog()
                            } else {
                                if (!address.isValid) {
                                    view?.goToAddressVerification(address)
                                } else {
                                    view?.goToAddressMap(address, true)
                                }
                            }
                        }
                ).addTo(compositeDisposable)
        }
    }

    override fun onAddressSelected(address: DomainAddress?) {
        handleAddress(address)
    }

    /**
     * Completeness here is judged by a street number that is blank after trimming, not by isValid,
     * and a null address also goes to verification. The tracking event is posted afterwards in
     * every case, including null.
     */
    private fun handleAddress(address: DomainAddress?) {
        if (address == null || !address.streetNumber.trim().isNotEmpty()) {
            view?.goToAddressVerification(address)
        } else {
            view?.goToAddressMap(address, false)
        }

        eventBus.post(
            AddressScreenInfo(
                address,
                "address_search"
            )
        )
    }
}
