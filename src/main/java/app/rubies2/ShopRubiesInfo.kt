package app.rubies2

import com.bribenor.domain.model.badge.DomainBadge

/**
 * A shop's loyalty ("rubies") state for the user: collected rubies, the cycle, coupons won, and
 * the shop's card data (from ApiRubiesShop.toDomainModel; shown by RubiesAdapter). Written from
 * its users.
 */
data class ShopRubiesInfo(
    val couponValue: Int,
    val coupons: List<RubyCoupon>,
    val rubyCount: Int,
    val rubyCycle: Int,
    val shopId: Long,
    val shopTitle: String,
    val logo: String,
    val shopSubtitle: String,
    val badges: List<DomainBadge?>,
    val note: String,
    val shopSlug: String
)
