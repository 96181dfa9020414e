/*
 * Immutable data for a drawer bottom sheet that shows its child components under a title, given as
 * text or as a resource id.
 */
package app.component

import app.event.Events

/**
 * Only uuid, parent, events, componentList and tooltip go to the OfferComponent constructor, while
 * insets and style are overridden as properties. titleRes defaults to null, so callers can leave
 * it out.
 */
data class ComponentListDrawerBottomSheetComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
    val titleRes: Int? = null
) : OfferComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
