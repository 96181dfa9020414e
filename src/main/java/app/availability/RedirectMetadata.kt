package app.availability

import com.google.gson.JsonElement as h_2

/**
 * Both token and action default to null, so either may be absent.
 */
data class RedirectMetadata(
        val token: String? = null,
        val action: h_2? = null,
)
