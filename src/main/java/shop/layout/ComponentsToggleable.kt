package shop.layout

/**
 * Written from its callers (missing from the tree): a stored shop list layout choice that the
 * components screens read and switch.
 */
interface ComponentsToggleable {
    var layoutType: LayoutType
}
