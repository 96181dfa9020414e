/*
 * An API response whose data is a flat address list, null by default.
 */
package app.data.address

import address2.ApiAddress
import app.api.ApiResponse

data class ApiAddressListFlatResponse(
    val data: List<ApiAddress>? = null
) : ApiResponse()
