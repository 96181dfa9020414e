/*
 * Response wrapping a single nullable user in its data field.
 */
package app.api.model2

import app.api.ApiResponse
import api.user.ApiUser

class UserResponse(
    val data: ApiUser? = null
) : ApiResponse()
