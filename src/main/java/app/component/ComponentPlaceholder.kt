package app.component

/**
 * Written from its callers (missing from the tree): which skeleton a placeholder component shows
 * while its content loads. The mapper matches the server's skeleton string to value and falls
 * back to SHOPS.
 */
enum class ComponentPlaceholder(val value: String) {
    SHOPS("shops"),
    SWIMLANE("swimlane"),
    NOTIFICATION("notification"),
    PLACEHOLDER("placeholder")
}
