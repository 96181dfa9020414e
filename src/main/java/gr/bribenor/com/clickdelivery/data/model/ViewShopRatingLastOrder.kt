/*
 * Wraps a single description string as a ModelMarker item.
 */
package gr.bribenor.com.clickdelivery.data.model

data class ViewShopRatingLastOrder(val description: String) : ModelMarker
