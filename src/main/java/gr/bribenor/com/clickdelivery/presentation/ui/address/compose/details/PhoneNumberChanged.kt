/*
 * Intent that carries the phone number as a String, kept apart from CountryCodeSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class PhoneNumberChanged(
    val phoneNumber: String
) : BaseViewModel.UiIntent
