package shop.layout

/**
 * Written from its callers (missing from the tree): the shop list layout a user picked. value is
 * stored as an int preference and doubles as the tab position in the toggle header; UNKNOWN marks
 * no stored choice. The tree does not show which tab comes first; LEGACY is taken as 0.
 */
enum class LayoutType(val value: Int) {
    UNKNOWN(-1),
    LEGACY(0),
    CARD(1)
}
