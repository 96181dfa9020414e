/*
 * An API response carrying one address as its data, null by default.
 */
package app.data.address

import address2.ApiAddress
import app.api.ApiResponse

data class ApiAddressResponse(
    val data: ApiAddress? = null
) : ApiResponse()
