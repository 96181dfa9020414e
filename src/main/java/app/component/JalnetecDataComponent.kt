package app.component

import app.event.Events
import com.bribenor.domain.model.models_from_main_project.Jalnetec

/**
 * Jalnetec is required. As with the other components, insets and style are only overridden and never
 * reach the CardComponent constructor.
 */
data class JalnetecDataComponent (
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val jalnetec: Jalnetec
) : CardComponent(uuid, parent, events, componentList, tooltip)
