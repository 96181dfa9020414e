package api.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Built through Action.toRequest, action holds only "add" or "remove".
 */
data class ApiFavoriteRequest(
        @c_2("favorite_action") val action: String)
