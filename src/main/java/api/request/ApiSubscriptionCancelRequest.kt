package api.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * cancelReasons is required but may be empty; cancelComment is optional.
 */
data class ApiSubscriptionCancelRequest(@c_2("cancel_reasons") var cancelReasons: List<String>,
                                        @c_2("cancel_comment") var cancelComment: String? = null)
