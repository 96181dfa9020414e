/*
 * Rating summary with a view type, average score and total count, defaulting to the standard view
 * with no ratings.
 */
package app.shop

data class RatingsInfo(
    val view: RatingsView = RatingsView.STANDARD,
    val average: Double = 0.0,
    val total: Int = 0
) {
    enum class RatingsView(val value: String) {
        STANDARD("standard"),
        OWN_DELIVERY("own_delivery"),
    }
}
