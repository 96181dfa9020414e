/*
 * Response model with an optional price payload.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class PriceResponse(
    val data: PriceData? = null
) : ApiResponse() {

    class PriceData {
        /**
         * The JSON key price_without_discount fills price; the private setter lets outside code
         * read it but not assign it.
         */
        @SerializedName("price_without_discount")
        var price: Double? = null
            private set
    }

}
