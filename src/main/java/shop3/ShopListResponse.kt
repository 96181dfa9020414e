/*
 * Models the shop-list response read by Gson: data wraps an optional list of API shop models, and
 * the class extends ErrorResponse.
 */
package shop3

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiShopInfoModel
import gr.bribenor.com.clickdelivery.data.model.response.ErrorResponse

class ShopListResponse(var data: ShopListData? = null) : ErrorResponse() {

    class ShopListData {
        @SerializedName("shops")
        var shops: List<ApiShopInfoModel>? = null
    }
}
