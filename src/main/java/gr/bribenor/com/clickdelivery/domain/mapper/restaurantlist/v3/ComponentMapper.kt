/*
 * Builds a ModalInfoComponent from a DomainNotification, copying its icon, title, subtitle and
 * action title, and attaching the given commands as the click events.
 */
package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import app.component.DomainNotification
import app.component.ModalInfoComponent
import app.event.Events
import app.navigation.Command
import java.util.UUID

/**
 * Each call draws a fresh random UUID, so mapping the same notification twice gives components
 * with different ids.
 */
fun DomainNotification.toComponent(
    commands: List<Command>,
): ModalInfoComponent = ModalInfoComponent(
    uuid = UUID.randomUUID().toString(),
    null,
    events = Events(click = commands),
    null,
    null,
    null,
    null,
    null,
    imageUrl = icon,
    title = title,
    subtitle = subtitle,
    buttonLabel = actionTitle,
)
