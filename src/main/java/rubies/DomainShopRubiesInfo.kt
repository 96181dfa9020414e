/*
 * Groups one shop's ruby count, ruby cycle, coupon value and coupons with its title, subtitle,
 * logo URL, badges, note and slug.
 */
package rubies

import com.bribenor.domain.model.badge.DomainBadge

data class DomainShopRubiesInfo(
    val couponValue: Int,
    val coupons: List<DomainRubiesCoupons>,
    val rubyCount: Int,
    val rubyCycle: Int,
    val shopId: Long,
    val shopTitle: String,
    val shopLogoUrl: String,
    val shopSubtitle: String,
    val badges: List<DomainBadge>,
    val note: String,
    val shopSlug: String
)
