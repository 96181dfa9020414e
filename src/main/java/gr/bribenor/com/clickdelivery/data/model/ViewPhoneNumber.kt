/*
 * Groups a phone number, country code and flag, any of which may be null.
 */
package gr.bribenor.com.clickdelivery.data.model

data class ViewPhoneNumber(
    val phoneNumber: String?,
    val countryCode: String?,
    val flag: String?
)
