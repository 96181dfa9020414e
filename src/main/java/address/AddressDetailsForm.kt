/*
 * Holds the editable values of an address details form, each wrapped in a Compose MutableState so
 * that composables reading a field's value recompose when it changes.
 */
package address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bribenor.domain.model.address.DomainAddress

/**
 * Every text field starts empty and label starts as PERSONAL; because the fields are state
 * holders, a data class copy shares the same holders, so edits through the copy also show in the
 * original.
 */
data class AddressDetailsForm(
    val street: MutableState<String> = mutableStateOf(""),
    val streetNumber: MutableState<String> = mutableStateOf(""),
    val floor: MutableState<String> = mutableStateOf(""),
    val doorbell: MutableState<String> = mutableStateOf(""),

    val countryCodePrefix: MutableState<String> = mutableStateOf(""),
    val countryCodeFlag: MutableState<String> = mutableStateOf(""),
    val phoneNumber: MutableState<String> = mutableStateOf(""),

    val comment: MutableState<String> = mutableStateOf(""),

    val label: MutableState<DomainAddress.Label> = mutableStateOf(DomainAddress.Label.PERSONAL)
)
