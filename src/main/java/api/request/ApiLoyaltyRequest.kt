/*
 * Describes a loyalty request body: a view string plus optional Data. Gson writes Data's shopId
 * and hasOffers under the snake_case keys shop_id and has_offers.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiLoyaltyRequest(
    private val view: String,
    val data: Data? = null
  ) {
  data class Data(
    @SerializedName("shop_id")
    val shopId: Long? = null,
    var slug:String? = null,
    @SerializedName("has_offers")
    val hasOffers: Boolean,
    var coupon: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
  )

  /**
   * Each banner constant holds its dotted view string in value.
   */
  enum class LoyaltyBannerType(val value: String) {
    BANNER_USER_ACCOUNT("user_menu.side_banners"),
    BANNER_SHOP_PROFILE("shop_profile.ruby_banner")
  }
}
