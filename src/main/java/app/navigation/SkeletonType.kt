package app.navigation

/**
 * Which loading skeleton a dynamic list shows; value is the server's "skeleton_type".
 */
enum class SkeletonType(val value: String) {
    DEFAULT("default"),
    UNKNOWN("unknown"),
    DISH_LIST("dish_list"),
    DISH_GRID("dish_grid")
}
