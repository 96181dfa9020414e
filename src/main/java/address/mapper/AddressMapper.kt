/*
 * Converts addresses, areas and cities between API models, stored entities and domain models.
 * Conversions into the domain replace missing values with defaults, while area and city
 * conversions return null when a required field is absent. Conversions out of the domain copy
 * fields directly, and labels travel as their raw value.
 */
package address.mapper

import address2.ApiAddress
import address2.ApiArea
import address2.ApiCity
import app.entity.AddressEntity
import app.entity.AreaEntity
import city.DomainCity
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea

/**
 * A missing id becomes 0 and missing coordinates become 0.0. The label is the first entry whose
 * value equals the raw label, so an unknown or null label gives null.
 */
fun ApiAddress.toDomainModel() = DomainAddress(
    id = id ?: 0,
    street = street.orEmpty(),
    streetNumber = streetNumber.orEmpty(),
    zip = zip.orEmpty(),
    area = area?.toDomainModel(),
    longitude = longitude ?: 0.0,
    latitude = latitude ?: 0.0,
    description = description.orEmpty(),
    floor = floor.orEmpty(),
    doorbellName = doorbellName.orEmpty(),
    phone = phone.orEmpty(),
    details = details.orEmpty(),
    isDefault = isDefault ?: false,
    isServed = isServed ?: false,
    label = DomainAddress.Label.entries.firstOrNull { it.value == label },
    hash = hash
)

/**
 * Uses the same defaults as the API conversion, but no hash is passed, so the domain model takes
 * its constructor default.
 */
fun AddressEntity.toDomainModel() = DomainAddress(
    id = id ?: 0,
    street = street.orEmpty(),
    streetNumber = streetNumber.orEmpty(),
    zip = zip.orEmpty(),
    area = area?.toDomainModel(),
    longitude = longitude ?: 0.0,
    latitude = latitude ?: 0.0,
    description = description.orEmpty(),
    floor = floor.orEmpty(),
    doorbellName = doorbellName.orEmpty(),
    phone = phone.orEmpty(),
    details = details.orEmpty(),
    isDefault = isDefault ?: false,
    isServed = isServed ?: false,
    label = DomainAddress.Label.entries.firstOrNull { it.value == label }
)

/**
 * Every argument after id is positional, so the order must match AddressEntity's constructor
 * parameters.
 */
fun DomainAddress.toAddressEntity() = AddressEntity(
    id = id,
    street,
    streetNumber,
    zip,
    area?.toAreaEntity(),
    longitude,
    latitude,
    description,
    floor,
    doorbellName,
    phone,
    details,
    isDefault,
    isServed,
    label?.value
)

fun DomainAddress.toApiModel() = ApiAddress(
    id = id,
    street = street,
    streetNumber = streetNumber,
    zip = zip,
    area = area?.toApiModel(),
    longitude = longitude,
    latitude = latitude,
    description = description,
    floor = floor,
    doorbellName = doorbellName,
    phone = phone,
    details = details,
    isDefault = isDefault,
    isServed = isServed,
    label = label?.value
)

/**
 * Returns null when the name is missing. Areas that fail conversion are dropped from the list
 * instead of failing the whole city.
 */
fun ApiCity.toDomainModel(): DomainCity? {
    return DomainCity(
        name = name ?: return null,
        areas = areas?.mapNotNull { it.toDomainModel() } ?: emptyList()
    )
}

/**
 * A missing coordinate, city, name or slug returns null. A missing isServed defaults to true here,
 * while for addresses it defaults to false.
 */
fun ApiArea.toDomainModel(): DomainArea? {
    return DomainArea(
        longitude = longitude?.toDouble() ?: return null,
        latitude = latitude?.toDouble() ?: return null,
        city = city ?: return null,
        name = name ?: return null,
        slug = slug ?: return null,
        isServed = isServed ?: true,
        aliases = aliases ?: emptyList()
    )
}

/**
 * Follows the same null and default rules as the ApiArea conversion.
 */
fun AreaEntity.toDomainModel(): DomainArea? {
    return DomainArea(
        longitude = longitude?.toDouble() ?: return null,
        latitude = latitude?.toDouble() ?: return null,
        city = city ?: return null,
        name = name ?: return null,
        slug = slug ?: return null,
        isServed = isServed ?: true,
        aliases = aliases ?: emptyList()
    )
}

/**
 * Positional arguments, so their order must match AreaEntity's constructor.
 */
fun DomainArea.toAreaEntity() = AreaEntity(
    longitude, latitude, city, name, slug, isServed, aliases
)

fun DomainArea.toApiModel(): ApiArea {
    return ApiArea(
        longitude, latitude, city, name, slug, isServed, aliases
    )
}
