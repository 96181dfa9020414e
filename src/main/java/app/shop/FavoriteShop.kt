/*
 * Models a favorite shop and derives display values from its private raw fields.
 */
package app.shop

import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.models_from_main_project.DomainRatingsInfo

data class FavoriteShop(
    val id: Long,
    val name: String,
    val cuisineName: String,
    val logoUrl: String?,
    val logoBlurHash: String?,
    val isFavorite: Boolean,
    val isOpen: Boolean,
    val isNew: Boolean,
    val badge: DomainBadge?,
    val ratingsInfo: DomainRatingsInfo,
    private val _deliveryEta: Int?,
    private val _deliveryMessage: String?,
) {
    /**
     * Uses a non-empty message first, else the number with an apostrophe (25 gives 25'), else
     * empty.
     */
    val deliveryEta: String get() = _deliveryMessage?.takeIf { it.isNotEmpty() }
        ?: _deliveryEta?.let { "${it}'" }
        .orEmpty()

    /**
     * False only when the shop is new and its average is exactly 0.0.
     */
    val showRatings: Boolean get() = ratingsInfo.average != 0.0 || !isNew
}
