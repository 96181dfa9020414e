/*
 * Holds the editable address fields as Compose state, so UI edits update them in place, plus a
 * label defaulting to PERSONAL.
 */
package app.address.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bribenor.domain.model.address.DomainAddress

data class AddressVerificationForm(
    var city: MutableState<String> = mutableStateOf(""),
    val area: MutableState<String> = mutableStateOf(""),
    val street: MutableState<String> = mutableStateOf(""),
    val streetNumber: MutableState<String> = mutableStateOf(""),
    val zip: MutableState<String> = mutableStateOf(""),
    val label: MutableState<DomainAddress.Label> = mutableStateOf(DomainAddress.Label.PERSONAL)
) {
    /**
     * True only when all five text fields contain a non-whitespace character; the label is never
     * checked.
     */
    fun isValid() = !city.value.isBlank() && !streetNumber.value.isBlank() &&
            !street.value.isBlank() && !area.value.isBlank() && !zip.value.isBlank()
}
