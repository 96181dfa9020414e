/*
 * Extension functions that turn domain address, shop address and country-code objects into view
 * models for address details, address verification, map location and phone entry.
 */
package app.mapping.address

import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import gr.bribenor.com.clickdelivery.data.model.ViewAddressDetails
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode

fun DomainAddress.toViewAddressDetails() = ViewAddressDetails(
    phoneNumber = if (phone.startsWith("+")) "" else phone,
    floor = floor,
    doorbell = doorbellName,
    comment = details,
    street = street,
    streetNumber = streetNumber,
    label = addressLabel
)

/**
 * Works on a null receiver: every field of the result is then null.
 */
fun DomainAddress?.toViewAddressVerification(): DeliveryAddressModel {
    val address = this
    return DeliveryAddressModel(
        city = address?.city,
        area = address?.areaName,
        street = address?.street,
        streetNumber = address?.streetNumber,
        zip = address?.zip,
        label = address?.label
    )
}

/**
 * A missing latitude or longitude defaults to 0.0.
 */
fun DomainShopInfoAddress.toViewLocation() = ViewLocation(
    latitude ?: 0.0,
    longitude ?: 0.0,
)

/**
 * Only the code and flag are copied; the number itself starts out null.
 */
fun DomainCountryCode.toViewPhoneNumber() = ViewPhoneNumber(
    countryCode = this.countryCode,
    phoneNumber = null,
    flag = this.countryFlag
)
