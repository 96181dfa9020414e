/*
 * Gson model of one rubies coupon, mapping snake_case JSON keys to properties, convertible into
 * the domain RubyCoupon.
 */
package app.rubies

import com.google.gson.annotations.SerializedName
import app.rubies2.RubyCoupon
import java.util.Date

data class ApiRubiesCoupon(
	@SerializedName("coupon_expiry") val expirationDate: Date,
	@SerializedName("coupon_name") val couponName: String,
	@SerializedName("coupon_value") val couponValue: Int,
	@SerializedName("shop_id") val shopId: Int
) {
	/**
	 * Arguments are positional, so their order must match the RubyCoupon constructor.
	 */
	fun toDomainModel(): RubyCoupon {
		return RubyCoupon(expirationDate, couponName, couponValue, shopId)
	}

	override fun toString(): String {
		return "ApiRubiesCoupons(expirationDate=$expirationDate, couponName=$couponName, couponValue=$couponValue, shopId=$shopId)"
	}
}
