package app.navigation

import com.google.gson.JsonElement as h_2

/**
 * Only uuid is required; url, responseType and body may be null.
 */
data class UpdateComponentCommand(
        val uuid: String,
        val url: String?,
        val responseType: String?,
        val body: h_2?
) : Command
