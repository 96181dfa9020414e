/*
 * Holds one radio option card; because selected is an immutable val, changing the selection means
 * building a copy with the new value.
 */
package app.component

import app.event.Events

data class RadioOptionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val selected: Boolean,
    val text: String,
) : CardComponent(uuid, parent, events, componentList, tooltip)
