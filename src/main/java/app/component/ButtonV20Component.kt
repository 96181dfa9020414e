/*
 * Holds the data for a button card: a markdown title and a background asset, on top of the shared
 * card fields.
 */
package app.component

import app.event.Events
import app.markdown.MarkdownNode
import com.bribenor.domain.model.asset.DomainAsset

/**
 * Only five shared fields go to the CardComponent constructor; insets and style exist solely as
 * overridden properties of this class.
 */
data class ButtonV20Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: MarkdownNode?,
    val background: DomainAsset?,
) : CardComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
