package address

import androidx.compose.runtime.mutableStateOf
import com.bribenor.domain.model.address.DomainAddress

/**
 * A phone, floor or doorbell value that is empty or whitespace only counts as an error. Each call
 * creates a new key, even when the flags repeat.
 */
internal fun AddressDetailsForm.errors(): AddressDetailsErrors {
    return AddressDetailsErrors(
        phoneNumberError = phoneNumber.value.isBlank(),
        floorError = floor.value.isBlank(),
        doorbellError = doorbell.value.isBlank()
    )
}

// Phone numbers starting with "+" are not prefilled.
internal fun DomainAddress.toAddressDetailsForm() = AddressDetailsForm(
    street = mutableStateOf(street),
    streetNumber = mutableStateOf(streetNumber),
    floor = mutableStateOf(floor),
    doorbell = mutableStateOf(doorbellName),
    phoneNumber = mutableStateOf(if (phone.startsWith("+")) "" else phone),
    comment = mutableStateOf(details),
    label = mutableStateOf(label ?: DomainAddress.Label.PERSONAL)
)
