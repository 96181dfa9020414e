/*
 * Bundles the restaurant's basic info, the panel state and the cart info that together describe a
 * restaurant bottom panel.
 */
package app.domain.catalog

import com.bribenor.domain.model.models_from_main_project.CartInfoMapModel

/**
 * All properties are mutable; the state starts at NONE while info and cart start as null.
 */
data class RestaurantBottomPanel(
    var restaurantBasicInfo: RestaurantBasicInfo? = null,
    var restaurantPanelState: RestaurantPanelState = RestaurantPanelState.NONE,
    var cartInfoMapModel: CartInfoMapModel? = null
) {
    override fun toString(): String =
        "RestaurantBottomPanelMapModel(restaurantBasicInfo=$restaurantBasicInfo, " +
            "restaurantPanelState=$restaurantPanelState, cartInfoMapModel=$cartInfoMapModel)"
}
