/*
 * Holds an empty-state offer component as a plain immutable value: the shared OfferComponent
 * fields plus an optional message.
 */
package com.bribenor.data.model.component

import app.component.DomainInsets
import app.component.DomainStyle
import app.component.DomainTooltip
import app.component.OfferComponent
import app.event.Events

/**
 * Only uuid, parent, events, componentList and tooltip go to the OfferComponent constructor;
 * insets and style are kept as overriding properties here.
 */
data class EmptyStateComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val message: String?
) : OfferComponent(uuid, parent, events, componentList, tooltip)
