/*
 * Extracts the "deep_link" string from the data object; it stays null when the key is absent.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class ApiDeepLinkResponse(
    val data: DeepLinkData? = null
) : ApiResponse() {

    data class DeepLinkData(
        @SerializedName("deep_link")
        val deeplink: String? = null
    )
}
