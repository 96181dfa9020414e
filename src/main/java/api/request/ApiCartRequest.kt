/*
 * Request body holding only a shop id, which Gson writes as shop_id.
 */
package api.request

data class ApiCartRequest(
    @com.google.gson.annotations.SerializedName("shop_id")
    private val shopId: Long
)
