package gr.bribenor.com.clickdelivery.events.screen

/**
 * The tracked screen of an analytics event (ScreenTypeEvent, screen names passed as
 * toString()). Missing from the tree, imported by its callers under short package names
 * (screen., screens., tracking.); written with only the constants they use. Whether the original
 * overrode toString is unknown: the constant names are what the trackers receive here.
 */
enum class ScreenType {
    HOME,
    SHOP_DETAILS,
    PRODUCT_DETAILS,
    THANK_YOU,
    OTHER
}
