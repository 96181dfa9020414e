/*
 * Holds the request_id JSON value, exposed under the name searchRequestId.
 */
package app.api.model2

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("request_id")
    val searchRequestId: String? = null
)
