/*
 * Holds data for a pill card with required text and an optional mode; the first five shared fields
 * go to CardComponent.
 */
package app.component

import app.event.Events

data class StatusPillComponent (
    override val uuid:           String,
    override val parent:         String?,
    override val events:         Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip:        DomainTooltip?,
    override val insets:         DomainInsets?,
    override val style:          DomainStyle?,
    val mode:                    PillMode?,
    val text:                    String,
) : CardComponent(uuid, parent, events, componentList, tooltip) {
    /**
     * Each mode carries a lowercase string value beside its constant name.
     */
    enum class PillMode(val value: String) {
        SUCCESS("success"),
        WARNING("warning")
    }
}
