/*
 * Response model whose optional data object holds an optional list of reminders.
 */
package app.api.model2

import app.api.ApiResponse
import app.api3.ApiReminder

data class ApiRemindersResponse(
    val data: Data? = null
) : ApiResponse() {

    data class Data(
        val reminders: List<ApiReminder>? = null
    )
}
