/*
 * Maps a domain badge to a dynamic badge state, turning its color strings into Compose colors.
 */
package app.badge

import androidx.compose.ui.graphics.Color
import com.bribenor.domain.model.badge.DomainBadge
import gr.bribenor.com.clickdelivery.utils.extensions.toSafeColorInt

fun DomainBadge.toBadgeType(): BadgeState? {
    // Without a title there is nothing to show, so null is returned.
    val title = this.title ?: return null
    return BadgeState.Dynamic(
        backgroundColor = Color(this.backgroundColor.toSafeColorInt()),
        textColor = Color(this.fontColor.toSafeColorInt()),
        text = title,
        iconUrl = this.icon,
        tag = this.tag ?: ""
    )
}
