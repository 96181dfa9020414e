package app.product

/**
 * How a product variation is shown, by its API value. Written from its caller (ApiVariation, which
 * maps each entry to a ProductVariation of the same name).
 */
enum class VariationType(val value: String) {
    COLOR("color"),
    IMAGE("image"),
    TEXT("text")
}
