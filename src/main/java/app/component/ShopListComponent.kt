/*
 * Models a shop list as an OfferComponent that adds a list of domain Filter values to the shared
 * component properties.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.shopList.Filter

/**
 * Child components can nest through componentList, and as in the button and label classes, insets
 * and style are not passed to the superclass.
 */
data class ShopListComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val filters: List<Filter>
) : OfferComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
