/*
 * Maps each domain rendering mode one-to-one onto the notification view type; the exhaustive when
 * makes any new mode a compile error here.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.notification

import app.component.DomainNotification

fun DomainNotification.RenderingMode.toViewType(): NotificationView.NotificationType = when (this) {
    DomainNotification.RenderingMode.FLAT -> NotificationView.NotificationType.FLAT
    DomainNotification.RenderingMode.CARD -> NotificationView.NotificationType.CARD
    DomainNotification.RenderingMode.OUTLINE -> NotificationView.NotificationType.OUTLINE
}
