/*
 * Intent that carries the country code the user picked, as a domain object rather than a raw
 * string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class CountryCodeSelected(
    val countryCode: DomainCountryCode
) : BaseViewModel.UiIntent
