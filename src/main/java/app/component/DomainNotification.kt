/*
 * Holds a notification card's data as a CardComponent with optional content fields, plus nested
 * types for a deep-link target, screen names, placement and rendering style; data class equality
 * compares every field.
 */
package app.component

import app.event.Events

data class DomainNotification(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val isDismissible: Boolean = false,
    val dismissibleTimeout: Long = 0L,
    val placement: Placement = Placement.UNDEFINED,
    val backgroundColorHex: String? = null,
    val navigation: Navigation? = null,
    val actionTitle: String? = null,
    val renderingMode: RenderingMode? = null,
) : CardComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Only deepLinkUrl is required; the two flags are nullable Booleans whose default is false
     * rather than null.
     */
    data class Navigation(
        val deepLinkUrl: String,
        val title: String?,
        val showNavigationBar: Boolean? = false,
        val injectClientConsentScript: Boolean? = false,
    )

    enum class ScreenType(val value: String) {
        HOME("home"),
        SHOP_LIST("restaurant_listing"),
        SHOP_PROFILE("shop_profile"),
        CHECKOUT("checkout"),
        THANK_YOU("thankyou"),
    }

    enum class Placement(val value: String) {
        TOP("page-top"),
        MIDDLE("page-middle"),
        BOTTOM("page-bottom"),
        POPUP("popup"),
        DRAWER("drawer"),
        UNDEFINED("undefined"),
    }

    enum class RenderingMode(val value: String) {
        FLAT("flat"),
        /**
         * The string value need not match the constant's name: CARD carries "floating", so a
         * lookup by name and a lookup by value use different keys.
         */
        CARD("floating"),
        OUTLINE("framed"),
    }
}
