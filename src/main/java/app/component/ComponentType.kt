package app.component

/**
 * Written from its callers (missing from the tree): the layout a banner or image component asks
 * for. The mappers match the server's type string to value and fall back to AUTO.
 */
enum class ComponentType(val value: String) {
    AUTO("auto"),
    STANDARD("standard"),
    EXPANDED("expanded"),
    FLEX("flex"),
    BOXED("boxed"),
    FULL_WIDTH("full_width"),
    FULL_WIDTH_SMALL("full_width_small"),
    COMPACT_SHOP_SIZE("compact_shop_size"),
    PLACEHOLDER("placeholder")
}
