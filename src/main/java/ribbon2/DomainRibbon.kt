/*
 * Holds optional ribbon display data (title, icon, background asset and badges), each defaulting
 * to null.
 */
package ribbon2

import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.badge.DomainBadge

data class DomainRibbon(
    val title: String? = null,
    val icon: String? = null,
    val background: DomainAsset? = null,
    val badges: List<DomainBadge>? = null,
)
