/*
 * A serializable region kind with two values: an area or a city.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class RegionType {
    AREA,
    CITY,
}
