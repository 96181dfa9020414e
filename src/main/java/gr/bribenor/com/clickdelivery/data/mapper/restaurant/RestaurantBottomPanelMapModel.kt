/*
 * Groups a restaurant panel state (default NONE) with optional basic-info, jalnetec and cart
 * models, for Gson and for its parcel wrapper.
 */
package gr.bribenor.com.clickdelivery.data.mapper.restaurant

import com.google.gson.annotations.Expose
import app.domain.catalog.RestaurantPanelState as PanelState
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartInfoMapModel
import gr.bribenor.com.clickdelivery.data.mapper.jalnetec.JalnetecMapModel

/**
 * cartInfoMapModel travels in JSON under the key cartMapInfoPanelModel, but the parcel wrapper
 * finds it by its property name, so a rename must also update the wrapper's field-name strings.
 */
open class RestaurantBottomPanelMapModel(
        @SerializedName("restaurantBasicInfo")
        @Expose
        var restaurantBasicInfo: RestaurantBasicInfoPanel? = null,

        @SerializedName("restaurantPanelState")
        @Expose
        var restaurantPanelState: PanelState = PanelState.NONE,
        @SerializedName("jalnetecMapModel")
        @Expose
        var jalnetecMapModel: JalnetecMapModel? = null,

        @SerializedName("cartMapInfoPanelModel")
        @Expose
        var cartInfoMapModel: CartInfoMapModel? = null
)
