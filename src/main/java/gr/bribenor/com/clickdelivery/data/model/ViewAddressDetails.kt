/*
 * Turns raw address detail inputs into non-null strings and checks that a doorbell and a floor are
 * given. Phone, doorbell and floor are trimmed, while comment, street and street number are only
 * null-replaced. A missing label becomes PERSONAL.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.bribenor.domain.model.address.DomainAddress

class ViewAddressDetails(
    phoneNumber: String?,
    floor: String?,
    doorbell: String?,
    comment: String?,
    street: String? = null,
    streetNumber: String? = null,
    phoneNumberPrefix: String? = null,
    label: DomainAddress.Label?
) {

    val phoneNumber = phoneNumber?.trim().orEmpty()
    val doorbell = doorbell?.trim().orEmpty()
    val comment = comment.orEmpty()
    val street = street.orEmpty()
    val streetNumber = streetNumber.orEmpty()
    /**
     * Uses the trimmed number, so prefix "+30" and " 123 " give "+30123".
     */
    val phoneNumberFull: String = phoneNumberPrefix.orEmpty() + this.phoneNumber
    val label = label ?: DomainAddress.Label.PERSONAL
    val floor = floor?.trim().orEmpty().takeIf { it.isNotEmpty() } ?: ""

    /**
     * Recomputed on every read; whitespace-only doorbell or floor counts as empty, DOORBELL comes
     * before FLOOR, and PHONE is never added here.
     */
    val validationErrors: List<ValidationError>
        get() {
            val errors = mutableListOf<ValidationError>()
            if (doorbell.isEmpty()) errors.add(ValidationError.DOORBELL)
            if (floor.isEmpty()) errors.add(ValidationError.FLOOR)
            return errors
        }

    val isValid: Boolean
        get() = validationErrors.isEmpty()

    enum class ValidationError { FLOOR, DOORBELL, PHONE }

    override fun toString(): String {
        return "ViewAddressDetails(phoneNumber='$phoneNumber', doorbell='$doorbell', comment='$comment', street='$street', streetNumber='$streetNumber', phoneNumberFull='$phoneNumberFull', floor='$floor')"
    }
}
