package mappers

import app.address.Address
import app.compose.address.ComposeListAddress
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import java.util.UUID

/**
 * A missing hash is replaced by a fresh random UUID, so mapping the same hashless address twice
 * gives different hashes.
 */
fun DomainAddress.toComposeAddAddress() = Address(
    hash = hash ?: UUID.randomUUID().toString(),
    areaName = area?.name.orEmpty(),
    areaCity = area?.city.orEmpty(),
    postalCode = zip,
    street = street,
    streetNo = streetNumber
)

/**
 * Missing area fields become empty strings. isValid is copied from isPartial.
 */
fun DomainAddress.toComposeListAddress() =
    ComposeListAddress(
        id = id,
        isServed = isServed,
        areaName = area?.name.orEmpty(),
        areaCity = area?.city.orEmpty(),
        postalCode = zip,
        street = street,
        streetNo = streetNumber,
        isValid = isPartial,
        doorbellName = doorbellName,
        floor = floor,
        phone = phone,
        details = details,
        label = label
    )
