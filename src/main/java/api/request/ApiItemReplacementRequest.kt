/*
 * Builds the Gson-serialized body for an item replacement call: generateRequest turns ReplacedItem
 * entries into product/replacement id pairs and bare product ids into refund entries, both written
 * with product_id and replacement_id keys.
 */
package api.request

import com.google.gson.annotations.SerializedName
import replacement.ReplacedItem

data class ApiItemReplacementRequest(
    val replacements: List<ApiReplacement>? = null,
    val refunds: List<ApiReplacement>? = null
) {

    data class ApiReplacement(
        @SerializedName("product_id") val productId: String? = null,
        @SerializedName("replacement_id") val replacementId: String? = null
    )

    companion object {
        fun generateRequest(replacements: List<ReplacedItem>, refunds: List<String>): ApiItemReplacementRequest {
            return ApiItemReplacementRequest(
                replacements.map {
                    ApiReplacement(it.productId, it.replacementId)
                },
                refunds.map {
                    // Refund entries carry only the product id and leave replacementId null, so
                    // "p1" becomes ApiReplacement("p1", null).
                    ApiReplacement(it)
                }
            )
        }
    }
}
