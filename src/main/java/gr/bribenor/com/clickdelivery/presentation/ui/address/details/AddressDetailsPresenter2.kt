/*
 * Drives the address details screen: it hands the address to the interactor, fills the form, and
 * answers user actions by calling the interactor and updating the view. Each Rx chain is observed
 * on the Android main thread and added to compositeDisposable. The loading and saving chains show
 * a loader on subscribe and dismiss it after success or error. The view is nullable throughout, so
 * view updates are skipped when no view is attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import app.mapping.address.toViewAddressDetails
import app.mapping.address.toViewPhoneNumber
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ViewAddressDetails
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AddressDetailsPresenter2(interactor: AddressDetailsInteractor
) : BasePresenter2<AddressDetailsView, AddressDetailsInteractorApi>(interactor), AddressDetailsPresenter {

    companion object {
        private const val USER_ACCOUNT = "user_account"
    }

    override fun init(address: DomainAddress) {
        // The interactor must get the address before observeCountryCodes runs, because
        // getViewPhoneNumber reads it.
        interactor.init(address)
        view?.initView(address.toViewAddressDetails())
        observeCountryCodes()
    }

    private fun observeCountryCodes() {
        interactor.getViewPhoneNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                        onSuccess = {
                            (it.data as ViewPhoneNumber?)?.also {
                                view?.updatePhoneNumberViews(it)
                            }
                        },
                        onError = { Timber.e(it, "Could not get country code and phone number from address.") }
                )
                .addTo(compositeDisposable)
    }

    override fun onContinueClicked(viewAddressDetails: ViewAddressDetails) {
        // Old errors are cleared first so that only the current validation result shows, and any
        // error stops the save.
        view?.clearInputErrors()
        val validationErrors = viewAddressDetails.validationErrors
        if (validationErrors.isNotEmpty()) {
            validationErrors.forEach { view?.showInputError(it) }
            return
        }

        // A success without a DomainAddress payload is treated like a failed save and shows the
        // same error.
        interactor.saveAddress(viewAddressDetails)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                        onSuccess = {
                            (it.data as DomainAddress?)?.let { address ->
                                view?.addressSaveCompleted(address)
                            } ?: view?.showError(StringResourceIds.failure, StringResourceIds.address_save_failed)
                        },
                        onError = {
                            Timber.e(it, "Could not save address: $viewAddressDetails")
                            view?.showError(StringResourceIds.failure, StringResourceIds.address_save_failed)
                        })
                .addTo(compositeDisposable)
    }

    override fun onCountryCodeClicked() {
        // Served from the interactor's cache once the phone number has loaded, and shown without a
        // loader.
        interactor.getCountryCodes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { view?.showCountryCodesBottomSheet(it) },
                        onError = {
                            Timber.e(it, "Could not get country codes")
                            view?.showError(StringResourceIds.failure, StringResourceIds.generic_failure)
                        }
                )
                .addTo(compositeDisposable)
    }

    override fun onCountryCodeSelected(code: DomainCountryCode?) {
        // A null selection leaves the phone views unchanged.
        if (code != null) {
            view?.updatePhoneNumberViews(code.toViewPhoneNumber())
        }
    }

    override fun onEditAddressPinClicked() {
        // The screen-type event is posted before navigating to the map verification screen.
        EventBus.getDefault().post(ScreenTypeData(USER_ACCOUNT))
        view?.goToAddressMapVerificationFragment()
    }

    override fun onInputUpdated(label: String?, phoneNumber: String?, doorbell: String?) {
        // The interactor ignores the label, so only the phone number and the doorbell decide the
        // result.
        val enable = interactor.shouldEnableContinueButton(label, phoneNumber, doorbell)
        view?.setContinueButtonEnabled(enable)
    }
}
