package api.request

import com.google.gson.annotations.SerializedName as c_2

data class ApiHelpCenterUpdateParamsRequest(
        private val params: Params? = null
) {

    companion object {

        /**
         * This request has no view field. All three values always go into Params.
         */
        fun generateRequest(chatId: String, orderId: String, mode: String): ApiHelpCenterUpdateParamsRequest {
            return ApiHelpCenterUpdateParamsRequest(Params(chatId, orderId , mode))
        }
    }

    /**
     * Fields default to null, but generateRequest always sets them.
     */
    data class Params(
            @c_2("chat_id") private val chatId: String? = null,
            @c_2("order_id") private val orderId: String? = null,
            private val mode: String? = null
            )
}
