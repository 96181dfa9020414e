/*
 * Converts an API country code into the domain model.
 */
package app.countrycode

import app.api.country.ApiCountryCode
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode

/**
 * Null text fields become empty strings, and a null isDefault counts as false.
 */
fun ApiCountryCode.toDomainModel() = DomainCountryCode(
    countryFlag ?: "",
    countryName ?: "",
    countryCode ?: "",
    isDefault == true
)
