/*
 * Response wrapping nullable user statistics in its data field.
 */
package app.api.model2

import api.user.ApiUserStatistics
import app.api.ApiResponse

class UserInfoResponse(
    val data: ApiUserStatistics? = null
) : ApiResponse()
