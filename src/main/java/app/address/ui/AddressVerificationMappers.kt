/*
 * Builds the form's error flags and seeds a form from a stored domain address.
 */
package app.address.ui

import androidx.compose.runtime.mutableStateOf
import com.bribenor.domain.model.address.DomainAddress

/**
 * Each flag is the blank check isValid negates, so all flags are false exactly when isValid is
 * true; every call also draws a fresh key.
 */
fun AddressVerificationForm.errors(): AddressVerificationErrors =
    AddressVerificationErrors(
        cityError = city.value.isBlank(),
        areaError = area.value.isBlank(),
        streetError = street.value.isBlank(),
        streetNumberError = streetNumber.value.isBlank(),
        zipError = zip.value.isBlank()
    )

/**
 * A null label falls back to PERSONAL, matching the form's default.
 */
fun DomainAddress.toAddressVerificationForm(): AddressVerificationForm {
    return AddressVerificationForm(
        city = mutableStateOf(city),
        area = mutableStateOf(areaName),
        street = mutableStateOf(street),
        streetNumber = mutableStateOf(streetNumber),
        zip = mutableStateOf(zip),
        label = mutableStateOf(label ?: DomainAddress.Label.PERSONAL)
    )
}
