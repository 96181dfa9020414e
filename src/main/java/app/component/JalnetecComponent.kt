/*
 * Card component data with a title, subtitle, a Double remaining time and a tier list.
 */
package app.component

import app.event.Events
import app.incentive.DomainJalnetecTier

/**
 * Insets and style are overrides only; the superclass receives the other five shared fields.
 */
data class JalnetecComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String,
    val remainingTime: Double,
    val tiers: List<DomainJalnetecTier>,
) : CardComponent(uuid, parent, events, componentList, tooltip)
