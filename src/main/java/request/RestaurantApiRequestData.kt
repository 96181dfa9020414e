/*
 * Holds restaurant request parameters. The catalog mapping ignores businessSlug, isChainModel and
 * loadUserOrders.
 */
package request

data class RestaurantApiRequestData(
    var restaurantId: Long? = null,
    var slug: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var businessSlug: String? = null,
    var isChainModel: Boolean = false,
    var loadUserOrders: Boolean = false,
    var cfilter: String? = null,
)
