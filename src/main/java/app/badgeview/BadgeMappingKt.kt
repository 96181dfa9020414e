/*
 * Copies every DomainBadge field one to one into a ViewBadge without converting any value, and
 * sets the class name Java callers see.
 */
@file:JvmName("BadgeMappingKt")

package app.badgeview

import com.bribenor.domain.model.badge.DomainBadge
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge

fun DomainBadge.toViewModel(): ViewBadge {
    return ViewBadge(
        title = this.title,
        icon = this.icon,
        fontColor = this.fontColor,
        backgroundColor = this.backgroundColor,
        tag = this.tag,
        iconWidth = this.iconWidth
    )
}
