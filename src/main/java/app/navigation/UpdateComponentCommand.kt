/*
 * Command naming a component by uuid, with optional url, response type and body.
 */
package app.navigation

import com.google.gson.JsonElement

data class UpdateComponentCommand(
        val uuid: String,
        val url: String?,
        val responseType: String?,
        val body: JsonElement?
) : Command
