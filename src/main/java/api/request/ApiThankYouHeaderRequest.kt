/*
 * Builds the order confirmation header request, sending the order id under the key order_id for
 * the fixed header view.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiThankYouHeaderRequest(
    private var view: String = ViewName.THANK_YOU_HEADER.value,
    val data: Data? = null
) {
    data class Data(
        @SerializedName("order_id") val orderId: Long? = null,
    )

    enum class ViewName(val value: String) {
        THANK_YOU_HEADER("order_confirmation.header")
    }

    companion object {
        /**
         * Leaving out orderId still produces a Data whose orderId is null.
         */
        fun generateRequest(orderId: Long? = null): ApiThankYouHeaderRequest {
            return ApiThankYouHeaderRequest(
                data = Data(
                    orderId = orderId
                )
            )
        }
    }
}
