/*
 * Holds the data for an info card component: title, description, optional badge and mode, on top
 * of the shared CardComponent fields.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.badge.DomainBadge

data class InfoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val description: String,
    val badge: DomainBadge?,
    val mode: String,
    val titleRes: Int? = null,
    val descriptionRes: Int? = null,
) : CardComponent(uuid, parent, events, componentList, tooltip)
