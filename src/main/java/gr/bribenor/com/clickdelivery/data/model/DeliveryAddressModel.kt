/*
 * Holds a delivery address whose nullable inputs are turned into non-null values, and checks it
 * for missing parts. validateAddress returns one error per empty field, and isValid is true only
 * when that list is empty. CityError and GenericError carry string resource ids for a title and a
 * message.
 */
package gr.bribenor.com.clickdelivery.data.model

import androidx.annotation.StringRes
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.StringResourceIds

class DeliveryAddressModel(
    city: String?,
    area: String?,
    street: String?,
    streetNumber: String?,
    zip: String?,
    label: DomainAddress.Label?
) {
    /**
     * A null argument becomes an empty string, so the checks below never see null.
     */
    val city = city.orEmpty()
    val area = area.orEmpty()
    val street = street.orEmpty()
    val streetNumber = streetNumber.orEmpty()
    val zip = zip.orEmpty()
    /**
     * A null label falls back to PERSONAL.
     */
    val label = label ?: DomainAddress.Label.PERSONAL

    fun isValid() = validateAddress().isEmpty()

    /**
     * Errors come in the order city, area, street, street number, zip. City, area and zip use
     * isEmpty, so " " passes, while street and street number use isBlank, so "  " gives
     * MissingStreetError.
     */
    fun validateAddress(): List<AddressValidationError> {
        val list = ArrayList<AddressValidationError>()
        if (city.isEmpty()) list.add(AddressValidationError.CityError())
        if (area.isEmpty()) list.add(AddressValidationError.MissingAreaError)
        if (street.isBlank()) list.add(AddressValidationError.MissingStreetError)
        if (streetNumber.isBlank()) list.add(AddressValidationError.MissingStreetNumberError)
        if (zip.isEmpty()) list.add(AddressValidationError.MissingZipError)
        return list
    }

    sealed class AddressValidationError {
        object MissingStreetError : AddressValidationError()
        object MissingStreetNumberError : AddressValidationError()
        object MissingAreaError : AddressValidationError()
        object MissingZipError : AddressValidationError()
        data class CityError(
            @StringRes val errorTitleRes: Int = StringResourceIds.address_missing_fields_title,
            @StringRes val errorMessageRes: Int = StringResourceIds.address_missing_city_error
        ) : AddressValidationError()

        data class GenericError(
            @StringRes val errorTitleRes: Int = StringResourceIds.failure,
            @StringRes val errorMessageRes: Int = StringResourceIds.address_save_failed
        ) : AddressValidationError()
    }
}
