/*
 * Holds an optional token and JSON action; both default null.
 */
package app.availability

import com.google.gson.JsonElement

data class RedirectMetadata(
        val token: String? = null,
        val action: JsonElement? = null,
)
