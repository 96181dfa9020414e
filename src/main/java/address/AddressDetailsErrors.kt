/*
 * Holds validation flags for the phone, floor and doorbell fields, where hasErrors is true if any
 * flag is set and the default random key keeps instances with equal flags unequal.
 */
package address

import java.util.UUID

data class AddressDetailsErrors(
    val phoneNumberError: Boolean = false,
    val floorError: Boolean = false,
    val doorbellError: Boolean = false,

    val key: UUID = UUID.randomUUID()
) {
    val hasErrors: Boolean
        get() = phoneNumberError || floorError || doorbellError
}
