package app.navigation

/**
 * Missing from the tree; written from its callers (ComponentsFragment, ComponentCommandsDelegate),
 * which compare DynamicListParameters.navigationType (the server's navigation.type string) with
 * value. Only the called constants are here; their strings are guessed from the server's naming.
 */
enum class NavigationType(val value: String) {
    EXPANDED("expanded"),
    COVER_ASSET("cover_asset")
}
