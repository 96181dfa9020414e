/*
 * Loads country codes and the stored phone number of an address for the address details screen,
 * and writes edited details back to that address. The address given to init is kept in a field
 * that the address-dependent calls read, so init has to run before getViewPhoneNumber or
 * saveAddress. Country codes come from the configuration use case on the io scheduler and are
 * unwrapped from an ApiError payload. A non-empty fetch made through getViewPhoneNumber is cached,
 * so getCountryCodes can answer without fetching again. Results go back to callers wrapped in
 * ApiError.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.data.model.ViewAddressDetails
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressDetailsInteractor(
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : AddressDetailsInteractorApi {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var address: DomainAddress
    /**
     * Cache filled only by getViewPhoneNumber; it stays empty until a non-empty list arrives.
     */
    private var countryCodes = emptyList<DomainCountryCode>()

    override fun detach() {
        super.detach()
    }

    override fun init(address: DomainAddress) {
        this.address = address
    }

    override fun getCountryCodes(): Single<List<DomainCountryCode>> {
        // An empty cache triggers a fresh fetch, and that result is not stored here.
        return if (countryCodes.isNotEmpty()) {
            Single.just(countryCodes)
        } else {
            getCountryCodesObservable()
        }
    }

    override fun getViewPhoneNumber(): Single<ApiError> {
        return getCountryCodesObservable()
                .map {
                    if (it.isNotEmpty()) {
                        countryCodes = it
                        val viewPhoneNumber = getViewPhoneNumber(it)
                        ApiError.ApiPayloadError(viewPhoneNumber)
                    } else {
                        // An empty list from configuration is reported as a coded error instead of
                        // a phone payload.
                        ApiError.ApiCodedError("error_empty_data")
                    }
                }
    }

    override fun saveAddress(viewAddressDetails: ViewAddressDetails): Single<ApiError> {
        // Only the five edited fields are replaced; everything else on the stored address is kept.
        val updatedAddress = address.copy(
                phone = viewAddressDetails.phoneNumberFull,
                floor = viewAddressDetails.floor,
                doorbellName = viewAddressDetails.doorbell,
                details = viewAddressDetails.comment,
                label = viewAddressDetails.label
        )
        return addressUseCase.updateAddress(updatedAddress, userUseCase.isUserLoggedIn())
                .subscribeOn(Schedulers.io())
    }

    override fun shouldEnableContinueButton(label: String?, phoneNumber: String?, doorbell: String?): Boolean {
        // The label does not affect the result; both a phone number and a doorbell name are
        // required.
        return !phoneNumber.isNullOrEmpty() && !doorbell.isNullOrEmpty()
    }

    private fun getCountryCodesObservable(): Single<List<DomainCountryCode>> {
        return configurationUseCase.getCountryCodes()
                .subscribeOn(Schedulers.io())
                .map(CountryCodesExtractor)
    }

    // Splits the stored phone into the local number (country code prefix stripped) and the matching country.
    private fun getViewPhoneNumber(countryCodes: List<DomainCountryCode>): ViewPhoneNumber {
        val phone = address.phone

        val currentCountryCode = configurationUseCase.findCurrentCountryCodeForPhone(countryCodes, phone)

        // For example, a match with countryCode "30" on phone "306912345678" leaves "6912345678".
        // With no match the whole phone is kept, and an empty phone gives null.
        val phoneNumber =
                if (phone.isEmpty()) null
                else phone.substring(currentCountryCode?.countryCode?.length ?: 0)
        val countryCode = currentCountryCode?.countryCode
        val countryFlag = currentCountryCode?.countryFlag

        return ViewPhoneNumber(phoneNumber = phoneNumber, countryCode = countryCode, flag = countryFlag)
    }

    private object CountryCodesExtractor : Function<ApiError, List<DomainCountryCode>> {
        override fun apply(it: ApiError): List<DomainCountryCode> {
            // A null payload becomes an empty list, which getViewPhoneNumber then turns into the
            // empty-data error.
            return (it.data as List<DomainCountryCode>?) ?: emptyList()
        }
    }
}
