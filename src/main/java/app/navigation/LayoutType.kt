package app.navigation

/**
 * How a dynamic list lays out its items; value is the server's "layout_type".
 */
enum class LayoutType(val value: String) {
    DEFAULT("default"),
    GRID("grid")
}
