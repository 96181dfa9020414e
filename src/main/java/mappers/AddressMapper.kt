/*
 * Converts a DomainAddress into the Address and ComposeListAddress UI models, turning missing area
 * data into empty strings.
 */
package mappers

import app.address.Address
import app.compose.address.ComposeListAddress
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import java.util.UUID

/**
 * When hash is null, a fresh random UUID becomes the id, so mapping the same hashless address
 * twice yields two different ids.
 */
fun DomainAddress.toComposeAddAddress() = Address(
    id = hash ?: UUID.randomUUID().toString(),
    area = area?.name.orEmpty(),
    city = area?.city.orEmpty(),
    zip = zip,
    street = street,
    number = streetNumber
)

/**
 * Missing area fields become empty strings. isPartial is copied from isPartial().
 */
fun DomainAddress.toComposeListAddress() =
    ComposeListAddress(
        id = id,
        isServing = isServed,
        area = area?.name.orEmpty(),
        city = area?.city.orEmpty(),
        zip = zip,
        street = street,
        streetNumber = streetNumber,
        isPartial = isPartial(),
        doorbellName = doorbellName,
        floor = floor,
        phoneNumber = phone,
        details = details,
        label = label
    )
