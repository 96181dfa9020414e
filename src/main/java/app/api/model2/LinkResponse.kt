/*
 * Response whose data object holds a single nullable url string.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class LinkResponse(
        val data: Data? = null) : ApiResponse() {

    data class Data(
            @SerializedName("url")
            val url: String? = null
    )

}
