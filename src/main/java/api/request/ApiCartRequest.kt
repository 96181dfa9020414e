package api.request

/**
 * Holds only the shop id, which is private after construction.
 */
data class ApiCartRequest(
    @ak.c_2("shop_id")
    private val shopId: Long
)
