/*
 * Deserializes the response's data object as a single ApiStudentPass.
 */
package app.api.model2

import app.api.ApiResponse
import app.studentpass.ApiStudentPass

data class ApiStudentPassResponse(
    val data: ApiStudentPass? = null
) : ApiResponse()
