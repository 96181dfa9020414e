/*
 * Holds data for a snack view card with a required title and an outcome type, passing uuid,
 * parent, events, componentList and tooltip up to CardComponent.
 */
package app.component

import app.event.Events

data class SnackViewComponent (
    override val uuid:           String,
    override val parent:         String?,
    override val events:         Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip:        DomainTooltip?,
    override val insets:         DomainInsets?,
    override val style:          DomainStyle?,
    val type:                    UiState.Outcome,
    val title:                   String
)
    : CardComponent(uuid, parent, events, componentList, tooltip)
