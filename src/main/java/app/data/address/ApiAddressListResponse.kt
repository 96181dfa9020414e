/*
 * An API response that nests its address list inside a Data object, both levels null by default.
 */
package app.data.address

import address2.ApiAddress
import app.api.ApiResponse

data class ApiAddressListResponse(
    val data: Data? = null
) : ApiResponse() {

    data class Data(
        val addresses: List<ApiAddress>? = null,
    )
}
