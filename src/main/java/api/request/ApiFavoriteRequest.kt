/*
 * JSON body that sends a favorite action string under the key favorite_action.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiFavoriteRequest(
        @SerializedName("favorite_action") val action: String)
