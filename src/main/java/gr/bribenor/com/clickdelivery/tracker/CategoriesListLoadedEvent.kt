/*
 * Holds how many categories loaded for a shop, along with the shop's id, name and open state.
 */
package gr.bribenor.com.clickdelivery.tracker

data class CategoriesListLoadedEvent(val categoryCount: Int, val shopId: Long, val shopName: String, val shopOpen: Boolean)
