/*
 * Holds a restaurant's id, logo, optional name and a changeable shop type value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.adapter

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

data class DataModel(
    val restaurantId: Long,
    val restaurantLogo: String,
    val restaurantName: String?,
    var shopType: DomainShopInfoViewEnum
)
