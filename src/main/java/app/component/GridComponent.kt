/*
 * Describes a grid offer component with an optional layout mode and box size, each an enum
 * constant with a lowercase string value.
 */
package app.component

import app.event.Events

data class GridComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val mode: GridMode?,
    val gridBox: GridBoxSize?
): OfferComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * A null gridBox leaves the size unset, because the class never falls back to DEFAULT itself.
     */
    enum class GridBoxSize(val value: String) {
        DEFAULT("default"),
        SMALL("small"),
        XSMALL("xsmall")
    }

    enum class GridMode(val value: String) {
        STATIC("static"),
        DYNAMIC("dynamic")
    }
}
