/*
 * Builds the request body for a shop profile view: a view key string plus optional cart and
 * category data, which Gson serializes with categoryCode sent as category_slug.
 */
package api.request

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.models_from_main_project.Cart

data class ApiShopProfileHeaderRequest(private val view: String = ShopProfileSection.SHOP_PROFILE_HEADER.value, val data: Data? = null) {
    enum class ShopProfileSection(val value: String) {
        SHOP_PROFILE_HEADER(value = "shop_profile.header"),
        SHOP_PROFILE_BOTTOM(value = "shop_profile.bottom")
    }

    data class Data(
        val cart: Cart? = null,
        @SerializedName("category_slug") val categoryCode: String? = null,
    )

    companion object {
        fun generateRequest(cart: Cart? = null,
                            categoryCode: String? = null,
                            view: ShopProfileSection = ShopProfileSection.SHOP_PROFILE_HEADER): ApiShopProfileHeaderRequest {
            // Data is always created, even when both cart and categoryCode are null.
            val data: Data = Data(cart, categoryCode)
            // The enum is reduced to its string value, so the view field carries, for example,
            // shop_profile.bottom rather than the constant name.
            return ApiShopProfileHeaderRequest(view.value, data)
        }
    }
}
