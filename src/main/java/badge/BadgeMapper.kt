/*
 * Maps an ApiBadge to a DomainBadge and copies the other fields unchanged. A badge whose title is
 * null yields null instead of a badge.
 */
package badge

import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.domain.model.badge.DomainBadge

fun ApiBadge.toDomainModel(): DomainBadge? {
    return title?.let { nullTitle ->
        DomainBadge(
            backgroundColor = backgroundColor,
            fontColor = fontColor,
            icon = icon,
            title = nullTitle,
            iconWidth = iconWidth,
            tag = tag
        )
    }
}
