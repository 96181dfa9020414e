/*
 * Keeps one working delivery address and fills it in as the user picks an area and confirms the
 * form. init seeds it, and updateArea and getCityArea set its area and default coordinates.
 * saveAddress copies the form fields in and may replace the coordinates with those of the first
 * address prediction. City and area lookups are reduced to plain name lists and subscribed on the
 * IO scheduler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.usecase.address.AddressUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressVerificationInteractorImpl(
    private val addressUseCase: AddressUseCase
) : AddressVerificationInteractor {

    /**
     * Shared working copy that every method below reads or replaces; it keeps its default value
     * until init receives a non-null address.
     */
    private var address: DomainAddress = DomainAddress()

    private fun getUpdateAddress(viewModel: DeliveryAddressModel): Single<DomainAddress> {
        return if (viewModel.isValid()) {
            // Builds one query from the form; for example, street "Main", number "5", area "North"
            // and zip "123" give "Main 5, North 123".
            addressUseCase.getPredictionsList(
                "${viewModel.street} ${viewModel.streetNumber}, ${viewModel.area} ${viewModel.zip}",
                false
            ).map { predictions ->
                // Attempt to update local address
                address = address.copy(
                    street = viewModel.street,
                    streetNumber = viewModel.streetNumber,
                    zip = viewModel.zip,
                    label = viewModel.label
                )
                // Only the first prediction is used; with an empty list newAddr is null, both
                // coordinates are null and the earlier coordinates stay.
                predictions.firstOrNull().let { newAddr ->
                    val newAddressAreaSlug = newAddr?.area?.slug
                    val olderAddressAreaSlug = address.area?.slug

                    val lat = newAddr?.latitude
                    val lng = newAddr?.longitude

                    // Prediction coordinates are taken only when the prediction's area slug equals
                    // the slug of the area already set, so a match in another area cannot move the
                    // pin.
                    if (newAddressAreaSlug == olderAddressAreaSlug && lat != null && lng != null) {
                        address = address.copy(
                            latitude = lat,
                            longitude = lng
                        )
                    }
                }
                address
            }
        } else {
            // An invalid form fails before any lookup, leaving the stored address unchanged.
            Single.error(Throwable("Address verification model is not valid"))
        }
    }

    override fun detach() {
        super.detach()
    }

    override fun init(address: DomainAddress?) {
        if (address != null) this.address = address
    }

    override fun updateArea(area: DomainArea?) {
        // Passing null clears the area and also resets both coordinates to 0.0.
        this.address = this.address.copy(
            area = area,
            longitude = area?.longitude ?: 0.0,
            latitude = area?.latitude ?: 0.0
        )
    }

    override fun saveAddress(viewModel: DeliveryAddressModel): Single<DomainAddress> {
        return getUpdateAddress(viewModel).map { newAddress ->
            address = newAddress
            address
        }
    }

    override fun getAreas(city: String): Single<List<String>> {
        return addressUseCase.getAreaList(city)
            .map { areas ->
                areas.map { area -> area.name}
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getCities(): Single<List<String>> {
        return addressUseCase.getCityList()
            .map { cities ->
                cities.map { city -> city.name }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Matches the area by name, ignoring case; a miss fails with IllegalArgumentException, while a
     * hit replaces the stored area and coordinates before its name is emitted.
     */
    override fun getCityArea(city: String, selectedArea: String): Single<String> {
        return addressUseCase.getAreaList(city)
            .map { areas ->
                // This section attempts to get a single area out of a list of areas
                // it is done by using the name of the area and ignoring case
                areas.find { area ->
                    area.name.equals(selectedArea, ignoreCase = true)
                } ?: throw IllegalArgumentException("Could not find $selectedArea @ $city")
            }
            .doOnSuccess {
                updateArea(it)
            }
            .map { it.name }
            .subscribeOn(Schedulers.io())
    }
}
