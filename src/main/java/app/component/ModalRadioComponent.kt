/*
 * Holds data for a modal radio card with a required title and optional subtitle; uuid, parent,
 * events, componentList and tooltip are passed to the CardComponent constructor.
 */
package app.component

import app.event.Events

data class ModalRadioComponent(
    override val uuid:           String,
    override val parent:         String?,
    override val events:         Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip:        DomainTooltip?,
    override val insets:         DomainInsets?,
    override val style:          DomainStyle?,
    val title:                   String,
    val subtitle:                String?
) : CardComponent(uuid, parent, events, componentList, tooltip)
