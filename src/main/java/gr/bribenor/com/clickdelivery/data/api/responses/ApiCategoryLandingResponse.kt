/*
 * Holds the reply for one category landing, a single ApiCategoryLandingModel under data.category,
 * alongside the common fields inherited from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.api.ApiCategoryLandingModel
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponse

class ApiCategoryLandingResponse(
    var data: Data? = null
) : BasicResponse() {

    class Data {
        @SerializedName("category")
        var category: ApiCategoryLandingModel? = null
    }
}
