/*
 * Carries a single optional key in a request body.
 */
package api.request

data class ApiMagicLinkRequest(
    val key: String? = null
)
