/*
 * Pairs a shop id with a lastUpdated value stored as a Long.
 */
package shop2

data class ShopEntity(
    val shopId: Long,
    val lastUpdated: Long
)
