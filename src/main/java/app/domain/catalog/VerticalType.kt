package app.domain.catalog

/**
 * A shop's vertical by its API value. Only FOOD is named by the callers (as the default vertical);
 * written from them.
 */
enum class VerticalType(val value: String) {
    FOOD("food")
}
