/*
 * A response body that adds, to the fields of BasicResponse, a nested Data holding the shop list,
 * which Gson fills from the JSON key shops.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.api.ApiShopInfoModel
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponse

class ApiChainShopsResponse(var data: Data? = null) : BasicResponse() {

    class Data {
        @SerializedName("shops")
        var shops: List<ApiShopInfoModel>? = null
    }
}
