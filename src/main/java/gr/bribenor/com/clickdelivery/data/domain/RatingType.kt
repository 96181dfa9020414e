package gr.bribenor.com.clickdelivery.data.domain

/**
 * How a shop's ratings are shown, as the server's "view" value (ApiRatingsInfo); STANDARD is the
 * fallback for a missing or unknown view. Written from its callers.
 */
enum class RatingType(val value: String) {
    STANDARD("standard")
}
