/*
 * Summarises a shop's ratings as a total count, an average and an isNew flag.
 */
package gr.bribenor.com.clickdelivery.data.model

data class ViewShopRatingHeader(
    val totalRatings: Int,
    val average: Double,
    val isNew: Boolean
) : ModelMarker
