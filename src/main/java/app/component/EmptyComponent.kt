package app.component

import app.event.Events

/**
 * Written from its one caller (LauncherComponentsRepository: a successful launcher response without data maps to
 * EmptyComponent("", null, ...)): a component with nothing beyond the fields of OfferComponent.
 */
class EmptyComponent(
    uuid: String,
    parent: String?,
    events: Events?,
    componentList: List<OfferComponent>?,
    tooltip: DomainTooltip?,
    style: DomainStyle?,
    insets: DomainInsets?,
    rank: Int?,
) : OfferComponent(uuid, parent, events, componentList, tooltip, style, insets, rank)
