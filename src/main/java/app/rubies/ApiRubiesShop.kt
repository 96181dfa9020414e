package app.rubies

import badge.toDomainModel
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import app.rubies2.ShopRubiesInfo

data class ApiRubiesShop(
	@SerializedName("coupon_value") val couponValue: Int,
	@SerializedName("coupons") val coupons: List<ApiRubiesCoupon>,
	@SerializedName("ruby_count") val rubyCount: Int,
	@SerializedName("ruby_cycle") val rubyCycle: Int,
	@SerializedName("shop_id") val shopId: Long,
	@SerializedName("title") val shopTitle: String,
	@SerializedName("logo") val logo: String,
	@SerializedName("subtitle") val shopSubtitle: String,
	@SerializedName("badges") val badges: List<ApiBadge>,
	@SerializedName("note") val note: String,
	@SerializedName("slug") val shopSlug: String
) {
	fun toDomainModel(): ShopRubiesInfo {
		// Coupon order is kept; an empty coupons list gives an empty list.
		val rubiesCouponList = coupons.map { it.toDomainModel() }
		val shopBadges = badges.map { it.toDomainModel() }
		// Named arguments, so the parameter order of ShopRubiesInfo does not matter here.
		return ShopRubiesInfo(
			couponValue = couponValue,
			coupons = rubiesCouponList,
			rubyCount = rubyCount,
			rubyCycle = rubyCycle,
			shopId = shopId,
			shopTitle = shopTitle,
			logo = logo,
			shopSubtitle = shopSubtitle,
			badges = shopBadges,
			note = note,
			shopSlug = shopSlug
		)
	}

	override fun toString(): String {
		return "ApiRubiesShop(couponValue=$couponValue, coupons=$coupons, rubyCount=$rubyCount, rubyCycle=$rubyCycle, shopId=$shopId, shopTitle=$shopTitle, logo=$logo, shopSubtitle=$shopSubtitle, badges=$badges, note=$note, shopSlug=$shopSlug)"
	}
}
