/*
 * Request body holding help-center parameters. generateRequest packs the chat id, order id and
 * mode into Params, which Gson writes under chat_id, order_id and mode.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiHelpCenterUpdateParamsRequest(
        private val params: Params? = null
) {

    companion object {

        fun generateRequest(chatId: String, orderId: String, mode: String): ApiHelpCenterUpdateParamsRequest {
            return ApiHelpCenterUpdateParamsRequest(Params(chatId, orderId , mode))
        }
    }

    /**
     * Gson reads fields by reflection, so these private fields are still serialized.
     */
    data class Params(
            @SerializedName("chat_id") private val chatId: String? = null,
            @SerializedName("order_id") private val orderId: String? = null,
            private val mode: String? = null
            )
}
