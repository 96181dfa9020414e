/*
 * Request body for cancelling a subscription, with required reasons and an optional comment under
 * snake_case names.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiSubscriptionCancelRequest(@SerializedName("cancel_reasons") var cancelReasons: List<String>,
                                        @SerializedName("cancel_comment") var cancelComment: String? = null)
