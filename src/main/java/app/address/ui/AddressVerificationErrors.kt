/*
 * Holds one blank-field flag per address field; the random key makes every instance unequal, even
 * with identical flags.
 */
package app.address.ui

import java.util.UUID

data class AddressVerificationErrors(
    val cityError: Boolean = false,
    val areaError: Boolean = false,
    val streetError: Boolean = false,
    val streetNumberError: Boolean = false,
    val zipError: Boolean = false,
    val key: UUID = UUID.randomUUID()
)
